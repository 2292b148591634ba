/*
 * Takes a Runnable to run later; each Interactor keeps one.
 */
package br.com.alsavel.avcapiclient.domain.base;

public interface MainThread {

    void post(final Runnable runnable);
}

/*
 * Runs an Interactor; ThreadExecutor hands it to a thread pool.
 */
package br.com.alsavel.avcapiclient.domain.base;

public interface InteractorExecutor {

    void run(final Interactor interactor);
}

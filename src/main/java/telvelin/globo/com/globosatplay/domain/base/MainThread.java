/*
 * Posts a runnable to the main thread, where interactors deliver their callbacks.
 */
package telvelin.globo.com.globosatplay.domain.base;

public interface MainThread {
    void post(final Runnable runnable);
}

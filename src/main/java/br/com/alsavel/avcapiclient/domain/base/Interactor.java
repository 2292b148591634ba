/*
 * Base of background work: a Runnable that keeps the executor it is handed to and a MainThread for
 * posting Runnables.
 */
package br.com.alsavel.avcapiclient.domain.base;

public abstract class Interactor implements Runnable {

    protected final MainThread mMainThread;
    protected final InteractorExecutor mInteractorExecutor;

    public Interactor(InteractorExecutor interactorExecutor, MainThread mainThread) {
        mInteractorExecutor = interactorExecutor;
        mMainThread = mainThread;
    }
}

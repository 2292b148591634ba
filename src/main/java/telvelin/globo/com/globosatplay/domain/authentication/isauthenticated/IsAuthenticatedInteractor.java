/*
 * Asks an IsAuthenticatedRepository whether the client is authenticated and relays the answer to a
 * caller's callback via mMainThread. The interactor implements the callback itself and registers
 * as it with the repository, so either answer first reaches the overrides below, which re-post it.
 * execute stores the callback before handing this interactor to the executor, so the callback
 * exists before run starts.
 */
package telvelin.globo.com.globosatplay.domain.authentication.isauthenticated;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class IsAuthenticatedInteractor extends Interactor implements IsAuthenticatedCallback {

    private IsAuthenticatedRepository repository;

    private IsAuthenticatedCallback mCallback;

    public IsAuthenticatedInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                     IsAuthenticatedRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.isAuthenticated(this);
    }

    public void execute(IsAuthenticatedCallback mCallback) {
        this.mCallback = mCallback;
        this.mInteractorExecutor.run(this);
    }

    @Override
    public void isAuthenticated() {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.isAuthenticated();
            }
        });
    }

    @Override
    public void notAuthenticated() {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.notAuthenticated();
            }
        });
    }
}

/*
 * Runs an SSO check through a CheckSSORepository and relays its outcome to a caller's callback via
 * mMainThread. The interactor implements CheckSSOCallback and passes itself to the repository, so
 * each of the three outcomes first lands in the overrides below, which re-post it unchanged to the
 * stored mCallback. execute must be the entry point: it stores the callback before handing this
 * interactor to the executor whose work is run().
 */
package telvelin.globo.com.globosatplay.domain.authentication.sso;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class CheckSSOInteractor extends Interactor implements
        CheckSSOCallback {

    private CheckSSORepository repository;

    /**
     * Read only inside posted runnables, so a later execute redirects results not yet delivered.
     */
    private CheckSSOCallback mCallback;

    public CheckSSOInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                              CheckSSORepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.checkSSO(this);
    }

    public void execute(CheckSSOCallback callback) {
        this.mCallback = callback;
        this.mInteractorExecutor.run(this);
    }

    @Override
    public void isAuthenticated(final AccountEntity accountEntity) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.isAuthenticated(accountEntity);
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

    @Override
    public void onSSOFailure() {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onSSOFailure();
            }
        });
    }
}

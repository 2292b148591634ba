/*
 * Starts a login through a LoginRepository and relays its result to a caller's callback via
 * mMainThread. execute stores the callback and the showFButton flag, then hands this interactor to
 * the executor; run passes that flag and this interactor, as the callback, to the repository.
 * Success and failure arrive at the overrides below, which re-post them to the stored callback.
 */
package telvelin.globo.com.globosatplay.domain.authentication.login;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class LoginInteractor extends Interactor implements LoginCallback {

    private LoginCallback mCallback;

    private LoginRepository repository;
    /**
     * Copied from execute so run can pass it on; a later execute overwrites it.
     */
    private boolean mShowFButton;

    public LoginInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                           LoginRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.login(mShowFButton, this);
    }

    public void execute(boolean showFButton, LoginCallback callback) {
        this.mCallback = callback;
        this.mShowFButton = showFButton;
        this.mInteractorExecutor.run(this);
    }


    @Override
    public void onLoginSuccess(final AccountEntity accountEntity) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onLoginSuccess(accountEntity);
            }
        });
    }

    @Override
    public void onLoginFailure() {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onLoginFailure();
            }
        });
    }
}

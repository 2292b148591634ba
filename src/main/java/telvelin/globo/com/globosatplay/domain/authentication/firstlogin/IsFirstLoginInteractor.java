/*
 * Reads the first-login flag from a FirstLoginRepository and hands it to a callback through
 * mMainThread. execute stores the callback, then passes this interactor to the inherited executor,
 * whose work is run().
 */
package telvelin.globo.com.globosatplay.domain.authentication.firstlogin;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class IsFirstLoginInteractor extends Interactor {

    private IsFirstLoginCallback callback;

    private FirstLoginRepository repository;

    public IsFirstLoginInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                  FirstLoginRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        // Read here in run, outside the posted Runnable, so only the finished result is carried
        // into it.
        final boolean isFirstLogin = repository.isFirsLogin();
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.isFirstLogin(isFirstLogin);
            }
        });
    }

    public void execute(IsFirstLoginCallback callback) {
        this.callback = callback;
        this.mInteractorExecutor.run(this);
    }
}

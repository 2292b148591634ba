/*
 * Fetches the account through a GetAccountRepository and forwards the outcome to a caller's
 * callback via mMainThread. The interactor passes itself to the repository as the callback, so
 * each repository result arrives at the overrides below, which re-post it to the stored mCallback.
 * execute must be called first so mCallback is set before run asks the repository.
 */
package telvelin.globo.com.globosatplay.domain.authentication.get;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetAccountInteractor extends Interactor implements GetAccountCallback {

    private GetAccountRepository repository;

    /**
     * Holds only the latest callback; a posted result goes to whatever is stored here when the
     * runnable runs.
     */
    private GetAccountCallback mCallback;

    public GetAccountInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                              GetAccountRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.get(this);
    }

    public void execute(GetAccountCallback callback) {
        this.mCallback = callback;
        this.mInteractorExecutor.run(this);
    }

    @Override
    public void onGetAccountSuccess(final AccountEntity accountEntity) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onGetAccountSuccess(accountEntity);
            }
        });
    }

    @Override
    public void onGetAccountFailure() {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onGetAccountFailure();
            }
        });
    }
}

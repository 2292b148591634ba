/*
 * Runs an account change through a repository and relays the outcome to the caller on the main
 * thread. execute stores the caller's callback and passes the interactor to the executor. run then
 * hands the interactor itself to the repository as the callback. onChangeSuccess and
 * onChangeFailure each post the matching call to the stored callback.
 */
package telvelin.globo.com.globosatplay.domain.authentication.change;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class ChangeAccountInteractor extends Interactor implements ChangeAccountCallback {
    
    private ChangeAccountRepository repository;
    /**
     * Only one caller callback is kept, so a second execute before the first result arrives sends
     * both results to the newer callback.
     */
    private ChangeAccountCallback mCallback;

    public ChangeAccountInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, ChangeAccountRepository repository) {
        super(interactorExecutor, mainThread);
        
        this.repository = repository;
    }
    
    @Override
    public void run() {
        repository.change(this);
    }
    
    public void execute(final ChangeAccountCallback callback) {
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }
    
    @Override
    public void onChangeSuccess(final AccountEntity accountEntity) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onChangeSuccess(accountEntity);
            }
        });
    }
    
    @Override
    public void onChangeFailure() {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onChangeFailure();
            }
        });
    }
}

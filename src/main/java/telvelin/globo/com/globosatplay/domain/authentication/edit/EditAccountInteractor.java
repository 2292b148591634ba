/*
 * Runs an account edit through a repository and forwards its result to the caller on the main
 * thread. execute saves the caller's callback, then gives the interactor to the executor. run
 * passes the interactor itself to the repository to receive the result. onEditSuccess and
 * onEditFailure each post the matching call to the saved callback.
 */
package telvelin.globo.com.globosatplay.domain.authentication.edit;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class EditAccountInteractor extends Interactor implements EditAccountCallback {
    
    private EditAccountRepository repository;
    /**
     * Holds a single caller callback; a second execute before the first result arrives sends both
     * results to the later callback.
     */
    private EditAccountCallback mCallback;

    public EditAccountInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, EditAccountRepository repository) {
        super(interactorExecutor, mainThread);
        
        this.repository = repository;
    }
    
    @Override
    public void run() {
        repository.edit(this);
    }
    
    public void execute(final EditAccountCallback callback) {
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }
    
    @Override
    public void onEditSuccess(final AccountEntity accountEntity) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onEditSuccess(accountEntity);
            }
        });
    }
    
    @Override
    public void onEditFailure() {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onEditFailure();
            }
        });
    }
}

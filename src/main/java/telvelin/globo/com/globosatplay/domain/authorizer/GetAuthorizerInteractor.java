/*
 * Runs an authorizer lookup away from the caller's thread and relays the outcome to the main
 * thread. execute stores the product id and the caller's callback, then hands the interactor to
 * the executor. run passes the interactor itself to the repository as its callback. The
 * repository's success or failure call therefore lands here and is reposted through MainThread
 * before it reaches the caller's callback.
 */
package telvelin.globo.com.globosatplay.domain.authorizer;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AuthorizerEntity;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetAuthorizerInteractor extends Interactor implements GetAuthorizer{

    private GetAuthorizer callback;
    private String productId;
    private final AuthorizerRepository repository;

    public GetAuthorizerInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, AuthorizerRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    public void execute(String productId, GetAuthorizer callback) {
        this.productId = productId;
        this.callback = callback;
        this.mInteractorExecutor.run(this);
    }

    @Override
    public void run() {
        // Because the interactor is the repository's callback, results pass through the two
        // methods below before the caller sees them.
        repository.getAuthorizer(productId, this);
    }

    @Override
    public void onGetAuthorizerSuccess(final List<AuthorizerEntity> authorizers) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetAuthorizerSuccess(authorizers);
            }
        });
    }

    @Override
    public void onGetAuthorizerFailure(final Throwable t) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetAuthorizerFailure(t);
            }
        });
    }
}

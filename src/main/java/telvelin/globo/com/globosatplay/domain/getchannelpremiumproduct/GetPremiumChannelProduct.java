/*
 * Looks up a premium channel product by slug and delivers the outcome to the caller's callback.
 * execute saves the slug and callback in fields, then gives this interactor to the executor. run
 * reads those fields and asks the repository, passing a fresh callback that wraps each outcome in
 * a Runnable posted on mMainThread. The caller's callback is read only when that Runnable runs, so
 * a later execute call changes where a pending result goes.
 */
package telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetPremiumChannelProduct extends Interactor {
    private final PremiumChannelProductRepository repository;
    private String mProductSlug;
    private GetPremiumChannelProductCallback mCallback;

    public GetPremiumChannelProduct(InteractorExecutor interactorExecutor, MainThread mainThread,
                                    final PremiumChannelProductRepository repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.getPremiumChannelProduct(this.mProductSlug,
                new GetPremiumChannelProductCallback() {
                    @Override
                    public void onGetPremiumChannelSuccess(final PremiumChannelProduct premiumChannelProduct) {
                        GetPremiumChannelProduct.this.mMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onGetPremiumChannelSuccess(premiumChannelProduct);
                            }
                        });
                    }

                    @Override
                    public void onFailurePremiumChannelSuccess(final Throwable throwable) {
                        GetPremiumChannelProduct.this.mMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onFailurePremiumChannelSuccess(throwable);
                            }
                        });
                    }
                });
    }

    public void execute(String productSlug, GetPremiumChannelProductCallback callback) {
        // Both fields must be set before the executor call, since run and the posted Runnables
        // read them.
        this.mProductSlug = productSlug;
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }
}

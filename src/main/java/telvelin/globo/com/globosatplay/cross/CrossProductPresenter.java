/*
 * Drives the premium product screen. onViewCreated shows the product and the loading indicator at
 * once, then a one-shot Timer starts the authorizer request, and either callback hides the
 * indicator. Clicks prefer Chrome when a URL exists, and otherwise open the app or its store page.
 */
package telvelin.globo.com.globosatplay.cross;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import telvelin.globo.com.globosatplay.authorizer.AuthorizerViewModelMapper;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickCross;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AuthorizerEntity;
import telvelin.globo.com.globosatplay.domain.authorizer.GetAuthorizer;
import telvelin.globo.com.globosatplay.domain.authorizer.GetAuthorizerInteractor;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;

@SuppressWarnings("WeakerAccess")
class CrossProductPresenter implements GetAuthorizer {

    /**
     * Milliseconds to wait before the authorizer request starts.
     */
    static final long DELAY_TO_LOAD_AUTHORIZERS = 1000;

    private final CrossProductView view;
    private final PremiumChannelProduct product;
    private final GetAuthorizerInteractor interactor;
    private GaClickCross gaClickCross;

    CrossProductPresenter(CrossProductView view, PremiumChannelProduct product, GetAuthorizerInteractor interactor, GaClickCross gaClickCross) {
        this.view = view;
        this.product = product;
        this.interactor = interactor;
        this.gaClickCross = gaClickCross;
    }

    @Override
    public void onGetAuthorizerSuccess(List<AuthorizerEntity> authorizerEntities) {
        view.updateAuthorizer(AuthorizerViewModelMapper.from(authorizerEntities));
        view.hideProvidersLoading();
    }

    @Override
    public void onGetAuthorizerFailure(Throwable e) {
        view.hideProvidersLoading();
    }

    //Screen
    public void onViewCreated() {

        ProductViewModel productViewModel = ProductViewModelMapper.from(product);
        view.showProvidersLoading();
        view.updateProduct(productViewModel);

        // The task runs on the Timer's own background thread after the delay; cancelling the timer
        // inside it ends that thread after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                interactor.execute(product.clientId, CrossProductPresenter.this);
                timer.cancel();
            }
        }, DELAY_TO_LOAD_AUTHORIZERS);
    }

    //Actions
    void onClickButton() {
        // Chrome is used only when the URL is non-empty and Chrome is installed; a null or empty
        // URL, or no Chrome, goes to the app or store.
        if (product.url != null && !product.url.isEmpty()) {
            if (view.hasChrome()) {
                view.doCrossViaChrome(this.product.url);
            } else {
                openAppOrMarket();
            }
        } else {
            openAppOrMarket();
        }
    }

    private void openAppOrMarket() {
        GaClickCross.Action action = null;
        // With no package nothing opens and no event is sent. If openApp throws, the store page
        // opens instead and the event records DOWNLOAD rather than OPEN; the finally block sends
        // the event in both cases.
        if(product.androidPackage != null) {
            try {
                view.openApp(product.androidPackage);
                action = GaClickCross.Action.OPEN;
            } catch (Exception e) {
                view.openPlayStore(product.androidPackage);
                action = GaClickCross.Action.DOWNLOAD;
            } finally {
                gaClickCross.sendEvent(view.getGaChannel(), "Tela canal premium", action, product.title );
            }
        }
    }

}

/*
 * Holds one EventEntity and turns the view's lifecycle and click signals into view updates,
 * navigation to the event and a tracking call on each banner tap.
 */
package telvelin.globo.com.globosatplay.events.banner;

import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventGeralInteractor;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;

class EventBannerPresenter {

    private final EventBannerView mView;
    private final EventEntity mModel;
    private GaEventGeralInteractor mEventGeralInteractor;
    private String gaChanel;

    EventBannerPresenter(EventBannerView view, EventEntity entity, GaEventGeralInteractor geralInteractor, String ga){
        mView = view;
        mModel = entity;
        mEventGeralInteractor = geralInteractor;
        gaChanel = ga;
    }

    /**
     * Expects the model to have a non-null banner, since both its description and its image URL
     * are read from it.
     */
    void onViewCreated(){
        mView.setText(mModel.banner.description);
        mView.setBackgroundImage(mModel.banner.imageUrl);
    }

    /**
     * Navigation happens first; the tracking event then sends the configured channel label with
     * the fixed action "Banner".
     */
    void onClickBanner(){
        mView.goToEvent(mModel);
        mEventGeralInteractor.sendEvent(gaChanel,"Banner");
    }
}

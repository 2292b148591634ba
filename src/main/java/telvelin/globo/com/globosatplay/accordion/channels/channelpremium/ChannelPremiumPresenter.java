/*
 * Loads premium channels, keeps the entities, and turns a tap into a product lookup by the
 * channel's slug before navigating. The view reference is shared state that guards the
 * asynchronous paths. onViewFinish nulls it, and both onSuccess and the product callback check it
 * before touching the screen. The fragment must therefore call onViewFinish when it goes away.
 */
package telvelin.globo.com.globosatplay.accordion.channels.channelpremium;

import android.support.annotation.NonNull;

import java.util.List;

import telvelin.globo.com.globosatplay.accordion.channels.ChannelsViewModelMapper;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionHomeChannelInteractor;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.GetPremiumChannelProduct;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.GetPremiumChannelProductCallback;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.GetPremiumChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.GetPremiumChannelsInteractor;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.PremiumChannelEntity;

class ChannelPremiumPresenter implements GetPremiumChannelsCallback {
    /**
     * Not final because onViewFinish clears it; null means the screen is gone.
     */
    private ChannelPremiumView mView;
    private final GetPremiumChannelsInteractor getPremiumChannels;
    /**
     * Null until onSuccess runs; indexed by tap position.
     */
    private List<PremiumChannelEntity> mChannels;
    private final GaPositionHomeChannelInteractor positionHomeChannelInteractor;
    private final GetPremiumChannelProduct getPremiumChannelProduct;

    ChannelPremiumPresenter(
            @NonNull ChannelPremiumView uiView,
            @NonNull GetPremiumChannelsInteractor premiumChannels,
            @NonNull GaPositionHomeChannelInteractor gaPositionHomeChannelInteractor,
            @NonNull GetPremiumChannelProduct mGetPremiumChannelProductInteractor
    ) {
        this.mView = uiView;
        this.getPremiumChannels = premiumChannels;
        this.positionHomeChannelInteractor = gaPositionHomeChannelInteractor;
        this.getPremiumChannelProduct = mGetPremiumChannelProductInteractor;
    }

    void onViewReady(){
        getPremiumChannels.execute(this);
    }

    @Override
    public void onSuccess(List<PremiumChannelEntity> channelEntities) {
        mChannels = channelEntities;
        // Skips the update when the result is null or the view is already detached, but the list
        // is still stored.
        if(mChannels != null && mView != null) {
            mView.updateChannels(ChannelsViewModelMapper.fromPremiumChannelEntity(channelEntities));
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        //Nothing
    }

    void onClickChannel(int pos) {
        try {
            PremiumChannelEntity channelEntity = mChannels.get(pos);
            // The lookup is asynchronous and keyed by the entity's slug; the analytics event and
            // navigation wait for its callback.
            getPremiumChannelProduct.execute(channelEntity.slug, new GetPremiumChannelProductCallback() {
                @Override
                public void onGetPremiumChannelSuccess(PremiumChannelProduct product) {
                    // If the view was detached while the lookup ran, the product is dropped and no
                    // analytics event is sent.
                    if(mView != null){
                        // The event carries the product's title, not the channel entity's.
                        positionHomeChannelInteractor.sendEvent(product.title);
                        mView.goToPremiumChannel(product);
                    }
                }

                @Override
                public void onFailurePremiumChannelSuccess(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    void onViewFinish(){
        this.mView = null;
    }

}

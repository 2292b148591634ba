/*
 * Contract through which ChannelPresenter's premium counterpart pushes channel view models to the
 * screen and navigates using a looked-up premium channel product.
 */
package telvelin.globo.com.globosatplay.accordion.channels.channelpremium;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.accordion.channels.ChannelViewModel;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;

interface ChannelPremiumView {
    void updateChannels(@NonNull ArrayList<ChannelViewModel> channelViewModels);
    void goToPremiumChannel(@NonNull PremiumChannelProduct premiumChannelProduct);
}

/*
 * Passive view contract driven by the menu presenter: it renders the channel, premium channel and
 * event lists, selects and colors the start or channel entry, shows sign-in state and performs
 * navigation. Events are added and removed by integer id.
 */
package telvelin.globo.com.globosatplay.menu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.accordion.channels.ChannelViewModel;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;

interface MenuView {
    void updateChannels(@NonNull ArrayList<ChannelViewModel> channels);

    void removeChannels();

    void closeMenu();

    void goToChannel(@NonNull ChannelEntity channel);

    void removePremiumChannels();

    void updatePremiumChannels(@NonNull ArrayList<ChannelViewModel> channels);

    void goToPremiumChannel(@NonNull PremiumChannelProduct product);

    void selectStart();

    void selectChannel();

    void paintStart(@NonNull Integer color);

    void paintChannel(@NonNull Integer color);

    void setAuthenticated(@NonNull String name, @NonNull String image);

    void setUnauthenticated();

    void showAuthorizerLogo(String logoUrl);

    void back();

    /**
     * channel is null when the flavor has no id or no home channel was resolved.
     */
    void goToStart(@Nullable ChannelEntity channel);

    void goToProfile();

    void goToConfiguration();

    void goToReportError();

    void removeEvent(int id);

    void goToEvent(EventEntity event);

    /**
     * id is the key the presenter uses in its event map, in removeEvent and when the event is
     * tapped.
     */
    void addEvent(@NonNull String name, int id);
}

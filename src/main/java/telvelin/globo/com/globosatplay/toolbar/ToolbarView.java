/*
 * Navigation the presenter asks for; ToolbarFragment forwards openMenu to its menu listener and
 * the other two to Navigation.
 */
package telvelin.globo.com.globosatplay.toolbar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;

interface ToolbarView {
    void openMenu();
    void goToSearch(@NonNull String channelName);
    void goToHome(@Nullable ChannelEntity channel);
}

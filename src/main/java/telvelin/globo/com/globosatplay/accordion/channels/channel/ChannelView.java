/*
 * Contract through which ChannelPresenter pushes channel view models to the screen and asks to
 * open a channel page or the home screen.
 */
package telvelin.globo.com.globosatplay.accordion.channels.channel;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.accordion.channels.ChannelViewModel;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;

interface ChannelView {
    void updateChannels(@NonNull ArrayList<ChannelViewModel> channelViewModels);
    void goToChannel(@NonNull ChannelEntity channelEntity);
    void goToStart(@NonNull ChannelEntity channelEntity);
}

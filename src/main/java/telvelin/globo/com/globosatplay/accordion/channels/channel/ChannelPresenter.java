/*
 * Loads the channel list through GetChannelsInteractor, keeps the entities for lookup and pushes
 * mapped view models to the ChannelView. A tap index picks an entity and logs an analytics event
 * with its title. It then sends the user either to the home screen or to that channel's page.
 */
package telvelin.globo.com.globosatplay.accordion.channels.channel;

import android.support.annotation.NonNull;

import java.util.List;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.accordion.channels.ChannelsViewModelMapper;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionHomeChannelInteractor;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsInteractor;

class ChannelPresenter implements GetChannelsCallback {
    private final ChannelView mView;
    private final GetChannelsInteractor mInteractor;
    private final GaPositionHomeChannelInteractor mPositionHomeChannelInteractor;
    /**
     * Null until onSuccess runs; tap positions index into this list.
     */
    private List<ChannelEntity> mChannels;

    ChannelPresenter(@NonNull ChannelView view, @NonNull GetChannelsInteractor interactor, @NonNull GaPositionHomeChannelInteractor positionHomeChannelInteractor) {
        mView = view;
        mInteractor = interactor;
        mPositionHomeChannelInteractor = positionHomeChannelInteractor;
    }

    void onViewCreated(){
        // The presenter is its own callback, so results arrive in onSuccess or onFailure.
        mInteractor.execute(this);
    }
    @Override
    public void onSuccess(List<ChannelEntity> channelEntities) {
        mChannels = channelEntities;
        mView.updateChannels(ChannelsViewModelMapper.fromChannelEntity(channelEntities));
    }

    /**
     * A failed load leaves mChannels null, so later taps end in the NullPointerException caught in
     * onClickChannel.
     */
    @Override
    public void onFailure(Throwable throwable) {
        //Nothing
    }

    void onClickChannel(int pos) {
        try {
            ChannelEntity  channelEntity = mChannels.get(pos);
            // The analytics event is sent before the navigation choice, so both branches log it.
            mPositionHomeChannelInteractor.sendEvent(channelEntity.title);
            // Example: if the current flavor's id equals this channel's idGloboVideos, the tap
            // opens home with that channel instead of the channel page. A null flavor id always
            // takes the channel-page branch.
            if(Flavors.currentFlavor().id != null && channelEntity.idGloboVideos.equals(Flavors.currentFlavor().id)){
                mView.goToStart(channelEntity);
            }else{
                mView.goToChannel(channelEntity);
            }
        }catch (NullPointerException | IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

}

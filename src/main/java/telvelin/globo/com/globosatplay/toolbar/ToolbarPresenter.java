/*
 * Keeps the toolbar's state, the channel list from GetChannelsInteractor and the channel name set
 * by the fragment's builders, and turns clicks into ToolbarView calls. onCreateView must run to
 * start the fetch; home clicks are ignored until onSuccess stores the list and stay ignored after
 * a failure, and search clicks are ignored while no channel name is set.
 */
package telvelin.globo.com.globosatplay.toolbar;

import android.support.annotation.NonNull;

import java.util.List;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsInteractor;

class ToolbarPresenter implements GetChannelsCallback {
    private ToolbarView mView;
    List<ChannelEntity> mChannels;
    private String mChannelName;
    private final GetChannelsInteractor mGetChannelInteractor;

    ToolbarPresenter(@NonNull ToolbarView view,
            @NonNull GetChannelsInteractor getChannelInteractor) {
        mView = view;
        mGetChannelInteractor = getChannelInteractor;
    }

    public void onCreateView() {
        mGetChannelInteractor.execute(this);
    }

    void onClickMenu() {
        mView.openMenu();
    }

    void onClickGoToHome() {
        // Flavors.getChannelEntityByFlavor picks the home channel from the loaded list.
        if (mChannels != null) mView.goToHome(Flavors.getChannelEntityByFlavor(mChannels));
    }

    void onClickSearch() {
        if (mChannelName != null) mView.goToSearch(mChannelName);
    }

    void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    @Override
    public void onSuccess(List<ChannelEntity> channels) {
        mChannels = channels;
    }

    @Override
    public void onFailure(Throwable e) {

    }
}

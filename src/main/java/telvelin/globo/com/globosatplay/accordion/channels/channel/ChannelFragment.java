/*
 * Shows the regular channels in a grid and passes taps to ChannelPresenter, for which this
 * fragment is the ChannelView. onCreateView builds the RecyclerView and its ChannelsAdapter.
 * onViewCreated then puts the channel-loading interactor and an analytics interactor into a new
 * presenter and starts the load. Loaded channels come back through updateChannels into the
 * adapter. A tap goes from the adapter through onClickChannel to the presenter, which answers with
 * goToChannel or goToStart.
 */
package telvelin.globo.com.globosatplay.accordion.channels.channel;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.accordion.channels.ChannelClickListener;
import telvelin.globo.com.globosatplay.accordion.channels.ChannelViewModel;
import telvelin.globo.com.globosatplay.accordion.channels.ChannelsAdapter;
import telvelin.globo.com.globosatplay.accordion.channels.GetChannelsInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionHomeChannelInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsInteractor;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;

public class ChannelFragment extends Fragment implements ChannelView, ChannelClickListener {
    /**
     * Activity captured in onCreateView; goToChannel later navigates from it.
     */
    private Activity mActivity;
    private ChannelPresenter mPresenter;
    private ChannelsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();

        boolean isTablet = DeviceUtils.isTablet(getActivity());

        // The layout's root must be a RecyclerView, because the inflated view is cast and returned
        // directly as the fragment's view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_channel, container, false);
        // With nested scrolling off, the list does not drive scrolling of an enclosing scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Tablets get a single horizontal row; phones get a vertical grid two columns wide.
        if (isTablet) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        }
        // Passing the fragment as the ChannelClickListener is what routes item taps to
        // onClickChannel.
        mAdapter = new ChannelsAdapter(mActivity, this);
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GetChannelsInteractor interactor = GetChannelsInteractorBuilder.createGetChannelInteractor(getActivity());
        // Orientation is read once here and stays fixed inside this analytics interactor for the
        // presenter's lifetime.
        final int orientation = getResources().getConfiguration().orientation;
        GaPositionHomeChannelInteractor gaPositionHomeChannelInteractor =
                new GaPositionHomeChannelInteractor(
                        ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        GaRepository.getInstance(),
                        orientation,
                        getResources().getString(R.string.ga_channel));
        // The presenter is built only here, after onCreateView has set mAdapter, so results
        // delivered to updateChannels find the adapter already in place.
        mPresenter = new ChannelPresenter(this, interactor, gaPositionHomeChannelInteractor);
        mPresenter.onViewCreated();
    }

    @Override
    public void updateChannels(@NonNull ArrayList<ChannelViewModel> channelViewModels) {
        mAdapter.update(channelViewModels);
    }

    @Override
    public void goToChannel(@NonNull ChannelEntity channelEntity) {
        Navigation.goToChannel(mActivity, channelEntity);
    }

    @Override
    public void goToStart(@NonNull ChannelEntity channelEntity) {
        Navigation.goToHome(getActivity(), channelEntity);
    }

    @Override
    public void onClickChannel(int channelId) {
        mPresenter.onClickChannel(channelId);
    }
}

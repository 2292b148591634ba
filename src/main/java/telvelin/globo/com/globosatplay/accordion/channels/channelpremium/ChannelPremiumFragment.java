/*
 * Shows premium channels in the same grid layout as the regular list and passes taps to
 * ChannelPremiumPresenter, for which it is the ChannelPremiumView. onViewCreated builds the
 * premium channel loader, an analytics interactor and a product lookup interactor. It hands them
 * to the presenter and starts loading. Loaded channels reach the adapter through updateChannels. A
 * tap goes through onClickChannel to the presenter, which fetches the channel's product and calls
 * goToPremiumChannel. onDestroy detaches the fragment from the presenter so that late asynchronous
 * results are dropped.
 */
package telvelin.globo.com.globosatplay.accordion.channels.channelpremium;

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
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.GetPremiumChannelProduct;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.GetPremiumChannelsInteractor;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;

public class ChannelPremiumFragment extends Fragment implements ChannelPremiumView, ChannelClickListener {

    /**
     * Activity captured in onCreateView; goToPremiumChannel navigates from it.
     */
    private Activity mActivity;
    private ChannelPremiumPresenter mPresenter;
    private ChannelsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();

        boolean isTablet = DeviceUtils.isTablet(getActivity());

        // Same layout as the regular channel list; its root must be a RecyclerView because of the
        // cast.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_channel, container, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // One horizontal row on tablets, a two-column vertical grid on phones.
        if (isTablet) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        }
        // Passing the fragment as the listener routes item taps to onClickChannel.
        mAdapter = new ChannelsAdapter(mActivity, this);
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GetPremiumChannelsInteractor getPremiumChannelsInteractor = GetChannelsInteractorBuilder.createGetPremiumChannelInteractor(getActivity());
        // Orientation is captured once and stays fixed in this analytics interactor.
        final int orientation = getResources().getConfiguration().orientation;
        GaPositionHomeChannelInteractor gaPositionHomeChannelInteractor =
                new GaPositionHomeChannelInteractor(
                        ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        GaRepository.getInstance(),
                        orientation,
                        getResources().getString(R.string.ga_channel));
        // This only builds the interactor; the actual product lookup runs per tap, when the
        // presenter handles a chosen channel.
        GetPremiumChannelProduct getPremiumChannelProductInteractor = GetChannelsInteractorBuilder.createGetpremiumChannelProductInteractor(getActivity());
        mPresenter = new ChannelPremiumPresenter(this, getPremiumChannelsInteractor, gaPositionHomeChannelInteractor, getPremiumChannelProductInteractor);
        // The presenter is made after onCreateView, so mAdapter exists before any updateChannels
        // call.
        mPresenter.onViewReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference, so a channel load or product lookup that finishes
        // after destruction does not touch this fragment.
        mPresenter.onViewFinish();
    }


    @Override
    public void updateChannels(@NonNull ArrayList<ChannelViewModel> channelViewModels) {
        mAdapter.update(channelViewModels);
    }

    @Override
    public void goToPremiumChannel(@NonNull PremiumChannelProduct premiumChannelProduct) {
        Navigation.goToPremiumChannel(mActivity, premiumChannelProduct);
    }

    @Override
    public void onClickChannel(int channelId) {
        // The int is passed on as an index into the presenter's loaded list.
        mPresenter.onClickChannel(channelId);
    }

}

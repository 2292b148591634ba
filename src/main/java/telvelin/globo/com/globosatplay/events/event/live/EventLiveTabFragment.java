/*
 * Hosts the live tab: it builds the presenter in onCreate from its arguments, from the host
 * activity, which must implement EventSimulcastMediaUpdate, and from a socket given through
 * setSocket. It implements EventLiveView by feeding lists to the adapter and passing chosen media
 * to the host. onResume and onPause map to the presenter's onViewReady and onViewPaused. The
 * channel interactors are built from mSocket in onCreate, so setSocket has to run before then, and
 * a day given before onCreate is buffered and replayed.
 */
package telvelin.globo.com.globosatplay.events.event.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alsavel.vodapiclient.eventws.EventWS;

import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickEventLiveInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.events.SubscribeEventMediasChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.UnsubscribeEventMediasChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.event.EventSimulcastMediaUpdate;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivityBuilder;

public class EventLiveTabFragment extends Fragment implements EventLiveView, EventSimulcastListClickListener {

    private static final String EVENT_EXTRA = "EVENT_EXTRA";
    public static final String SELECTED_MEDIA_ID_EXTRA = "SELECTED_MEDIA_ID_EXTRA";

    private RecyclerView mRecyclerView;
    private View mEmptyStateView;
    private EventSimulcastAdapter mAdapter;
    private EventSimulcastMediaUpdate mEventMediaUpdate;
    private EventLivePresenter mPresenter;
    private EventWS mSocket;
    private EventDayEntity mEventDay = null;

    public static EventLiveTabFragment newInstance(EventEntity event, Integer starterMediaId) {
        EventLiveTabFragment fragment = new EventLiveTabFragment();
        Bundle args = new Bundle();
        args.putSerializable(EVENT_EXTRA, event);
        // The starter id is stored as a Serializable, so a null value can be stored.
        args.putSerializable(SELECTED_MEDIA_ID_EXTRA, starterMediaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host is kept both for the presenter, which asks for the current selection, and
            // for the adapter, which marks the watching row.
            mEventMediaUpdate = (EventSimulcastMediaUpdate) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement EventSimulcastMediaUpdate");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new EventLivePresenter((EventEntity) getArguments().getSerializable(EVENT_EXTRA), this,
                SimulcastActivityBuilder.createGetSimulcastInteractor(getActivity()),
                SubscribeEventMediasChannelInteractorBuilder.create(mSocket),
                UnsubscribeEventMediasChannelInteractorBuilder.create(mSocket),
                SimulcastActivityBuilder.createSimulcastScheduleInterctor(),
                new GaClickEventLiveInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance()),
                mEventMediaUpdate,
                getArguments().getInt(SELECTED_MEDIA_ID_EXTRA)
        );

        // A day buffered by updateEventDay is replayed once and then cleared; it is non-null here,
        // so the presenter only subscribes and does not touch the views, which do not exist yet.
        if (mEventDay != null) {
            mPresenter.onUpdateEventDay(mEventDay);
            mEventDay = null;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_live_tab, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.event_live_recyclerview);
        mEmptyStateView = view.findViewById(R.id.event_live_empty_state);

        // Two grid columns on tablets and one otherwise.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), DeviceUtils.isTablet(getActivity()) ? 2 : 1));
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new EventSimulcastAdapter(getActivity(), this, mEventMediaUpdate);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter.onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onViewReady();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onViewPaused();
    }

    @Override
    public void onEventSimulcastClick(int mediaId) {
        mPresenter.onEventSimulcastClick(mediaId);
    }

    @Override
    public void updateEventSimulcasts(List<EventSimulcastViewModel> eventSimulcastViewModels) {
        mAdapter.update(eventSimulcastViewModels);
    }

    /**
     * Must be called before onCreate, since the subscribe and unsubscribe interactors read mSocket
     * there.
     */
    public void setSocket(EventWS socket) {
        mSocket = socket;
    }

    @Override
    public void setSimulcastMedia(String mediaName, SimulcastEntity simulcastEntity) {
        // The host decides what plays; the fragment only passes the choice on.
        mEventMediaUpdate.updateSimulcastMedia(mediaName, simulcastEntity);
    }

    @Override
    public void hideEmptyView() {
        mEmptyStateView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        mEmptyStateView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Buffers the day in mEventDay until onCreate has built the presenter; a later buffered value
     * replaces an earlier one.
     */
    public void updateEventDay(@Nullable EventDayEntity newEventDay) {
        if (mPresenter == null) {
            mEventDay = newEventDay;
        } else {
            mPresenter.onUpdateEventDay(newEventDay);
        }
    }

    /**
     * Re-marks the row that matches the host's current selection; calls made before the view
     * exists do nothing.
     */
    public void selectedItemChanged() {
        if (mAdapter != null)
            mAdapter.notifySelectedItemChanged();
    }

}

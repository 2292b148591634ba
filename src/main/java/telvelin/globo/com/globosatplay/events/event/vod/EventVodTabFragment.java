/*
 * Shows an event's episode list as a tab, wiring a presenter, an adapter and the host activity
 * together. The host must implement EventVodMediaUpdate: it receives chosen media and tells the
 * adapter which id is selected. onViewCreated builds the presenter with its interactor and API
 * client and sets up the grid, and each onResume starts a fresh episode load. Row taps travel from
 * the adapter to the fragment, then to the presenter and on to the host. Presenter results come
 * back through the EventVodView methods.
 */
package telvelin.globo.com.globosatplay.events.event.vod;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.ApiClient;

import java.util.List;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.episodes.EpisodesRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickAboutProgram;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.getepisodes.GetEpisodesInteractor;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;

public class EventVodTabFragment extends Fragment implements EventVodView, EventVodListClickListener {

    private static final String EVENT_EXTRA = "EVENT_EXTRA";

    private View mEmptyStateView;
    private EventVodMediaUpdate mEventMediaUpdate;
    private EventVodPresenter mPresenter;
    private View mProgramCrossView;
    private TextView mProgramTitle;
    private EventVodAdapter mAdapter;

    /**
     * The event travels in the arguments bundle as a Serializable, so it is restored with the
     * fragment and read back in onViewCreated.
     */
    public static EventVodTabFragment newInstance(EventEntity eventEntity) {
        EventVodTabFragment eventVodTabFragment = new EventVodTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EVENT_EXTRA, eventEntity);
        eventVodTabFragment.setArguments(bundle);
        return eventVodTabFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the context does not implement EventVodMediaUpdate, rethrowing
        // with the context's string form.
        try {
            mEventMediaUpdate = (EventVodMediaUpdate) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement EventVodMediaUpdate");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_vod_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GaClickAboutProgram gaClickAboutProgram = new GaClickAboutProgram(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                GaRepository.getInstance()
        );

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.event_vod_recyclerview);
        mEmptyStateView = view.findViewById(R.id.event_vod_empty_state);
        mProgramTitle = (TextView) view.findViewById(R.id.program_title);
        mProgramCrossView = view.findViewById(R.id.box_back_program);

        // The API client reads its base url, product, token and short cache time from string
        // resources. The cache time must parse as an integer, or Integer.parseInt throws
        // NumberFormatException here.
        mPresenter = new EventVodPresenter(
                this,
                new GetEpisodesInteractor(
                        ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        new EpisodesRepository(new ApiClient(
                                getActivity().getString(R.string.api_base_url),
                                getActivity().getString(R.string.api_produto),
                                getActivity().getString(R.string.api_authorization_token),
                                Integer.parseInt(getActivity().getString(R.string.api_cache_time_short))
                        ))
                ),
                (EventEntity) getArguments().getSerializable(EVENT_EXTRA),
                gaClickAboutProgram
        );

        mProgramCrossView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onClickCrossProgram();
            }
        });

        // Two columns on tablets and one on phones. No span lookup is set, so the banner row takes
        // a single cell like any episode.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), DeviceUtils.isTablet(getActivity()) ? 2 : 1));
        // The host is passed as the adapter's source of the selected id. onAttach runs before
        // onViewCreated, so mEventMediaUpdate is already set here.
        mAdapter = new EventVodAdapter(getActivity(), this, mEventMediaUpdate);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. Each success replaces the adapter's list and brings the banner
        // back through update.
        mPresenter.onViewReady();
    }

    @Override
    public void onEventVodListClick(int mediaId) {
        mPresenter.onEventVodClick(mediaId);
    }

    @Override
    public void updateEventVod(List<EventVodViewModel> list) {
        // The ad unit is read from the presenter during this call, which relies on the presenter
        // storing the entities before calling it.
        mAdapter.update(list, mPresenter.getProgramAdUnit());
    }

    @Override
    public void setEventVod(MediaEntity mediaEntity) {
        mEventMediaUpdate.updateVodMedia(mediaEntity);
    }

    @Override
    public void hideEmptyView() {
        mEmptyStateView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        mEmptyStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCrossToProgram(String programName, Drawable programColor) {
        // Example: a program named Futebol shows MAIS DE FUTEBOL, upper-cased with the default
        // locale.
        mProgramTitle.setText("MAIS DE " + programName.toUpperCase());
        mProgramCrossView.setBackground(programColor);
        mProgramCrossView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCrossToProgram() {
        mProgramCrossView.setVisibility(View.GONE);
    }

    @Override
    public void redirectToProgram(Integer programId) {
        Navigation.goToProgram(getActivity(), programId);
    }

    /**
     * Rebinds the last tapped row on request from outside. Before the view is created the adapter
     * is null and nothing happens.
     */
    public void selectedItemChanged() {
        if (mAdapter != null) {
            mAdapter.notifySelectedItemChanged();
        }
    }
}

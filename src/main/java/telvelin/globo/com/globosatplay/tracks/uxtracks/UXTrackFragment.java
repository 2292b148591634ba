/*
 * Fragment hosting one horizontal user-experience track, chosen by a UXTrackType argument.
 * onCreate reads the arguments and, for KEEP_WATCHING, builds the presenter and a
 * MediaViewModelAdapter. onViewCreated binds the views, attaches that adapter and calls the
 * presenter's onCreateView, and onStart starts loading through onStartView. The presenter then
 * drives the fragment through the UXTrackView methods, which switch between loading, empty, error
 * and content states and navigate, while item and show-all clicks flow back into the presenter.
 */
package telvelin.globo.com.globosatplay.tracks.uxtracks;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.media.GetMediasInteractorBuilder;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelAdapter;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelClickListener;
import telvelin.globo.com.globosatplay.tracks.showall.ShowAllType;

public class UXTrackFragment extends Fragment implements UXTrackView, MediaViewModelClickListener, View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String UXTRACK_TYPE_EXTRA = "UXTRACK_TYPE_EXTRA";
    private static final String UXTRACK_FROM_EXTRA = "UXTRACK_FROM_EXTRA";

    private UXTrackType mType;
    private TextView mTrackHeaderTitle;
    private View mShowAllView;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private View mProgressBar;
    private TextView mEmptyState;
    private View mTryAgain;
    private UXTrackPresenter mPresenter;

    /**
     * Use this factory rather than the constructor, so the type and origin stay in the arguments
     * bundle when the fragment is recreated.
     */
    public static UXTrackFragment newInstance(UXTrackType type, String from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(UXTRACK_TYPE_EXTRA, type);
        bundle.putString(UXTRACK_FROM_EXTRA, from);
        UXTrackFragment fragment = new UXTrackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keep_watching, container, false);
        return view;
    }

    @Override public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTrackHeaderTitle = (TextView) view.findViewById(R.id.header_title_view);
        mShowAllView = view.findViewById(R.id.header_show_all_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.keep_watching_recyclerview);
        mProgressBar = view.findViewById(R.id.keep_watching_progress_bar);
        mEmptyState = (TextView) view.findViewById(R.id.keep_watching_empty_state);
        mTryAgain = view.findViewById(R.id.track_try_again);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // mAdapter was created in onCreate, which runs before onViewCreated, so for KEEP_WATCHING
        // it is already set here.
        mRecyclerView.setAdapter(mAdapter);

        mShowAllView.setOnClickListener(this);

        // Called last, because the presenter's onCreateView writes to the header and empty-state
        // views bound above.
        mPresenter.onCreateView();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no type, mPresenter and mAdapter stay null.
        if (getArguments() == null) return;

        Bundle extras = getArguments();
        mType = (UXTrackType) extras.getSerializable(UXTRACK_TYPE_EXTRA);
        // from defaults to an empty string and reaches the presenter as the origin later passed to
        // goToEpisode.
        String from = extras.getString(UXTRACK_FROM_EXTRA) != null ? extras.getString(UXTRACK_FROM_EXTRA) : "";

        if (mType == null) return;

        // Only KEEP_WATCHING is handled. Other types leave the presenter and adapter unset.
        switch (mType) {
            case KEEP_WATCHING:
                mPresenter = new KeepWatchingPresenter(
                        GetMediasInteractorBuilder.create(getActivity()), this,
                        from,
                        mType,
                        DeviceUtils.isTablet(getActivity()),
                        new GaPositionCardInteractor(
                                ThreadExecutor.getInstance(),
                                UIThread.getInstance(),
                                GaRepository.getInstance()
                        ),
                        CustomApplication.getInstance().uxManager
                );
                // This fragment is the click listener, so item taps reach onClickMedia and are
                // forwarded to the presenter by position.
                mAdapter = new MediaViewModelAdapter(getActivity(), this, "");
                break;
        }

    }

    @Override public void onStart() {
        super.onStart();
        mPresenter.onStartView();
    }

    /**
     * Each of the four state methods shows exactly one of the empty text, the list, the progress
     * bar and the try-again view.
     */
    @Override public void showEmptyState() {
        mEmptyState.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mTryAgain.setVisibility(View.INVISIBLE);
    }

    @Override public void showLoading() {
        mEmptyState.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTryAgain.setVisibility(View.INVISIBLE);
    }

    @Override public void showContent() {
        // GONE removes the hidden views from layout, while the other states use INVISIBLE and keep
        // their space.
        mEmptyState.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTryAgain.setVisibility(View.GONE);
    }

    @Override public void showError() {
        mEmptyState.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mTryAgain.setVisibility(View.VISIBLE);
    }

    @Override public void setUp(@NonNull String title, @NonNull String subTitle) {
        mTrackHeaderTitle.setText(title);
        mEmptyState.setText(subTitle);
    }

    /**
     * Only KEEP_WATCHING has an adapter to update; other types ignore the call.
     */
    @Override public void update(@NonNull List<Object> itens, @NonNull List<Integer> progresses) {
        switch (mType) {
            case KEEP_WATCHING:
                ((MediaViewModelAdapter) mAdapter).update(itens, progresses);
                break;
        }
    }

    @Override public void showShowAll() {
        mShowAllView.setVisibility(View.VISIBLE);
    }

    @Override public void hideShowAll() {
        mShowAllView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClickMedia(int position) {
        mPresenter.onClickMedia(position);
    }

    /**
     * The null check covers calls that arrive before onCreate, or when no presenter was built.
     */
    public void changedProfile() {

        if(mPresenter != null)
            mPresenter.onProfileChanged();
    }

    @Override
    public void goToMovieShow(@NonNull Integer mediaIdCms, @NonNull String mediaKind) {
        Navigation.goToNonEpisode(getActivity(), mediaIdCms, mediaKind, true);
    }

    @Override
    public void goToEpisode(@NonNull Integer mediaIdCms, @NonNull String from) {
        Navigation.goToEpisode(getActivity(), mediaIdCms, from);
    }

    @Override
    public void goToProgram(@NonNull Integer programId, @NonNull Integer mediaIdGloboVideos) {
        Navigation.goToProgram(getActivity(), programId, mediaIdGloboVideos);
    }

    /**
     * The show-all header is the only view registered with this listener, so every click here
     * means show all.
     */
    @Override public void onClick(View v) {
        mPresenter.onClickShowAll();
    }

    @Override
    public void goToShowAll(@NonNull String from) {
        // Opens the show-all screen as a UX_TRACK listing for this fragment's type.
        Navigation.goToShowAllFromUXTracks(getActivity(), ShowAllType.UX_TRACK, mType, from);
    }
}

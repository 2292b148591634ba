/*
 * Shows one track as a horizontal row with a title, a show-all link, a progress bar and a
 * try-again control, and leaves the decisions to a TrackPresenter. onCreate builds the presenter
 * from the serialized TrackNameEntity argument. onViewCreated binds the views and the adapter,
 * then tells the presenter. onResume and onPause register and unregister the user-experience
 * receiver and pass the lifecycle to the presenter. The presenter calls back through the TrackView
 * methods, which switch between loading, content and error states on the main thread. The receiver
 * asks the presenter to refresh watch progress.
 */
package telvelin.globo.com.globosatplay.tracks.tracks;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.authentication.IsAuthenticatedInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.media.MediaKind;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.TrackNameEntity;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.receiver.UserExperienceUpdateBroadcastReceiver;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelAdapter;
import telvelin.globo.com.globosatplay.tracks.showall.ShowAllType;

public class TrackFragment extends Fragment implements TrackView {
    private static final String TRACK_NAME_EXTRA = "TRACK_NAME_EXTRA";
    private static final String TRACK_COLOR_EXTRA = "TRACK_COLOR_EXTRA";
    /**
     * Milliseconds that update waits before showing new items.
     */
    private static final long TRACK_DELAY = 1300l;

    private Integer mColor;

    private TrackPresenter mPresenter;

    private RecyclerView mRecyclerView;
    private View mProgressBar;
    private View mTryAgain;
    private TextView mShowAll;
    private TextView mTrackName;

    private MediaViewModelAdapter mAdapter;

    /**
     * The color must not be null, since it is unboxed for putInt; the entity travels as a
     * Serializable.
     */
    public static TrackFragment newIntance(TrackNameEntity trackNameEntity, Integer color) {
        TrackFragment fragment = new TrackFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(TRACK_NAME_EXTRA, trackNameEntity);
        arguments.putInt(TRACK_COLOR_EXTRA, color);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter and mColor are set only when arguments exist.
        if (getArguments() != null) {
            TrackNameEntity trackNameEntity = (TrackNameEntity) getArguments()
                    .getSerializable(TRACK_NAME_EXTRA);
            boolean isTablet = DeviceUtils.isTablet(getActivity());
            this.mPresenter = new TrackPresenter(
                    this,
                    trackNameEntity,
                    isTablet,
                    GetTrackInteractorBuilder.create(getActivity()),
                    new GaPositionCardInteractor(ThreadExecutor.getInstance(),
                            UIThread.getInstance(),
                            GaRepository.getInstance()),
                    IsAuthenticatedInteractorBuilder.create()
            );
            mColor = getArguments().getInt(TRACK_COLOR_EXTRA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tracks, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mColor stays null only when the fragment was created without arguments, and then the
        // default background is kept.
        if (mColor != null) {
            view.setBackgroundColor(mColor);
        }

        mShowAll = (TextView) view.findViewById(R.id.header_show_all_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.track_recyclerview);
        mProgressBar = view.findViewById(R.id.track_progressbar);
        mTryAgain = view.findViewById(R.id.track_try_again);
        mTrackName = (TextView) view.findViewById(R.id.header_title_view);

        mTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickTryAgain();
            }
        });

        mShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onClickShowAll();
            }
        });

        // The presenter also acts as the adapter's click listener, so item taps reach it as
        // indexes.
        mAdapter = new MediaViewModelAdapter(getActivity(), mPresenter, "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // Called after the listeners and the adapter are in place, so the presenter's first
        // callbacks find bound views.
        mPresenter.onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver gets "USER" broadcasts only while the fragment is resumed; onPause
        // unregisters it, so each registration is paired with one removal.
        getActivity().registerReceiver(receiver, new IntentFilter("USER"));
        mPresenter.onViewResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(receiver);
        mPresenter.onViewPaused();
    }

    @Override
    public void update(final List<Object> mediaViewModels, final boolean showAll) {
        // Returns early when detached or finishing, since getActivity would be null or about to go
        // away.
        if(getActivity() == null || getActivity().isFinishing()) return;
        // Posting to the main looper lets the presenter call this from any thread; the changes
        // apply after TRACK_DELAY.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mTryAgain.setVisibility(View.INVISIBLE);
                // The show-all link is visible only when the presenter passes true.
                mShowAll.setVisibility(showAll ? View.VISIBLE : View.INVISIBLE);
                mAdapter.update(mediaViewModels);
            }
        }, TRACK_DELAY);
    }

    @Override
    public void showLoad() {
        if(getActivity() == null || getActivity().isFinishing()) return;
        // runOnUiThread lets presenter callbacks from worker threads change views safely on the
        // main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
                mTryAgain.setVisibility(View.INVISIBLE);
                mShowAll.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showError() {
        if(getActivity() == null || getActivity().isFinishing()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
                mTryAgain.setVisibility(View.VISIBLE);
                mShowAll.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void setTrackName(@NonNull String trackName) {
        mTrackName.setText(trackName);
    }

    @Override
    public void goToMovieShow(@NonNull Integer id, @NonNull String kind) {
        Navigation.goToNonEpisode(getActivity(), id, kind, true);
    }

    @Override
    public void goToEpisodes(@NonNull Integer programId) {
        Navigation.goToEpisode(getActivity(), programId, "");
    }

    @Override
    public void goToProgram(@NonNull Integer programId) {
        Navigation.goToProgram(getActivity(), programId);
    }

    @Override
    public void goToProgram(@NonNull Integer programId, @NonNull Integer mediaId) {
        Navigation.goToProgram(getActivity(), programId, mediaId);
    }

    @Override
    public void updateProgresses(final ArrayList<Integer> newTrackProgresses) {
        // Returns early like the other view callbacks, then hands the list to the adapter on the
        // UI thread.
        if(getActivity() == null || getActivity().isFinishing()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateProgresses(newTrackProgresses);
            }
        });
    }

    @Override
    public void goToShowAll(@NonNull Integer trackId, @NonNull String trackName, @NonNull MediaKind mediaKind) {
        Navigation.goToShowAllFromTracks(getActivity(), trackId, ShowAllType.TRACK,  trackName, mediaKind);
    }

    /**
     * Created with the fragment, so the receiver exists before onResume registers it; each change
     * it reports makes the presenter rebuild watch progress.
     */
    private UserExperienceUpdateBroadcastReceiver receiver = new UserExperienceUpdateBroadcastReceiver(
            new UserExperienceUpdateBroadcastReceiver.UserExperienceChangedListener() {
                @Override
                public void onChange() {
                    mPresenter.updatedUserExperience();
                }
            });
}

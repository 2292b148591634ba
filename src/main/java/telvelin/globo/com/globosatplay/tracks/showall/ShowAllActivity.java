/*
 * Full-screen grid listing opened with a type, id and title in its intent. onCreate picks a column
 * count and a ShowAllPresenter for the type, builds the adapter around that presenter, and wires
 * an end-of-list scroll listener to the presenter's pagination before calling onCreateView. The
 * presenter reports back through the ShowAllView methods, which post UI work with runOnUiThread so
 * they can be called off the main thread. Resume, pause and user-experience updates are forwarded
 * to the presenter.
 */
package telvelin.globo.com.globosatplay.tracks.showall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.authentication.IsAuthenticatedInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.cards.CardsRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.cards.GetChannelCardsInteractor;
import telvelin.globo.com.globosatplay.domain.media.MediaKind;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelAdapter;
import telvelin.globo.com.globosatplay.tracks.showall.presenter.ShowAllCardPresenter;
import telvelin.globo.com.globosatplay.tracks.showall.presenter.ShowAllPresenter;
import telvelin.globo.com.globosatplay.tracks.showall.presenter.ShowAllTrackPresenter;
import telvelin.globo.com.globosatplay.tracks.tracks.GetTrackInteractorBuilder;
import telvelin.globo.com.globosatplay.tracks.uxtracks.UXTrackType;

public class ShowAllActivity extends BaseActivity implements ShowAllView {

    /**
     * Intent keys read in onCreate; TRACK_MEDIA_KIND_EXTRA is read only for TRACK, and
     * UX_TRACK_TYPE only for UX_TRACK.
     */
    public static final String ID_EXTRA = "SHOW_ALL_ID_EXTRA";
    public static final String TYPE_EXTRA = "SHOW_ALL_TYPE_EXTRA";
    public static final String TITLE_EXTRA = "SHOW_ALL_TITLE_EXTRA";
    public static final String UX_TRACK_TYPE = "SHOW_ALL_UX_TRACK_TYPE";
    public static final String TRACK_MEDIA_KIND_EXTRA =  "SHOW_ALL_MEDIA_KIND_EXTRA";

    /**
     * Grid column counts: horizontal thumbnails get one column on phones and three on tablets,
     * cards three on phones and six on tablets.
     */
    private static final int THUMB_HORIZONTAL_SMART = 1;
    private static final int CARD_SMART = 3;
    private static final int THUMB_HORIZONTAL_TABLET = 3;
    private static final int CARD_TABLET = 6;

    private ShowAllPresenter mPresenter;
    private GridLayoutManager mLayoutManager;
    private MediaViewModelAdapter mAdapter;
    private ProgressBar mProgressBar;
    /**
     * Checked by the scroll listener before it asks the presenter for another page.
     */
    private boolean mIsPaginating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all);

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.show_all_recyclerview);
        mProgressBar = (ProgressBar) findViewById(R.id.show_all_progressbar);

        String title = getIntent().getStringExtra(TITLE_EXTRA);
        // A missing id extra becomes 0.
        Integer id = getIntent().getIntExtra(ID_EXTRA, 0);
        ShowAllType type = (ShowAllType) getIntent().getSerializableExtra(TYPE_EXTRA);

        ViewStub stub = (ViewStub) findViewById(R.id.cast_mini_controller_container);
        // The cast mini controller is inflated only when Google Play Services reports SUCCESS;
        // otherwise the stub stays empty.
        int playServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

        if (playServices == ConnectionResult.SUCCESS) {
            stub.inflate();
        }

        boolean isTablet = DeviceUtils.isTablet(this);
        // Starting value for the column count; each listed type assigns its own.
        int spanCount = 3;
        switch (type){
            case TRACK:
                MediaKind mediaKind = (MediaKind) getIntent().getSerializableExtra(TRACK_MEDIA_KIND_EXTRA);
                // Episodes are laid out as horizontal thumbnails, and any other media kind as
                // cards.
                if (mediaKind == MediaKind.EPISODES) {
                    spanCount = !isTablet ? THUMB_HORIZONTAL_SMART : THUMB_HORIZONTAL_TABLET;
                } else {
                    spanCount = !isTablet ? CARD_SMART : CARD_TABLET;
                }


                GaPositionCardInteractor interactor = new GaPositionCardInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());
                mPresenter = new ShowAllTrackPresenter(this, mediaKind, id, GetTrackInteractorBuilder.create(this), interactor, isTablet, title, IsAuthenticatedInteractorBuilder.create());
                break;
            case CARD:
                // Card listings build the same repository and interactor chain as CardsFragment,
                // with the short-cache API client, and hand it to ShowAllCardPresenter.
                spanCount = isTablet ? CARD_TABLET : CARD_SMART;
                GaPositionCardInteractor interactor1 = new GaPositionCardInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());
                CardsRepository repository = new CardsRepository(CustomApplication.getInstance().apiShortCache);
                GetChannelCardsInteractor cardsInteractor = new GetChannelCardsInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), repository);
                mPresenter = new ShowAllCardPresenter(this, id, title, cardsInteractor, interactor1);
                break;
            case UX_TRACK:
                spanCount = !isTablet ? THUMB_HORIZONTAL_SMART : THUMB_HORIZONTAL_TABLET;
                UXTrackType uxTrackType = (UXTrackType) getIntent().getSerializableExtra(UX_TRACK_TYPE);
                switch (uxTrackType) {
                    default:
                        break;
                }
                break;
        }
        // The adapter takes the presenter as its click listener, so it is created after the switch
        // has chosen one.
        mAdapter = new MediaViewModelAdapter(this, mPresenter, "");
        // No span size lookup is set, so every item takes one column.
        mLayoutManager = new GridLayoutManager(this, spanCount);

        ToolbarFragment mToolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        mToolbarFragment.buildBackAndTitle(title).enableCast(true);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Requests more items when the end of the list is visible. For example, 20 items with
        // first visible position 14 and 6 attached children give 14 + 6 >= 20, so viewPaginated is
        // called. A first position of -1, reported when nothing is laid out, is excluded. The
        // check runs on every scroll event, so it can fire repeatedly while the end stays in view.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!mIsPaginating) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                            mPresenter.viewPaginated();
                        }
                    }
            }
        });

        // Called last, once the adapter, layout manager and listener are in place, so whatever the
        // presenter delivers has a view to land on.
        mPresenter.onCreateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResumeView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPauseView();
    }

    /**
     * Hides the progress bar and appends the view models after the items already shown.
     */
    @Override
    public void update(@NonNull final List<Object> viewModels, boolean remove) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.INVISIBLE);
                mAdapter.add(viewModels);

            }
        });
    }

    /**
     * A failure only hides the progress bar; items already loaded stay on screen.
     */
    @Override
    public void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void updateProgresses(final List<Integer> newTrackProgresses) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateProgresses(newTrackProgresses);
            }
        });
    }

    /**
     * Opens the non-episode screen with isMovie true, whereas CardsFragment passes false.
     */
    @Override
    public void goToMovieShow(Integer id, String title) {
        Navigation.goToNonEpisode(this, id, title, true);
    }

    @Override
    public void goToProgram(Integer idProgram, Integer idChannel) {
        Navigation.goToProgram(this, idProgram, idChannel);
    }

    @Override
    public void goToEpisodes(Integer id) {
        Navigation.goToEpisode(this, id, "");
    }

    @Override
    public void goToProgram(Integer id) {
        Navigation.goToProgram(this, id);
    }

    /**
     * Lets the base activity handle the change first, then tells the presenter.
     */
    @Override
    public void updatedUserExperience() {
        super.updatedUserExperience();
        mPresenter.updatedUserExperience();
    }


}

/*
 * Shows one episode. onCreate picks a lookup by whichever id extra came in; each lookup shows the
 * progress bar and calls the API, and its callback goes to onEpisode or onEpisodeError. Those hide
 * the bar and then either build the screen or show a dialog whose retry runs the same lookup
 * again. build fills the toolbar and the metadata fragment, then starts playback through
 * playMedia. The full-screen overrides of PlayerActivity hide or show the toolbar and metadata and
 * stretch or release the player container.
 */
package telvelin.globo.com.globosatplay.refactor.Activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.model.MediaModelRest;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.player.PlayerActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.fragment.EpisodeMetadataSmartFragment;
import telvelin.globo.com.globosatplay.refactor.interfaces.LoginListener;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

/**
 * Episode screen of phones: the player on top and the episode's metadata below it. It is opened
 * by Navigation with the episode's CMS id or its globo videos id, and closes itself without
 * either.
 */
public class EpisodeSmartActivity extends PlayerActivity implements LoginListener {
    /**
     * Both id extras are read with getIntExtra, so they must be put as ints; only the presence of
     * the key is checked, so an id of 0 is passed on as is.
     */
    public static final String EPISODE_ID_CMS = "EPISODE_ID_CMS_EXTRA";
    public static final String EPISODE_ID_GLOBO_VIDEOS = "EPISODE_ID_GLOBO_VIDEOS_EXTRA";
    /**
     * These two are optional: when they are missing, build passes false and null to playMedia.
     */
    public static final String FROM_BINGE = "from_binge";
    public static final String BINGE_ORIGIN = "binge_origin";
    private static final String TAG = "EpisodeSmartActivity";

    private ToolbarFragment mToolbarFragment;
    private Toolbar toolbar;
    private LinearLayout progressBar;
    private View metadata;
    private View mAuthorizerInfo;
    private FrameLayout mPlayerContainer;
    /**
     * All views and fragments are looked up before the id check, because the lookups progressBar
     * and the callbacks use mToolbarFragment and metadataFragment.
     */
    private EpisodeMetadataSmartFragment metadataFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode_smart);
        mAuthorizerInfo = findViewById(R.id.authorizerInfo);
        mPlayerContainer = (FrameLayout) findViewById(R.id.player_container_episode_smart);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        progressBar = (LinearLayout) findViewById(R.id.progressBar);
        metadata = findViewById(R.id.episode_metadata);
        metadataFragment = (EpisodeMetadataSmartFragment) getSupportFragmentManager().findFragmentById(R.id.episode_metadata_fragment);

        // When both extras are present, the CMS id wins.
        if (getIntent().hasExtra(EPISODE_ID_CMS)) {
            getEpisode(getIntent().getIntExtra(EPISODE_ID_CMS, 0));
        } else if (getIntent().hasExtra(EPISODE_ID_GLOBO_VIDEOS)) {
            getEpisodeByIdGloboVideos(getIntent().getIntExtra(EPISODE_ID_GLOBO_VIDEOS, 0));
        } else {
            Log.e(TAG, "activity de episodio sem id para montar a tela");
            finish();
            // Returning here skips the Chromecast controllers, so a screen without an id does
            // nothing more before it closes.
            return;
        }

        CastController.inflateChromecastControllers(this);
    }

    private void getEpisode(final int id) {
        progressBar.setVisibility(View.VISIBLE);
        // retry captures the same id, so a dialog's retry repeats this request from the start,
        // progress bar included.
        final Runnable retry = () -> getEpisode(id);
        CustomApplication.getInstance().api.getEpisode(id, new ApiClient.ApiCallback<Media>() {
            @Override
            public void onResponse(Media media) {
                onEpisode(media, retry);
            }

            @Override
            public void onFailure(Throwable error) {
                onEpisodeError(retry);
            }
        });
    }

    private void getEpisodeByIdGloboVideos(final int idGloboVideos) {
        progressBar.setVisibility(View.VISIBLE);
        final Runnable retry = () -> getEpisodeByIdGloboVideos(idGloboVideos);
        CustomApplication.getInstance().api.getEpisodeByIdGloboVideos(idGloboVideos, new ApiClient.ApiCallback<MediaModelRest>() {
            @Override
            public void onResponse(MediaModelRest response) {
                // Only the first result is used. A null response, a null list or an empty list all
                // become null media, which onEpisode treats as not found rather than as an error.
                onEpisode(response != null && response.getResults() != null && response.getResults().size() > 0
                        ? response.getResults().get(0) : null, retry);
            }

            @Override
            public void onFailure(Throwable error) {
                onEpisodeError(retry);
            }
        });
    }

    /** The episode found builds the screen; none found offers to ask again or to leave. */
    private void onEpisode(Media media, final Runnable retry) {
        // The answer can arrive after the user left or after finish(), so views and dialogs are
        // only touched while the screen is not finishing.
        if (!isFinishing()) {
            progressBar.setVisibility(View.GONE);
            if (media != null) {
                build(media);
            } else {
                // The first listener runs the retry and the second closes the screen; neither uses
                // the dialog or which arguments.
                AlertUtils.contentNotFound(this, (dialog, which) -> retry.run(), (dialog, which) -> finish());
            }
        }
    }

    private void onEpisodeError(final Runnable retry) {
        if (!isFinishing()) {
            progressBar.setVisibility(View.GONE);
            // Unlike the not-found case, only a retry listener is given here; nothing in this call
            // closes the screen.
            AlertUtils.contentError(this, (dialog, which) -> retry.run());
        }
    }

    private void build(Media media) {
        // The toolbar shows the program's title when the episode has a program, and the episode's
        // own title otherwise.
        String title = media.getProgram() != null ? media.getProgram().getTitle() : media.getTitle();
        mToolbarFragment.buildBackAndTitleAndButton(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlaybackSettingsClicked();
            }
        }).enableCast(true);

        metadataFragment.build(media);

        // The binge values come from the intent: FROM_BINGE defaults to false and BINGE_ORIGIN is
        // null when absent.
        playMedia(media, false, null, getIntent().getBooleanExtra(FROM_BINGE, false),
                getIntent().getStringExtra(BINGE_ORIGIN), null);
    }

    @Override
    protected void onFullScreenSmart() {
        toolbar.setVisibility(View.GONE);
        metadata.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = mPlayerContainer.getLayoutParams();
        // With the toolbar and metadata gone, MATCH_PARENT on both sides lets the player take the
        // whole screen.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mPlayerContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void onFullScreenTablet() {
        // Tablets get the same layout changes as phones on this screen.
        onFullScreenSmart();
    }

    @Override
    protected void onNormalScreenSmart() {
        // Undoes onFullScreenSmart step by step.
        toolbar.setVisibility(View.VISIBLE);
        metadata.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mPlayerContainer.getLayoutParams();
        // 0 gives the size back to the layout's constraints (16:9 under the toolbar).
        layoutParams.height = 0;
        layoutParams.width = 0;
        mPlayerContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void onNormalScreenTablet() {
        onNormalScreenSmart();
    }

    @Override
    protected View getAuthorizerInfoView() {
        return mAuthorizerInfo;
    }

    @Override
    protected ViewGroup getTapume() {
        // Looked up on each call instead of being kept in a field like the other views.
        return (ViewGroup) findViewById(R.id.player_tapume);
    }

    @Override
    public int getPlayerContainerId() {
        return R.id.player_container_episode_smart;
    }

    /**
     * A login made in the episode's UXFragment shows the authorizer's logo, as the other player
     * screens do.
     */
    @Override
    public void didLogin(AccountEntity account) {
        // The logo is only shown when the account has an authorizer with a white image URL;
        // otherwise nothing changes.
        if (account.authorizer != null && account.authorizer.whiteImageUrl != null) {
            super.showAuthorizerLogo(account.authorizer.whiteImageUrl);
        }
    }
}

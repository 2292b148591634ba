/*
 * Base activity for playback; it connects two presenters. PlayerActivityPresenter decides whether
 * and how a media plays and answers through the PlayerActivityView methods. A PlayerPresenter
 * drives the player itself. When playback is allowed, buildPlayerView first releases any earlier
 * player. It then sets up a new PlayerPresenter with analytics, errors, preferences, quality, ads,
 * location and start position, and attaches a PlayerEventListener before setMedia. The tapume
 * shows a message for each refusal and for casting. isInFullscreen makes the subclass layout hooks
 * run once per change. Lifecycle calls reach both presenters.
 */
package telvelin.globo.com.globosatplay.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.entity.Media;

import com.selvoro.telvelin.player.DfpContract;
import com.selvoro.telvelin.player.PlaybackQuality;
import com.selvoro.telvelin.player.PlayerMVP;
import com.selvoro.telvelin.player.presenter.PlayerPresenter;
import com.selvoro.video.player.Player;

import java.util.Map;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.authorizer.AuthorizerInfoView;
import telvelin.globo.com.globosatplay.bandwidthcontrol.GetPlaybackQualityInteractorBuilder;
import telvelin.globo.com.globosatplay.bandwidthcontrol.playbacksettings.PlaybackSettingsBottomSheetDialogFragment;
import telvelin.globo.com.globosatplay.bandwidthcontrol.playbacksettings.PlaybackSettingsChangeListener;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.media.MediaEntityMapper;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventVideoPause;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventVideoPlay;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventVideoStop;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.GetPlaybackQualityCallback;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.PlaybackQualityEntity;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.canplaymedia.MediaEntity;
import telvelin.globo.com.globosatplay.domain.canplaymedia.PlayerUserEntity;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;
import telvelin.globo.com.globosatplay.player.interfaces.VideoFinishedCallback;
import telvelin.globo.com.globosatplay.player.interfaces.VideoProgressListener;
import telvelin.globo.com.globosatplay.player.listener.PlayerErrorListener;
import telvelin.globo.com.globosatplay.player.listener.PlayerEventListener;
import telvelin.globo.com.globosatplay.refactor.Listener.PlayerListener;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DfpUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;

/**
 * Base of every screen that plays a media. Subclasses give the player container, the tapume (the
 * cover shown over the player while it doesn't play) and the authorizer view, and react to full
 * screen. PlayerActivityPresenter checks the account and the media, and only then
 * buildPlayerView puts a new player (PlayerPresenter) into the container.
 */
public abstract class PlayerActivity extends AppCompatActivity implements PlayerActivityView,
        PlayerMVP.PresenterViewContract, PlaybackSettingsChangeListener {

    /**
     * Tag under which the playback settings sheet is added to the support fragment manager.
     */
    private static final String PLAYBACK_SETTINGS_TAG = "PlaybackSettingsBottomSheetDialogFragment";

    /**
     * Built in onCreate; the lifecycle methods below use it without a null check.
     */
    private PlayerActivityPresenter presenter;
    /**
     * Null until buildPlayerView runs, and again after releasePlayer or onDestroy, so every use is
     * guarded.
     */
    private PlayerPresenter playerPresenter;
    /**
     * Kept so that callbacks set later reach the listener of the current player.
     */
    private PlayerEventListener playerEventListener;
    /**
     * These two are stored even when no player exists and are handed to every new
     * PlayerEventListener, so they survive a rebuild of the player.
     */
    private VideoFinishedCallback videoFinishedCallback;
    private VideoProgressListener videoProgressListener;
    private boolean isTablet;
    /**
     * Records which layout the subclass was last told about, so setFullScreen and setNormalScreen
     * call its hooks only when the state changes.
     */
    private boolean isInFullscreen = false;

    /**
     * May return null; every use here checks for null, so a screen without a cover simply skips
     * its messages and taps.
     */
    protected abstract ViewGroup getTapume();

    /**
     * May return null, in which case showAuthorizerLogo loads nothing.
     */
    protected abstract View getAuthorizerInfoView();

    /**
     * The Smart hooks are for phones and the Tablet hooks for tablets, chosen by the isTablet flag
     * given to setFullScreen and setNormalScreen.
     */
    protected abstract void onFullScreenSmart();

    protected abstract void onFullScreenTablet();

    protected abstract void onNormalScreenSmart();

    protected abstract void onNormalScreenTablet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the builder call below, which takes it.
        isTablet = DeviceUtils.isTablet(this);
        presenter = new PlayerActivityPresenterBuilder().create(this, this, isTablet);
        presenter.onViewCreated();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume goes to the activity presenter, not to the player; the player resumes only
        // through resumePlayer.
        presenter.onResumeView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause before any player is built does nothing.
        if (playerPresenter != null) {
            playerPresenter.onPauseView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity presenter is told first. Then the player is destroyed and the field
        // cleared, so later calls see no player.
        presenter.onViewDestroyed();
        if (playerPresenter != null) {
            playerPresenter.onDestroyView();
            playerPresenter = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the new orientation is passed on; the presenter decides the layout from it.
        presenter.onConfigurationChanged(newConfig.orientation);
    }

    /**
     * Starts the check of the account and the media; the player is built only when it allows
     * playback.
     */
    protected void playMedia(@NonNull Media media, boolean isLive, @Nullable GeoFencingLocation location,
                             boolean isFromBinge, @Nullable String bingeOrigin, @Nullable String eventName) {
        presenter.onUpdateMedia(media, isLive, location, isFromBinge, bingeOrigin, eventName);
    }

    public void onPlaybackSettingsClicked() {
        presenter.onClickPlaybackSettings();
    }

    public void blockOrientation() {
        presenter.blockRotation();
    }

    public void stopPlayer() {
        if (playerPresenter != null) {
            playerPresenter.stopPlayer();
        }
    }

    public void setVideoFinishedCallback(VideoFinishedCallback videoFinishedCallback) {
        // Stored for players built later and also pushed to the current listener, so this can be
        // called before or after buildPlayerView.
        this.videoFinishedCallback = videoFinishedCallback;
        if (playerEventListener != null) {
            playerEventListener.setVideoFinishedCallback(videoFinishedCallback);
        }
    }

    public void setVideoProgressListener(VideoProgressListener videoProgressListener) {
        this.videoProgressListener = videoProgressListener;
        // Same as the finished callback: it reaches the current listener now and later listeners
        // through the field.
        if (playerEventListener != null) {
            playerEventListener.setVideoProgressListener(videoProgressListener);
        }
    }

    public boolean isInFullscreen() {
        return isInFullscreen;
    }

    //region PlayerActivityView
    @Override
    public void buildPlayerView(Media media, boolean isLive, boolean isFromBinge, String bingeOrigin,
                                int startPosition, GeoFencingLocation location,
                                PlaybackQualityEntity playbackSettings, MediaEntity mediaEntity,
                                String eventName, PlayerUserEntity user, @Nullable AccountEntity account) {
        // The earlier player is stopped and its fragment removed first, so two players never share
        // the container.
        releasePlayer();

        // A new presenter for each media; the user's token, provider and live flag are fixed here.
        playerPresenter = new PlayerPresenter(this, this, user.token, user.provider, isLive);
        playerPresenter.setGaListener(new PlayerGAProvider(this));
        playerPresenter.setErrorMessageListener(new PlayerErrorListener(this));
        playerPresenter.setMediaOptionInitialConfiguration(new PlayerUserPreferences(this));
        // Null settings pass through toPlaybackQuality as null.
        playerPresenter.setPlaybackQuality(toPlaybackQuality(playbackSettings));
        // Computed once and captured by the contract below. Live streams use the live unit;
        // on-demand media derive theirs from their entity.
        final String adUnit = isLive ? DfpUtils.getAdUnitFromLive()
                : DfpUtils.getAdUnitFromMediaEntity(MediaEntityMapper.fromMediaModelRest(media));
        playerPresenter.setDfpContract(new DfpContract() {
            @Override
            public String getAdUnit() {
                return adUnit;
            }

            @Nullable
            @Override
            public Map<String, String> getCustomData() {
                // No custom targeting data goes with the ads.
                return null;
            }
        });
        // Without a location, the player gets no coordinates.
        if (location != null) {
            playerPresenter.setLocation(location.getLatitude(), location.getLongitude());
        }
        playerPresenter.setStartAt(startPosition);

        // The listener reports stop, pause and play to analytics through interactors that run on
        // ThreadExecutor and post their results to UIThread.
        PlayerListener playerListener = new PlayerListener(this, media, isLive, presenter, account,
                new GaEventVideoStop(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance()),
                new GaEventVideoPause(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance()),
                new GaEventVideoPlay(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance()));
        playerListener.setFromBinge(isFromBinge);
        playerListener.setBingeOrigin(bingeOrigin);
        // A null event name is not passed on.
        if (eventName != null) {
            playerListener.setEventName(eventName);
        }
        playerEventListener = new PlayerEventListener(playerListener);
        // Callbacks set before this build are attached now; either may be null if none was set.
        playerEventListener.setVideoFinishedCallback(videoFinishedCallback);
        playerEventListener.setVideoProgressListener(videoProgressListener);
        // Attached before setMedia, so the first events of the new media reach it.
        playerPresenter.setPlayerEventListener(playerEventListener);

        // The player gets the media by its id as text, for example id 123 becomes "123".
        playerPresenter.setMedia(String.valueOf(media.getId_globo_videos()));
    }

    @Override
    public void showTapume() {
        ViewGroup tapume = getTapume();
        if (tapume != null) {
            tapume.setVisibility(View.VISIBLE);
            // Set again on every call, replacing the earlier listener; each tap goes to the
            // activity presenter.
            tapume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onClickTapume();
                }
            });
        }
    }

    @Override
    public void hideTapume() {
        ViewGroup tapume = getTapume();
        if (tapume != null) {
            tapume.setVisibility(View.GONE);
            // Hiding puts the default message back, so an old error text does not show the next
            // time the cover appears.
            setTapumeMessage(getString(R.string.player_tapume_message));
        }
    }

    @Override
    public void setTapume(String imageUrl) {
        ViewGroup tapume = getTapume();
        if (tapume != null) {
            ImageView image = tapume.findViewById(R.id.tapume_image);
            // The placeholder drawable fills the image while the URL loads.
            ImageUtils.load(this, imageUrl, R.drawable.player_tapume_placeholder, image);
        }
    }

    @Override
    public void showContentRatingDeniedError() {
        // The cover keeps the message while the alert explains the refusal.
        setTapumeMessage(getString(R.string.player_tapume_content_rating_denied));
        AlertUtils.contentRatingDenied(this);
    }

    @Override
    public void showChannelNotInPackageError() {
        setTapumeMessage(getString(R.string.player_tapume_channel_not_in_package));
        AlertUtils.channelNotInPackage(this);
    }

    @Override
    public void showNotInTrialError() {
        // No alert here; only the cover text changes.
        setTapumeMessage(getString(R.string.player_tapume_not_in_trial));
    }

    @Override
    public void showAuthorizerLogo(String url) {
        final View authorizerInfoView = getAuthorizerInfoView();
        if (authorizerInfoView == null) {
            return;
        }
        // If the load fails, the authorizer view is left as it is.
        ImageUtils.load(url, this, new ImageUtils.ImageUtilsCallback() {
            @Override
            public void onSuccess(Drawable resource) {
                new AuthorizerInfoView(authorizerInfoView).show(resource);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void showChromecastTapumeAndStopPlayer() {
        // The local player is released, not paused. Unlike showTapume, this sets no click
        // listener, so any listener from an earlier showTapume remains.
        releasePlayer();
        setTapumeMessage(getString(R.string.player_tapume_chromecast));
        ViewGroup tapume = getTapume();
        if (tapume != null) {
            tapume.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setChromecastTapumeText(String deviceFriendlyName) {
        // Replaces the general casting text with one that names the receiver device through the
        // string's format argument.
        setTapumeMessage(getString(R.string.player_tapume_chromecast_device, deviceFriendlyName));
    }

    @Override
    public void resumePlayer() {
        if (playerPresenter != null) {
            playerPresenter.onResumeView();
        }
    }

    @Override
    public void showPlaybackSetting(String channelName) {
        // Opens a new sheet on each call. This activity implements PlaybackSettingsChangeListener,
        // and onPlaybackQualitySelected below applies the choice.
        PlaybackSettingsBottomSheetDialogFragment.newInstance(channelName)
                .show(getSupportFragmentManager(), PLAYBACK_SETTINGS_TAG);
    }

    @Override
    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setLandscape() {
        // Sensor landscape lets the screen turn to either landscape side.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void releaseOrientation() {
        // Runs on the UI thread even when called from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sensor orientation hands control back to the device's rotation after a lock.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });
    }

    @Override
    public void notifyInheritorOnFullScreenTablet() {
        // The flag is set before the hook, so the subclass already sees isInFullscreen true while
        // it changes its layout.
        isInFullscreen = true;
        onFullScreenTablet();
    }

    @Override
    public void notifyInheritorOnFullScreenSmart() {
        isInFullscreen = true;
        onFullScreenSmart();
    }

    @Override
    public void notifyInheritorOnNormalScreenTablet() {
        isInFullscreen = false;
        onNormalScreenTablet();
    }

    @Override
    public void notifyInheritorOnNormalScreenSmart() {
        isInFullscreen = false;
        onNormalScreenSmart();
    }

    /**
     * Also reached by turning the device, without the full screen button; then the layout of the
     * subclass is changed here.
     */
    @Override
    public void setFullScreen(boolean isTablet) {
        // When the screen is already full, the subclass hook is skipped, but the window flag and
        // the player are still updated.
        if (!isInFullscreen) {
            if (isTablet) {
                notifyInheritorOnFullScreenTablet();
            } else {
                notifyInheritorOnFullScreenSmart();
            }
        }
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (playerPresenter != null) {
            playerPresenter.onEnterFullscreen();
        }
    }

    @Override
    public void setNormalScreen(boolean isTablet) {
        // Mirrors setFullScreen: the hook runs only when leaving full screen, while the flag and
        // the player are always updated.
        if (isInFullscreen) {
            if (isTablet) {
                notifyInheritorOnNormalScreenTablet();
            } else {
                notifyInheritorOnNormalScreenSmart();
            }
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (playerPresenter != null) {
            playerPresenter.onExitFullscreen();
        }
    }
    //endregion

    //region PlayerMVP.PresenterViewContract
    @Override
    public void enterFullscreen() {
        // The player's own full-screen request goes to the activity presenter instead of changing
        // the layout here.
        presenter.onPlayerEnterFullScreen();
    }

    @Override
    public void exitFullscreen() {
        presenter.onPlayerExitFullScreen();
    }

    /**
     * The player refused the user's token: the tapume comes back, and a tap on it checks the
     * account again.
     */
    @Override
    public void showAuthenticationRequired(String apiToken) {
        showTapume();
    }
    //endregion

    @Override
    public void onPlaybackQualitySelected() {
        // Reads the saved quality for the current network, Wi-Fi or not, and applies it to the
        // running player. If the player was released in the meantime, the result is dropped.
        GetPlaybackQualityInteractorBuilder.create(this).execute(DeviceUtils.isOnWifi(this),
                new GetPlaybackQualityCallback() {
                    @Override
                    public void onPlaybackQuality(PlaybackQualityEntity playbackQualityEntity) {
                        if (playerPresenter != null) {
                            playerPresenter.updatePlaybackQuality(toPlaybackQuality(playbackQualityEntity));
                        }
                    }
                });
    }

    private static PlaybackQuality toPlaybackQuality(PlaybackQualityEntity playbackQualityEntity) {
        // Matches by constant name, so both enums need the same names; valueOf throws
        // IllegalArgumentException for a name that PlaybackQuality lacks.
        return playbackQualityEntity != null ? PlaybackQuality.valueOf(playbackQualityEntity.name()) : null;
    }

    private void setTapumeMessage(String message) {
        ViewGroup tapume = getTapume();
        if (tapume != null) {
            // The cover layout must contain tapume_message.
            TextView text = tapume.findViewById(R.id.tapume_message);
            text.setText(message);
        }
    }

    /**
     * Stops the current player and takes its fragment out of the container, so the next one
     * starts alone.
     */
    private void releasePlayer() {
        if (playerPresenter != null) {
            // Read before stopPlayer, so its fragment can still be removed after the stop.
            Player player = playerPresenter.getPlayer();
            playerPresenter.stopPlayer();
            // Skipped while the activity is finishing, because its fragments go with it.
            // commitAllowingStateLoss lets the removal run even after the state was saved.
            if (player != null && !isFinishing()) {
                getFragmentManager().beginTransaction().remove(player).commitAllowingStateLoss();
            }
            // Both fields are cleared, so the null checks elsewhere treat the player as gone.
            playerPresenter = null;
            playerEventListener = null;
        }
    }
}

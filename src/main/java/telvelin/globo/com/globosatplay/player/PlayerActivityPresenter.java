/*
 * Drives a video player screen: it sets the screen orientation and full-screen state, decides
 * whether the current media may play, and sends playback either to the on-device player or to a
 * Chromecast session. Each play attempt follows the same chain: verifyAndPlay asks for the
 * account, canPlay runs the media check, and play() either hands the media and start offset to the
 * cast controller or fetches a playback quality and asks the view to build the player.
 * onUpdateMedia, onClickTapume and the Chromecast session listener all enter that chain, and they
 * share mPlaybackLocation, the current media fields and blockedRotation. onViewCreated must run
 * first, because it reads the cast location and registers the listener; onViewDestroyed removes
 * the listener again.
 */
package telvelin.globo.com.globosatplay.player;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import br.com.alsavel.facebooktrial.domain.FBTrialEntity;
import br.com.alsavel.facebooktrial.domain.FBTrialFilterEntity;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodga.GAHelper;

import com.google.android.gms.cast.framework.Session;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.authentication.AuthPresenter;
import telvelin.globo.com.globosatplay.chromecast.player.PlayerCastController;
import telvelin.globo.com.globosatplay.chromecast.player.SessionListener;
import telvelin.globo.com.globosatplay.data.media.MediaEntityMapper;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchHistory;
import telvelin.globo.com.globosatplay.domain.analytics.dimension.GACustomDimensionInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventFirstAccessInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventLoginStatusInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickEventPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickPlay;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.IsFirstLoginInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.SetFirstLoginIteractor;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginCallback;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.logout.LogoutInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.sso.CheckSSOInteractor;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.GetPlaybackQualityCallback;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.GetPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.PlaybackQualityEntity;
import telvelin.globo.com.globosatplay.domain.canplaymedia.CanPlayMediaCallback;
import telvelin.globo.com.globosatplay.domain.canplaymedia.CanPlayMediaInteractor;
import telvelin.globo.com.globosatplay.domain.canplaymedia.MediaEntity;
import telvelin.globo.com.globosatplay.domain.canplaymedia.PlayerUserEntity;
import telvelin.globo.com.globosatplay.domain.notification.association.associateuser.AssociateUserNotificationInteractor;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.UserUtils;

/**
 * Inherits login() and getAccountInteractor from AuthPresenter and receives the account lookup
 * result through its own GetAccountCallback methods.
 */
public class PlayerActivityPresenter extends AuthPresenter implements GetAccountCallback {
    private static final String TAG = "PlayerActivityPresenter";

    /**
     * Milliseconds to wait before a forced orientation is released, so 3000 is three seconds.
     */
    private static final long BLOCK_ROTATION_DELAY = 3000;

    private final PlayerActivityView view;

    private final boolean isTablet;
    private final Activity context;
    private final UserUtils userUtils;
    private final CanPlayMediaInteractor canPlay;
    private final GaClickPlay gaClickPlay;
    private final GetPlaybackQualityInteractor getPlaybackQuality;
    private final GaClickEventPlaybackQualityInteractor gaClickPlaybackSettings;

    private final PlayerCastController chromecast;
    /**
     * Moves mPlaybackLocation between the local player and Chromecast as cast sessions start and
     * end, and restarts the play chain when the target changes.
     */
    private SessionListener chromecastSessionListener = new SessionListener() {
        @Override
        public void onSessionEnded(Session session, int i) {
            Log.d(TAG, "onSessionEnded");
            // Reacts only if playback was on Chromecast, so a session that ends while playback is
            // already local does not restart it.
            if (mPlaybackLocation == PlaybackLocation.CHROMECAST) {
                mPlaybackLocation = PlaybackLocation.PLAYER;
                verifyAndPlay();
            }
        }

        @Override
        public void onSessionStarting(Session session) {
            Log.d(TAG, "onSessionStarting");
            // Shows the cast placeholder, stops the local player and locks orientation as soon as
            // a session begins; casting itself waits for onSessionStarted.
            if (mPlaybackLocation == PlaybackLocation.PLAYER) {
                mPlaybackLocation = PlaybackLocation.CHROMECAST;
                view.setNormalScreen(isTablet);
                view.showChromecastTapumeAndStopPlayer();
                blockRotation();
            }
        }

        @Override
        public void onSessionStarted(Session session, String s) {
            Log.d(TAG, "onSessionStarted");
            // Set without a check, so a session that starts without an earlier onSessionStarting
            // still sends playback to Chromecast.
            mPlaybackLocation = PlaybackLocation.CHROMECAST;
            verifyAndPlay();
        }
    };

    /**
     * True while orientation is locked for casting. A pending delayed release skips its release
     * while this is set, and play() clears it when playback returns to the local player.
     */
    private boolean blockedRotation = false;

    private Media mCurrentMedia;
    private boolean mIsLive;

    private GeoFencingLocation mLocation;
    private PlaybackLocation mPlaybackLocation = PlaybackLocation.PLAYER;

    // Binge
    private boolean mIsFromBinge;
    private String mBingeOrigin;

    // Analytics
    private String mEventName;

    /**
     * The first authenticationRequired only shows the placeholder and sets this flag; each later
     * one starts a login.
     */
    private boolean canLogin = false;

    /**
     * Filled by shouldPlayMedia and read by play(). mAccountEntity keeps the last successful
     * account, because an account failure does not clear it.
     */
    private MediaEntity mMediaEntity;
    private PlayerUserEntity mUser;
    private AccountEntity mAccountEntity;

    PlayerActivityPresenter(PlayerActivityView view,
                            boolean isTablet,
                            LoginInteractor loginInteractor,
                            FbEventLoginStatusInteractor fbEventLoginStatusInteractor,
                            FbEventFirstAccessInteractor fbEventFirstAccessInteractor,
                            CheckSSOInteractor checkSSOInteractor,
                            LogoutInteractor logoutInteractor,
                            AssociateUserNotificationInteractor associateUserNotificationInteractor,
                            GetAccountInteractor getAccountInteractor,
                            GACustomDimensionInteractor gaCustomDimensionInteractor,
                            IsFirstLoginInteractor isFirstLoginInteractor,
                            SetFirstLoginIteractor setFirstLoginInteractor,
                            Activity context, UserUtils userUtils,
                            CanPlayMediaInteractor canPlay,
                            GaClickPlay gaClickPlay,
                            GetPlaybackQualityInteractor getPlaybackQuality,
                            GaClickEventPlaybackQualityInteractor gaClickPlaybackSettings,
                            PlayerCastController chromecast) {
        super(loginInteractor,
                fbEventLoginStatusInteractor,
                fbEventFirstAccessInteractor,
                checkSSOInteractor,
                logoutInteractor,
                associateUserNotificationInteractor,
                getAccountInteractor,
                gaCustomDimensionInteractor,
                isFirstLoginInteractor,
                setFirstLoginInteractor,
                context);
        this.view = view;
        this.isTablet = isTablet;
        this.context = context;
        this.userUtils = userUtils;
        this.canPlay = canPlay;
        this.gaClickPlay = gaClickPlay;
        this.getPlaybackQuality = getPlaybackQuality;
        this.gaClickPlaybackSettings = gaClickPlaybackSettings;
        this.chromecast = chromecast;
    }

    /**
     * Phones start in portrait and are released to rotate after the delay unless casting has
     * locked them; tablets are held in landscape. The location is read from the cast controller so
     * that an existing cast session keeps playing there.
     */
    public void onViewCreated() {
        if (!isTablet) {
            view.setPortrait();
            if(!blockedRotation) {
                delayToReleaseOrientation();
            }

        } else {
            view.setLandscape();
        }

        mPlaybackLocation = chromecast.getLocation();
        Log.d(TAG, mPlaybackLocation.toString());

        chromecast.addSessionListener(chromecastSessionListener);
    }

    /**
     * Live media always starts at 0; on-demand media resumes from the saved watch history.
     */
    private void play() {
        Log.d(TAG, "onPlay " + mPlaybackLocation.toString());

        int startPosition;

        if (mIsLive) {
            startPosition = 0;
        } else {
            startPosition = getUserWatchedSeconds();
        }

        if (mPlaybackLocation == PlaybackLocation.CHROMECAST) {
            view.showChromecastTapumeAndStopPlayer();
            view.setChromecastTapumeText(chromecast.getDeviceFriendlyName());

            // The cast controller takes milliseconds, so 125 watched seconds become 125000.
            chromecast.play(startPosition * 1000, true, mCurrentMedia, mUser);

            blockRotation();
        } else if (mPlaybackLocation == PlaybackLocation.PLAYER) {
            // Coming back from casting, orientation is released at once instead of after the
            // delay.
            if(blockedRotation) {
                blockedRotation = false;
                view.releaseOrientation();
            }

            buildPlayer(mUser, mMediaEntity, mLocation, startPosition, mAccountEntity);
            view.hideTapume();
        }
    }

    /**
     * Pairs with addSessionListener in onViewCreated.
     */
    void onViewDestroyed() {
        chromecast.removeSessionListener(chromecastSessionListener);
    }

    /**
     * On phones the screen is forced to landscape and then released after the delay, so the device
     * sensor can take over; tablets only pass on the notification before full screen is set.
     */
    void onPlayerEnterFullScreen() {
        if (isTablet) {
            view.notifyInheritorOnFullScreenTablet();
        } else {
            view.notifyInheritorOnFullScreenSmart();

            view.setLandscape();
            delayToReleaseOrientation();
        }
        view.setFullScreen(isTablet);
    }

    void onPlayerExitFullScreen() {
        if (isTablet) {
            view.notifyInheritorOnNormalScreenTablet();
        } else {
            view.notifyInheritorOnNormalScreenSmart();

            view.setPortrait();
            delayToReleaseOrientation();
        }
        view.setNormalScreen(isTablet);
    }

    void onResumeView() {
        if(mIsLive) {
            view.resumePlayer();
        }
    }

    /**
     * 2 is the value of Android's Configuration.ORIENTATION_LANDSCAPE; every other value, portrait
     * included, gives the normal screen.
     */
    void onConfigurationChanged(int orientation) {
        if (orientation == 2) {
            view.setFullScreen(isTablet);
        } else {
            view.setNormalScreen(isTablet);
        }
    }

    /**
     * Locks orientation to the device's default: landscape on tablets, portrait on phones. The
     * lock stays until play() runs with the PLAYER location.
     */
    void blockRotation() {
        blockedRotation = true;
        if(isTablet) {
            view.setLandscape();
        } else {
            view.setPortrait();
        }
    }

    /**
     * Stores all media parameters and sets the placeholder image before verifying, so the image is
     * in place while the account lookup runs. canPlay does nothing until this has set
     * mCurrentMedia.
     */
    void onUpdateMedia(@NonNull Media media,
                       boolean isLive,
                       @Nullable GeoFencingLocation location,
                       boolean isFromBinge,
                       @Nullable String bingeOrigin,
                       @Nullable String eventName) {
        mCurrentMedia = media;
        mIsLive = isLive;
        mLocation = location;
        mIsFromBinge = isFromBinge;
        mBingeOrigin = bingeOrigin;
        mEventName = eventName;

        setTapumeImage();

        verifyAndPlay();
    }

    void onClickTapume() {
        verifyAndPlay();
    }

    /**
     * Starts the asynchronous chain; the result comes back in onGetAccountSuccess or
     * onGetAccountFailure.
     */
    private void verifyAndPlay() {
        getAccountInteractor.execute(this);
    }

    @Override
    public void onGetAccountSuccess(AccountEntity accountEntity) {
        PlayerUserEntity user = PlayerUserEntityMapper.from(accountEntity, userUtils);
        mAccountEntity = accountEntity;
        canPlay(user);
    }

    @Override
    public void onGetAccountFailure() {
        // With no account, the no-argument mapper form is used, so the media check still runs and
        // can end in authenticationRequired.
        canPlay(PlayerUserEntityMapper.from());
    }

    /**
     * Does nothing while no media is set. hasTrial is true only when the app's trial list is
     * loaded and has a campaign for this media's channel.
     */
    private void canPlay(final PlayerUserEntity user) {
        if (mCurrentMedia != null) {
            MediaEntity media = CanPlayMediaEntityMapper.from(mCurrentMedia, mIsLive);
            ArrayList<FBTrialEntity> trials = CustomApplication.getInstance().fbTrials;
            boolean hasTrial = trials != null && FBTrialFilterEntity.hasCampaign(trials, media.channelId);
            canPlay.execute(user, media, hasTrial, new CanPlayMediaCallback() {
                @Override
                public void shouldPlayMedia(MediaEntity media, PlayerUserEntity user) {
                    // Stores the checked user and media for play(), which reads them from the
                    // fields rather than from parameters.
                    mUser = user;
                    mMediaEntity = media;
                    play();
                }

                @Override
                public void parentalControlDenied() {
                    Log.d(TAG, "parental control denied");
                    view.showContentRatingDeniedError();
                    showTapume();
                }

                @Override
                public void channelNotInPackage() {
                    Log.d(TAG, "channel not in user package");
                    view.showChannelNotInPackageError();
                    showTapume();
                }

                @Override
                public void channelNotInTrial() {
                    Log.d(TAG, "channel not in trial");
                    view.showNotInTrialError();
                    showTapume();
                }

                @Override
                public void authenticationRequired() {
                    Log.d(TAG, "authentication required");
                    showTapume();

                    if (canLogin) {
                        // On success this callback only sends a login event and shows the
                        // authorizer logo; it does not restart playback. A failed login is
                        // ignored.
                        login(new LoginCallback() {
                            @Override
                            public void onLoginSuccess(AccountEntity accountEntity) {
                                // Uses the channel slug, or an empty string when the media has no
                                // channel.
                                GAHelper.eventLogin("video", mCurrentMedia.getChannel() != null ? mCurrentMedia
                                        .getChannel().getSlug() : "");

                                if (accountEntity.authorizer != null && accountEntity.authorizer
                                        .whiteImageUrl != null) {
                                    view.showAuthorizerLogo(accountEntity.authorizer
                                            .whiteImageUrl);
                                }
                            }

                            @Override
                            public void onLoginFailure() {
                            }
                        });
                    } else {
                        canLogin = true;
                    }
                }
            });
        }
    }

    /**
     * Sends the play event first, then asks for a playback quality based on whether the device is
     * on Wi-Fi, and builds the player view only in that callback. The binge origin goes into the
     * event only when mIsFromBinge is true, but the view always receives mBingeOrigin.
     */
    private void buildPlayer(final PlayerUserEntity user, final MediaEntity media,
                             @Nullable final GeoFencingLocation location, final int startPosition,
                             @Nullable final AccountEntity account) {
        gaClickPlay.execute(MediaEntityMapper.fromMediaModelRest(mCurrentMedia), mIsLive,
                mEventName, mIsFromBinge ? mBingeOrigin : null);
        getPlaybackQuality.execute(DeviceUtils.isOnWifi(context), new GetPlaybackQualityCallback() {
            @Override
            public void onPlaybackQuality(PlaybackQualityEntity playbackQualityEntity) {

                view.buildPlayerView(mCurrentMedia, mIsLive, mIsFromBinge, mBingeOrigin,
                        startPosition, location, playbackQualityEntity, media, mEventName,
                        user, account);
            }
        });

    }

    /**
     * Picks the first non-null, non-empty image in this order: thumb, then background, then image.
     * For example, an empty thumb and a set background give the background; if all three are
     * missing the view gets null.
     */
    private void setTapumeImage() {
        String tapumeImage;
        if (mCurrentMedia.getThumb_image() != null && !mCurrentMedia.getThumb_image().isEmpty()) {
            tapumeImage = mCurrentMedia.getThumb_image();
        } else if (mCurrentMedia.getBackground_image() != null && !mCurrentMedia
                .getBackground_image().isEmpty()) {
            tapumeImage = mCurrentMedia.getBackground_image();
        } else if (mCurrentMedia.getImage() != null && !mCurrentMedia.getImage().isEmpty()) {
            tapumeImage = mCurrentMedia.getImage();
        } else {
            tapumeImage = null;
        }

        view.setTapume(tapumeImage);
    }

    private void showTapume() {
        view.showTapume();
    }

    /**
     * Returns the saved seconds unless progress is above 90 or at most 0. For example, progress 50
     * with 600 watched seconds returns 600, while progress 95 or 0 restarts at 0. Any exception,
     * such as a missing history entry, also gives 0.
     */
    private int getUserWatchedSeconds() {
        UserWatchHistory history;
        try {
            history = CustomApplication.getInstance().uxManager.getUserWatchHistoryById(mCurrentMedia.getId_globo_videos());
            if (history.getProgress() > 90 || history.getProgress() <= 0) {
                return 0;
            } else {
                return history.getWatchedSeconds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Falls back to the ga_channel string when the media, its channel or its title is missing; the
     * same name is shown and sent in the event.
     */
    void onClickPlaybackSettings() {
        String channelName =
                mCurrentMedia != null && mCurrentMedia.getChannel() != null && mCurrentMedia
                        .getChannel().getTitle() != null ? mCurrentMedia.getChannel().getTitle() :
                        context.getString(R.string.ga_channel);

        view.showPlaybackSetting(channelName);
        gaClickPlaybackSettings.sendEvent(channelName, "vídeo");
    }

    /**
     * A one-shot timer that cancels itself when it fires. blockedRotation is checked when the
     * timer fires, not when it is scheduled, so a cast lock made during the wait keeps the
     * orientation fixed.
     */
    private void delayToReleaseOrientation() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (!blockedRotation) {
                    view.releaseOrientation();
                }
            }
        }, BLOCK_ROTATION_DELAY);
    }
}

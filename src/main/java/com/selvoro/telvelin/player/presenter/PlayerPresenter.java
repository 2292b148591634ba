/*
 * Hosts a Player fragment inside an activity container and connects it to the app: option setters
 * fill optionMap, and setMedia hands the media URL, MIME type and that map to the player as
 * Options, so options must be set before setMedia. Player events are turned into listener
 * callbacks and drive two timers that report progress and remaining time while playing. Changing
 * media either reloads the current fragment or, when playerOnErrorState is set, removes it and
 * builds a new one in configureMediaUpdate. That rebuild runs from the DID_STOP handler when
 * shouldUpdatePlayer is set, or from onResumeView and updateMedia when no fragment is present.
 */
package com.selvoro.telvelin.player.presenter;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

import com.selvoro.telvelin.player.DfpContract;
import com.selvoro.telvelin.player.ErrorMessageContract;
import com.selvoro.telvelin.player.PlaybackQuality;
import com.selvoro.telvelin.player.PlayerEventContract;
import com.selvoro.telvelin.player.PlayerGAContract;
import com.selvoro.telvelin.player.PlayerMVP;
import com.selvoro.telvelin.player.PlayerMediaOptionInitialConfiguration;
import com.selvoro.telvelin.player.UpdateMediaCompletion;
import com.selvoro.video.player.Player;
import com.selvoro.video.player.PlayerOption;
import com.selvoro.video.player.base.PlayerMimeType;

import io.meltaria.player.base.MeltariaOption;
import io.meltaria.player.base.ErrorInfo;
import io.meltaria.player.base.Event;
import io.meltaria.player.base.EventData;
import io.meltaria.player.base.Options;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

public class PlayerPresenter implements PlayerMVP.ViewContract {

    private final String TAG = "PlayerPresenter";
    private final String MIME_TYPE = PlayerMimeType.VIDEO_ID.getValue();

    private Activity activity;
    private Player playerFragment;
    private PlayerEventContract playerEventContract;

    /**
     * timer reports progress every minute and remainingTimeTimer reports remaining time every
     * second; both are null whenever they are not running.
     */
    private Timer timer, remainingTimeTimer;
    private PlayerMVP.PresenterViewContract presenterViewListener;
    private String userToken;
    private ErrorMessageContract errorMessageListener;

    private PlayerMediaOptionInitialConfiguration mediaOptionInitialConfiguration;

    /**
     * Every option setter writes here, and each new Options object is built from this map, so
     * values set earlier carry over to a rebuilt player.
     */
    private HashMap<String, Object> optionMap = new HashMap<String, Object>();
    /**
     * Set by the PLAYING, DID_PAUSE and DID_STOP handlers and read by the timer tasks on the timer
     * thread, so they send nothing once playback has paused or stopped.
     */
    private boolean isPlaying = false;
    /**
     * Copied from playerOnErrorState when media is updated; the DID_STOP handler then clears it
     * and rebuilds the player.
     */
    private boolean shouldUpdatePlayer = false;
    private boolean isLive;
    private PlaybackQuality currentPlaybackQuality = PlaybackQuality.AUTO;
    /**
     * Set by onError and by updatePlaybackQuality; while true, the next media update removes the
     * fragment instead of reloading it.
     */
    private boolean playerOnErrorState = false;
    /**
     * While true, media updates only record currentMedia; onResumeView later either resumes the
     * existing fragment or builds one from currentMedia.
     */
    private boolean isViewPaused = false;
    private String currentMedia;
    private UpdateMediaCompletion updateMediaCallback;
    /**
     * Saved from the old fragment before a media update and reapplied to the fragment
     * configureMediaUpdate builds.
     */
    private boolean fullscreen;

    /**
     * @param isLive true in case of live and false in case of VOD
     */
    public PlayerPresenter(Activity activity, PlayerMVP.PresenterViewContract presenterViewListener,
                           String userToken, String payTvServiceProvider, Boolean isLive) {
        this.activity = activity;
        this.playerFragment = new Player();
        this.presenterViewListener = presenterViewListener;
        this.userToken = userToken;
        this.isLive = isLive;

        // Handlers are registered before the fragment is added, so events the player fires once
        // attached can reach this presenter.
        configureEvents(playerFragment);
        addPlayerOnContainer();
        setUserOptions(this.userToken, payTvServiceProvider);
    }

    /**
     * The token is stored twice, under TOKEN and as the "gst" entry of a HORIZON_EXTRAS map;
     * this.userToken equals the parameter because the constructor assigns it first.
     */
    private void setUserOptions(String userToken, String payTvServiceProvider) {
        if(userToken != null) {
            optionMap.put(PlayerOption.TOKEN.getValue(), this.userToken);
            Map<String, String> horizonExtras = new HashMap<>();
            horizonExtras.put("gst", this.userToken);
            optionMap.put(PlayerOption.HORIZON_EXTRAS.getValue(), horizonExtras);
        }
        if(payTvServiceProvider != null)
            optionMap.put(PlayerOption.PAY_TV_SERVICE_PROVIDER.getValue(),payTvServiceProvider);
    }

    private void setDfp(String adUnit, Map<String, String> customData) {
        optionMap.put(PlayerOption.AD_UNIT.getValue(), adUnit);
        optionMap.put(PlayerOption.AD_CUSTOM_DATA.getValue(), customData);
    }
    public void setDfpAccount(String cms, String account){
        optionMap.put(PlayerOption.AD_CMS.getValue(), cms);
        optionMap.put(PlayerOption.AD_ACCOUNT.getValue(), account);
    }

    /**
     * A GA_EXTRAS entry holding an empty map is written on each call, even when both values are
     * null, and it replaces any earlier extras.
     */
    private void setGA(String ua, String clientId){
        Log.d(TAG, "setGA UA:" + ua + " ClientId:" + clientId);
        if(ua != null){
            optionMap.put(PlayerOption.GA_PRODUCT_UA.getValue(), ua);
        }
        if(clientId != null) {
            optionMap.put(PlayerOption.GA_CLIENT_ID.getValue(), clientId);
        }

        Map<String, String> extrasMap = new HashMap<>();
        optionMap.put(PlayerOption.GA_EXTRAS.getValue(), extrasMap);
    }

    /**
     * configure receives the map as it stands now; options set later are used when
     * configureMediaUpdate builds Options again.
     */
    public void setMedia(String medialUrl) {
        this.currentMedia = medialUrl;
        Options options = new Options(currentMedia, MIME_TYPE, optionMap);
        Log.d(TAG, optionMap.keySet().toString());
        playerFragment.configure(options);
    }

    public void setLocation(double latitude, double longitude) {
        optionMap.put(PlayerOption.LATITUDE.getValue(), latitude);
        optionMap.put(PlayerOption.LONGITUDE.getValue(), longitude);
    }

    /**
     * Ignored for live streams, where a start position would not apply.
     */
    public void setStartAt(int startAt) {
        if (!isLive) {
            optionMap.put(MeltariaOption.START_AT.getValue(), startAt);
        }
    }

    /**
     * Updates the media without a completion callback
     * @param mediaURL live or VOD media url
     */
    private void updateMedia(String mediaURL){
        // Stored first so that a paused view or a rebuilt player still uses the newest URL.
        currentMedia = mediaURL;
        if(playerFragment == null && !isViewPaused)
            configureMediaUpdate();
        else if(!isViewPaused) {
            // In the error state shouldUpdatePlayer becomes true, so that the DID_STOP handler
            // rebuilds the player after it is removed.
            shouldUpdatePlayer = playerOnErrorState;
            fullscreen = playerFragment.getFullscreen();
            if(playerEventContract != null)
                playerEventContract.onUpdateProgress(getProgress(), (int) playerFragment.getPosition());
            // Writes the stored audio and subtitle choice back into optionMap, so a rebuilt player
            // starts with the same media options.
            if(mediaOptionInitialConfiguration != null){
                setMediaOption(mediaOptionInitialConfiguration.getMediaOption().isOriginalAudio,
                        mediaOptionInitialConfiguration.getMediaOption().hasSubtitle);
            }
            // The listener is detached while the player is stopped and reloaded, so the stop
            // events of the old media are not forwarded; it is restored afterwards.
            PlayerEventContract listener = playerEventContract;
            playerEventContract = null;
            stopTimer();
            if(playerOnErrorState) {
                removePlayerFromContainer();
                playerOnErrorState = false;
            }
            else {
                playerFragment.stop();
                playerFragment.load(mediaURL, MIME_TYPE);
            }
            playerEventContract = listener;
        }
    }

    /**
     * Updates the media. When the player is in error state it is removed and the new media
     * is configured in a new player after it's removed
     * @param mediaURL live or VOD media url
     * @param updateMediaCompletion after the media is updated this method will be called
     */
    public void updateMedia(String mediaURL, UpdateMediaCompletion updateMediaCompletion) {
        currentMedia = mediaURL;
        if(playerFragment == null && !isViewPaused)
            configureMediaUpdate();
        else if(!isViewPaused) {

            // Unlike the private overload, this version leaves the listener attached during the
            // stop and does not reapply the initial media options.
            shouldUpdatePlayer = playerOnErrorState;
            fullscreen = playerFragment.getFullscreen();
            if(playerEventContract != null)
                playerEventContract.onUpdateProgress(getProgress(), (int) playerFragment.getPosition());
            stopTimer();
            if (playerOnErrorState) {
                // In the error state the callback is held until configureMediaUpdate has a new
                // player to configure; otherwise it runs at once, before the reload.
                updateMediaCallback = updateMediaCompletion;
                removePlayerFromContainer();
                playerOnErrorState = false;
            }
            else {
                updateMediaCompletion.didUpdate();
                playerFragment.stop();
                playerFragment.load(mediaURL, MIME_TYPE);
            }
        }

    }

    /**
     * Configure the media on the player after the old player is removed
     */
    private void configureMediaUpdate() {
        // Does nothing while no media has been set, so resuming before setMedia builds no player.
        if(currentMedia != null) {
            if(updateMediaCallback != null) {
                // The callback is cleared after one call, so a later rebuild does not call it
                // again.
                updateMediaCallback.didUpdate();
                updateMediaCallback = null;
            }
            // The new fragment gets a fresh set of event handlers and Options built from the same
            // optionMap, then the fullscreen state saved before the update.
            playerFragment = new Player();
            addPlayerOnContainer();
            configureEvents(playerFragment);
            Options options = new Options(currentMedia, MIME_TYPE, optionMap);
            Log.d(TAG, optionMap.keySet().toString());
            playerFragment.configure(options);
            playerFragment.setFullscreen(fullscreen);
        }
    }

    /**
     * Returns null after the view has been destroyed
     */
    public Player getPlayer() {
        return playerFragment;
    }

    public void setPlayerEventListener(PlayerEventContract playerEventContract) {
        this.playerEventContract = playerEventContract;
    }

    public void setDfpContract(DfpContract dfpContract) {
        setDfp(dfpContract.getAdUnit(), dfpContract.getCustomData());
    }

    public void setErrorMessageListener(ErrorMessageContract errorMessageListener) {
        this.errorMessageListener = errorMessageListener;
    }

    public void setGaListener(PlayerGAContract playerGAContract){
        this.setGA(playerGAContract.getUA(), playerGAContract.getClientId());
    }

    /**
     * Adding is skipped for a missing or finishing activity; commitAllowingStateLoss lets the
     * transaction go through even after the activity state has been saved.
     */
    private void addPlayerOnContainer() {
        if(activity != null && !activity.isFinishing()) {
            FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
            fragmentTransaction.add(presenterViewListener.getPlayerContainerId(), playerFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void removePlayerFromContainer() {
        if(activity != null && !activity.isFinishing()) {
            activity.getFragmentManager().beginTransaction().remove(playerFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Each handler returns Unit.INSTANCE because the player takes Kotlin functions as callbacks.
     */
    private void configureEvents(Player player) {
        player.on(Event.REQUEST_FULLSCREEN.getValue(), (bundle) -> {
            presenterViewListener.enterFullscreen();
            return Unit.INSTANCE;
        });

        player.on(Event.EXIT_FULLSCREEN.getValue(), (bundle) -> {
            presenterViewListener.exitFullscreen();
            return Unit.INSTANCE;
        });

        // startTimer is called on each PLAYING event, but its null checks keep a second event from
        // starting duplicate timers.
        player.on(Event.PLAYING.getValue(), (bundle) -> {
            isPlaying = true;
            startTimer();
            if(playerEventContract != null) {
                playerEventContract.onVideoPlay();
                playerEventContract.onUpdateProgress(getProgress(), (int) playerFragment.getPosition());
            }
            return Unit.INSTANCE;
        });

        player.on(Event.DID_PAUSE.getValue(), (bundle) -> {
            isPlaying = false;
            stopTimer();
            if(playerEventContract != null) {
                playerEventContract.onVideoPause();
                playerEventContract.onUpdateProgress(getProgress(), (int) playerFragment.getPosition());
            }
            return Unit.INSTANCE;
        });

        player.on(Event.DID_STOP.getValue(), (bundle) -> {
            isPlaying = false;
            stopTimer();
            if(playerEventContract != null) {
                playerEventContract.onVideoStop();
            }
            // This is the second half of an error-state media update: once the old player reports
            // that it stopped, a new one is configured with currentMedia.
            if(shouldUpdatePlayer) {
                shouldUpdatePlayer = false;
                configureMediaUpdate();
            }
            return Unit.INSTANCE;
        });

        player.on(Event.DID_SEEK.getValue(), (bundle) -> {
            if (playerEventContract != null) {
                playerEventContract.onSeek((int) playerFragment.getPosition());
                playerEventContract.onUpdateProgress(getProgress(), (int) playerFragment.getPosition());
            }
            return Unit.INSTANCE;
        });

        player.on(Event.DID_COMPLETE.getValue(), (bundle) -> {
            if(playerEventContract != null)
                playerEventContract.onVideoComplete();
            Log.d(TAG, "Did complete");
            return Unit.INSTANCE;
        });


        // Events without a bundle are ignored; otherwise the ErrorInfo is read under the ERROR key
        // and passed to onError.
        player.on(Event.ERROR.getValue(), (bundle) -> {
            if(bundle != null) {
                ErrorInfo errorInfo = bundle.getParcelable(Event.ERROR.getValue());
                Log.e(TAG, "Error: code=" + errorInfo.getCode()  + " message=\"" + errorInfo.getMessage() + "\"");
                onError(errorInfo);
            }
            return Unit.INSTANCE;
        });

        // The selected media options response is only logged.
        player.on(Event.MEDIA_OPTIONS_SELECTED.getValue(), (bundle) -> {
            String response = bundle.getString(EventData.MEDIA_OPTIONS_SELECTED_RESPONSE.getValue());
            Log.e(TAG, response);
            return Unit.INSTANCE;
        });
    }

    /**
     * The listener is cleared before stopping, so the stop is not forwarded, and it stays cleared
     * until setPlayerEventListener is called again.
     */
    public void stopPlayer() {
        playerEventContract = null;
        playerFragment.stop();
    }

    @Override
    public void onDestroyView() {
        // After this, getPlayer returns null and a later onResumeView would try to build a new
        // player through configureMediaUpdate.
        if(playerFragment != null) {
            playerFragment.stop();
            playerFragment.onDestroyView();
            playerFragment = null;
        }
        presenterViewListener = null;
        stopTimer();
    }

    @Override
    public void onPauseView() {
        isViewPaused = true;
        if(playerFragment != null)
            playerFragment.pause();
    }

    @Override
    public void onResumeView() {
        // If the view was destroyed while paused, the fragment is null and configureMediaUpdate
        // builds a new one from currentMedia.
        isViewPaused = false;
        if(playerFragment != null)
            playerFragment.play();
        else
            configureMediaUpdate();
    }

    @Override
    public void onEnterFullscreen() {
        if(playerFragment != null)
            playerFragment.setFullscreen(true);
    }

    @Override
    public void onExitFullscreen() {
        if(playerFragment != null)
            playerFragment.setFullscreen(false);
    }

    /**
     * Gives the position as a whole percentage of the duration, truncated; for example, position
     * 30 of duration 120 gives 0.25 × 100 = 25.
     */
    private int getProgress() {
        double duration = playerFragment.getDuration();
        return (int)((playerFragment.getPosition() / duration) * 100);
    }

    /**
     * Both timers wait one period before their first run: progress after 60 000 ms and then every
     * 60 000 ms, remaining time after 1 000 ms and then every second.
     */
    private void startTimer(){
        if (timer == null) {
            timer = new Timer();
            timer.schedule(playerProgressTask(), 60000, 60000);
        }
        if (remainingTimeTimer == null) {
            remainingTimeTimer = new Timer();
            remainingTimeTimer.schedule(remainingTimeTask(), 1000, 1000);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the fields are set to null and
     * startTimer creates new timers.
     */
    private void stopTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (remainingTimeTimer != null) {
            remainingTimeTimer.cancel();
            remainingTimeTimer = null;
        }
    }


    private TimerTask playerProgressTask(){
        return new TimerTask() {
            @Override
            public void run() {
                // playerFragment is copied to a local once, because the UI thread may set it to
                // null while this task runs.
                Player player = playerFragment;
                if(player != null && isPlaying) {
                    if (playerEventContract != null) {
                        playerEventContract.onVideoTime();
                        double position = player.getPosition();
                        double duration = player.getDuration();
                        // Computes the same percentage as getProgress, but from the local player.
                        playerEventContract.onUpdateProgress((int)((position / duration) * 100), (int) position);
                    }
                }
            }
        };
    }

    private TimerTask remainingTimeTask(){
        return new TimerTask() {
            @Override
            public void run() {
                Player player = playerFragment;
                if(player != null && isPlaying) {
                    if (playerEventContract != null) {
                        playerEventContract.remainingTimeListener(getRemainingTime(player));
                    }
                }
            }
        };
    }

    /**
     * Any error marks the player for rebuilding on the next media update, then sends the message
     * to one handler chosen by code: 1000 goes to presenterViewListener, 1001 to 1006 go to their
     * own errorMessageListener methods, and any other code goes to showUnknownErrorMessage.
     */
    private void onError(ErrorInfo errorInfo) {
        Log.d(TAG, "onError: code:" + errorInfo.getCode() + " Message:" + errorInfo.getMessage());
        playerOnErrorState = true;
        switch (errorInfo.getCode()) {
            case 1000:
                presenterViewListener.showAuthenticationRequired(errorInfo.getMessage());
                break;

            case 1001:

                if(errorMessageListener != null)
                    errorMessageListener.showDeviceUnauthorizedMessage(errorInfo.getMessage());
                break;
            case 1002:
                if(errorMessageListener != null)
                    errorMessageListener.showGeoBlockingMessage(errorInfo.getMessage());
                break;

            case 1003:
                if(errorMessageListener != null)
                    errorMessageListener.showSimultaneousAccessMessage(errorInfo.getMessage());
                break;

            case 1004:
                if(errorMessageListener != null)
                    errorMessageListener.showVideoNotFoundMessage(errorInfo.getMessage());
                break;

            case 1005:
                if(errorMessageListener != null)
                    errorMessageListener.showLocationUnavailableMessage(errorInfo.getMessage());
                break;

            case 1006:
                if(errorMessageListener != null)
                    errorMessageListener.showGeoFencingMessage(errorInfo.getMessage());
                break;

            default:
                if(errorMessageListener != null)
                    errorMessageListener.showUnknownErrorMessage(errorInfo.getMessage());
                break;
        }

        playerFragment.stop();
    }

    /**
     * Both values are truncated before subtracting; for example, duration 120.9 and position 30.4
     * give 120 − 30 = 90.
     */
    private int getRemainingTime(Player player) {
        return Double.valueOf(player.getDuration()).intValue() - Double.valueOf(player.getPosition()).intValue();
    }

    /**
     * The configuration is kept so that the private updateMedia can write it into optionMap again
     * before a reload.
     */
    public void setMediaOptionInitialConfiguration(PlayerMediaOptionInitialConfiguration mediaOptionInitialConfiguration) {
        this.mediaOptionInitialConfiguration = mediaOptionInitialConfiguration;
        setMediaOption(mediaOptionInitialConfiguration.getMediaOption().isOriginalAudio,
                mediaOptionInitialConfiguration.getMediaOption().hasSubtitle);
    }

    public void setPlaybackQuality(PlaybackQuality playbackQuality) {
        // AUTO removes VIDEO_QUALITY so the player chooses. The other values store the value of
        // LOW, MID or HIGH ("low", "mid", "high"), the form IdPlugin reads back.
        if (optionMap == null) optionMap = new HashMap<>();

        // A null quality changes nothing, including currentPlaybackQuality.
        if (playbackQuality != null) {
            this.currentPlaybackQuality = playbackQuality;
            switch (playbackQuality) {

                case AUTO:
                    if (optionMap.get(PlayerOption.VIDEO_QUALITY.getValue()) != null)
                        optionMap.remove(PlayerOption.VIDEO_QUALITY.getValue());
                    break;

                case _360P:
                    optionMap.put(PlayerOption.VIDEO_QUALITY.getValue(), PlayerOption.QualityOption.LOW.getValue());
                    break;

                case _480P:
                    optionMap.put(PlayerOption.VIDEO_QUALITY.getValue(), PlayerOption.QualityOption.MID.getValue());
                    break;

                case _720P:
                    optionMap.put(PlayerOption.VIDEO_QUALITY.getValue(), PlayerOption.QualityOption.HIGH.getValue());
                    break;
            }
        }
    }

    /**
     * Builds a JSON text with one AUDIO entry and one SUBTITLE entry; for example, isOriginal
     * false and hasSubTitle true give "Por" for both names, while hasSubTitle false gives an empty
     * subtitle name.
     */
    private void setMediaOption(boolean isOriginal, boolean hasSubTitle) {
        String mediaOption = "{\"media_option\":\n" +
                "    [\n" +
                "        {\"name\":\"" + (isOriginal? "Original" : "Por") + "\", \"type\":\"AUDIO\"},\n" +
                "        {\"name\":\"" + (!hasSubTitle ? "" : "Por") + "\", \"type\":\"SUBTITLE\"}\n" +
                "    ]\n" +
                "}";

        optionMap.put(MeltariaOption.SELECTED_MEDIA_OPTIONS.getValue(), mediaOption);
    }

    /**
     * Update the playback quality of the player
     * @param playbackQuality
     */
    public void updatePlaybackQuality(PlaybackQuality playbackQuality){
        // Does nothing while the view is paused or when the quality has not changed, so repeating
        // the same choice does not reload the player.
        if(!isViewPaused && !playbackQuality.equals(currentPlaybackQuality)){
            setPlaybackQuality(playbackQuality);
            // For VOD the current position, truncated to an int (125.7 becomes 125), becomes
            // START_AT, so the rebuilt player resumes where playback was.
            if(!isLive)
                setStartAt((int) playerFragment.getPosition());
            // Forcing the error state makes updateMedia remove the fragment and rebuild it, so the
            // new quality and start position reach the player through fresh Options.
            playerOnErrorState = true;
            updateMedia(currentMedia);
        }

    }
}

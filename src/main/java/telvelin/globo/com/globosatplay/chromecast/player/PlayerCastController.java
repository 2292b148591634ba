/*
 * Loads media onto a connected Cast receiver and relays the receiver's track reports into shared
 * preferences. The constructor decides once whether playback happens on the cast device or on the
 * local player. play registers this object for messages on the player namespace, clears the stored
 * tracks and loads the media. Incoming messages are parsed as track responses, stored as JSON, and
 * pushed to any open ExpandedControlsActivity so its picker refreshes.
 */
package telvelin.globo.com.globosatplay.chromecast.player;

import android.support.v4.app.FragmentActivity;

import br.com.alsavel.vodapiclient.entity.Media;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import telvelin.globo.com.globosatplay.chromecast.expandedcontrols.ExpandedControlsActivity;
import telvelin.globo.com.globosatplay.chromecast.track.AudioSubtitleSharedPreferences;
import telvelin.globo.com.globosatplay.chromecast.track.TrackResponseModel;
import telvelin.globo.com.globosatplay.domain.canplaymedia.PlayerUserEntity;
import telvelin.globo.com.globosatplay.player.PlaybackLocation;

public class PlayerCastController implements Cast.MessageReceivedCallback {


    /**
     * Must match the namespace ExpandedControlsActivity uses to send track changes.
     */
    public static final String MESSAGE_BUS_NAMESPACE = "urn:x-cast:wm.player";
    private final FragmentActivity activity;
    private final AudioSubtitleSharedPreferences audioSubtitleSharedPreferences;

    /**
     * Set only in the constructor; later session changes do not update it.
     */
    private PlaybackLocation mLocation;

    public PlayerCastController(FragmentActivity activity) {
        this.activity = activity;
        this.audioSubtitleSharedPreferences = new AudioSubtitleSharedPreferences(activity);
        CastSession session = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();

        // A session that exists but is not yet connected counts as local playback.
        if (session != null && session.isConnected()) {
            mLocation = PlaybackLocation.CHROMECAST;
        } else {
            mLocation = PlaybackLocation.PLAYER;
        }
    }

    /**
     * Listeners are added to the shared session manager and stay there until removeSessionListener
     * is called.
     */
    public void addSessionListener(SessionManagerListener<Session> sessionListener) {
        CastContext.getSharedInstance(activity).getSessionManager().addSessionManagerListener(sessionListener);
    }

    public void removeSessionListener(SessionManagerListener<Session> sessionListener) {
        CastContext.getSharedInstance(activity).getSessionManager().removeSessionManagerListener(sessionListener);
    }

    public PlaybackLocation getLocation() {
        return mLocation;
    }


    public void play(int startPosition, boolean autoPlay, Media media, PlayerUserEntity user) {
        final CastSession castSession = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();

        // Without a session or a remote media client, play returns silently and nothing is loaded.
        if (castSession == null) {
            return;
        }

        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();

        if (remoteMediaClient == null) {
            return;
        }

        try {
            // A registration failure is only logged; loading continues, but track reports will not
            // arrive.
            castSession.setMessageReceivedCallbacks(MESSAGE_BUS_NAMESPACE, this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Stored tracks belong to the previous media, so they are cleared before the new load; the
        // receiver's next reports refill them.
        audioSubtitleSharedPreferences.clean();

        // startPosition is widened to the long play position that load takes, in milliseconds.
        remoteMediaClient.load(MediaInfoMapper.from(media, user), autoPlay, startPosition);
    }

    /**
     * Returns an empty string when there is no session or no device.
     */
    public String getDeviceFriendlyName() {
        final CastSession castSession = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();

        if (castSession == null) {
            return "";
        }

        final CastDevice castDevice = castSession.getCastDevice();
        return castDevice != null ? castDevice.getFriendlyName() : "";
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String s, String message) {
        // The namespace argument is not checked, so every message on a registered namespace is
        // treated as a track response.
        try {

            Gson gson = new Gson();
            TrackResponseModel trackResponseModel = gson.fromJson(message, TrackResponseModel.class);

            // Only the track field is stored, replacing the saved list of that kind, and any open
            // expanded controller reloads from preferences. Messages that are neither subtitle nor
            // audio are ignored.
            if (trackResponseModel.isSubtitle()) {
                audioSubtitleSharedPreferences.saveSubtitle(gson.toJson(trackResponseModel.track));
                if (ExpandedControlsActivity.INSTANCE != null) {
                    ExpandedControlsActivity.INSTANCE.setAudioAndSubtitle();
                }
            } else if (trackResponseModel.isAudio()) {
                audioSubtitleSharedPreferences.saveAudio(gson.toJson(trackResponseModel.track));
                if (ExpandedControlsActivity.INSTANCE != null) {
                    ExpandedControlsActivity.INSTANCE.setAudioAndSubtitle();
                }
            }

        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged and dropped, leaving the stored tracks unchanged.
            e.printStackTrace();
        }
    }
}

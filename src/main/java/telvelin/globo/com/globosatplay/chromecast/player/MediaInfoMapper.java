/*
 * Builds the Cast MediaInfo the receiver loads. The content id is the media's video id as text,
 * the content type marks it as a video id rather than a URL, and the custom data carries the user
 * token when a user is given.
 */
package telvelin.globo.com.globosatplay.chromecast.player;

import br.com.alsavel.vodapiclient.entity.Media;

import com.selvoro.video.player.PlayerOption;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;

import java.util.HashMap;
import java.util.Map;

import telvelin.globo.com.globosatplay.domain.canplaymedia.PlayerUserEntity;

import org.json.JSONObject;

class MediaInfoMapper {

    public static MediaInfo from(final Media media, PlayerUserEntity user) {
        // Typed as a movie, but no title or image is added.
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        return new MediaInfo.Builder(String.valueOf(media.getId_globo_videos()))
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/video-id")
                .setMetadata(movieMetadata)
                .setCustomData(new JSONObject(getUserOptions(user)))
                .build();

    }

    /**
     * For a null user the map stays empty, so the custom data is an empty JSON object. Otherwise
     * the token appears twice: under the TOKEN option, and as gst inside the HORIZON_EXTRAS map.
     */
    private static HashMap<String, Object> getUserOptions(PlayerUserEntity user) {
        HashMap<String, Object> userOptions = new HashMap<>();
        if (user != null) {
            userOptions.put(PlayerOption.TOKEN.getValue(), user.token);
            Map<String, Object> horizonExtras = new HashMap<>();
            horizonExtras.put("gst", user.token);
            userOptions.put(PlayerOption.HORIZON_EXTRAS.getValue(), horizonExtras);
        }
        return userOptions;
    }
}

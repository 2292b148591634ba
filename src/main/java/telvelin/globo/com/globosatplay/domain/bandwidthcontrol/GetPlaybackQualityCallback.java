/*
 * Callback that receives the playback quality chosen by a quality interactor.
 */
package telvelin.globo.com.globosatplay.domain.bandwidthcontrol;

public interface GetPlaybackQualityCallback {

    void onPlaybackQuality(PlaybackQualityEntity playbackQualityEntity);
}

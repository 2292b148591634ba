/*
 * Storage for the chosen playback quality; the get interactors treat a null read as AUTO.
 */
package telvelin.globo.com.globosatplay.domain.bandwidthcontrol;

public interface PlaybackQualityRepositoryContract {

    PlaybackQualityEntity getPlaybackQuality();

    void setPlaybackQuality(PlaybackQualityEntity playbackQualityEntity);
}

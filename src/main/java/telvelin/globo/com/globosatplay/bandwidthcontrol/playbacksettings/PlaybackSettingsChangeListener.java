/*
 * Notifies the host activity once the quality sheet has closed after a choice.
 */
package telvelin.globo.com.globosatplay.bandwidthcontrol.playbacksettings;

public interface PlaybackSettingsChangeListener {
    void onPlaybackQualitySelected();
}

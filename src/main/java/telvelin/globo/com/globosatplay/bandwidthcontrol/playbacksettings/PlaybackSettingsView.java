/*
 * Contract a presenter uses to check one of four quality options or to close after a choice.
 */
package telvelin.globo.com.globosatplay.bandwidthcontrol.playbacksettings;

public interface PlaybackSettingsView {

    void finishPresentingIfNeeded();

    void setAutoOptionSelected();

    void setHighOptionSelected();

    void setMediumOptionSelected();

    void setLowOptionSelected();
}

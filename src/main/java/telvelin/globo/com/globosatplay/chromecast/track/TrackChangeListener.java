package telvelin.globo.com.globosatplay.chromecast.track;

/**
 * Receives the choices made in TrackBottomSheetDialogFragment.
 */
public interface TrackChangeListener {
    void onAudioDubbed();

    void onAudioOriginal();

    void onSubtitleOn();

    void onSubtitleOff();
}

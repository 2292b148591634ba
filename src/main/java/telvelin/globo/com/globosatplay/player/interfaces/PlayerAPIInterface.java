package telvelin.globo.com.globosatplay.player.interfaces;

/**
 * Simple interface for GA/api tracking
 */
public interface PlayerAPIInterface {

    /**
     * Receives the truncated playback position and the progress value as duration.
     */
    void putUserWatchHistoryById(int position, float duration);
    void trialFinished(boolean force);
}

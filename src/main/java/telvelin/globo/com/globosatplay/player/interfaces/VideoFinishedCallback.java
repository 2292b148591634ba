/*
 * Notified when playback of the current video reaches its end.
 */
package telvelin.globo.com.globosatplay.player.interfaces;

public interface VideoFinishedCallback {
    void onVideoFinished();
}

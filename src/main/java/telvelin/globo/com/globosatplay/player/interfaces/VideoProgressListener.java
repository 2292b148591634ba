/*
 * Receives a seconds count; PlayerEventListener passes remaining playback time.
 */
package telvelin.globo.com.globosatplay.player.interfaces;

public interface VideoProgressListener {
      void onVideoProgress(int seconds);
}

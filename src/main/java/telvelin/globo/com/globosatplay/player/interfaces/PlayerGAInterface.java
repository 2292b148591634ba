/*
 * Analytics callbacks that PlayerEventListener fires as playback events arrive.
 */
package telvelin.globo.com.globosatplay.player.interfaces;

/**
 * Simple interface for GA/api tracking
 */
public interface PlayerGAInterface {
    void eventVideoPlay();

    void eventVideoStop();

    void eventVideoPause();

    void eventVideoTime();

    void eventVideoFinished();

    void eventPlay();
}

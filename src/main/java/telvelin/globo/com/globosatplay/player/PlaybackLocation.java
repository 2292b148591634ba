package telvelin.globo.com.globosatplay.player;

/**
 * Where the current media plays: on this device's player or on a Chromecast.
 */
public enum PlaybackLocation {
    PLAYER,
    CHROMECAST
}

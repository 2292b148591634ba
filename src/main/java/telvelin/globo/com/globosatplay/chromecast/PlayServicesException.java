/*
 * Checked throwable that verifyPlayServices raises; its package-private constructor means only
 * this package creates it.
 */
package telvelin.globo.com.globosatplay.chromecast;

public class PlayServicesException extends Throwable {
    PlayServicesException() {
        super("Play Services outdated");
    }
}

/*
 * Decides whether playback quality should be automatic: it is automatic exactly when the user is
 * on Wi-Fi.
 */
package telvelin.globo.com.globosatplay.domain.bandwidthcontrol;

class GetPlaybackQualityByConectivityEntity {

    static boolean shouldAutoConfigurate(boolean isUserOnWifi) {
        return isUserOnWifi;
    }
}

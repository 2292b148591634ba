/*
 * Treats media as open, meaning playable with no login or package check, exactly when it is not
 * blocked.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

public class VerifyMedia {
    public static boolean isOpen(MediaEntity mediaEntity) {
        return !mediaEntity.isBlocked;
    }
}

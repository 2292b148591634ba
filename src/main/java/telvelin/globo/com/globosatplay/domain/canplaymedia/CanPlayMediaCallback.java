/*
 * Receives the result of a play check: either play with the media and user, or one reason for
 * refusal.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

public interface CanPlayMediaCallback {
    void shouldPlayMedia(MediaEntity mediaEntity, PlayerUserEntity userEntity);

    void channelNotInTrial();

    void authenticationRequired();

    void channelNotInPackage();

    void parentalControlDenied();
}

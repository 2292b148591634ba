/*
 * Hooks for the outcome of marking the startup tip as seen.
 */
package telvelin.globo.com.globosatplay.domain.startuptip;

public interface SetSeenStartupTipCallback {

    void success();
    void failure(Throwable throwable);
}

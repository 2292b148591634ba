/*
 * ShouldShowStartupTipInteractor calls exactly one of these per run, on the main thread.
 */
package telvelin.globo.com.globosatplay.domain.startuptip;

public interface ShouldShowStartupTipCallback {

    void shouldShow();
    void shouldNotShow();
}

/*
 * Receives the yes-or-no answer from AppReviewShouldShowInteractor, posted through the main
 * thread.
 */
package telvelin.globo.com.globosatplay.domain.appreview;

public interface AppReviewShouldShowCallback {
    void show();
    void dontShow();
}

/*
 * View operations the review presenter calls to switch prompt text or hide it.
 */
package telvelin.globo.com.globosatplay.appreview;

interface AppReviewViewContract {
    void showInitialText();

    void showTextAfterYes();

    void showTextAfterNo();

    void hide();
}

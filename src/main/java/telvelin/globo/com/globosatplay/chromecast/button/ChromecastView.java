/*
 * View contract the presenter drives to hide or show the cast button.
 */
package telvelin.globo.com.globosatplay.chromecast.button;

public interface ChromecastView {
    void hideChromecastButton();

    void showChromecastButton(boolean hasIntroductoryOverlay);
}

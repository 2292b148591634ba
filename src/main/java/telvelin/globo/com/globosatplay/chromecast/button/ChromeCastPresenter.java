/*
 * Maps cast device availability to hiding or showing the cast button, and passes the view a flag
 * fixed at construction that asks for an introductory overlay.
 */
package telvelin.globo.com.globosatplay.chromecast.button;

public class ChromeCastPresenter {

    private final ChromecastView view;
    private final boolean hasIntroductoryOverlay;

    public ChromeCastPresenter(ChromecastView view, boolean hasIntroductoryOverlay) {
        this.view = view;
        this.hasIntroductoryOverlay = hasIntroductoryOverlay;
    }

    public void onNoDevicesAvaible() {
        view.hideChromecastButton();
    }

    public void onNotConnectedConnectingOrConnected() {
        view.showChromecastButton(hasIntroductoryOverlay);
    }
}

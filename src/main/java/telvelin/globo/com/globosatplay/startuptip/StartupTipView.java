/*
 * Screen actions StartupTipPresenter calls: close the screen or open bandwidth settings.
 */
package telvelin.globo.com.globosatplay.startuptip;

interface StartupTipView {
    void finish();

    void goToBandwidthControlSettings();
}

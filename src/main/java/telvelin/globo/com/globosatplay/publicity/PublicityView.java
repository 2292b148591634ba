/*
 * Callbacks a presenter uses to add a banner and hide the ad view.
 */
package telvelin.globo.com.globosatplay.publicity;

import com.google.android.gms.ads.AdSize;

public interface PublicityView {
    void addBanner(String adUnit, AdSize adSize, String targetKey, String targetValue);
    void hide();
}

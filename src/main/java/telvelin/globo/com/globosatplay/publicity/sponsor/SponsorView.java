/*
 * Callbacks SponsorPresenter uses to build, hide and pause sponsor ads in indexed slots.
 */
package telvelin.globo.com.globosatplay.publicity.sponsor;

public interface SponsorView {
    void buildSponsorForIndex(int index, String adUnit, String targetKey, String targetValue);
    void hide();
    void showTitle();
    void pauseAdView();
    void removSponsorAtIndex(int index);
}

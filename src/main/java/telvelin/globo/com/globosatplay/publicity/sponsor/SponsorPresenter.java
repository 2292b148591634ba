/*
 * Drives a SponsorView by requesting five sponsor ads and reacting to each load result by index.
 */
package telvelin.globo.com.globosatplay.publicity.sponsor;

public class SponsorPresenter {
    private final String mAdUnit;
    private final SponsorView mView;
    int failureCount = 0;
    boolean isTitleShown;

    public SponsorPresenter(String adUnit, SponsorView view) {
        mView = view;
        mAdUnit = adUnit;
    }

    public void onViewCreated() {
        isTitleShown = false;
        failureCount = 0;
        for (int i = 0; i< 5; i++) {
            // Slots are targeted gsat_pos = selo1 to selo5, so index 0 gets selo1 and index 4 gets
            // selo5.
            mView.buildSponsorForIndex(i, mAdUnit, "gsat_pos", "selo" + (i+1));
        }
    }

    public void onViewPaused() {

    }

    public void onViewDestroyed() {
        mView.pauseAdView();
    }

    public void onAdLoaded(int index) {
        // Only the first loaded ad shows the title; later loads do nothing until onViewCreated
        // resets the flag.
        if (!isTitleShown) {
            isTitleShown = true;
            mView.showTitle();
        }
    }

    public void onAdFailToLoad(int index) {
        failureCount++;
        // Failures are counted in total, not per index. For example, after failures at indices 0
        // to 3 those four slots are hidden, and the fifth failure asks the host to remove the
        // fragment instead of hiding one more slot.
        if (failureCount == 5) {
            mView.hide();
        } else {
            mView.removSponsorAtIndex(index);
        }
    }
}

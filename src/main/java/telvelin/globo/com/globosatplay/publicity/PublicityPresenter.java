/*
 * Chooses the banner size and targeting for a PublicityView and hides it when the ad fails to
 * load. onViewCreated must run after the view's container exists, since it calls addBanner at
 * once.
 */
package telvelin.globo.com.globosatplay.publicity;

import com.google.android.gms.ads.AdSize;

class PublicityPresenter {
    final String AD_CLICK_POSITION_KEY = "gsat_pos";
    final String AD_CLICK_POSITION = "home";

    final String mAdUnit;
    final boolean mIsTablet;
    final PublicityView mView;

    public PublicityPresenter(String adUnit, boolean isTablet, PublicityView view) {
        mAdUnit = adUnit;
        mIsTablet = isTablet;
        mView = view;
    }

    public void onViewCreated() {
        // Phones get AdSize.BANNER and tablets AdSize.LEADERBOARD; the targeting pair is always
        // gsat_pos = home.
        AdSize adSize = AdSize.BANNER;
        if (mIsTablet) {
            adSize = AdSize.LEADERBOARD;
        }

        mView.addBanner(mAdUnit, adSize, AD_CLICK_POSITION_KEY, AD_CLICK_POSITION);
    }

    public void onAdLoaded() {

    }

    public void onAdFailToLoad() {
        mView.hide();
    }
}

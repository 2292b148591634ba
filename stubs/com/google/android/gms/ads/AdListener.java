// Stand-in for Google Mobile Ads' AdListener: the ad view's callbacks (here only onAdFailedToLoad is ever called: no ad is served).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}

// Stand-in for IMA's AdsRequest: the ad tag URL, display container and content progress of one ad request.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public final class AdsRequest {

    private String mAdTagUrl;
    private AdDisplayContainer mAdDisplayContainer;
    private ContentProgressProvider mContentProgressProvider;

    AdsRequest() {
    }

    public String getAdTagUrl() {
        return mAdTagUrl;
    }

    public void setAdTagUrl(String adTagUrl) {
        mAdTagUrl = adTagUrl;
    }

    public void setAdDisplayContainer(AdDisplayContainer container) {
        mAdDisplayContainer = container;
    }

    public void setContentProgressProvider(ContentProgressProvider provider) {
        mContentProgressProvider = provider;
    }
}

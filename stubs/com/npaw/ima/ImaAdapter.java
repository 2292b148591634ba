// Stand-in for Youbora's IMA ads adapter: follows an IMA AdsManager under an ad tag; sends nothing.
package com.npaw.ima;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;

public class ImaAdapter extends PlayerAdapter {

    private String mAdTag;

    public ImaAdapter(AdsManager adsManager) {
        super(adsManager);
    }

    public void setAdTag(String adTag) {
        mAdTag = adTag;
    }
}

// Stand-in for IMA's AdDisplayContainer: the view group that ads would be shown in.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public final class AdDisplayContainer {

    private ViewGroup mAdContainer;

    AdDisplayContainer() {
    }

    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    public void setAdContainer(ViewGroup container) {
        mAdContainer = container;
    }
}

// Stand-in for IMA's AdsManagerLoadedEvent: hands a loaded AdsManager to the app (never sent here: no ad is served).
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();
}

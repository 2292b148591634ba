// Stand-in for IMA's AdsLoader: serves no ad; each request is answered on the main thread with an empty-response AdError to the error listeners.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdsLoader {

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> mErrorListeners = new CopyOnWriteArrayList<>();
    private final List<AdsLoadedListener> mLoadedListeners = new CopyOnWriteArrayList<>();

    AdsLoader() {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        mErrorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        mLoadedListeners.add(listener);
    }

    /**
     * Unlike IMA, which fetches the ad tag, every request here fails with a VAST_EMPTY_RESPONSE
     * error on the main thread, and the loaded listeners never hear.
     */
    public void requestAds(AdsRequest request) {
        final AdErrorEvent event = new AdErrorEvent(new AdError(AdError.AdErrorType.LOAD,
                AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "No ad for " + request.getAdTagUrl()));
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AdErrorEvent.AdErrorListener listener : mErrorListeners) {
                    listener.onAdError(event);
                }
            }
        });
    }

    public void contentComplete() {
    }
}

/*
 * Receives AppsFlyer attribution callbacks: install conversion data and failures are only logged,
 * while app-open attribution passes any af_dp value to the supplied callback as a deep link.
 */
package telvelin.globo.com.globosatplay.appsflyer;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

public class AppsFlyerConversionListenerImplements implements AppsFlyerConversionListener {
    private final AppsFlyerConversionCallback mCallback;

    private final String TAG = "AFConversionListener";

    public AppsFlyerConversionListenerImplements(AppsFlyerConversionCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> installData) {
        for (String key : installData.keySet()) {
            Log.d(TAG, "attribute: " + key + " = " + installData.get(key));
        }
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {
        Log.d(TAG, "error getting conversion data: " + errorMessage);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attribution) {
        // Only attributions carrying an af_dp key reach the callback; the full map is logged
        // either way.
        if (attribution.containsKey("af_dp")) {
            mCallback.deeplinkFound(attribution.get("af_dp"));
        }

        Log.d(TAG, attribution.toString());
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        Log.d(TAG, "error onAttributionFailure : " + errorMessage);
    }

    /**
     * Implemented by the owner of this listener to act on a deep link found in app-open
     * attribution.
     */
    public interface AppsFlyerConversionCallback {
        void deeplinkFound(String deeplink);
    }
}

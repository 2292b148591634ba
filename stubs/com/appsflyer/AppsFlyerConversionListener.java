// Stand-in for AppsFlyer's attribution SDK (an ad-attribution service): the listener the app implements.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> installData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attribution);

    void onAttributionFailure(String errorMessage);
}

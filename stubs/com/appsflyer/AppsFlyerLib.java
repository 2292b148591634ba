// Stand-in for AppsFlyer's attribution SDK (an ad-attribution service): sends nothing; an opened
// link's query parameters reach the listener as its app-open attribution, as no server resolves them.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void enableUninstallTracking(String senderId) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    public void startTracking(Application application) {
    }

    public void sendDeepLinkData(Activity activity) {
        Uri link = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (listener == null || link == null || link.isOpaque()) {
            return;
        }
        Map<String, String> attribution = new HashMap<>();
        for (String name : link.getQueryParameterNames()) {
            attribution.put(name, link.getQueryParameter(name));
        }
        attribution.put("link", link.toString());
        listener.onAppOpenAttribution(attribution);
    }
}

/*
 * Pulls the af_dp query value from onelink URLs using UrlQuerySanitizer; other strings, and null,
 * are returned unchanged.
 */
package telvelin.globo.com.globosatplay.dispatch;

import android.net.UrlQuerySanitizer;
import android.util.Log;

class OneLinkSanitizer {
    private static final String TAG = "OneLinkSanitizer";

    static String parseDeeplink(String deeplink){
        String url = deeplink;
        if(url!=null && url.contains("onelink")){
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
            // Needed because af_dp is not registered with the sanitizer.
            sanitizer.setAllowUnregisteredParamaters(true);
            sanitizer.parseUrl(url);
            url = sanitizer.getValue("af_dp");
            Log.d(TAG, "deeplink: " + url);
        }
        return url;
    }
}

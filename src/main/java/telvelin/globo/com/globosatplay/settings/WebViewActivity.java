/*
 * Shows one web page: onCreate inflates the layout, reads the address the caller put under
 * URL_EXTRA and loads it in the WebView with JavaScript switched on.
 */
package telvelin.globo.com.globosatplay.settings;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra key for the page address. If the extra is absent, getStringExtra returns null.
     */
    public static String URL_EXTRA = "URL_EXTRA";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebView myWebView = (WebView) findViewById(R.id.webview);
        String url = getURL(getIntent());
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(url);
    }

    private String getURL(Intent intent) {
        return intent.getStringExtra(URL_EXTRA);
    }
}

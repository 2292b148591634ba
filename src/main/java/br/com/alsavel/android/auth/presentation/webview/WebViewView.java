/*
 * Screen operations the WebView presenters drive: loading, progress, hiding, closing.
 */
package br.com.alsavel.android.auth.presentation.webview;

interface WebViewView {
    void loadUrl(String url);
    void showLoading();
    void hideLoading();
    void hideWebView();
    void finishView();
}

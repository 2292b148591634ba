/*
 * Hosts the login, edit and change web pages in a WebView and hands every page, error and back
 * event to a presenter chosen from the intent's action extra. onCreate reads the extras, wires the
 * WebView and its client, builds the presenter, then calls onViewCreated, which starts the first
 * load. The presenter drives the screen back through WebViewView: loading URLs, toggling the
 * progress view, hiding the WebView and finishing.
 */
package br.com.alsavel.android.auth.presentation.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.alsavel.android.auth.R;
import br.com.alsavel.android.auth.data.account.api.AccountApiClient;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountUseCase;

public class WebViewActivity extends AppCompatActivity implements WebViewView{

    /**
     * Intent extra keys that callers fill before starting this activity; which ones are read
     * depends on the action.
     */
    public static final String ACTION_EXTRA = "ACTION_EXTRA";
    public static final String CLIENT_ID_EXTRA = "CLIENT_ID_EXTRA";
    public static final String DUID_EXTRA = "DUID_EXTRA";
    public static final String SHOW_FACEBOOK_EXTRA = "SHOW_FACEBOOK_EXTRA";
    public static final String ACCESS_TOKEN_EXTRA = "ACCESS_TOKEN_EXTRA";
    public static final String SELECTED_PROFILE_ID_EXTRA = "SELECTED_PROFILE_ID_EXTRA";

    private View progressBar;
    private WebView webView;
    private WebViewPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        final String clientID = getIntent().getStringExtra(CLIENT_ID_EXTRA);
        // ACTION_EXTRA is required: a missing extra gives null, and switching on a null enum
        // throws NullPointerException.
        final WebViewAction action = (WebViewAction) getIntent().getSerializableExtra(ACTION_EXTRA);

        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // client reads presenter only when an event fires, and nothing loads until onViewCreated
        // below, so presenter is set before any callback.
        webView.setWebViewClient(client);

        // All three cases read CLIENT_ID_EXTRA and get their own GetAccountUseCase; LOGIN also
        // reads DUID_EXTRA and a boolean flag defaulting to false, EDIT reads ACCESS_TOKEN_EXTRA
        // and SELECTED_PROFILE_ID_EXTRA, CHANGE reads ACCESS_TOKEN_EXTRA.
        switch (action){
            case LOGIN:
                presenter = new WebViewLoginPresenter(this,
                        clientID,
                        getIntent().getStringExtra(DUID_EXTRA),
                        getIntent().getBooleanExtra(SHOW_FACEBOOK_EXTRA, false),
                        new GetAccountUseCase(new AccountApiClient()));
                break;
            case EDIT:
                presenter = new WebViewEditPresenter(this,
                        clientID,
                        new GetAccountUseCase(new AccountApiClient()),
                        getIntent().getStringExtra(ACCESS_TOKEN_EXTRA),
                        getIntent().getStringExtra(SELECTED_PROFILE_ID_EXTRA));
                break;
            case CHANGE:
                presenter = new WebViewChangePresenter(this,
                        clientID,
                        new GetAccountUseCase(new AccountApiClient()),
                        getIntent().getStringExtra(ACCESS_TOKEN_EXTRA));
                break;
        }

        presenter.onViewCreated();

    }

    @Override
    public void loadUrl(String url){
        webView.loadUrl(url);
    }

    @Override
    public void showLoading(){
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(){
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideWebView(){
        webView.setVisibility(View.GONE);
    }

    @Override
    public void finishView(){
        finish();
    }

    /**
     * Page starts go to the presenter to be checked for an authorization code; page finishes hide
     * the progress view.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            presenter.onPageFinished();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            presenter.onPageStarted(url);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures end the flow, so a failing image or script inside the page
            // is ignored; this overload does not call super.
            if (request.isForMainFrame()) {
                presenter.onReceivedError(error.getErrorCode());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            presenter.onReceivedError(errorCode);
        }
    };

    @Override
    public void onBackPressed() {
        // super runs first; the presenter then reports the cancellation to the listener.
        super.onBackPressed();
        presenter.onBackPressed();
    }

}

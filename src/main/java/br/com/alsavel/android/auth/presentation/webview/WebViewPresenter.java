/*
 * Shared flow for the WebView screens, where each subclass supplies only the start URL. When a
 * started page's URL carries an authorization code, the page is hidden and the code is exchanged
 * for an Account through GetAccountUseCase. The result or an IOError then goes to the global
 * AuthListener and the view closes. Load errors before a code is captured, and a back press, are
 * reported as errors too.
 */
package br.com.alsavel.android.auth.presentation.webview;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.error.CancelError;
import br.com.alsavel.android.auth.domain.error.IOError;
import br.com.alsavel.android.auth.domain.error.WebViewError;
import br.com.alsavel.android.auth.domain.webview.code.HasCodeUseCase;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountCallback;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountUseCase;
import br.com.alsavel.android.auth.presentation.Auth;
import br.com.alsavel.android.auth.presentation.AuthListener;

abstract class WebViewPresenter {

    protected final String clientId;
    protected final WebViewView view;
    private final GetAccountUseCase getAccount;
    /**
     * Set once a code is captured and never cleared: later code URLs start no second lookup, and
     * later load errors are ignored.
     */
    private boolean locked = false;

    WebViewPresenter(WebViewView view, String clientID, GetAccountUseCase getAccount) {
        this.view = view;
        this.clientId = clientID;
        this.getAccount = getAccount;
    }

    abstract String getUrl();

    void onViewCreated(){
        view.showLoading();
        view.loadUrl(getUrl());
    }

    void onPageFinished(){
        view.hideLoading();
    }

    void onPageStarted(final String url){

        // HasCodeUseCase returns null when the URL carries no code, so ordinary page starts do
        // nothing here.
        final String code = HasCodeUseCase.execute(url);
        if (code != null && !locked) {
            locked = true;
            getUser(code);
        }

    }

    private void getUser(final String code){

        // The page is hidden so the user sees only the progress view while the account request
        // runs.
        view.hideWebView();
        view.showLoading();

        getAccount.execute(code, new GetAccountCallback() {
            @Override
            public void onSuccess(Account account) {
                AuthListener listener = Auth.getInstance().getListener();
                if (listener != null) {
                    listener.onSuccess(account);
                }

                // Closes the screen once the account is reported.
                view.finishView();
            }

            @Override
            public void onFailure(Throwable throwable) {
                AuthListener listener = Auth.getInstance().getListener();
                if (listener != null) {
                    // Only the failure message is kept; it is wrapped in an IOError.
                    listener.onError(new IOError(throwable.getMessage()));
                }

                view.finishView();
            }
        });

    }

    /**
     * Finishes the screen before notifying; the listener gets only the number, as "code " plus
     * errorCode. With no listener registered, the screen still closes.
     */
    void onReceivedError(final int errorCode){
        if (!locked){
            view.hideWebView();
            view.finishView();

            AuthListener listener = Auth.getInstance().getListener();
            if (listener != null) {
                listener.onError(new WebViewError("code " + errorCode));
            }
        }
    }

    /**
     * Only reports cancellation; closing the screen is left to the activity's back handling.
     */
    void onBackPressed(){
        AuthListener listener = Auth.getInstance().getListener();
        if (listener != null) {
            listener.onError(new CancelError("canceled by user"));
        }
    }

}

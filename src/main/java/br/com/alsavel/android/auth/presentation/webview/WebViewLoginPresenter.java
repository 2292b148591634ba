/*
 * Presenter for the LOGIN action: its start URL is the one LoginUseCase builds from the client id,
 * the duid and the boolean display flag given at construction, and all page handling is inherited.
 */
package br.com.alsavel.android.auth.presentation.webview;

import br.com.alsavel.android.auth.domain.authentication.login.LoginUseCase;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountUseCase;

class WebViewLoginPresenter extends WebViewPresenter {

    private final String duid;
    private final boolean showFacebook;

    WebViewLoginPresenter(WebViewView view, String clientID, String duid, boolean showFacebook, GetAccountUseCase getAccount) {
        super(view, clientID, getAccount);
        this.duid = duid;
        this.showFacebook = showFacebook;
    }

    @Override
    String getUrl() {
        return LoginUseCase.buildUrl(clientId, duid, showFacebook);
    }
}

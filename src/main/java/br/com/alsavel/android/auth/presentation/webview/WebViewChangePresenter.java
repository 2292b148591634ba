/*
 * Presenter for the CHANGE action: its start URL is the one ChangeUseCase builds from the client
 * id and the access token given at construction, and all page handling is inherited.
 */
package br.com.alsavel.android.auth.presentation.webview;

import br.com.alsavel.android.auth.domain.authentication.change.ChangeUseCase;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountUseCase;

class WebViewChangePresenter extends WebViewPresenter{

    private final String accessToken;

    WebViewChangePresenter(WebViewView view, String clientID, GetAccountUseCase getAccount, String accessToken) {
        super(view, clientID, getAccount);
        this.accessToken = accessToken;
    }

    @Override
    String getUrl() {
        return ChangeUseCase.buildURL(clientId, accessToken);
    }
}

/*
 * Presenter for the EDIT action: its start URL is the one EditUseCase builds from the client id,
 * the access token and the selected profile id given at construction, and all page handling is
 * inherited.
 */
package br.com.alsavel.android.auth.presentation.webview;

import br.com.alsavel.android.auth.domain.authentication.edit.EditUseCase;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountUseCase;

class WebViewEditPresenter extends WebViewPresenter{

    private final String accessToken;
    private final String profileID;

    WebViewEditPresenter(WebViewView view, String clientID, GetAccountUseCase getAccount, String accessToken, String profileID) {
        super(view, clientID, getAccount);
        this.accessToken = accessToken;
        this.profileID = profileID;
    }

    @Override
    String getUrl() {
        return EditUseCase.buildURL(clientId, accessToken, profileID);
    }
}

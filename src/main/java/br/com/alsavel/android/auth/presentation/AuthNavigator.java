/*
 * Starts WebViewActivity for the login, edit and change flows. Inputs travel as string-keyed
 * Intent extras, and the WebViewAction in ACTION_EXTRA selects the flow. Any change to a key here
 * must be matched where the activity reads it.
 */
package br.com.alsavel.android.auth.presentation;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import br.com.alsavel.android.auth.presentation.webview.WebViewAction;
import br.com.alsavel.android.auth.presentation.webview.WebViewActivity;

class AuthNavigator {

    /**
     * The builder supplies the application context, so no Activity is held here.
     */
    private Context context;

    AuthNavigator(Context context) {
        this.context = context;
    }

    void goToLogin(@NonNull String clientId,
                   @NonNull String duid,
                   boolean showFacebook) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("CLIENT_ID_EXTRA", clientId);
        intent.putExtra("DUID_EXTRA", duid);
        // Login sends the duid and the Facebook flag but no access token.
        intent.putExtra("SHOW_FACEBOOK_EXTRA", showFacebook);
        intent.putExtra("ACTION_EXTRA", WebViewAction.LOGIN);
        // Needed because the context is not an Activity; Android rejects startActivity from such a
        // context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void goToEdit(@NonNull String clientId,
                  @NonNull String accessToken,
                  @NonNull String profileId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("ACCESS_TOKEN_EXTRA", accessToken);
        intent.putExtra("CLIENT_ID_EXTRA", clientId);
        // Edit is the only flow that also passes a profile id.
        intent.putExtra("SELECTED_PROFILE_ID_EXTRA", profileId);
        intent.putExtra("ACTION_EXTRA", WebViewAction.EDIT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void goToChange(@NonNull String clientId,
                    @NonNull String accessToken) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("ACCESS_TOKEN_EXTRA", accessToken);
        intent.putExtra("CLIENT_ID_EXTRA", clientId);
        intent.putExtra("ACTION_EXTRA", WebViewAction.CHANGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}

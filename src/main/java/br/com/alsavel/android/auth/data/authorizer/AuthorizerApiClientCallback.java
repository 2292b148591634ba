/*
 * Receives the result of an async authorizer fetch: either the parsed list or the failure.
 */
package br.com.alsavel.android.auth.data.authorizer;

import java.util.List;

public interface AuthorizerApiClientCallback {
    void onSuccess(List<Authorizer> authorizers);

    void onFailure(Throwable throwable);
}

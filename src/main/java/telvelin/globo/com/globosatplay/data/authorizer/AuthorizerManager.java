/*
 * Implements the authorizer repository by fetching authorizers through AuthorizerApiClient,
 * mapping them with AuthorizerEntityMapper and reporting to the GetAuthorizer callback within the
 * same call.
 */
package telvelin.globo.com.globosatplay.data.authorizer;

import br.com.alsavel.android.auth.data.authorizer.AuthorizerApiClient;

import java.io.IOException;

import telvelin.globo.com.globosatplay.domain.authorizer.AuthorizerRepository;
import telvelin.globo.com.globosatplay.domain.authorizer.GetAuthorizer;

public class AuthorizerManager implements AuthorizerRepository {
    private AuthorizerApiClient api;

    public AuthorizerManager(AuthorizerApiClient api) {
        this.api = api;
    }

    @Override
    public void getAuthorizer(String userToken, GetAuthorizer getAuthorizer) {
        try {
            getAuthorizer.onGetAuthorizerSuccess(AuthorizerEntityMapper.from(api.getAuthorizers()));
        } catch (IOException e) {
            getAuthorizer.onGetAuthorizerFailure(e);
        }
    }
}

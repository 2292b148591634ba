/*
 * Converts a list of authorizers from the auth library into domain AuthorizerEntity objects,
 * copying only each authorizer's white image URL.
 */
package telvelin.globo.com.globosatplay.data.authorizer;

import br.com.alsavel.android.auth.data.authorizer.Authorizer;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AuthorizerEntity;

public class AuthorizerEntityMapper {

    public static List<AuthorizerEntity> from(List<Authorizer> authorizers) {
        List<AuthorizerEntity> authorizerEntities = new ArrayList<>();
        // A null list yields an empty list rather than null, so callers can iterate the result
        // without a check.
        if (authorizers != null) {
            for (Authorizer authorizer : authorizers) {
                AuthorizerEntity authorizerEntity = new AuthorizerEntity();
                authorizerEntity.whiteImageUrl = authorizer.whiteImageUrl;
                authorizerEntities.add(authorizerEntity);
            }
        }
        return authorizerEntities;
    }
}

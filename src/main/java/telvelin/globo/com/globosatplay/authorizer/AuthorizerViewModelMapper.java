/*
 * Turns authorizer entities into their white image URLs, in input order, skipping entities that
 * have none; a null input list throws in the loop.
 */
package telvelin.globo.com.globosatplay.authorizer;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AuthorizerEntity;

public class AuthorizerViewModelMapper {
    public static List<String> from(List<AuthorizerEntity> authorizerEntityList) {
        List<String> urls = new ArrayList<>();
        for (AuthorizerEntity authorizerEntity : authorizerEntityList) {
            if (authorizerEntity.whiteImageUrl != null) urls.add(authorizerEntity.whiteImageUrl);
        }
        return urls;
    }
}

/*
 * Callback pair for an authorizer lookup: one method receives the authorizer list, the other the
 * error.
 */
package telvelin.globo.com.globosatplay.domain.authorizer;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AuthorizerEntity;

public interface GetAuthorizer {

    void onGetAuthorizerSuccess(List<AuthorizerEntity> authorizers);

    void onGetAuthorizerFailure(Throwable t);

}

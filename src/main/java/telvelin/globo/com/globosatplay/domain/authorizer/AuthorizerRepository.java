/*
 * Fetches authorizers for a product id and answers through a GetAuthorizer callback.
 */
package telvelin.globo.com.globosatplay.domain.authorizer;

public interface AuthorizerRepository {

    void getAuthorizer(String productId, GetAuthorizer callback);
}

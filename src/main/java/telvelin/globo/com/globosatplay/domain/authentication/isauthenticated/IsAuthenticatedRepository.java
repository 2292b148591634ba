package telvelin.globo.com.globosatplay.domain.authentication.isauthenticated;

/**
 * When called from IsAuthenticatedInteractor, the callback is the interactor itself.
 */
public interface IsAuthenticatedRepository {

    /**
     * Check if client is authenticated
     * @param callback Check result.
     */
    void isAuthenticated(IsAuthenticatedCallback callback);
}

/*
 * Declares the operation that unregisters one notification tag.
 */
package telvelin.globo.com.globosatplay.domain.notification.unregistertag;

public interface UnregisterTagRepositoryContract {

    void unregisterTag(String tag);
}

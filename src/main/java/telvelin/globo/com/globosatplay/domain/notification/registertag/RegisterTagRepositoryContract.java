/*
 * Declares the operation that registers one notification tag.
 */
package telvelin.globo.com.globosatplay.domain.notification.registertag;

public interface RegisterTagRepositoryContract {

    void registerTag(String tag);

}

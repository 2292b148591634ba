/*
 * Looks up the IP and reports it, or an error, to a UseCaseGetIpRepositoryCallback.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.report;

public interface UseCaseGetIpRepository {
    void getIp(UseCaseGetIpRepositoryCallback callback);
}

/*
 * Receives the looked-up IP; UseCaseReportError sends a null IP on failure.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.report;

public interface UseCaseGetIpRepositoryCallback {
    void onGetIpSuccess(String ip);

    void onGetIpFailure(Throwable t);
}

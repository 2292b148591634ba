/*
 * Receives whether the error report was sent; both methods run on the main thread.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.report;

public interface UseCaseReportErrorCallback {
    void onReportSuccess();

    void onReportFailure();
}

/*
 * Supplies the app version string that UseCaseReportError adds to each error report.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.report;

public interface UseCaseGetAppVersionRepository {
    String getAppVersion();
}

/*
 * Supplies the duid string that UseCaseReportError sends with each error report.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.report;

public interface UseCaseGetDeviceIdRepository {

    String getDuid();
}

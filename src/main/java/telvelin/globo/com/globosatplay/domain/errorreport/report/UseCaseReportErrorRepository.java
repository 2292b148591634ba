/*
 * Contract that the error-report use case sends reports through. One call carries the form fields,
 * the device and account details, and a callback for the outcome.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.report;

import telvelin.globo.com.globosatplay.domain.errorreport.Subject;

/**
 * Sends one error report with the user's form and the device and account details.
 */
public interface UseCaseReportErrorRepository {

    /**
     * The caller supplies every value; subject is the enum chosen on the form, and the result
     * comes back through callback rather than a return value.
     */
    void reportError(String email,
                     Subject subject,
                     String message,
                     boolean isRooted,
                     String ip,
                     String appVersion,
                     String profileEmail,
                     String profileName,
                     String profilePeid,
                     String profileUeid,
                     String autorizerName,
                     String duid,
                     String soName,
                     String soVersion,
                     String deviceModel,
                     UseCaseReportErrorCallback callback);
}

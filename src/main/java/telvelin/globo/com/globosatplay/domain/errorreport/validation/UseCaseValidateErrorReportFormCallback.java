/*
 * Receives the single outcome of an error-report form validation.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.validation;

public interface UseCaseValidateErrorReportFormCallback {

    void onValidate(UseCaseValidationEnum useCaseValidationEnum);

}

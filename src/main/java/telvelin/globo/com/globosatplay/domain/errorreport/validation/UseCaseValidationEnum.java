/*
 * Lists the possible outcomes of validating an error-report form, one per failing check plus
 * success.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.validation;

public enum UseCaseValidationEnum {
    SUCCESS,
    INVALID_EMAIL,
    INVALID_SUBJECT,
    EMPTY_MESSAGE
}

/*
 * Checks whether an email address is well-formed using the Apache Commons Validator.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.validation;

import org.apache.commons.validator.routines.EmailValidator;

class EmailValidation {

    /**
     * Delegates the whole check to the library's shared validator, so the accepted address formats
     * are the library's own rules.
     */
    static boolean isValid(String email){
        EmailValidator validator = EmailValidator.getInstance();
        return validator.isValid(email);
    }

}

/*
 * Checks that an error-report message has some text.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.validation;

class MessageValidation {

    /**
     * Requires a non-null message. Only a zero-length string fails, so a message made only of
     * spaces still passes.
     */
    static boolean isValid(String message) {
        return !message.isEmpty();
    }

}

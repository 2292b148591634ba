/*
 * AuthError fixed to the IO type, carrying only a message.
 */
package br.com.alsavel.android.auth.domain.error;

public class IOError extends AuthError {

    public IOError(String message) {
        super(message, ErrorType.IO);
    }

}

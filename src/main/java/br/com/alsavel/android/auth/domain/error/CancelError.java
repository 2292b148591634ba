/*
 * AuthError fixed to the CANCELED_BY_USER type, carrying only a message.
 */
package br.com.alsavel.android.auth.domain.error;

public class CancelError extends AuthError {

    public CancelError(String message) {
        super(message, ErrorType.CANCELED_BY_USER);
    }

}

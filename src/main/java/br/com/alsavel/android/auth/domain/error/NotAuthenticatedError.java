/*
 * AuthError fixed to NOT_AUTHENTICATED; the presenter forwards it when no account can be read.
 */
package br.com.alsavel.android.auth.domain.error;

public class NotAuthenticatedError extends AuthError {

    public NotAuthenticatedError(String message) {
        super(message, ErrorType.NOT_AUTHENTICATED);
    }

}

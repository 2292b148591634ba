/*
 * Base checked exception of the library; errorType lets listeners branch on the cause.
 */
package br.com.alsavel.android.auth.domain.error;

public class AuthError extends Exception {

    public ErrorType errorType;

    public AuthError(String message, ErrorType errorType) {
        super(message);
        this.errorType = errorType;
    }
}

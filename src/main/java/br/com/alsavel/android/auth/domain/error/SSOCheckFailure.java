/*
 * AuthError fixed to SSO_CHECK; the presenter wraps a failed SSO check's message in it.
 */
package br.com.alsavel.android.auth.domain.error;

public class SSOCheckFailure extends AuthError {

    public SSOCheckFailure(String message) {
        super(message, ErrorType.SSO_CHECK);
    }

}

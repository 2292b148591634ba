/*
 * Categories carried by AuthError, one for each error subclass.
 */
package br.com.alsavel.android.auth.domain.error;

public enum ErrorType {
    IO, CANCELED_BY_USER, NOT_AUTHENTICATED, SSO_CHECK, WEBVIEW
}

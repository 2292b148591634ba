/*
 * AuthError fixed to the WEBVIEW type, carrying only a message.
 */
package br.com.alsavel.android.auth.domain.error;

public class WebViewError extends AuthError {

    public WebViewError(String message) {
        super(message, ErrorType.WEBVIEW);
    }

}

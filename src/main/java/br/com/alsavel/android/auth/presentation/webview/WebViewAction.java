/*
 * Selects which presenter, and so which start URL, WebViewActivity builds.
 */
package br.com.alsavel.android.auth.presentation.webview;

import java.io.Serializable;

public enum WebViewAction implements Serializable {
    CHANGE, EDIT, LOGIN
}

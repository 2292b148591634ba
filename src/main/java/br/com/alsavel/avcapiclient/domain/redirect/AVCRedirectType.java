package br.com.alsavel.avcapiclient.domain.redirect;

/**
 * SITE: the redirect path is a URL. APP: the redirect path is an Android package name.
 */
public enum AVCRedirectType {
    SITE,
    APP
}

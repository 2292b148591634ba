/*
 * Outcome of sendError: the parsed 2xx body, or a Throwable.
 */
package telvelin.globo.com.globosatplay.data.zapier.apiclient;

public interface ZapierApiClientCallback {
    void onSuccess(ZapierResponse response);
    void onFailure(Throwable t);
}

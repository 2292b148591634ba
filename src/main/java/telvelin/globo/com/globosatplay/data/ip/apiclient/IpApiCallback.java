package telvelin.globo.com.globosatplay.data.ip.apiclient;

/**
 * Receives the outcome of one IP lookup: the parsed response or the error.
 */
public interface IpApiCallback {

	void onSuccess(IpResponse ipResponse);

	void onFailure(Throwable error);
}

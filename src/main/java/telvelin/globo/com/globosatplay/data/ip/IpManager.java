/*
 * Looks up the device's IP address for the error report use case by sending an asynchronous
 * request through an IP API client and passing the address or the error on to the given callback.
 */
package telvelin.globo.com.globosatplay.data.ip;

import telvelin.globo.com.globosatplay.data.ip.apiclient.IpApiCallback;
import telvelin.globo.com.globosatplay.data.ip.apiclient.IpApiClient;
import telvelin.globo.com.globosatplay.data.ip.apiclient.IpResponse;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseGetIpRepository;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseGetIpRepositoryCallback;

public class IpManager implements UseCaseGetIpRepository {

    private final String baseUrl;

    public IpManager(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void getIp(final UseCaseGetIpRepositoryCallback callback) {

        // A new client is built on every call from the stored base URL, so no client state is
        // shared between requests.
        new IpApiClient(baseUrl).getIp(new IpApiCallback() {

            @Override
            public void onSuccess(IpResponse response) {

                // Only the ip string is forwarded; Gson leaves it null if the response lacked that
                // field.
                callback.onGetIpSuccess(response.ip);
            }

            @Override
            public void onFailure(Throwable error) {

                callback.onGetIpFailure(error);
            }
        });
    }
}

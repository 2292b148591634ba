/*
 * Sends a user's error report to a webhook on behalf of the error-report use case. reportError
 * copies its arguments into a ZapierParams, posts it through a new ZapierApiClient built on the
 * configured base URL, and turns the asynchronous reply into the use case's callback. The product
 * id given at construction picks the webhook path for every report.
 */
package telvelin.globo.com.globosatplay.data.zapier;

import telvelin.globo.com.globosatplay.data.zapier.apiclient.ZapierApiClient;
import telvelin.globo.com.globosatplay.data.zapier.apiclient.ZapierApiClientCallback;
import telvelin.globo.com.globosatplay.data.zapier.apiclient.ZapierParams;
import telvelin.globo.com.globosatplay.data.zapier.apiclient.ZapierResponse;
import telvelin.globo.com.globosatplay.domain.errorreport.Subject;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseReportErrorCallback;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseReportErrorRepository;

public class ZapierManager implements UseCaseReportErrorRepository {

    /**
     * Used to build a new ZapierApiClient, and so a new Retrofit instance, on each report. A base
     * URL with a path must end in "/", as Retrofit requires.
     */
    private String baseUrl;
    /**
     * Fills the {zapier_product_id} path segment of the POST for every report.
     */
    private String zapierProductId;

    public ZapierManager(String baseUrl, String zapierProductId){
        this.baseUrl = baseUrl;
        this.zapierProductId = zapierProductId;
    }

    /**
     * Returns at once; the outcome arrives later as exactly one of onReportSuccess or
     * onReportFailure.
     */
    @Override
    public void reportError(String email,
                            Subject subject,
                            String message,
                            boolean isRooted,
                            String ip,
                            String appVersion,
                            String profileEmail,
                            String profileName,
                            String profilePeid,
                            String profileUeid,
                            String autorizerName,
                            String duid,
                            String soName,
                            String soVersion,
                            String deviceModel,
                            final UseCaseReportErrorCallback callback) {

        ZapierParams zapierParams = new ZapierParams();

        zapierParams.email = email;
        // The subject is sent as whatever Subject.toString yields. A null subject throws
        // NullPointerException here, before any request is made.
        zapierParams.subject = subject.toString();
        zapierParams.message = message;

        zapierParams.isRooted = isRooted;
        zapierParams.ip = ip;
        zapierParams.appVersion = appVersion;

        zapierParams.autorizerName = autorizerName;
        zapierParams.profileEmail = profileEmail;
        zapierParams.profileName = profileName;
        zapierParams.profilePeid = profilePeid;
        zapierParams.profileUeid = profileUeid;
        zapierParams.duid = duid;

        zapierParams.soName = soName;
        zapierParams.soVersion = soVersion;
        zapierParams.deviceModel = deviceModel;

        ZapierApiClient zapierApiClient = new ZapierApiClient(baseUrl);

        zapierApiClient.sendError(zapierProductId, zapierParams, new ZapierApiClientCallback() {
            @Override
            public void onSuccess(ZapierResponse response) {
                // Comparing from the literal side makes a null status count as a failure. Any
                // other value, such as "error", also fails, even on an HTTP 200 reply.
                if ("success".equals(response.status)) {
                    callback.onReportSuccess();
                } else {
                    callback.onReportFailure();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Covers network errors and non-2xx replies, which ZapierApiClient wraps as a
                // Throwable. The Throwable itself is dropped.
                callback.onReportFailure();
            }
        });

    }

}

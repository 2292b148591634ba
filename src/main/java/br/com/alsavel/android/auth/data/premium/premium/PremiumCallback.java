/*
 * Receives the result of PremiumApiClient.getPremiumAsync: either the parsed reply or the failure.
 */
package br.com.alsavel.android.auth.data.premium.premium;

public interface PremiumCallback {
    void onSuccess(PremiumResponse response);

    void onFailure(Throwable throwable);
}

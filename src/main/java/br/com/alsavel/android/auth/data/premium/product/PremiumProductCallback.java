/*
 * Receives the result of PremiumApiClient.getPremiumProductAsync: either the product or the
 * failure.
 */
package br.com.alsavel.android.auth.data.premium.product;

public interface PremiumProductCallback {
    void onSuccess(PremiumProduct premiumProduct);

    void onFailure(Throwable throwable);
}

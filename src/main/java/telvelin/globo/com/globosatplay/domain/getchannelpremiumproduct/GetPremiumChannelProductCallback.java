/*
 * Reports a premium channel product, or the Throwable from a failed lookup.
 */
package telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct;

public interface GetPremiumChannelProductCallback {
    void onGetPremiumChannelSuccess(final PremiumChannelProduct premiumChannelProduct);
    void onFailurePremiumChannelSuccess(final Throwable throwable);
}

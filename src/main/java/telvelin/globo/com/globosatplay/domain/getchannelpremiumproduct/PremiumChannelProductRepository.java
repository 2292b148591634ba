/*
 * Looks up a product by slug and answers through the callback.
 */
package telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct;

public interface PremiumChannelProductRepository {
    void getPremiumChannelProduct(final String productSlug, GetPremiumChannelProductCallback callback);
}

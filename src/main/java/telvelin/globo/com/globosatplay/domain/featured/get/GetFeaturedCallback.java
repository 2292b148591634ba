/*
 * Receives either the featured result or the Throwable that stopped the lookup.
 */
package telvelin.globo.com.globosatplay.domain.featured.get;

import telvelin.globo.com.globosatplay.domain.featured.FeaturedEntity;

public interface GetFeaturedCallback {
    void onSuccess(final FeaturedEntity featuredEntity);
    void onFailure(final Throwable throwable);
}

/*
 * Converts a PremiumProduct from the auth library into the domain PremiumChannelProduct, copying
 * its package, client id, description, title, transparent logo and URL fields directly.
 */
package telvelin.globo.com.globosatplay.data.channelspremium;

import android.graphics.Color;

import br.com.alsavel.android.auth.data.premium.product.PremiumProduct;

import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;

class PremiumChannelProductEntityMapper {

    static PremiumChannelProduct from(PremiumProduct premiumProduct) {
        PremiumChannelProduct channelProduct = new PremiumChannelProduct();
        channelProduct.androidPackage = premiumProduct.androidPackage;
        channelProduct.clientId = premiumProduct.clientID;
        // As in the premium channel mapper, a null color becomes Color.WHITE, and any other value
        // must be a string Color.parseColor accepts, such as #00FF00.
        channelProduct.color = premiumProduct.color != null ? Color.parseColor(premiumProduct.color) : Color.WHITE;
        channelProduct.description = premiumProduct.description;
        channelProduct.title = premiumProduct.title;
        channelProduct.transparentLogo = premiumProduct.logoUrlTransparent;
        channelProduct.url = premiumProduct.url;
        return channelProduct;
    }
}

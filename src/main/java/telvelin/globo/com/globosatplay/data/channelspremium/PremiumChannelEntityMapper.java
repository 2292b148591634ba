/*
 * Maps an auth library Premium record to a PremiumChannelEntity, copying title, white logo URL and
 * slug, and converting the color string with Color.parseColor.
 */
package telvelin.globo.com.globosatplay.data.channelspremium;

import android.graphics.Color;

import br.com.alsavel.android.auth.data.premium.premium.Premium;

import telvelin.globo.com.globosatplay.domain.getchannelspremium.PremiumChannelEntity;

class PremiumChannelEntityMapper {

    static PremiumChannelEntity from(Premium premium) {
        PremiumChannelEntity premiumChannelEntity = new PremiumChannelEntity();
        premiumChannelEntity.title = premium.title;
        premiumChannelEntity.whiteLogoUrl = premium.whiteLogoUrl;
        // A null color falls back to white, and a malformed one throws.
        premiumChannelEntity.color = premium.color != null ? Color.parseColor(premium.color) : Color.WHITE;
        premiumChannelEntity.slug = premium.slug;
        return premiumChannelEntity;
    }
}

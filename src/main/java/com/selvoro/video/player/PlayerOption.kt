/*
 * Lists the string keys that callers use in the player's options map, plus the accepted video
 * quality values.
 */
package com.selvoro.video.player

import android.support.annotation.Keep

@Keep
enum class PlayerOption(val value: String) {
    TOKEN("token"),
    LATITUDE("latitude"),
    LONGITUDE("longitude"),
    PAY_TV_SERVICE_PROVIDER("payTvServiceProvider"),
    DAX_EXTRAS("daxExtras"),
    HORIZON_EXTRAS("horizonExtras"),
    AD_UNIT("adUnit"),
    AD_CUSTOM_DATA("adCustomData"),
    DISABLE_ADS("disableAds"),
    AD_ACCOUNT("adAccount"),
    AD_CMS("adCms"),
    GA_PRODUCT_UA("gaProductUA"),
    GA_CLIENT_ID("gaClientId"),
    GA_EXTRAS("gaExtras"),
    VIDEO_QUALITY("videoQuality"),
    ALLOW_RESTRICTED_CONTENT("allowRestrictedContent"),
    IS_LIVE_CONTENT("isLiveContent"),
    GLOBO_ID("globoId");

    @Keep
    enum class QualityOption(val value: String) {
        LOW("low"),
        MID("mid"),
        HIGH("high"),
        MAX("max");
        companion object {
            /**
             * Does a linear, case-sensitive match on the stored value. For example, "mid" gives
             * MID, while "MID" or an unknown string gives null.
             */
            fun fromValue(name: String): QualityOption? {
                enumValues<QualityOption>().forEach {
                    if (it.value == name) {
                        return it
                    }
                }
                return null
            }
        }
    }
}

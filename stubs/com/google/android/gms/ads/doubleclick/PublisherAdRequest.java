// Stand-in for DFP's PublisherAdRequest: an ad request with its custom targeting (no ad server is asked).
package com.google.android.gms.ads.doubleclick;

import java.util.HashMap;
import java.util.Map;

public final class PublisherAdRequest {

    /** The ad request was fine, but no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<String, String> mCustomTargeting;

    private PublisherAdRequest(Map<String, String> customTargeting) {
        mCustomTargeting = customTargeting;
    }

    public static final class Builder {
        private final Map<String, String> mCustomTargeting = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            mCustomTargeting.put(key, value);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(new HashMap<>(mCustomTargeting));
        }
    }
}

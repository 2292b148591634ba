// Stand-in for the Cast framework's CastOptions: the receiver app id and session options the app gives.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/**
 * build returns the builder's one instance, so later setters alter it; the Cast framework builds a
 * new one each call.
 */
public final class CastOptions {

    private String mReceiverApplicationId;
    private boolean mResumeSavedSession;
    private boolean mEnableReconnectionService;
    private CastMediaOptions mCastMediaOptions;

    public String getReceiverApplicationId() {
        return mReceiverApplicationId;
    }

    public static final class Builder {
        private final CastOptions mOptions = new CastOptions();

        public Builder setReceiverApplicationId(String applicationId) {
            mOptions.mReceiverApplicationId = applicationId;
            return this;
        }

        public Builder setResumeSavedSession(boolean resume) {
            mOptions.mResumeSavedSession = resume;
            return this;
        }

        public Builder setEnableReconnectionService(boolean enable) {
            mOptions.mEnableReconnectionService = enable;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions options) {
            mOptions.mCastMediaOptions = options;
            return this;
        }

        public CastOptions build() {
            return mOptions;
        }
    }
}

// Stand-in for the Cast framework's NotificationOptions: the activity the cast media notification opens.
package com.google.android.gms.cast.framework.media;

public final class NotificationOptions {

    private String mTargetActivityClassName;

    public String getTargetActivityClassName() {
        return mTargetActivityClassName;
    }

    public static final class Builder {
        private final NotificationOptions mOptions = new NotificationOptions();

        public Builder setTargetActivityClassName(String className) {
            mOptions.mTargetActivityClassName = className;
            return this;
        }

        /**
         * build returns the one instance that later setter calls still change, whereas Cast's
         * builder makes a new object.
         */
        public NotificationOptions build() {
            return mOptions;
        }
    }
}

// Stand-in for the Cast framework's CastMediaOptions: the media notification and expanded controller the app names.
package com.google.android.gms.cast.framework.media;

public final class CastMediaOptions {

    private NotificationOptions mNotificationOptions;
    private String mExpandedControllerActivityClassName;

    public String getExpandedControllerActivityClassName() {
        return mExpandedControllerActivityClassName;
    }

    public static final class Builder {
        private final CastMediaOptions mOptions = new CastMediaOptions();

        public Builder setNotificationOptions(NotificationOptions options) {
            mOptions.mNotificationOptions = options;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            mOptions.mExpandedControllerActivityClassName = className;
            return this;
        }

        /**
         * build returns the builder's single instance, which later setter calls still change,
         * whereas Cast's builder makes a new object on each build.
         */
        public CastMediaOptions build() {
            return mOptions;
        }
    }
}

// Stand-in for comScore's PublisherConfiguration (5.x; 6.0.0 on Maven Central lacks publisherSecret): the publisher id, secret and app name.
package com.comscore;

public final class PublisherConfiguration {

    private final String mPublisherId;
    private final String mPublisherSecret;
    private final String mApplicationName;

    private PublisherConfiguration(Builder builder) {
        mPublisherId = builder.mPublisherId;
        mPublisherSecret = builder.mPublisherSecret;
        mApplicationName = builder.mApplicationName;
    }

    public String getPublisherId() {
        return mPublisherId;
    }

    public static final class Builder {
        private String mPublisherId;
        private String mPublisherSecret;
        private String mApplicationName;

        public Builder publisherId(String publisherId) {
            mPublisherId = publisherId;
            return this;
        }

        public Builder publisherSecret(String publisherSecret) {
            mPublisherSecret = publisherSecret;
            return this;
        }

        public Builder applicationName(String applicationName) {
            mApplicationName = applicationName;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(this);
        }
    }
}

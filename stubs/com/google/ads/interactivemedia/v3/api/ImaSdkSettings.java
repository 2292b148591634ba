// Stand-in for IMA's ImaSdkSettings: the settings (language) of an ads loader.
package com.google.ads.interactivemedia.v3.api;

public final class ImaSdkSettings {

    private String mLanguage = "en";

    ImaSdkSettings() {
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }
}

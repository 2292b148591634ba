// Stand-in for Google Analytics' Tracker: keeps its settings and the screen name, sends no hit.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;
    private final String clientId = java.util.UUID.randomUUID().toString();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
    }

    /** Of the tracker's fields only the client id ("&cid", a random one per tracker) and the screen name ("&cd") are kept. */
    public String get(String field) {
        return "&cid".equals(field) ? clientId : "&cd".equals(field) ? screenName : null;
    }
}

/*
 * Callback set for showing a titled message for each playback error kind, such as geo-blocking, an
 * unauthorized device or simultaneous access.
 */
package com.selvoro.telvelin.player;

public interface ErrorMessageContract {
    void showGeoBlockingMessage(String title);
    void showDeviceUnauthorizedMessage(String title);
    void showGeoFencingMessage(String title);
    void showSimultaneousAccessMessage(String title);
    void showVideoNotFoundMessage(String title);
    void showUnknownErrorMessage(String title);
    void showLocationUnavailableMessage(String title);
}

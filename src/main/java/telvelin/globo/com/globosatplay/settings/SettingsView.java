/*
 * Contract the settings presenter drives: queries that report permission, GPS and notification
 * switch state, and commands that set labels, toggle switches, show prompts and open other
 * screens. The implementer owns the Android views.
 */
package telvelin.globo.com.globosatplay.settings;

/**
 * DO NOT MAKE DIRECT CALLS TO THE VIEW OBJECTS,COVER THEM WITH A NEW METHOD HERE.
 */
interface SettingsView {

    boolean isMasterNotificationEnabled();

    boolean isFeaturedNotificationEnabled();

    void checkGeoFencingLocationPermission();

    void gotoTutorialScreen();

    void gotoBandwidthScreen();

    void hideLocationPermissionIndicator();

    void setLocationPermissionIndicatorText(String string);

    boolean isLocationPermissionGranted();

    void selectMasterNotification(boolean checked);

    void selectFeaturedNotification(boolean checked);

    void requestLocationPermission();

    void showGpsSettingsRequest();

    /**
     * Read after the GPS prompt returns, to decide whether a cancel counts as a refusal.
     */
    boolean isGpsEnabled();

    void goToGpsSettings();

    void hideAbout();

    void enableFeaturedSelection();

    void enableFeaturedNotificationTag();

    void disableFeaturedNotificationTag();

    void disableFeaturedSelection();

    void disableMasterNotification();

    void enableMasterNotification();

    void setVideoQualityLabel(String label);
}

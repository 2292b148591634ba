/*
 * Drives the settings screen: it reads permission, GPS and notification state from the view, turns
 * that state into labels and switch selections, sends clicks to navigation and analytics, and
 * reports the location permission to a notification interactor. onViewReady sets the first state
 * and sends the screen hit. onResume refreshes the location indicator and the quality label each
 * time the screen comes back. The isAskingAgain flag links the permission and GPS result handlers
 * to the geofencing callbacks: after a denial, or a cancelled GPS prompt, those callbacks send the
 * user to the system GPS settings instead of asking again.
 */
package telvelin.globo.com.globosatplay.settings;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickEventPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenSettingsInteractor;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.GetPlaybackQualityCallback;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.GetSavedPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.PlaybackQualityEntity;
import telvelin.globo.com.globosatplay.domain.geofencing.EnableNotificationLocationUpdateInteractor;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingPermissionCallback;
import telvelin.globo.com.globosatplay.notification.GANotification;

class SettingsPresenter implements GeoFencingPermissionCallback {

    private final SettingsView mView;
    private final GaScreenSettingsInteractor mGaScreenSettingsInteractor;
    private final GetSavedPlaybackQualityInteractor playbackQualityInteractor;
    private final GaClickEventPlaybackQualityInteractor mGaClickEventPlaybackQualityInteractor;
    private final EnableNotificationLocationUpdateInteractor mEnableNotificationLocationUpdateInteractor;
    /**
     * Compared against Build.VERSION_CODES.M in onViewReady; because it is passed in, the branch
     * taken depends on the caller's value.
     */
    private final int mSdkVersion;
    private final String mGaChannel;

    /**
     * Set to true when the location permission is denied or the GPS prompt is cancelled with GPS
     * still off. Nothing in this class sets it back to false, so once it is set every later
     * needsLocationPermission or needsToEnableGps call goes to the GPS settings screen.
     */
    private boolean isAskingAgain = false;

    SettingsPresenter(SettingsView mView,
                      GaScreenSettingsInteractor gaScreenSettingsInteractor,
                      GaClickEventPlaybackQualityInteractor gaClickEventPlaybackQualityInteractor,
                      EnableNotificationLocationUpdateInteractor enableNotificationLocationUpdateInteractor,
                      int sdkVersion, String gaChannel, GetSavedPlaybackQualityInteractor playbackQualityInteractor) {
        this.mView = mView;
        mGaScreenSettingsInteractor = gaScreenSettingsInteractor;
        mGaClickEventPlaybackQualityInteractor = gaClickEventPlaybackQualityInteractor;
        mEnableNotificationLocationUpdateInteractor = enableNotificationLocationUpdateInteractor;
        mSdkVersion = sdkVersion;
        mGaChannel = gaChannel;

        this.playbackQualityInteractor = playbackQualityInteractor;
    }

    public void onViewReady() {
        // Runtime permissions only exist from Android M (API 23), so below it there is no
        // permission state to show and the indicator is hidden.
        if (mSdkVersion < Build.VERSION_CODES.M) {
            mView.hideLocationPermissionIndicator();
        } else {
            boolean habilitar;
            habilitar = mView.isLocationPermissionGranted();

            mView.setLocationPermissionIndicatorText(habilitar ? "Ativado" : "Desativado");
        }
        // When master notifications are off, neither switch is selected here, so the featured
        // switch keeps the state the view starts with.
        if(mView.isMasterNotificationEnabled()) {
            mView.selectMasterNotification(true);
            mView.selectFeaturedNotification(mView.isFeaturedNotificationEnabled());
        }
        if (Flavors.currentFlavor() == Flavors.gloob) {
            mView.hideAbout();
        }
        mGaScreenSettingsInteractor.sendScreen();
    }

    public void onResume() {
        // Read again on every resume, so a permission granted or revoked in system settings while
        // the screen was away reaches both the label and the location update interactor.
        boolean isLocationPermissionGranted = mView.isLocationPermissionGranted();
        mView.setLocationPermissionIndicatorText(isLocationPermissionGranted? "Ativado" : "Desativado");
        mEnableNotificationLocationUpdateInteractor.execute(isLocationPermissionGranted);
        // The label is set inside the callback. AUTO, 720p, 480p and 360p map to Automática, Alta,
        // Média and Baixa, and any other value leaves the label as it was.
        playbackQualityInteractor.execute(new GetPlaybackQualityCallback() {
            @Override
            public void onPlaybackQuality(PlaybackQualityEntity qualityEntity) {
                switch (qualityEntity) {
                    case AUTO:
                        mView.setVideoQualityLabel("Automática");
                        break;
                    case _720P:
                        mView.setVideoQualityLabel("Alta");
                        break;
                    case _480P:
                        mView.setVideoQualityLabel("Média");
                        break;
                    case _360P:
                        mView.setVideoQualityLabel("Baixa");
                        break;
                }
            }
        });
    }

    void onBandwidthControlItemClick() {
        // The analytics event is sent before navigating, tagged with the channel and the screen
        // name.
        mGaClickEventPlaybackQualityInteractor.sendEvent(mGaChannel, "Configurações");
        mView.gotoBandwidthScreen();
    }

    void onGeoFencingItemClick() {
        mView.checkGeoFencingLocationPermission();
    }

    void onPersimssionRequestResult(int requestCode, int[] grantResults) {
        // Only request code 0 is handled; results for any other code are ignored.
        if (requestCode == 0) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On a grant, the GPS prompt is shown and the indicator is read again from the
                // view. Location updates are then switched on with a fixed true, not with the
                // value just read.
                mView.showGpsSettingsRequest();
                mView.setLocationPermissionIndicatorText(mView.isLocationPermissionGranted() ? "Ativado" : "Desativado");
                mEnableNotificationLocationUpdateInteractor.execute(true);
            } else {
                isAskingAgain = true; // user has denied access to location permission.
            }
        }
    }

    void onResult(int resultCode) {
        // A cancel counts as a refusal only when GPS is still off afterwards; a cancel with GPS
        // already on leaves the flag unchanged.
        if (resultCode == Activity.RESULT_CANCELED && !mView.isGpsEnabled()) {
            isAskingAgain = true; // user has denied access to GPS.
        }
    }

    void onAboutClick() {
        mView.gotoTutorialScreen();
    }

    @Override
    public void permissionGranted() {
        // With the permission already granted, the user is sent straight to the GPS settings.
        mView.goToGpsSettings();
    }

    @Override
    public void needsLocationPermission() {
        if (isAskingAgain) {
            //Alterou da primeira tela e veio aqui pois tem que solicitar Location permission novamente.
            mView.goToGpsSettings();
        } else {
            mView.requestLocationPermission();
        }
    }

    @Override
    public void needsToEnableGps() {
        if (isAskingAgain) {
            //Alterou da primeira tela e veio aqui pois tem que solicitar GPS novamente.
            mView.goToGpsSettings();
        } else {
            mView.showGpsSettingsRequest();
        }
    }

    void onMasterNotificationItemEnabled() {
        // Analytics goes first, then the featured switch is unlocked before master notifications
        // are turned on; the disable path below follows the same order.
        GANotification.eventAllowNotification(true, mGaChannel);
        mView.enableFeaturedSelection();
        mView.enableMasterNotification();
    }

    void onMasterNotificationItemDisabled() {
        GANotification.eventAllowNotification(false, mGaChannel);
        mView.disableFeaturedSelection();
        mView.disableMasterNotification();
    }

    void onFeatureNotificationItemEnabled() {
        mView.enableFeaturedNotificationTag();
    }

    void onFeatureNotificationItemDisabled() {
        mView.disableFeaturedNotificationTag();
    }
}

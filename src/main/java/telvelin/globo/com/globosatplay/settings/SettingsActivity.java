/*
 * Settings screen that wires its views to a SettingsPresenter and implements SettingsView, so the
 * presenter can read and change notification state, query location permission and GPS, set the
 * video-quality label and trigger navigation. onCreate finds the views, builds the analytics and
 * location interactors, creates the presenter, attaches the listeners and then calls onViewReady.
 * onResume and the permission and activity results are forwarded to the presenter. Notification
 * preferences are read and written through NotificationController. Switch changes, including those
 * caused by the presenter's own select calls, flow back to the presenter.
 */
package telvelin.globo.com.globosatplay.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.bandwidthcontrol.GetSavedPlaybackQualityInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.notification.NotificationLocationRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickEventPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenSettingsInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.geofencing.EnableNotificationLocationUpdateInteractor;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingController;
import telvelin.globo.com.globosatplay.geofencing.LocationUtils;
import telvelin.globo.com.globosatplay.notification.NotificationController;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

public class SettingsActivity extends BaseActivity implements SettingsView {
    /*
    *
     * injected:
     * */
    private SettingsPresenter mPresenter;

    /*
     * ui
     * */
    private Switch mMasterSwitch;
    /**
     * A NotificationItemView, so programmatic selection also triggers its listener when the state
     * changes.
     */
    private NotificationItemView mFeaturedSwitch;
    private TextView mLocationPermissionIndicator;
    private View mAboutTitle;
    private ConstraintLayout mAboutItem;
    /**
     * Obtained when the activity object is constructed, before onCreate, with this activity as the
     * argument.
     */
    private final NotificationController notificationController = NotificationController.getInstance(this);

    //////////////////
    // Click Listners//
    /////////////////

    NotificationItemView.onCheckInterface mFeaturedCheckListener = new NotificationItemView.onCheckInterface() {
        @Override
        public void onCheck() {
            if(mPresenter!=null){
                mPresenter.onFeatureNotificationItemEnabled();
            }
        }

        @Override
        public void onUncheck() {
            if(mPresenter!=null){
                mPresenter.onFeatureNotificationItemDisabled();
            }
        }
    };

    /**
     * These click listeners use mPresenter without a check. They are attached in onCreate only
     * after the presenter has been assigned.
     */
    View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenter.onGeoFencingItemClick();
        }
    };

    View.OnClickListener aboutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenter.onAboutClick();
        }
    };

    View.OnClickListener bandwidthControlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenter.onBandwidthControlItemClick();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ConstraintLayout locationItem = findViewById(R.id.location_item);
        mLocationPermissionIndicator = findViewById(R.id.location_permission_indicator);
        mAboutItem = findViewById(R.id.know_item);
        mAboutTitle = findViewById(R.id.know_title);
        final View useTermsItem = findViewById(R.id.use_terms);
        final View privacyPolicyItem = findViewById(R.id.privacy_policy);
        ConstraintLayout bandwidthControlItem = findViewById(R.id.bandwidth_control_item);
        mMasterSwitch = findViewById(R.id.master_switch);
        // This id maps to the featured-notification row.
        mFeaturedSwitch = findViewById(R.id.notification_destaques);

        ToolbarFragment toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        // Configures the toolbar fragment found in the inflated layout with a back button and the
        // screen title.
        toolbarFragment.buildBackAndTitle("CONFIGURAÇÕES");

        GaRepository gaRepository = GaRepository.getInstance();

        // The two analytics interactors share one GaRepository instance and the same
        // ThreadExecutor and UIThread singletons.
        GaScreenSettingsInteractor gaScreenSettingsInteractor = new GaScreenSettingsInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), gaRepository);
        GaClickEventPlaybackQualityInteractor gaClickEventPlaybackQualityInteractor = new GaClickEventPlaybackQualityInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), gaRepository);
        EnableNotificationLocationUpdateInteractor enableNotificationLocationUpdateInteractor = new EnableNotificationLocationUpdateInteractor(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                new NotificationLocationRepository());

        // The presenter receives the platform API level and the ga_channel string as plain values,
        // plus a saved-playback-quality interactor built from this activity.
        mPresenter = new SettingsPresenter(this,
                gaScreenSettingsInteractor,
                gaClickEventPlaybackQualityInteractor,
                enableNotificationLocationUpdateInteractor,
                android.os.Build.VERSION.SDK_INT,
                getString(R.string.ga_channel),
                GetSavedPlaybackQualityInteractorBuilder.create(this));

        mAboutItem.setOnClickListener(aboutClickListener);
        locationItem.setOnClickListener(locationClickListener);
        bandwidthControlItem.setOnClickListener(bandwidthControlClickListener);

        // mMasterChangeListener is declared near the end of the class, but as a field initializer
        // it is already set when onCreate runs.
        mMasterSwitch.setOnCheckedChangeListener(mMasterChangeListener);
        mFeaturedSwitch.setListener(mFeaturedCheckListener);

        useTermsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.navigateUseTerms(SettingsActivity.this);
            }
        });

        privacyPolicyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.navigatePrivacyPolicy(SettingsActivity.this);
            }
        });

        // Called last, after the presenter exists and every listener is attached, so any switch
        // selection the presenter makes here is routed back through those listeners.
        mPresenter.onViewReady();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Guards against onResume running without a presenter having been created.
        if(mPresenter!=null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void hideLocationPermissionIndicator() {
        mLocationPermissionIndicator.setVisibility(View.GONE);
    }

    @Override
    public void setLocationPermissionIndicatorText(String text) {
        mLocationPermissionIndicator.setText(text);
    }

    @Override
    public void showGpsSettingsRequest() {
        LocationUtils.displayLocationSettingsRequest(this);
    }

    @Override
    public void checkGeoFencingLocationPermission() {
        // Hands the geofencing controller both this activity and the presenter.
        GeoFencingController.requestLocationPossibility(this, mPresenter);
    }

    @Override
    public boolean isLocationPermissionGranted() {
        // Each call asks LocationUtils afresh; nothing is cached in the activity.
        return LocationUtils.isGpsPermissionGranted(this);
    }

    @Override
    public boolean isGpsEnabled() {
        return LocationUtils.isGpsEnable(this);
    }

    @Override
    public void gotoBandwidthScreen() {
        Navigation.goToBandwidthControlSettings(this);
    }

    @Override
    public void gotoTutorialScreen() {
        Navigation.goToTutorial(this);
    }

    @Override
    public void goToGpsSettings() {
        Navigation.gotoGpsSetting(this);
    }

    @Override
    public void requestLocationPermission() {
        LocationUtils.RequestLocationPermission(this);
    }

    @Override
    public void enableFeaturedNotificationTag() {
        // Changes the stored preference only. The featured row's switch is changed separately
        // through selectFeaturedNotification.
        notificationController.enableFeaturedNotification();
    }

    @Override
    public void disableFeaturedNotificationTag() {
        notificationController.disableFeaturedNotification();
    }

    @Override
    public void enableFeaturedSelection() {
        // enableFeaturedSelection and disableFeaturedSelection make the featured row interactive
        // or dimmed without changing its on/off state.
        mFeaturedSwitch.enabled();
    }

    @Override
    public void disableFeaturedSelection() {
        mFeaturedSwitch.disable();
    }

    @Override
    public void enableMasterNotification() {
        notificationController.enableMasterNotification();
    }

    @Override
    public void disableMasterNotification() {
        notificationController.disableMasterNotification();
    }

    @Override
    public boolean isMasterNotificationEnabled() {
        return notificationController.isMasterNotificationEnabled();
    }

    @Override
    public void selectMasterNotification(boolean enable) {
        // If this changes the state, mMasterChangeListener fires and reports back to the
        // presenter.
        mMasterSwitch.setChecked(enable);
    }

    @Override
    public boolean isFeaturedNotificationEnabled() {
        return notificationController.isFeaturedNotificationEnabled();
    }

    @Override
    public void selectFeaturedNotification(boolean enable) {
        mFeaturedSwitch.setChecked(enable);
    }

    @Override
    public void setVideoQualityLabel(String text) {
        // Looks the label up on every call and does nothing if the view is not found.
        TextView bandwidth = findViewById(R.id.bandwidth_value);
        if (bandwidth != null) {
            bandwidth.setText(text);
        }
    }

    @Override
    public void hideAbout() {
        mAboutItem.setVisibility(View.GONE);
    }

    /////////////////////////
    //  Lifecycle Callbacks//
    /////////////////////////

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(mPresenter!=null){
            // Only the request code and grant results are forwarded; the permission names are not
            // passed on.
            mPresenter.onPersimssionRequestResult(requestCode,grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mPresenter!=null){
            // Only the request code is forwarded; resultCode and data are not passed on.
            mPresenter.onResult(requestCode);
        }
    }

    //////////////////
    // Click Listners//
    /////////////////

    CompoundButton.OnCheckedChangeListener mMasterChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Fires for user taps and for selectMasterNotification calls alike, whenever the
            // switch state actually changes.
            if (b) {
                if (mPresenter != null) {
                    mPresenter.onMasterNotificationItemEnabled();
                }
            } else {
                if (mPresenter != null) {
                    mPresenter.onMasterNotificationItemDisabled();
                }
            }
        }
    };



}

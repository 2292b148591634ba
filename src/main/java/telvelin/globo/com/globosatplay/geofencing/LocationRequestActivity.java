/*
 * Full-screen prompt that asks the user for location access or explains the ROOT, MOCK or
 * postponed-permission state. The state named in the launching intent picks the texts, the image
 * and whether a deny button shows; both buttons then act on the current state. Confirming in
 * REQUEST checks permission and GPS, launching the system permission dialog or the GPS settings
 * dialog, whose answers come back through onRequestPermissionsResult and onActivityResult. Leaving
 * a state clears the matching static overlay flag in GeoFencingController, and reaching both
 * permission and GPS refreshes the application's simulcast before finishing.
 */
package telvelin.globo.com.globosatplay.geofencing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.urbanairship.UAirship;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;

public class LocationRequestActivity extends Activity {

    /**
     * Intent extra carrying a LocationRequestActivityState name; it must equal the constant's name
     * exactly, as the match uses equals.
     */
    public static final String STATE_EXTRA = "STATE";

    private TextView mTitle;
    private TextView mDescription;
    private ImageView mImageView;
    private Button mConfirm;
    private Button mDeny;
    /**
     * Current screen; the click listeners switch on it, so it must be set before any click, which
     * onCreate does when the intent carries no extra or a recognised name.
     */
    private LocationRequestActivityState mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_location_request);

        mTitle = (TextView) findViewById(R.id.geofencing_request_title);
        mDescription = (TextView) findViewById(R.id.geofencing_request_description);
        mImageView = (ImageView) findViewById(R.id.geofencing_request_image);
        mConfirm = (Button) findViewById(R.id.geofencing_request_confirm);
        mDeny = (Button) findViewById(R.id.geofencing_request_deny);

        // Listeners are attached once and read mState at click time, so later setState calls
        // change their behaviour without rebinding.
        mConfirm.setOnClickListener(this.confirmClickListener());
        mDeny.setOnClickListener(this.denyClickListener());


        // The state comes from the intent by name; without the extra it is REQUEST.
        if (!getIntent().hasExtra(STATE_EXTRA)) {
            this.setState(LocationRequestActivityState.REQUEST);
        } else if (getIntent().getStringExtra(STATE_EXTRA).equals(LocationRequestActivityState.REQUEST.name())) {
            this.setState(LocationRequestActivityState.REQUEST);
        } else if (getIntent().getStringExtra(STATE_EXTRA).equals(LocationRequestActivityState.ADJUSTLATER.name())){
            this.setState(LocationRequestActivityState.ADJUSTLATER);
        } else if (getIntent().getStringExtra(STATE_EXTRA).equals(LocationRequestActivityState.MOCK.name())){
            this.setState(LocationRequestActivityState.MOCK);
        } else if (getIntent().getStringExtra(STATE_EXTRA).equals(LocationRequestActivityState.ROOT.name())){
            this.setState(LocationRequestActivityState.ROOT);
        }
    }

    /**
     * Stores the state before rebuilding the views so the next click acts on the screen now shown.
     */
    public void setState(LocationRequestActivityState state) {
        this.mState = state;
        switch (state) {
            case REQUEST:
                this.setRequestState();
                break;
            case ROOT:
                this.setRootState();
                break;
            case ADJUSTLATER:
                this.setAdjustLaterState();
                break;
            case MOCK:
                this.setMockState();
                break;
        }
    }

    /**
     * The only screen that shows the deny button; tablets get a different image from phones.
     */
    public void setRequestState() {
        this.build(
                getResources().getString(R.string.location_request_title),
                getResources().getString(R.string.location_request_description),
                "PERMITIR GPS",
                ContextCompat.getDrawable(this,
                        DeviceUtils.isTablet(this) ? R.drawable.location_request_tablet : R.drawable.location_request_background),
                true
        );
    }

    /**
     * ROOT and MOCK use the same images and button text; only their strings differ.
     */
    private void setRootState() {
        this.build(
                getResources().getString(R.string.location_root_title),
                getResources().getString(R.string.location_root_description),
                "OK, ENTENDI",
                ContextCompat.getDrawable(this,
                        DeviceUtils.isTablet(this) ? R.drawable.mock_location_request_tablet : R.drawable.root_location_background),
                false
        );
    }

    private void setAdjustLaterState() {
        this.build(
                getResources().getString(R.string.location_adjust_later_title),
                getResources().getString(R.string.location_adjust_later_description),
                "OK, ENTENDI",
                ContextCompat.getDrawable(this,
                        DeviceUtils.isTablet(this) ? R.drawable.location_request_tablet : R.drawable.location_request_background),
                false
        );
    }

    private void setMockState() {
        this.build(
                getResources().getString(R.string.location_mock_title),
                getResources().getString(R.string.location_mock_description),
                "OK, ENTENDI",
                ContextCompat.getDrawable(this,
                        DeviceUtils.isTablet(this) ? R.drawable.mock_location_request_tablet : R.drawable.root_location_background),
                false
        );
    }


    /**
     * GONE rather than INVISIBLE, so the hidden deny button takes no layout space.
     */
    private void build(String title, String description, String buttonText, Drawable image, boolean denyButton) {
        mTitle.setText(title);
        mDescription.setText(description);
        mImageView.setImageDrawable(image);
        mConfirm.setText(buttonText);
        mDeny.setVisibility(denyButton ? View.VISIBLE : View.GONE);
    }

    /**
     * In REQUEST, deny moves to ADJUSTLATER within the same activity instead of closing; in ROOT
     * and ADJUSTLATER it clears that state's static overlay flag, which lasts for the process, and
     * finishes.
     */
    private View.OnClickListener denyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mState) {
                    case REQUEST:
                        setState(LocationRequestActivityState.ADJUSTLATER);
                        break;
                    case ROOT:
                        GeoFencingController.shouldShowRootOverlay = false;
                        finish();
                        break;
                    case MOCK:
                        GeoFencingController.shouldShowMockOverlay = false;
                        finish();
                    case ADJUSTLATER:
                        GeoFencingController.shouldShowPermissionOverlay = false;
                        finish();
                        break;
                }
            }
        };
    }

    private View.OnClickListener closeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    /**
     * Except in REQUEST, confirm behaves like deny: it clears the overlay flag for the current
     * state and finishes. In REQUEST it starts the permission and GPS checks.
     */
    private View.OnClickListener confirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mState) {
                    case REQUEST:
                        requestLocationPermission();
                        break;
                    case ROOT:
                        GeoFencingController.shouldShowRootOverlay = false;
                        finish();
                        break;
                    case ADJUSTLATER:
                        GeoFencingController.shouldShowPermissionOverlay = false;
                        finish();
                        break;
                    case MOCK:
                        GeoFencingController.shouldShowMockOverlay = false;
                        finish();
                }
            }
        };
    }

    /**
     * Checks permission first, then GPS. If both hold, the screen just closes; otherwise the
     * system permission dialog answers in onRequestPermissionsResult and the GPS settings dialog
     * in onActivityResult, both with request code MY_PERMISSIONS_REQUEST_GPS.
     */
    public void requestLocationPermission() {
        GeoFencingController.requestLocationPossibility(this, new GeoFencingPermissionCallback() {
            @Override
            public void permissionGranted() {
                finish();
            }

            @Override
            public void needsLocationPermission() {
                LocationUtils.RequestLocationPermission(LocationRequestActivity.this);
            }

            @Override
            public void needsToEnableGps() {
                LocationUtils.displayLocationSettingsRequest(LocationRequestActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case LocationUtils.MY_PERMISSIONS_REQUEST_GPS: {
                // An empty result array, as when the request is interrupted, counts as denial and
                // shows ADJUSTLATER.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UAirship.shared().getLocationManager().setLocationUpdatesEnabled(true);
                    // Permission alone clears the flag, but if GPS is still off the flag is set
                    // back to true while the settings dialog is shown, so the overlay can appear
                    // again if GPS stays off.
                    GeoFencingController.shouldShowPermissionOverlay = false;

                    if (!LocationUtils.isGpsEnable(this)) {
                        LocationUtils.displayLocationSettingsRequest(this);
                        GeoFencingController.shouldShowPermissionOverlay = true;
                    } else {
                        // Both permission and GPS are now available, so the simulcast is refreshed
                        // before closing.
                        CustomApplication.getInstance().updateSimulcast(0);
                        finish();
                    }

                } else {
                    this.setState(LocationRequestActivityState.ADJUSTLATER);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings resolution started by displayLocationSettingsRequest uses this code
        // here; resultCode is ignored and GPS state is read again directly, so declining the
        // dialog leads to ADJUSTLATER.
        switch (requestCode) {
            case LocationUtils.MY_PERMISSIONS_REQUEST_GPS:
                if (!LocationUtils.isGpsEnable(this)) {
                    this.setState(LocationRequestActivityState.ADJUSTLATER);
                } else {
                    GeoFencingController.shouldShowPermissionOverlay = false;
                    CustomApplication.getInstance().updateSimulcast(0);
                    finish();
                }
        }
    }
}

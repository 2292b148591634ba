/*
 * Builds `LocationRequestActivity` in the `ROOT` state and checks its title against the
 * `location_root_title` string. Confirming the notice must clear the static
 * `GeoFencingController.shouldShowRootOverlay` and finish the activity.
 */
package telvelin.globo.com.globosatplay.geofencing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telvelin.globo.com.globosatplay.R;

@RunWith(RobolectricTestRunner.class)
public class LocationRequestActivityTest {

    @Test
    public void rootedDeviceNoticeIsShownAndDismissedForGood() {
        // The state is passed as the enum constant's name in the "STATE" extra, not as the enum
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationRequestActivity.class)
                .putExtra("STATE", LocationRequestActivityState.ROOT.name());
        LocationRequestActivity activity = Robolectric.buildActivity(LocationRequestActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.location_root_title),
                ((TextView) activity.findViewById(R.id.geofencing_request_title)).getText().toString());
        activity.findViewById(R.id.geofencing_request_confirm).performClick();

        assertFalse(GeoFencingController.shouldShowRootOverlay);
        assertTrue(activity.isFinishing());
        // The static flag outlives the test in the same JVM, so it is set back to true after the
        // checks.
        GeoFencingController.shouldShowRootOverlay = true;
    }
}

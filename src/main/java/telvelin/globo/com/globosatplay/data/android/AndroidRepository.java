/*
 * Answers device and platform queries for the domain layer. It returns a fixed system name, the
 * manufacturer and model from Build, and the API level as a string. GPS state comes from
 * LocationUtils using the stored context, and lists are joined with TextUtils.
 */
package telvelin.globo.com.globosatplay.data.android;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

import telvelin.globo.com.globosatplay.geofencing.LocationUtils;
import telvelin.globo.com.globosatplay.domain.android.AndroidRepositoryContract;

public class AndroidRepository implements AndroidRepositoryContract {
    private Context context;

    public AndroidRepository(Context context) {
        this.context = context;
    }

    @Override
    public String getSystemName() {
        return "Android";
    }

    @Override
    public String getManufacturerName() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getModelName() {
        return Build.MODEL;
    }

    @Override
    public String getSystemVersion() {
        // This is the API level number, not the release name; an SDK_INT of 28 becomes "28".
        return Build.VERSION.SDK_INT + "";
    }

    @Override
    public boolean isGPSEnabled() {
        return LocationUtils.isGpsEnable(context);
    }

    /**
     * Joins the items in list order with the given separator between them. An empty list gives an
     * empty string.
     */
    @Override
    public String joint(List<String> list, String separadorVirgula) {
        return TextUtils.join(separadorVirgula, list);
    }
}

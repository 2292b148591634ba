/*
 * Reads device traits for layout and playback decisions: whether it is a tablet, screen sizes,
 * aspect ratio, connectivity and Wi-Fi state. isTablet drives the orientation lock and the
 * width/height choice, so the sizes returned match the orientation that setScreenOrientation
 * requests. Size methods read Resources.getSystem() display metrics, except getRealAspectRatio,
 * which asks the default Display directly.
 */
package telvelin.globo.com.globosatplay.refactor.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import telvelin.globo.com.globosatplay.R;

public class DeviceUtils {

    private static final String TAG = "Device Utils";

    /**
     * Reads the R.bool.is_tablet resource, whose value can differ by resource qualifier.
     */
    public static boolean isTablet(@NonNull Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * Phones are held to portrait and tablets to landscape, each still allowing the sensor to flip
     * within that orientation.
     */
    public static void setScreenOrientation(Activity activity) {

        if (!isTablet(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            Log.d(TAG, "PORTRAIT ONLY");
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            Log.d(TAG, "LANDSCAPE ONLY");
        }

    }

    /**
     * Returns the side that is the width in the locked orientation: the shorter side on phones and
     * the longer side on tablets. For example, a tablet reporting 1200x1920 returns 1920, and a
     * phone reporting 1080x1920 returns 1080. Equal sides take the else branch.
     */
    public static int getRealScreenWidth(Activity activity) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeigth = Resources.getSystem().getDisplayMetrics().heightPixels;

        if (screenWidth < screenHeigth) {
            if (isTablet(activity)) {
                return screenHeigth;
            } else {
                return screenWidth;
            }
        } else {
            if (isTablet(activity)) {
                return screenWidth;
            } else {
                return screenHeigth;
            }
        }

    }

    /**
     * Mirror of getRealScreenWidth: on the 1200x1920 tablet it returns 1200, and on the 1080x1920
     * phone it returns 1920.
     */
    public static int getRealScreenHeight(Activity activity) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeigth = Resources.getSystem().getDisplayMetrics().heightPixels;

        if (screenWidth < screenHeigth) {
            if (isTablet(activity)) {
                return screenWidth;
            } else {
                return screenHeigth;
            }
        } else {
            if (isTablet(activity)) {
                return screenHeigth;
            } else {
                return screenWidth;
            }
        }

    }


    /**
     * Returns true whenever any active network is reported; that network's connection state is not
     * checked.
     */
    public static boolean isDeviceConnected(Activity activity) {

        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    @Deprecated
    public static float getAspectRatio(Activity activity) {
        float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        float screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        Resources resources = activity.getResources();
        float navBarHeight = 0;

        if (hasNavBar(resources)) {
            navBarHeight = getNavigationHeight(resources);
        }

        return ((screenWidth < screenHeight) ? ((float) screenHeight + navBarHeight) / ((float) screenWidth) : ((float) screenWidth + navBarHeight) / ((float) screenHeight));
    }

    public static float getRealAspectRatio(Context context) {
        // Determine the maximum size of the surface
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point displaySize = new Point();
        // API 17+ gives the full physical size. API 14–16 reads the raw size through reflection
        // and falls back to the display metrics if that fails. Below 14 neither branch runs, and
        // the point stays 0x0.
        if (Build.VERSION.SDK_INT >= 17){
            display.getRealSize(displaySize);
        } else if (Build.VERSION.SDK_INT >= 14){
            try {
                displaySize.x = (Integer) Display.class.getMethod("getRawWidth")
                        .invoke(display);
                displaySize.y = (Integer) Display.class.getMethod("getRawHeight")
                        .invoke(display);
            } catch (Exception ignored){
                displaySize.x = Resources.getSystem().getDisplayMetrics().widthPixels;
                displaySize.y = Resources.getSystem().getDisplayMetrics().heightPixels;
            }
        }
        int width, height;
        // Puts the longer side first so the ratio is orientation-independent and at least 1. For
        // example, 1080x2340 gives 2340 / 1080 ≈ 2.167.
        if (displaySize.x < displaySize.y) {
            width = displaySize.y;
            height = displaySize.x;
        } else {
            width = displaySize.x;
            height = displaySize.y;
        }

        return (float) width / (float) height;

    }

    private static float getNavigationHeight(Resources resources) {
        // getIdentifier returns 0 when the framework has no such resource, so 0 is returned
        // instead of a size.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if(id > 0){
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Reads the framework's config_showNavigationBar flag, and is false when the resource does not
     * exist.
     */
    private static boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if(id > 0){
            return resources.getBoolean(id);
        }
        return false;
    }

    public static boolean isOnWifi(Context context){
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr.isWifiEnabled()) { // Wi-Fi adapter is ON

            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            // A network id of -1 means the adapter is on but not joined to an access point.
            if( wifiInfo.getNetworkId() == -1 ){
                return false;
            }
            return true; // Connected to an access point
        }
        else {
            return false; // Wi-Fi adapter is OFF
        }
    }

    /**
     * Divides by the density scale relative to 160 dpi. For example, 300 px at 480 dpi gives 300 /
     * 3 = 100 dp.
     */
    public static int pxToDp(int px, DisplayMetrics displayMetrics) {
        return Math.round((float) px / ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

}

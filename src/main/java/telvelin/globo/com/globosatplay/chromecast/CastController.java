/*
 * Static helpers that connect an activity to the shared Cast context: they set up cast buttons
 * from a view or a menu, add and remove cast state listeners, read the current cast state, inflate
 * the mini controller stub and check Play Services. The view-button setup and the state read fetch
 * the shared context through the application context, while removeListener uses whatever context
 * it is given. verifyPlayServices reports unusable Play Services by throwing PlayServicesException
 * instead of returning a flag.
 */
package telvelin.globo.com.globosatplay.chromecast;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.MediaRouteButton;
import android.view.Menu;
import android.view.ViewStub;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import telvelin.globo.com.globosatplay.R;

public class CastController {

    /**
     * Delay in milliseconds before the overlay is built, which gives the cast button time to be
     * laid out first.
     */
    private static final int DELAY = 1500;

    public static void showIntroductoryOverlayWithDelay(@NonNull final FragmentActivity activity, @NonNull final MediaRouteButton castButton, @NonNull final String title) {
        // A Handler created this way binds to the calling thread's looper, so this must be called
        // from a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // setSingleTime asks the framework to show this overlay only once, so later calls
                // may show nothing.
                new IntroductoryOverlay.Builder(activity, castButton)
                        .setSingleTime()
                        .setTitleText(title)
                        .setOverlayColor(R.color.colorAccent)
                        .build()
                        .show();
            }
        }, DELAY);

    }

    /**
     * Pair this with removeListener when the screen goes away; otherwise the shared context keeps
     * holding the listener.
     */
    public static void setUpButton(FragmentActivity activity, MediaRouteButton mMediaRouteButton, CastStateListener mListener) {
        CastButtonFactory.setUpMediaRouteButton(activity.getApplicationContext(), mMediaRouteButton);
        CastContext.getSharedInstance(activity.getApplicationContext()).addCastStateListener(mListener);
    }

    public static int getState(FragmentActivity activity) {
        return CastContext.getSharedInstance(activity.getApplicationContext()).getCastState();
    }

    public static void removeListener(Context context, CastStateListener mListener) {
        CastContext.getSharedInstance(context).removeCastStateListener(mListener);
    }

    public static void inflateChromecastControllers(FragmentActivity activity) {
        ViewStub stub = activity.findViewById(R.id.cast_mini_controller_container);
        // Call once per activity: an inflated ViewStub removes itself from the view hierarchy.
        stub.inflate();
    }

    public static void setUpButton(FragmentActivity activity, Menu menu, int menuId) {
        CastButtonFactory.setUpMediaRouteButton(activity, menu, menuId);
    }

    public static void verifyPlayServices(FragmentActivity activity) throws PlayServicesException {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS counts as failure, for example missing, disabled or
        // outdated services.
        if (availability.isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS)
            throw new PlayServicesException();
    }
}

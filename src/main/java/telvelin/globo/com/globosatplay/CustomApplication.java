/*
 * Sets up the app process at startup: crash reporting, the video player, the local database, auth,
 * analytics trackers, API clients with different cache times, location updates for push, and
 * install attribution. It then exposes them through the static instance. It also keeps the live
 * simulcast list. getSimulcastFirstTime fetches without location and, after that first success,
 * asks once for a location and fetches again with it. Each success reorders the list, broadcasts a
 * "SIMULCAST" intent and schedules the next refresh, so refreshes continue while fetches succeed.
 */
package telvelin.globo.com.globosatplay;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import br.com.alsavel.android.auth.presentation.Auth;
import br.com.alsavel.android.simulcast.Simulcast;
import br.com.alsavel.android.simulcast.SimulcastApi;
import br.com.alsavel.android.simulcast.SimulcastApiCallback;
import br.com.alsavel.facebooktrial.domain.FBTrialEntity;
import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.Enviroment;
import br.com.alsavel.vodapiclient.Product;
import br.com.alsavel.vodapiclient.UserExperienceApi;
import br.com.alsavel.vodga.GAHelper;

import com.activeandroid.ActiveAndroid;
import com.appsflyer.AppsFlyerLib;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.selvoro.video.player.Player;
import com.urbanairship.UAirship;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.appsflyer.AppsFlyerConversionListenerImplements;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingController;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocationCallback;
import telvelin.globo.com.globosatplay.geofencing.LocationUtils;
import telvelin.globo.com.globosatplay.notification.NotificationItem;
import telvelin.globo.com.globosatplay.refactor.Component.UserExperienceManager;
import telvelin.globo.com.globosatplay.refactor.Utils.DateUtils;

public class CustomApplication extends MultiDexApplication {

    private static final String TAG = "CustomApplication";
    public static final String COMSCORE_PUBLISHER_ID = "YOUR_COMSCORE_PUBLISHER_ID";
    public static final String COMSCORE_PUBLISHER_SECRET = "YOUR_COMSCORE_PUBLISHER_SECRET";

    public static NotificationItem notificationItem;

    /**
     * Set by the first onCreate. It is null before that, so static callers that run earlier get
     * null.
     */
    private static CustomApplication instance;

    public static CustomApplication getInstance() {
        return instance;
    }

    public ArrayList<FBTrialEntity> fbTrials;

    /**
     * The three ApiClients share the base URL, product and token and differ only in cache time.
     * The long and short values come from string resources, and apiWithoutCache uses 0. All three
     * are null until onCreate.
     */
    public ApiClient api;
    public ApiClient apiShortCache;
    public ApiClient apiWithoutCache;
    public SimulcastApi apiClientSimulcast;
    public UserExperienceApi userExperienceApi;

    /**
     * Replaced by the list from each successful fetch and then reordered in place. It is null
     * until the first success.
     */
    public List<Simulcast> simulcasts;
    /**
     * Set by getSimulcastFirstTime and cleared by the next success, so the located follow-up fetch
     * happens once per call.
     */
    private boolean needsToGetGeofencedSimulcast = false;
    public UserExperienceManager uxManager;

    @Override public void onCreate() {
        super.onCreate();

        // Guards against running setup twice; if an instance already exists, only super.onCreate
        // runs.
        if (instance == null) {
            instance = this;
            Fabric.with(this, new Crashlytics());
            // Player is initialized before Auth.init, which reads the device UDID from it.
            Player.initialize(this);
            ActiveAndroid.initialize(this);
            Auth.init(
                    this,
                    getString(R.string.auth_product_id),
                    Player.Companion.getDeviceData().getUdid());
            // GaRepository is set up before GAHelper, which takes both trackers from its
            // singleton.
            GaRepository.init(
                    this,
                    getString(R.string.GA_UA),
                    getString(R.string.GA_UA_UNIFIED)
            );
            GAHelper.init(
                    this,
                    GaRepository.getInstance().getSpecificTracker(),
                    GaRepository.getInstance().getUnifiedTracker());

            registerFacebookEvents();

            // Integer.parseInt throws NumberFormatException if a cache-time resource is not a
            // whole number, which stops startup.
            api = new ApiClient(
                    getString(R.string.api_base_url),
                    getString(R.string.api_produto),
                    getString(R.string.api_authorization_token),
                    Integer.parseInt(getString(R.string.api_cache_time)));

            apiShortCache = new ApiClient(
                    getString(R.string.api_base_url),
                    getString(R.string.api_produto),
                    getString(R.string.api_authorization_token),
                    Integer.parseInt(getString(R.string.api_cache_time_short)));

            apiWithoutCache = new ApiClient(
                    getString(R.string.api_base_url),
                    getString(R.string.api_produto),
                    getString(R.string.api_authorization_token),
                    0);


            apiClientSimulcast = new SimulcastApi(
                    getString(R.string.simulcast_api_base_url),
                    getString(R.string.api_authorization_token),
                    getString(R.string.api_produto));

            userExperienceApi = new UserExperienceApi(getString(R.string.user_experience_api_base_url), Enviroment.PRODUCTION,
                    Product.ALSAVEL_PLAY, "Token " + getString(R.string.api_authorization_token));

            // Location updates for push are enabled only when GPS permission is already granted at
            // startup.
            boolean permission = LocationUtils.isGpsPermissionGranted(this);

            UAirship.shared().getLocationManager().setLocationUpdatesEnabled(permission);

            PublisherConfiguration myPublisherConfig = new PublisherConfiguration.Builder()
                    .publisherSecret(COMSCORE_PUBLISHER_SECRET)
                    .publisherId(COMSCORE_PUBLISHER_ID)
                    .applicationName(getString(R.string.comscore_appname))
                    .build();
            Analytics.getConfiguration().addClient(myPublisherConfig);
            Analytics.start(getApplicationContext());

            setUpAppsFlyer();

            // Only the gloob flavor passes its channel id (1989) to UserExperienceManager; every
            // other flavor passes null.
            Integer channelId = null;
            if (Flavors.currentFlavor() == Flavors.gloob) {
                channelId = Flavors.gloob.id;
            }
            uxManager = new UserExperienceManager(this, channelId);
        }
    }

    /**
     * Builds a conversion listener that opens the received dispatch through Navigation with the
     * application context. It then turns on uninstall tracking with the push sender id,
     * initializes with the dev key and the listener, and starts tracking.
     */
    protected void setUpAppsFlyer() {
        // Google project number
        String projectNumber = getString(R.string.notification_gcm_sender);

        AppsFlyerConversionListenerImplements conversionListener = new AppsFlyerConversionListenerImplements(dispatch -> {
            Navigation.goToDispatch(
                    getApplicationContext(),
                    dispatch);
        });

        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.enableUninstallTracking(projectNumber);
        appsFlyer.init(getString(R.string.AF_DEV_KEY), conversionListener, getApplicationContext());
        appsFlyer.startTracking(this);
    }

    /**
     * Starts the simulcast cycle with a fetch that has no location. The flag makes the success
     * callback request a location once and fetch again with it.
     */
    public void getSimulcastFirstTime() {
        getSimulcasts();
        needsToGetGeofencedSimulcast = true;
    }

    /**
     * Schedules the next refresh on a Handler after timeToUpdate ms. When it fires, a location is
     * requested: a found location gives a located fetch, while a missing permission, disabled GPS
     * or a mock location each fall back to a fetch without location.
     */
    public void updateSimulcast(long timeToUpdate) {

        Handler handler = new Handler();

        Runnable run = () -> GeoFencingController.requestLocation(getBaseContext(), new GeoFencingLocationCallback() {
            @Override
            public void needsLocationPermission() {
                getSimulcasts();
            }

            @Override
            public void needsToEnableGps() {
                getSimulcasts();
            }

            @Override
            public void onLocationFound(GeoFencingLocation location) {
                getSimulcasts(location);
            }

            @Override
            public void onMockLocationFound() {
                getSimulcasts();
            }
        });
        handler.postDelayed(run, timeToUpdate);
    }

    /**
     * Like the other overload, but reuses the given location after the delay instead of requesting
     * a new one.
     */
    public void updateSimulcast(long timeToUpdate, final GeoFencingLocation location) {

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                getSimulcasts(location);
            }
        }, timeToUpdate);
    }

    /**
     * Sends latitude and longitude as strings; the unlocated overload sends null for both.
     */
    final void getSimulcasts (GeoFencingLocation location) {
        Log.d(TAG, "get simulcast with location. lat: "+ String.valueOf(location.getLatitude()) + "long: "+String.valueOf(location.getLongitude()));
        getInstance().apiClientSimulcast.getSimulcastAsync(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                simulcastCallback());
    }

    final  void getSimulcasts () {
        Log.d(TAG, "get simulcast without location");
        getInstance().apiClientSimulcast.getSimulcastAsync(null, null,
                simulcastCallback());
    }

    /**
     * Each fetch gets a fresh callback, and both getSimulcasts overloads share this handling.
     */
    private SimulcastApiCallback simulcastCallback() {
        return new SimulcastApiCallback() {
            @Override public void onSuccess(List<Simulcast> simulcasts) {
                Log.d(TAG, "getSimulcast");
                CustomApplication.this.simulcasts = simulcasts;

                // Forcing show FLAVOR channel simulcast on top
                if (Flavors.currentFlavor().id != null) {
                    // Moves the first simulcast whose channel id equals the flavor id to the
                    // front. For sportv (1996), [A, B with channel 1996, C] becomes [B, A, C]. The
                    // break ends iteration right after the list changes, and alsavel has no id, so
                    // its list stays as fetched.
                    for(Simulcast simulcast : CustomApplication.this.simulcasts) {
                        if (simulcast.channel != null && Flavors.currentFlavor().id.equals(simulcast.channel.id)) {
                            CustomApplication.this.simulcasts.remove(
                                    CustomApplication.this.simulcasts.indexOf(simulcast)
                            );
                            CustomApplication.this.simulcasts.add(0, simulcast);
                            break;
                        }
                    }
                }
                // Broadcast after reordering, so readers of simulcasts see the final order.
                Intent intent = new Intent("SIMULCAST");
                intent.putExtra("SIMULCAST", true);
                sendBroadcast(intent);

                // The refresh delay comes from DateUtils over the new list. Zero or a negative
                // value falls back to 300000 ms, logged as 300 seconds.
                long timeToUpdate = DateUtils.getOlderTimeInMillis(CustomApplication.this.simulcasts);

                if (timeToUpdate <= 0) {
                    timeToUpdate = 300000L;
                }
                updateSimulcast(timeToUpdate);

                long totalSecs = timeToUpdate / 1000;

                Log.d(TAG, "sending broadcast simulcast");
                Log.d(TAG, "next broadcast simulcast in "+ totalSecs + " seconds");

                // First cycle only: ask for a location and fetch again with it. If no real
                // location is found, nothing more happens and the unlocated list stays until the
                // scheduled refresh.
                if (needsToGetGeofencedSimulcast) {
                    needsToGetGeofencedSimulcast = false;
                    GeoFencingController.requestLocation(getBaseContext(), new GeoFencingLocationCallback() {
                        @Override public void onLocationFound(GeoFencingLocation location) {
                            getSimulcasts(location);
                        }

                        @Override public void onMockLocationFound() {}

                        @Override public void needsLocationPermission() {}

                        @Override public void needsToEnableGps() {}
                    });
                }
            }

            // A failure is only logged and schedules no refresh, so the periodic cycle stops until
            // some caller fetches again.
            @Override public void onFailure(Throwable error) {
                Log.d(TAG, "getSimulcast failure "+ error.getMessage());
            }
        };
    }

    /**
     * uxManager is null until onCreate has run.
     */
    public void cleanCacheUserData() {
        uxManager.cleanCacheUserData();
    }

    private void registerFacebookEvents() {
        AppEventsLogger.activateApp(this);
        // Deferred app link data is fetched but not used
        AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {});
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN and the higher background levels mean the app's UI is no longer
        // visible, so this is treated as entering the background.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN){

            onPauseApplication();

            Log.d(TAG, "did enter in background");
        }
    }

    private void onPauseApplication() {}

}

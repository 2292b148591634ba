/*
 * Plays one live media item in the shared player screen, optionally gated by a location check, and
 * keeps the channel and program labels in step with simulcast broadcasts. onCreate wires the views
 * and toolbar, then initialConfig reads the media and geofence flag from the intent, sends a
 * screen event, builds the player and selects the item in the live list. buildGeofencedPlayer
 * either plays at once or asks GeoFencingController for a location and shows a permission or mock
 * overlay depending on the callback. Tapping an overlay sets mNeedsToRebuildPlayer and opens the
 * location request screen, and onResume rebuilds the player from the saved media and flag once
 * permission and GPS are available.
 */
package telvelin.globo.com.globosatplay.refactor.Activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.alsavel.android.simulcast.Simulcast;
import br.com.alsavel.vodapiclient.entity.Media;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.domain.analytics.screens.FbScreenLiveConsumptionInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingController;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocationCallback;
import telvelin.globo.com.globosatplay.geofencing.LocationRequestActivityState;
import telvelin.globo.com.globosatplay.geofencing.LocationUtils;
import telvelin.globo.com.globosatplay.player.PlayerActivity;
import telvelin.globo.com.globosatplay.refactor.Listener.DfpCompletionListener;
import telvelin.globo.com.globosatplay.refactor.fragment.LiveListFragment;
import telvelin.globo.com.globosatplay.refactor.receiver.SimulcastBroadcast;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

/**
 * Subclass of PlayerActivity that hands it the player container id, tapume and authorizer view
 * through the overridden getters, and resizes its own views in the full-screen and normal-screen
 * callbacks.
 */
public class VideoLiveActivity extends PlayerActivity {

    /**
     * Intent extra key for the Media to play; onCreate finishes the activity unless both this and
     * IS_GEOFENCED are present.
     */
    public static final String MEDIA         = "MEDIA";
    /**
     * Intent extra key whose value is read back as a Serializable and cast to Boolean in
     * initialConfig.
     */
    public static final String IS_GEOFENCED  = "IS_GEOFENCED";

    private static final String TAG = "VideoLiveActivity";

    private Media                   mCurrentMedia;
    private SwipeRefreshLayout      refreshLayout;
    private LinearLayout            live_list;
    private TextView tvChannel;
    private TextView tvProgram;
    private RelativeLayout          geofencingOverlayContainer;
    /**
     * Set when the user taps either overlay; onResume clears it only when it actually rebuilds the
     * player.
     */
    private boolean                 mNeedsToRebuildPlayer               = false;
    /**
     * Keeps the last geofence flag so onResume can rebuild the player in the same mode.
     */
    private boolean                 mIsCurrentMediaGeofenced            = false;
    private Toolbar toolbar;
    private FrameLayout             mPlayerContainer;
    private ViewGroup               mPlayerTapume;
    private View                    mAuthorizerInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_live);

        live_list = (LinearLayout) findViewById(R.id.live_list);
        mPlayerContainer = findViewById(R.id.player_content_videolive);
        tvChannel = findViewById(R.id.channel);
        tvProgram = findViewById(R.id.program);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        geofencingOverlayContainer = (RelativeLayout) findViewById(R.id.geofencing_overlay);
        // getTapume returns this same field, so this line keeps its current value; the tapume view
        // from the layout is assigned further down.
        mPlayerTapume = getTapume();
        mAuthorizerInfo = findViewById(R.id.authorizerInfo);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks the application to refresh simulcasts; the answer arrives through the
                // SIMULCAST broadcast, whose receiver stops this refresh spinner.
                CustomApplication.getInstance().updateSimulcast(0L);
            }
        });

        ViewStub stub = (ViewStub) findViewById(R.id.live_list_stub);
        // The live list stub is inflated for every flavor except gloob; for gloob there is no
        // list, so pull-to-refresh is switched off.
        if (Flavors.currentFlavor() != Flavors.gloob) {
            stub.inflate();
        } else {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
        }

        geofencingOverlayContainer = (RelativeLayout) findViewById(R.id.geofencing_overlay);


        mPlayerTapume = (ConstraintLayout) findViewById(R.id.player_tapume);


        toolbar = findViewById(R.id.toolbar);
        ToolbarFragment toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        // The toolbar button opens the playback settings, and casting is enabled on the same
        // toolbar.
        toolbarFragment.buildBackAndTitleAndButton("AGORA NO AR", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlaybackSettingsClicked();
            }
        }).enableCast(true);

        CastController.inflateChromecastControllers(this);

        // Both extras must be present; otherwise an error is logged and the activity finishes, so
        // initialConfig never runs without them.
        if (getIntent().hasExtra(MEDIA) && getIntent().hasExtra(IS_GEOFENCED)) {
            initialConfig();
        } else {
            Log.e(TAG, "activity de video sem objeto media para montar a tela");
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so label updates arrive only while the screen
        // is in the foreground.
        unregisterReceiver(simulcastBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(simulcastBroadcastReceiver, new IntentFilter("SIMULCAST"));

        // Rebuild only after the user came back from an overlay tap, with permission granted, GPS
        // on and a media already known; the flag is cleared first so a later resume does not
        // rebuild again.
        if (mNeedsToRebuildPlayer &&
                LocationUtils.isGpsPermissionGranted(this) &&
                LocationUtils.isGpsEnable(this) &&
                mCurrentMedia != null) {
            mNeedsToRebuildPlayer = false;
            updateLivePlayer(mCurrentMedia, mIsCurrentMediaGeofenced);
        }

        // The overlay goes once the user has dismissed its own kind: the permission overlay (the
        // one with the chevron) by its flag, the mock-location one by the mock or root flag.
        boolean isPermissionOverlay = geofencingOverlayContainer.findViewById(R.id.geofencing_chevron) != null;
        // Reached with the flag still set only when the rebuild above did not run, because that
        // path clears the flag and buildGeofencedPlayer already empties the overlay container.
        if (mNeedsToRebuildPlayer && (isPermissionOverlay ? !GeoFencingController.shouldShowPermissionOverlay
                : !GeoFencingController.shouldShowMockOverlay || !GeoFencingController.shouldShowRootOverlay)) {
            removeGeofencingOverlay();
        }
    }

    private void initialConfig() {
        Media media = (Media) getIntent().getSerializableExtra(MEDIA);
        // Safe to read only because onCreate checked that this extra exists before calling
        // initialConfig.
        boolean isGeofenced = (Boolean) getIntent().getSerializableExtra(IS_GEOFENCED);


        FbRepository fbRepository = new FbRepository(this);
        FbScreenLiveConsumptionInteractor fbScreenLiveConsumptionInteractor = new FbScreenLiveConsumptionInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), fbRepository);

        // Channel and program fall back to an empty string when the media or the nested object is
        // missing.
        String channel = (media != null && media.getChannel() != null) ? media.getChannel().getTitle() : "";
        String program = (media != null && media.getProgram() != null) ? media.getProgram().getTitle() : "";
        String title = (media.getTitle() != null) ? media.getTitle() : "";

        fbScreenLiveConsumptionInteractor.sendScreen(channel, program, title);


        // The screen event above is sent even when the activity is finishing; only the player and
        // UI setup are skipped.
        if (!isFinishing()){

            buildGeofencedPlayer(media, isGeofenced);

            LiveListFragment live_list = (LiveListFragment)getSupportFragmentManager().findFragmentById(R.id.livelist_fragment);
            if (live_list != null) {
                // Highlights the playing item in the list by its globo videos id, when the list
                // fragment exists (it does not for gloob).
                live_list.select(media.getId_globo_videos());
            }

            updateMetadata(media);
        }
    }

    /**
     * Stores the media and flag before anything else so onResume and the simulcast receiver see
     * the item being played.
     */
    private void buildGeofencedPlayer(Media media, boolean isGeofenced) {
        mCurrentMedia = media;
        mIsCurrentMediaGeofenced = isGeofenced;

        // Inflating an overlay appends to the container, so it is emptied first to keep at most
        // the one overlay built below.
        removeGeofencingOverlay();

        if (!mIsCurrentMediaGeofenced) {
            // Non-geofenced items play at once with no location.
            playMedia(media, true, null, false, null, null);
        } else {
            GeoFencingController.requestLocation(this, new GeoFencingLocationCallback() {

                @Override
                public void needsLocationPermission() {
                    if (!isFinishing()) {
                        // Without location permission the item still plays, with fixed coordinates
                        // 999.999, 999.999, and the permission overlay is shown only while the
                        // controller's flag asks for it.
                        playMedia(media, true, new GeoFencingLocation(999.999, 999.999), false, null, null);
                        if (GeoFencingController.shouldShowPermissionOverlay) {
                            buildGeoFencingOverlay();
                        } else {
                            removeGeofencingOverlay();
                        }
                    }
                }

                @Override
                public void needsToEnableGps() {
                    if (!isFinishing()) {
                        // GPS switched off is handled exactly like missing permission: play with
                        // the fixed coordinates and the permission overlay.
                        playMedia(media, true, new GeoFencingLocation(999.999, 999.999), false, null, null);
                        if (GeoFencingController.shouldShowPermissionOverlay) {
                            buildGeoFencingOverlay();
                        } else {
                            removeGeofencingOverlay();
                        }
                    }

                }

                @Override
                public void onLocationFound(GeoFencingLocation geoFencingLocation) {
                    // The application's simulcast list is refreshed with the found location before
                    // the finishing check, so it happens even when the activity is closing.
                    CustomApplication.getInstance().updateSimulcast(0L ,geoFencingLocation);
                    if (!isFinishing()) {
                        geofencingOverlayContainer.removeAllViewsInLayout();
                        playMedia(media, true, geoFencingLocation, false, null, null);
                    }
                }

                @Override
                public void onMockLocationFound() {
                    if (!isFinishing()) {
                        // A mock location also plays with the fixed coordinates; the overlay is
                        // built with isRooted false, so tapping it opens the MOCK state.
                        playMedia(media, true, new GeoFencingLocation(999.999, 999.999), false, null, null);
                        if (GeoFencingController.shouldShowMockOverlay) {
                            buildMockLocationGeoFencingOverlay(false);
                        } else {
                            removeGeofencingOverlay();
                        }
                    }

                }
            });
        }
    }

    /**
     * Builds a listener that repeats the location request when DFP completes; unlike
     * buildGeofencedPlayer it never calls playMedia and only shows or clears overlays.
     */
    private DfpCompletionListener dfpCompletionListener() {
        return new DfpCompletionListener() {
            @Override
            public void onDfpCompleted() {
                GeoFencingController.requestLocation(VideoLiveActivity.this, new GeoFencingLocationCallback() {

                    @Override
                    public void needsLocationPermission() {
                        if (!isFinishing()) {
                            if (GeoFencingController.shouldShowPermissionOverlay) {
                                buildGeoFencingOverlay();
                            } else {
                                removeGeofencingOverlay();
                            }

                        }
                    }

                    @Override
                    public void needsToEnableGps() {
                        if (!isFinishing()) {
                            if (GeoFencingController.shouldShowPermissionOverlay) {
                                buildGeoFencingOverlay();
                            } else {
                                removeGeofencingOverlay();
                            }

                        }
                    }

                    @Override
                    public void onLocationFound(GeoFencingLocation geoFencingLocation) {
                        if (!isFinishing()) {
                            geofencingOverlayContainer.removeAllViewsInLayout();
                        }
                    }

                    @Override
                    public void onMockLocationFound() {
                        if (!isFinishing()) {
                            if (GeoFencingController.shouldShowMockOverlay) {
                                buildMockLocationGeoFencingOverlay(false);
                            } else {
                                removeGeofencingOverlay();
                            }

                        }
                    }
                });
            }
        };
    }

    private void removeGeofencingOverlay() {
        // removeAllViewsInLayout drops the children without requesting a new layout pass.
        geofencingOverlayContainer.removeAllViewsInLayout();
    }

    private void buildGeoFencingOverlay() {

        // Inflating with the container as root attaches the layout and returns the container, so
        // getChildAt(0) is the root of the inflated overlay.
        ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.fragment_geofencing, geofencingOverlayContainer);
        view.getChildAt(0).setVisibility(View.VISIBLE);
        // The chevron exists only in this layout, which is how onResume tells the permission
        // overlay from the mock one.
        View iv = view.findViewById(R.id.geofencing_chevron);
        iv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation));

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        geofencingOverlayContainer.startAnimation(animation);

        // The tap marks the player for rebuild before leaving, so returning to onResume can
        // restart playback with the new location state.
        view.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNeedsToRebuildPlayer = true;
                Navigation.gotoLocationRequestActivity(VideoLiveActivity.this, LocationRequestActivityState.REQUEST);
            }
        });
    }

    private void buildMockLocationGeoFencingOverlay(boolean isRooted) {

        ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.fragment_geofencing_mock, geofencingOverlayContainer);
        view.getChildAt(0).setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        geofencingOverlayContainer.startAnimation(animation);

        view.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNeedsToRebuildPlayer = true;
                // isRooted selects the ROOT or MOCK state of the location request screen.
                Navigation.gotoLocationRequestActivity(VideoLiveActivity.this, isRooted ? LocationRequestActivityState.ROOT : LocationRequestActivityState.MOCK);
            }
        });
    }

    /**
     * Full screen on phones: the player container fills the parent, while the toolbar and list are
     * hidden and the overlay is made invisible.
     */
    @Override
    public void onFullScreenSmart() {
        Log.d(TAG, "setFullscreenSmart");
        if (mPlayerContainer != null) {
            ViewGroup.LayoutParams params_frame = mPlayerContainer.getLayoutParams();
            params_frame.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params_frame.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mPlayerContainer.setLayoutParams(params_frame);
        }

        toolbar.setVisibility(View.GONE);

        live_list.setVisibility(View.GONE);
        geofencingOverlayContainer.setVisibility(View.INVISIBLE);

    }

    /**
     * Same steps as the phone variant: full-size player container, toolbar and list gone, overlay
     * invisible.
     */
    @Override
    public void onFullScreenTablet() {
        Log.d(TAG, "setFullscreenTablet");
        if (mPlayerContainer != null) {
            ViewGroup.LayoutParams params_frame = mPlayerContainer.getLayoutParams();
            params_frame.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params_frame.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mPlayerContainer.setLayoutParams(params_frame);
        }

        toolbar.setVisibility(View.GONE);

        live_list.setVisibility(View.GONE);
        geofencingOverlayContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Undoes onFullScreenSmart: shows toolbar, list and overlay again and resets the container's
     * width and height to 0.
     */
    @Override
    public void onNormalScreenSmart() {
        Log.d(TAG, "setNormalScreen");

        toolbar.setVisibility(View.VISIBLE);

        if (mPlayerContainer != null) {
            ViewGroup.LayoutParams params_frame = mPlayerContainer.getLayoutParams();
            params_frame.width = 0;
            params_frame.height = 0;
            mPlayerContainer.setLayoutParams(params_frame);
        }

        live_list.setVisibility(View.VISIBLE);
        geofencingOverlayContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Same steps as the phone variant of the return to normal screen.
     */
    @Override
    public void onNormalScreenTablet() {
        Log.d(TAG, "setNormalScreen");

        toolbar.setVisibility(View.VISIBLE);

        if (mPlayerContainer != null) {
            ViewGroup.LayoutParams params_frame = mPlayerContainer.getLayoutParams();
            params_frame.width = 0;
            params_frame.height = 0;
            mPlayerContainer.setLayoutParams(params_frame);
        }

        live_list.setVisibility(View.VISIBLE);
        geofencingOverlayContainer.setVisibility(View.VISIBLE);
    }


    @Override
    protected View getAuthorizerInfoView() {
        return mAuthorizerInfo;
    }

    @Override
    protected ViewGroup getTapume() {
        return mPlayerTapume;
    }

    /**
     * Must name the same view found as mPlayerContainer in onCreate, since the player is placed in
     * that container.
     */
    @Override
    public int getPlayerContainerId() {
        return R.id.player_content_videolive;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Switches the screen to another item: rebuilds the player with its geofence flag, then
     * refreshes the labels.
     */
    public void updateLivePlayer(Media media, boolean isGeofenced) {
        Log.d(TAG, "updatePlayer");
        buildGeofencedPlayer(media, isGeofenced);
        updateMetadata(media);
    }

    /**
     * Atualiza os metadados do programa atual.
     *
     * @param currentItem -> Programa Atual
     */
    void updateMetadata(Media currentItem) {
        // Any null along media, channel or title throws here and is caught, which hides the
        // channel label instead of showing it.
        Log.d(TAG, "updateMetadata");

        try {
            tvChannel.setText(currentItem.getChannel().getTitle().toUpperCase());
            tvChannel.setVisibility(View.VISIBLE);

        } catch (NullPointerException e) {
            tvChannel.setVisibility(View.GONE);

        }

        // The program label shows the media's own title, not the program title used for the screen
        // event.
        tvProgram.setText(currentItem.getTitle());
    }

    /**
     * Atualiza os metadados com os dados do simulcast.
     *
     * @param title Programa
     * @param channel Canal
     */
    void updateMetadata(String title, String channel) {

        // Visibility is left as updateMetadata(Media) set it, and channel must be non-null; the
        // receiver passes an empty string when a simulcast has no channel.
        tvChannel.setText(channel.toUpperCase());
        tvProgram.setText(title);

    }

    /**
     * BroadcastReceiver do simulcast.
     */
    private SimulcastBroadcast simulcastBroadcastReceiver = new SimulcastBroadcast(new SimulcastBroadcast.ReceiveListener() {
        @Override
        public void onReceive() {
            // Stops the pull-to-refresh spinner started in onCreate, then rebuilds the list from
            // the application's simulcasts.
            refreshLayout.setRefreshing(false);
            LiveListFragment fragment = (LiveListFragment)getSupportFragmentManager().findFragmentById(R.id.livelist_fragment);

            if (fragment != null){
                fragment.build();

                if(mCurrentMedia != null){
                    if(CustomApplication.getInstance().simulcasts != null && CustomApplication.getInstance().simulcasts.size() > 0) {
                        for (Simulcast sim : CustomApplication.getInstance().simulcasts) {
                            // Every simulcast whose mediaID matches the current media's id
                            // rewrites the labels, so with several matches the last one in the
                            // list wins.
                            if(sim.mediaID == mCurrentMedia.getId_globo_videos()) {
                                updateMetadata(sim.title, (sim.channel!=null)?sim.channel.title:"");
                            }
                        }
                    }
                }
            }
        }
    });

}

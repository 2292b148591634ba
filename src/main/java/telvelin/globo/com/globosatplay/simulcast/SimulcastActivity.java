/*
 * Shows either the home screen or a single channel's screen. At the top is a header for the
 * programme that is live now, and below it sits a scrollable column of fragments that are added
 * over time. onCreate builds a SimulcastPresenter from analytics, simulcast, track-name,
 * startup-tip, authentication and event-socket interactors, and the presenter then calls back into
 * the view methods here to fill the header, the menu, the toolbar, the tracks, the banners and the
 * geofencing warnings. One EventWS socket is shared by all six event subscribe/unsubscribe
 * interactors; it is started in onStart and stopped in onStop. Most fragment insertions are posted
 * to a Handler with a delay and skipped once the activity is finishing. Scrolling switches the
 * toolbar between transparent and opaque and moves the header content for a parallax effect.
 */
package telvelin.globo.com.globosatplay.simulcast;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.eventws.EventWS;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.accordion.AccordionUtils;
import telvelin.globo.com.globosatplay.appreview.AppReviewFragment;
import telvelin.globo.com.globosatplay.authentication.IsAuthenticatedInteractorBuilder;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.crossgloobgames.CrossGloobGamesPresenter;
import telvelin.globo.com.globosatplay.crossgloobgames.CrossGloobGamesPresenterBuilder;
import telvelin.globo.com.globosatplay.crossgloobgames.CrossGloobGamesView;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickOnAirButtontInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickSimulcastListInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventGeralInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.FbScreenChannelInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.FbScreenHomeInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenChannelInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenHomeInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.event.subscribe.SubscribeEventChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.event.unsubscribe.UnsubscribeEventChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.eventday.subscribe.SubscribeEventDayChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.eventday.unsubscribe.UnsubscribeEventDayChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.subscribeeventmedias.SubscribeEventMediasChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.unsubscribeeventmedias.UnsubscribeEventMediasChannelInteractor;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.schedule.ScheduleSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.startuptip.ShouldShowStartupTipInteractor;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.GetTrackNameInteractor;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.TrackNameEntity;
import telvelin.globo.com.globosatplay.events.SubscribeEventChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.SubscribeEventDayChannelinteractorBuilder;
import telvelin.globo.com.globosatplay.events.SubscribeEventMediasChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.UnsubscribeEventChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.UnsubscribeEventDayChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.UnsubscribeEventMediasChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.banner.EventBannerFragment;
import telvelin.globo.com.globosatplay.featured.FeaturedFragment;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingController;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocationCallback;
import telvelin.globo.com.globosatplay.geofencing.LocationRequestActivityState;
import telvelin.globo.com.globosatplay.menu.MenuFragment;
import telvelin.globo.com.globosatplay.publicity.PublicityFragment;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ProgressBarAnimation;
import telvelin.globo.com.globosatplay.simulcast.simulcastlist.SimulcastListFragment;
import telvelin.globo.com.globosatplay.startuptip.ShouldShowStartupTipInteractorBuilder;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;
import telvelin.globo.com.globosatplay.tracks.cards.CardsFragment;
import telvelin.globo.com.globosatplay.tracks.tracks.GetTrackNameInteractorBuilder;
import telvelin.globo.com.globosatplay.tracks.tracks.TrackFragment;
import telvelin.globo.com.globosatplay.tracks.uxtracks.UXTrackFragment;
import telvelin.globo.com.globosatplay.tracks.uxtracks.UXTrackType;

/**
 * Serves as the view for four callers: the simulcast presenter, the scroll view's callbacks, the
 * channels accordion presenter and the cross-games presenter.
 */
public class SimulcastActivity extends BaseActivity implements SimulcastView, ObservableScrollViewCallbacks,
                                                               ChannelsAccordionView, CrossGloobGamesView {
    /**
     * Intent key for the serialized ChannelEntity that is passed to the presenter. If the extra is
     * absent, getSerializableExtra yields null and the presenter receives null.
     */
    public static final String CHANNEL_EXTRA = "SIMULCAST_ACTIVITY_CHANNEL_EXTRA";
    /**
     * Only the presence of this key matters, because onCreate tests it with hasExtra and never
     * reads its value. Its presence selects the home layout instead of the channel layout.
     */
    public static final String IS_HOME_EXTRA = "SIMULCAST_ACTIVITY_IS_HOME_EXTRA";
    /**
     * Passed to every PublicityFragment this screen creates, as its click-position value.
     */
    public static final String AD_CLICK_POSITION = "home";

    /**
     * Delay in milliseconds before the cross-games stub is inflated and wired in
     * showCrossGloobGames.
     */
    private static final long CROSS_DELAY = 3000;
    /**
     * Base delay in milliseconds for the posted fragment insertions and for hiding the app review.
     * Track rows use it as a step: row i waits 2 * 1500 + 1500 * i ms.
     */
    private static final long TRACK_DELAY = 1500;
    /**
     * Fraction of the real screen height given to the header image and its content.
     */
    private static final double SIMULCAST_HEIGHT_PERCENT = 0.79;

    private ChannelEntity mChannel;
    private Toolbar mToolbarView;
    private ImageView mSimulcastBackGroundImage;
    private ConstraintLayout mSimulcastContent;
    private ConstraintLayout mSimulcastOnAirButton;
    private TextView mSimulcastNowTextView;
    private TextView mSimulcastProgramNameTextView;
    private TextView mSimulcastChannelNameTextView;
    private TextView mSimulcastOnAirTextView;
    private TextView mSimulcastOnAirNumberTextView;
    private ProgressBar mSimulcastProgressBar;
    private SimulcastListFragment mSimulcastListFragment;
    private MenuFragment mMenuFragment;
    private ToolbarFragment mToolbarFragment;
    private View mGeofencingMockOverlay;
    private View mGeofencingGpsOverlay;
    /**
     * Holds the keep-watching fragment added by updateKeepWatching. It is null whenever none has
     * been created, or after removeKeepWatching has run.
     */
    private UXTrackFragment keepWatching;
    /**
     * Opened and closed by onStart and onStop. The same instance is handed to every event
     * subscribe and unsubscribe interactor, so they all share one connection.
     */
    private EventWS mSocket;
    private SimulcastPresenter mSimulcastPresenter;
    private CrossGloobGamesPresenter mCrossGloobGamesPresenter;
    /**
     * Height of the header in pixels, computed once in onCreate. onScrollChanged compares it with
     * the scroll offset to choose the toolbar colour.
     */
    private int mSimulcastHeight;
    /**
     * The clip layer inside the progress bar's LayerDrawable. updateSimulcast tints it with the
     * channel colour so that only the filled part of the bar takes that colour.
     */
    private ClipDrawable mClip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulcast);

        mChannel = (ChannelEntity) getIntent().getSerializableExtra(CHANNEL_EXTRA);

        mMenuFragment = (MenuFragment) getSupportFragmentManager()
            .findFragmentById(R.id.menu_fragment);
        mToolbarFragment = (ToolbarFragment) getSupportFragmentManager()
            .findFragmentById(R.id.toolbar_fragment);

        mToolbarView = (Toolbar) findViewById(R.id.toolbar);
        mSimulcastBackGroundImage = (ImageView) findViewById(R.id.simulcast_background_image);
        mSimulcastContent = (ConstraintLayout) findViewById(R.id.simulcast_content);
        mSimulcastNowTextView = (TextView) findViewById(R.id.simulcast_now_textview);
        mSimulcastChannelNameTextView = (TextView) findViewById(R.id.simulcast_channel_name_textview);
        mSimulcastProgramNameTextView = (TextView) findViewById(R.id.simulcast_program_name_textview);
        mSimulcastOnAirButton = (ConstraintLayout) findViewById(R.id.simulcast_onair_button);
        mSimulcastOnAirNumberTextView = (TextView) mSimulcastOnAirButton.findViewById(R.id.simulcast_onair_number);
        mSimulcastOnAirTextView = (TextView) mSimulcastOnAirButton.findViewById(R.id.simulcast_onair_textview);
        mSimulcastProgressBar = (ProgressBar) findViewById(R.id.simulcast_progressbar);
        mSimulcastListFragment = (SimulcastListFragment) getSupportFragmentManager()
            .findFragmentById(R.id.simulcast_list_fragment);

        mGeofencingGpsOverlay = findViewById(R.id.geofencing_gps_overlay);
        mGeofencingMockOverlay = findViewById(R.id.geofencing_mock_overlay);
        mGeofencingGpsOverlay.findViewById(R.id.geofencing_chevron)
            .startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation));

        // The cast assumes the progress drawable is a LayerDrawable whose layer with id
        // progressbar is a ClipDrawable. Any other drawable there would throw ClassCastException
        // at this point.
        mClip = (ClipDrawable) ((LayerDrawable)mSimulcastProgressBar.getProgressDrawable())
            .findDrawableByLayerId(R.id.progressbar);

        // Both listeners read mSimulcastPresenter when a click happens, not when they are built.
        // Because of that, the presenter can be assigned further down in onCreate, before any
        // touch can arrive.
        OnAirPlayTouchListener mOnAirOnTouchListener =
            new OnAirPlayTouchListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSimulcastPresenter.onOnAirClick();
                    // The on-air button both reports the click and opens the live list. It never
                    // closes the list; only onBackPressed or the list itself does that.
                    if(!mSimulcastListFragment.isOpen()){
                        mSimulcastListFragment.onClickShow();
                    }
                }
            },this);

        OnAirPlayTouchListener mPlayOnTouchListener =
            new OnAirPlayTouchListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSimulcastPresenter.onPlayClick();
                }
            },this);

        mSimulcastOnAirButton.setOnTouchListener(mOnAirOnTouchListener);
        ((ImageView)findViewById(R.id.simulcast_play_image)).setOnTouchListener(mPlayOnTouchListener);

        // The result is truncated to an int. For example, a 1920 px screen gives (int)(1920 *
        // 0.79) = 1516 px.
        mSimulcastHeight =
            (int) ((DeviceUtils.getRealScreenHeight(this)) * SIMULCAST_HEIGHT_PERCENT);

        ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.simulcast_observable_scrollview);
        scrollView.setScrollViewCallbacks(this);

        // We need to set the imageview  and the content below the screen size.
        mSimulcastBackGroundImage.getLayoutParams().height = mSimulcastHeight;
        // The toolbar overlaps the top of the header, so the content area is the header height
        // minus the toolbar's layout height. With 1516 px and a 168 px toolbar, that is 1348 px.
        mSimulcastContent.getLayoutParams().height = mSimulcastHeight - mToolbarView.getLayoutParams().height;

        boolean isHome = getIntent().hasExtra(IS_HOME_EXTRA);
        LinearLayout baseContent =
            (LinearLayout) findViewById(R.id.base_content);

        // This stays null unless the screen is home and the flavor is gloob. Every use of it is
        // either guarded by a null check or runs from the cross-games click handler, which exists
        // only in that case.
        mCrossGloobGamesPresenter = null;

        // The gloob flavor adds an extra label to the header on both home and channel screens.
        if (Flavors.currentFlavor()==Flavors.gloob){
            ((ViewStub)  findViewById(R.id.simulcast_label)).inflate();
        }

        if (isHome) {
            getLayoutInflater().inflate(R.layout.content_home_main, baseContent);

            if (Flavors.currentFlavor()==Flavors.gloob) {
                // This is called before mCrossGloobGamesPresenter is assigned on the next lines.
                // The posted runnable reads the field only when it is clicked, at least
                // CROSS_DELAY ms later, so by then the field is set.
                showCrossGloobGames();

                // On gloob home the footer is replaced by the cross-games block.
                findViewById(R.id.simulcast_footer).setVisibility(View.GONE);
                mCrossGloobGamesPresenter = CrossGloobGamesPresenterBuilder.create(this);
            }

        } else {
            getLayoutInflater()
                .inflate(R.layout.content_home_channel, baseContent);
        }
        //  Dependency injection
        GetSimulcastInteractor requestSimulcastInteractor =
            SimulcastActivityBuilder.createGetSimulcastInteractor(this);

        ScheduleSimulcastInteractor scheduleSimulcastInteractor =
            SimulcastActivityBuilder.createSimulcastScheduleInterctor();

        final GaRepository gaRepository = GaRepository.getInstance();
        final FbRepository fbRepository = new FbRepository(this);

        final GaScreenHomeInteractor
            gaScreenHomeInteractor = new GaScreenHomeInteractor(ThreadExecutor
            .getInstance(), UIThread.getInstance(), gaRepository);

        final FbScreenHomeInteractor
            fbScreenHomeInteractor = new FbScreenHomeInteractor(ThreadExecutor
            .getInstance(), UIThread.getInstance(), fbRepository);

        final GaScreenChannelInteractor
            gaScreenChannelInteractor = new GaScreenChannelInteractor(ThreadExecutor
            .getInstance(), UIThread.getInstance(), gaRepository);

        final FbScreenChannelInteractor
            fbScreenChannelInteractor = new FbScreenChannelInteractor(ThreadExecutor
            .getInstance(), UIThread.getInstance(), fbRepository);

        final GaClickSimulcastInteractor gaClickSimulcastInteractor =
            new GaClickSimulcastInteractor(ThreadExecutor
                .getInstance(), UIThread.getInstance(), gaRepository);

        final GaClickOnAirButtontInteractor gaClickOnAirButtonInteractor =
            new GaClickOnAirButtontInteractor(ThreadExecutor
                .getInstance(), UIThread.getInstance(), gaRepository);

        final GaClickSimulcastListInteractor gaClickSimulcastListInteractor =
            new GaClickSimulcastListInteractor(ThreadExecutor
                .getInstance(), UIThread.getInstance(), gaRepository);

        final GetTrackNameInteractor getTrackNameInteractor =
            GetTrackNameInteractorBuilder.create(this);

        final ShouldShowStartupTipInteractor shouldShowStartupTipInteractor =
            ShouldShowStartupTipInteractorBuilder.create(this);

        mSocket = new EventWS(getString(R.string.events_ws_url));

        // The gloob flavor does not start the socket here. onStart still calls start for every
        // flavor, so it opens once the activity becomes visible.
        if (Flavors.currentFlavor() != Flavors.gloob){
            mSocket.start();
        }

        final SubscribeEventChannelInteractor subscribeEventChannelInteractor =
            SubscribeEventChannelInteractorBuilder.create(mSocket);

        final UnsubscribeEventChannelInteractor unsubscribeEventChannelInteractor =
            UnsubscribeEventChannelInteractorBuilder.create(mSocket);

        final SubscribeEventDayChannelInteractor subscribeEventDayChannel =
                SubscribeEventDayChannelinteractorBuilder.create(mSocket);

        final SubscribeEventMediasChannelInteractor subscribeEventMediasChannel =
                SubscribeEventMediasChannelInteractorBuilder.create(mSocket);

        final UnsubscribeEventDayChannelInteractor unSubscribeEventDayChannel =
                UnsubscribeEventDayChannelInteractorBuilder.create(mSocket);

        final UnsubscribeEventMediasChannelInteractor unSubscribeEventMediasChannel =
                UnsubscribeEventMediasChannelInteractorBuilder.create(mSocket);

        // The presenter receives the home flag, the channel (possibly null), a GA label from
        // resources and whether the device is a tablet. It drives the rest of this view through
        // the SimulcastView and CrossGloobGamesView callbacks.
        mSimulcastPresenter =
            new SimulcastPresenter(this, requestSimulcastInteractor, scheduleSimulcastInteractor,
                gaScreenHomeInteractor, fbScreenHomeInteractor, gaScreenChannelInteractor, fbScreenChannelInteractor,
                gaClickSimulcastInteractor, gaClickOnAirButtonInteractor, gaClickSimulcastListInteractor,
                getTrackNameInteractor, subscribeEventDayChannel, unSubscribeEventDayChannel, subscribeEventMediasChannel, unSubscribeEventMediasChannel,
                subscribeEventChannelInteractor, unsubscribeEventChannelInteractor,mChannel,
                isHome, getResources().getString(R.string.ga_channel),
                    new GaEventGeralInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance()),
                shouldShowStartupTipInteractor, IsAuthenticatedInteractorBuilder.create(), DeviceUtils.isTablet(this));

        // Item clicks in the live list go straight to the presenter, not through this activity.
        mSimulcastListFragment.setSimulcastListClickListener(mSimulcastPresenter);

        // hideSimulcast paints the toolbar with the opaque toolbar colour. The next line must
        // follow it so that the toolbar starts out transparent over the header.
        hideSimulcast();
        mToolbarView.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(mToolbarView);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        CastController.inflateChromecastControllers(this);
        // The layout and the listeners are ready at this point, so the presenters may call back
        // into the view straight away.
        mSimulcastPresenter.onCreateView();
        if (mCrossGloobGamesPresenter!=null) {
            mCrossGloobGamesPresenter.onCreateView();
        }

        if(isHome){
            // The accordion presenter is kept only as a local variable. It is created only for the
            // home screen, and after onCreateView it reaches the activity solely through the
            // ChannelsAccordionView callbacks.
            final ChannelsAccordionPresenter mChannelsAccordionPresenter =
            ChannelsAccordionPresenterBuilder.create(this);
            mChannelsAccordionPresenter.onCreateView();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // This pairs with stop in onStop, so the socket is open only while the activity is
        // visible.
        mSocket.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSocket.stop();
    }

    @Override
    public void showSimulcast() {
        mSimulcastBackGroundImage.setVisibility(View.VISIBLE);
        mSimulcastProgressBar.setVisibility(View.VISIBLE);
        mSimulcastContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSimulcast() {
        // The header is removed from the layout with GONE while the image and the bar only turn
        // INVISIBLE. The toolbar turns opaque because no image is shown behind it anymore.
        mToolbarView.setBackgroundColor(getResources().getColor(R.color.toolbar));
        mSimulcastProgressBar.setVisibility(View.INVISIBLE);
        mSimulcastContent.setVisibility(View.GONE);
        mSimulcastBackGroundImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateSimulcast(@NonNull SimulcastViewModel simulcastViewModel) {
        // The view model's channelColor is unboxed with intValue in several places below, so a
        // null colour would throw NullPointerException.
        ImageUtils.load(this, simulcastViewModel.backGroundImageUrl, null,
            mSimulcastBackGroundImage);
        mSimulcastNowTextView.setTextColor(simulcastViewModel.channelColor.intValue());

        mSimulcastNowTextView
            .startAnimation(AnimationUtils.loadAnimation(this,R.anim.loading_animation));
        mSimulcastChannelNameTextView
            .setText(simulcastViewModel.channelName);
        mSimulcastProgramNameTextView
            .setText(simulcastViewModel.programName);
        mSimulcastOnAirTextView
            .getBackground().setColorFilter(simulcastViewModel.channelColor.intValue(), PorterDuff.Mode.SRC_IN);
        mSimulcastOnAirNumberTextView.setText(String.valueOf(simulcastViewModel.liveCount));
        mSimulcastOnAirNumberTextView
            .getBackground().clearColorFilter();
        mClip.setColorFilter(simulcastViewModel.channelColor.intValue(), PorterDuff.Mode.SRC_IN);

        // The bar animates from 0 to progressInPercent over 1000 ms, starting 500 ms after this
        // call. For example, a value of 40 fills the clip layer to 40.
        ProgressBarAnimation progressBarAnimation =
            new ProgressBarAnimation(mSimulcastProgressBar, 0, simulcastViewModel.progressInPercent);
        progressBarAnimation.setDuration(1000);
        progressBarAnimation.setStartOffset(500);
        mSimulcastProgressBar.startAnimation(progressBarAnimation);

        // The live list and its button colour are refreshed with the same view model as the
        // header.
        mSimulcastListFragment.updateFragment(simulcastViewModel.liveList);
        mSimulcastListFragment.setFabColor(simulcastViewModel.channelColor);
    }

    /**
     * This overlay is shown with state REQUEST, so tapping it opens the location request screen in
     * that mode.
     */
    @Override public void showGeofencingOverlayGpsWarning() {
        showAnimatedGeofencingOverlay(mGeofencingGpsOverlay,
            LocationRequestActivityState.REQUEST);
    }

    @Override public void showGeofencingOverlayMockWarning() {
        showAnimatedGeofencingOverlay(mGeofencingMockOverlay,
            LocationRequestActivityState.MOCK);
    }

    @Override
    public void hideGeofencingOverlays() {
        // Each overlay is hidden only if it is showing. The toolbar colour is left as it is until
        // the next scroll event.
        if (mGeofencingGpsOverlay.getVisibility() == View.VISIBLE) {
            mGeofencingGpsOverlay.setVisibility(View.GONE);
        }
        if (mGeofencingMockOverlay.getVisibility() == View.VISIBLE) {
            mGeofencingMockOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUpMenu(boolean showHome,@Nullable Integer channelColor) {
        mMenuFragment.setUp(showHome, channelColor);
    }

    @Override
    public void paintMenu(@NonNull Integer color) {
        mMenuFragment.setColor(color);
    }

    @Override
    public void paintAccordion(@NonNull Integer color) {
        // The cast assumes the first child of base_content is a LinearLayout holding the
        // accordions, which is the root of the layout inflated into it in onCreate. Any other
        // first child would throw ClassCastException.
        LinearLayout baseContent = (LinearLayout) findViewById(R.id.base_content);
        LinearLayout accordionContent = (LinearLayout) baseContent.getChildAt(0);
        AccordionUtils.paintAccordions(accordionContent,color);
    }

    @Override
    public void setUpToolbar(@Nullable String channelLogo,@NonNull String colorString) {
        // A null logo falls back to the app's logo drawable. Otherwise the logo string is passed
        // on as given, and casting is disabled in both cases.
        if(channelLogo == null){
            mToolbarFragment.buildMenuAndImage(mMenuFragment, R.drawable.logo,colorString).enableCast(false);
        }else{
            mToolbarFragment.buildMenuAndImage(mMenuFragment, channelLogo,colorString).enableCast(false);
        }
    }

    @Override
    public void goToVideoLive(@NonNull Media media, boolean isLive) {
        Navigation.goToVideoLive(this, media, isLive);
    }

    @Override
    public void goToStandaloneVideoLive() {
        // No navigation is started while the activity is finishing.
        if(!isFinishing()) {
            Navigation.goToStandaloneVideoLive(this);
        }
    }

    @Override public void removeAppReview() {
        // The fragment is looked up now, but it is hidden only TRACK_DELAY ms later. If no
        // fragment with that id exists, the posted runnable does nothing.
        final AppReviewFragment appReview = (AppReviewFragment) getSupportFragmentManager()
                .findFragmentById(R.id.appreview_fragment);
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(appReview != null){
                    appReview.hide();
                }


            }
        },TRACK_DELAY);

    }

    /**
     * Forwards to the presenter, which decides what needs refreshing.
     */
    @Override public void updatedUserExperience() {
        mSimulcastPresenter.updatedUserExperience();
    }

    @Override public void showChannelsAccordion() {
        // Two cases are handled. If the accordion has already been inflated, it is only made
        // visible again. If the stub is still in the hierarchy, it is inflated. After inflation
        // the stub is no longer found, so later calls do not inflate it twice.
        View channelAccordionLayout = this.findViewById(R.id.channels_accordion_layout);
        if(channelAccordionLayout != null){
            channelAccordionLayout.setVisibility(View.VISIBLE);
        }

        ViewStub channelAccordionStub = (ViewStub) this.findViewById(R.id.channel_accordion_stub);
        if(channelAccordionStub != null){
            channelAccordionStub.inflate();
        }
    }

    @Override public void showPremiumChannelsAccordion() {
        // This follows the same show-or-inflate pattern as showChannelsAccordion, for the premium
        // channels block.
        View channelAccordionLayout = this.findViewById(R.id.premium_channels_accordion_layout);
        if(channelAccordionLayout != null){
            channelAccordionLayout.setVisibility(View.VISIBLE);
        }

        ViewStub premiumChannelAccordionStub = (ViewStub) this.findViewById(R.id.premium_channels_accordion_stub);
        if(premiumChannelAccordionStub != null){
            premiumChannelAccordionStub.inflate();
        }

    }

    @Override public void goToGloobGames() {
        // Opens the games URL from resources through Navigation.goCrossViaChrome.
        Navigation.goCrossViaChrome(this, getString(R.string.gloob_games_url));
    }

    @Override public void showCrossGloobGames() {
        // After CROSS_DELAY ms the stub is inflated and its button is wired to the cross-games
        // presenter. The lookup of the stub happens at run time, so a second call would find no
        // stub to inflate.
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new Runnable() {
           @Override
           public void run() {

               ((ViewStub) findViewById(R.id.cross_gloob_games)).inflate();
               findViewById(R.id.goToGloobGames).setOnClickListener(new View.OnClickListener() {
                   @Override public void onClick(View v) {
                       mCrossGloobGamesPresenter.onClickCrossButton();
                   }
               });

           }
        }, CROSS_DELAY);

    }

    /**
     * Required by ObservableScrollViewCallbacks. Touches need no handling here.
     */
    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    private void showAnimatedGeofencingOverlay(View geofencingOverlay,
        final LocationRequestActivityState state) {
        // The whole step runs only when the overlay is not already visible. This keeps a repeated
        // warning from restarting the slide-down animation. The toolbar is made opaque because the
        // overlay sits under it.
        if (geofencingOverlay.getVisibility() != View.VISIBLE) {
            mToolbarView.setBackgroundColor(getResources().getColor(R.color.toolbar));
            geofencingOverlay.setVisibility(View.VISIBLE);
            geofencingOverlay.startAnimation(
                AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
            // The captured state tells the location request screen whether it is asking for GPS or
            // reporting a mock location.
            geofencingOverlay.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Navigation.gotoLocationRequestActivity(SimulcastActivity.this, state);
                }
            });
        }
    }

    /**
     * The toolbar stays transparent while any header is visible below it and no geofencing overlay
     * is showing; otherwise it is opaque. For example, with a 1516 px header and a 168 px toolbar
     * it becomes opaque once scrollY reaches 1348. The parallax line then shifts the content down
     * by two thirds of the scroll, so 300 px of scroll gives 200 px.
     */
    @Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (mSimulcastHeight - scrollY <= mToolbarView.getHeight()) {
            mToolbarView.setBackgroundColor(getResources().getColor(R.color.toolbar));
        } else {
            if ((mGeofencingGpsOverlay.getVisibility() == View.VISIBLE)
                || (mGeofencingMockOverlay.getVisibility() == View.VISIBLE)) {
                mToolbarView.setBackgroundColor(getResources().getColor(R.color.toolbar));
            } else {
                mToolbarView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // Parallax effect on the simulcast content
        ViewHelper.setTranslationY(mSimulcastContent, (float) (scrollY / 1.5));
    }

    /**
     * The presenter is told the view is ready on every resume, not only the first one.
     */
    @Override protected void onResume() {
        super.onResume();
        mSimulcastPresenter.onViewReady();
    }

    /**
     * This pairs with onViewReady in onResume.
     */
    @Override protected void onPause() {
        super.onPause();
        mSimulcastPresenter.onPauseView();
    }

    /**
     * Back closes the open live list first, then the open menu. Otherwise the press is passed to
     * the menu fragment, and super.onBackPressed is never called from here.
     */
    @Override public void onBackPressed() {
        if(mSimulcastListFragment.isOpen()){
            mSimulcastListFragment.onClickHide();
        }else if (mMenuFragment.isMenuOpen()){
            mMenuFragment.closeMenu();
        }else{
            mMenuFragment.onBackPressed();
        }
    }

    @Override public void requestLocation() {
        GeoFencingController.requestLocation(this, new GeoFencingLocationCallback() {
            @Override public void needsLocationPermission() {
                // Whether a missing permission shows the GPS overlay or clears both overlays
                // depends on the controller's static shouldShowPermissionOverlay flag.
                if (GeoFencingController.shouldShowPermissionOverlay) {
                    showGeofencingOverlayGpsWarning();
                } else {
                    hideGeofencingOverlays();
                }
            }

            // A disabled GPS gets the same treatment as a missing permission and uses the same GPS
            // overlay.
            @Override public void needsToEnableGps() {
                if (GeoFencingController.shouldShowPermissionOverlay) {
                    showGeofencingOverlayGpsWarning();
                } else {
                    hideGeofencingOverlays();
                }
            }

            // Any warning is cleared before the location is forwarded, so the presenter works with
            // a screen that has no overlay on it.
            @Override public void onLocationFound(GeoFencingLocation geofencingLocation) {
                hideGeofencingOverlays();
                mSimulcastPresenter.onLocationFound(geofencingLocation);
            }

            // When the mock flag is off, a mock location changes nothing on screen and is not
            // forwarded to the presenter.
            @Override public void onMockLocationFound() {
                if(GeoFencingController.shouldShowMockOverlay) {
                    showGeofencingOverlayMockWarning();
                }
            }
        });
    }

    @Override public void addFeatured() {
        // This Handler is bound to the looper of the calling thread, unlike the other posts in
        // this class, which use the main looper explicitly. Like them, it adds the fragment after
        // TRACK_DELAY ms unless the activity is finishing.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                if(!isFinishing()) {
                    FeaturedFragment featuredFragment = new FeaturedFragment();
                    // commitAllowingStateLoss lets the delayed commit go through even if the
                    // activity state has already been saved, where a plain commit would throw.
                    getSupportFragmentManager().beginTransaction()
                        .add(R.id.featured_container, featuredFragment).commitAllowingStateLoss();
                }
            }
        }, TRACK_DELAY);

    }

    /**
     * The cards fragment is added after TRACK_DELAY ms. It is built from the captured channel and
     * layout flag.
     */
    @Override public void addCardsFragment(final boolean isGrid, final ChannelEntity channelEntity) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                if(!isFinishing()) {
                    CardsFragment cardsFragment = CardsFragment.newInstance(channelEntity,isGrid);
                    getSupportFragmentManager().beginTransaction()
                        .add(R.id.cards_container, cardsFragment).commitAllowingStateLoss();
                }
            }
        }, TRACK_DELAY);

    }

    /**
     * If a keep-watching fragment already exists, it is told the profile changed instead of being
     * added again. Otherwise one is created with an empty second argument and added, unless the
     * activity is finishing.
     */
    @Override public void updateKeepWatching() {
        if(keepWatching != null){
            keepWatching.changedProfile();
        }else {
            // The field is set even when the add below is skipped because the activity is
            // finishing.
            keepWatching = UXTrackFragment.newInstance(UXTrackType.KEEP_WATCHING, "");
            if(!isFinishing()) {
                getSupportFragmentManager().beginTransaction()
                    .add(R.id.keep_watching_container, keepWatching).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Does nothing when no fragment is held. The field is cleared either way, so the next
     * updateKeepWatching call creates a new fragment.
     */
    @Override public void removeKeepWatching() {
        if(keepWatching!= null) {
            if(!isFinishing()) {
                getSupportFragmentManager().beginTransaction().remove(keepWatching)
                    .commitAllowingStateLoss();
            }
            keepWatching = null;
        }
    }

    @Override public void addEventBanner(@NonNull final EventEntity eventEntity, @NonNull final String eventId) {
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new Runnable() {
            @Override public void run() {
                if (!isFinishing()) {
                    // The event id serves as the fragment tag, so an event whose banner is already
                    // present gets no second banner. The check runs when the delayed runnable
                    // executes, not when this method is called.
                    Fragment fragment =
                        getSupportFragmentManager().findFragmentByTag(eventId);
                    if (fragment == null) {
                        getSupportFragmentManager().beginTransaction().add(R.id.event_banner_container,
                            EventBannerFragment.newInstance(eventEntity), eventId).commitAllowingStateLoss();
                    }
                }
            }
        }, TRACK_DELAY);
    }

    @Override
    public void removeEventBannerView(String eventId) {
        // Looks the banner up by the same tag that addEventBanner used.
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(eventId));
        if(fragment != null){
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void gotoEvent(@NonNull EventEntity event) {
        Navigation.goToEvent(SimulcastActivity.this, event);
    }

    @Override
    public void gotoEvent(EventEntity eventEntity, Integer numberPosition) {
        // numberPosition is unboxed here, so a null value throws NullPointerException.
        Navigation.goToEvent(SimulcastActivity.this, eventEntity, numberPosition.intValue());
    }

    @Override
    public void onUpdateEvents(List<EventEntity> eventList) {
        mMenuFragment.updateEvent(eventList);
    }


    /**
     * Interleaves one publicity fragment into the track list at adPosition, using size() + 1 slots
     * in total. Each slot is posted 1500 ms after the previous one, starting at 3000 ms. For
     * example, with three tracks and adPosition 1: track 0 at 3000 ms, the ad at 4500 ms, track 1
     * at 6000 ms, track 2 at 7500 ms.
     */
    @Override public void addTracksWithAdBanner(@NonNull final ArrayList<TrackNameEntity> trackNameEntity, final int adPosition, final String unitPath) {
        final int colors[] =
            {ContextCompat.getColor(this, R.color.cinza_escuro),
                ContextCompat.getColor(this, R.color.cinza_claro)};

        for(int i=0;i<trackNameEntity.size()+1; i++) {
            if(i == adPosition){
                Handler h = new Handler(Looper.getMainLooper());
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A commit that fails with IllegalStateException is printed and dropped.
                        // The remaining posted slots still run.
                        try {
                            if(!isFinishing()) {

                                getSupportFragmentManager().beginTransaction()
                                    .add(R.id.tracks_container, PublicityFragment.newInstance(unitPath, AD_CLICK_POSITION))
                                    .commitAllowingStateLoss();
                            }

                        } catch (IllegalStateException ise) {
                            ise.printStackTrace();
                        }
                    }
                }, 2 * TRACK_DELAY + (TRACK_DELAY * i));
            }else{
                // The ad banner takes one slot, so later tracks shift back by one
                final int index = i > adPosition ? i-1:i;
                // The parity of the track index chooses between the two greys, so tracks alternate
                // whether or not the ad sits between them.
                final int j = index % 2;
                // The entity is fetched now, outside the runnable. The posted code only adds the
                // fragment for it.
                final TrackNameEntity nameEntity = trackNameEntity.get(index);

                Handler h = new Handler(Looper.getMainLooper());
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(!isFinishing()) {
                                getSupportFragmentManager().beginTransaction()
                                    .add(R.id.tracks_container, TrackFragment
                                        .newIntance(nameEntity,
                                            colors[j] == R.color.cinza_escuro ? null : Integer.valueOf(colors[j])))
                                    .commitAllowingStateLoss();
                            }
                        } catch (IllegalStateException ise) {
                            ise.printStackTrace();
                        }
                    }
                }, 2 * TRACK_DELAY + (TRACK_DELAY * i));
            }
        }
    }

    /**
     * The startup tip is opened only while the activity is not finishing.
     */
    @Override public void showBandwidthControlStartupTip() {
        if(!isFinishing()) {
            Navigation.goToBandwidthStartupTip(this);
        }
    }

    /**
     * Hides the on-air button that opens the live list. showSimulcastListButton brings it back.
     */
    @Override public void hideSimulcastListButton() {
        mSimulcastOnAirButton.setVisibility(View.GONE);
    }


    @Override
    public void showSimulcastListButton() {
        mSimulcastOnAirButton.setVisibility(View.VISIBLE);
    }

    @Override public void addTracks(@NonNull final ArrayList<TrackNameEntity> trackNameEntity) {
        final int colors[] =
            {ContextCompat.getColor(this, R.color.cinza_escuro),
             ContextCompat.getColor(this, R.color.cinza_claro)};
        for(final TrackNameEntity i:trackNameEntity){
            // indexOf gives the position of the first equal entry. Equal entries therefore share
            // both the colour and the delay of that first one.
            final int j = (trackNameEntity.indexOf(i) % 2);
            // Each track is added after 2 * 1500 + 1500 * index ms, so tracks 0, 1 and 2 appear at
            // 3000, 4500 and 6000 ms. They alternate dark and light grey starting with dark.
            Handler h = new Handler(Looper.getMainLooper());
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        if(!isFinishing()) {
                            getSupportFragmentManager().beginTransaction()
                                .add(R.id.tracks_container, TrackFragment.newIntance(i, Integer.valueOf(colors[j])))
                                .commitAllowingStateLoss();
                        }
                    }catch (IllegalStateException ise){
                        ise.printStackTrace();
                    }
                }
            }, 2 * TRACK_DELAY + (TRACK_DELAY * trackNameEntity.indexOf(i)));
        }
    }

}

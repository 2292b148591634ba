/*
 * Drives an event screen made of a player area inherited from PlayerActivity, title and subtitle
 * text, and a three-page tab pager with live, schedule and VOD pages. onCreate reads the event
 * from the intent and builds one EventWS socket, which it shares with the live tab and with the
 * presenter's subscribe and unsubscribe interactors. The socket runs from onStart to onStop, and
 * the presenter subscribes to the event-day channel in onResume and unsubscribes in onPause, so
 * the subscription always falls inside the socket's running window. The presenter drives this
 * screen through EventView, and media picks arriving through the two media-update interfaces are
 * forwarded back to it. The full-screen and normal-screen hooks rebuild the constraints of
 * player_container inside the parent ConstraintLayout.
 */
package telvelin.globo.com.globosatplay.events.event;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.eventws.EventWS;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickEventTabInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.FbScreenEventsInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenEventInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.events.SubscribeEventDayChannelinteractorBuilder;
import telvelin.globo.com.globosatplay.events.UnsubscribeEventDayChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.event.live.EventLiveTabFragment;
import telvelin.globo.com.globosatplay.events.event.schedule.EventScheduleTabFragment;
import telvelin.globo.com.globosatplay.events.event.vod.EventVodMediaUpdate;
import telvelin.globo.com.globosatplay.events.event.vod.EventVodTabFragment;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;
import telvelin.globo.com.globosatplay.player.PlayerActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

public class EventActivity extends PlayerActivity implements EventView, EventSimulcastMediaUpdate, EventVodMediaUpdate, ViewPager.OnPageChangeListener
{
	/**
	 * Intent key for the serialized EventEntity that every tab fragment and the presenter are
	 * built from.
	 */
	public static final String EVENT_EXTRA = "EVENT_EXTRA";
	/**
	 * Intent key for an int media id to preselect in the live tab; a value of 0 or a missing extra
	 * means no preselection.
	 */
	public static final String SELECTED_MEDIA_ID_EXTRA = "SELECTED_MEDIA_ID_EXTRA";

	private View mAuthorizerInfoView;
	private ImageView mEventBackground;
	private ImageView mEventInitialTapume;
	private ConstraintLayout mEventParentContraintLayout;
	private ConstraintLayout mEventPlayerTapume;
	private TextView mEventMetadataTitle;
	private TextView mEventMetadataSubTitle;
	private View mEventContent;
	private Toolbar mEventToolbarLayout;
	private ToolbarFragment mEventToolbarFragment;
	private ViewPager mEventViewPager;
	private TabLayout mEventTabLayout;
	private EventViewPagerAdapter mEventViewPagerAdapter;
	private EventPresenter mPresenter;
	/**
	 * Created once in onCreate from the events_ws_url string, then started and stopped by onStart
	 * and onStop.
	 */
	private EventWS mSocket;
	private EventLiveTabFragment mLiveTabFragment;
	private EventScheduleTabFragment mScheduleTabFragment;
	private EventVodTabFragment mVodTabFragment;
	/**
	 * Device aspect ratio, cached in onCreate and used only as the player's dimension ratio in
	 * full screen.
	 */
	private float mEventAspectRatio;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event);
		EventEntity event = (EventEntity) getIntent().getSerializableExtra(EVENT_EXTRA);
		mSocket = new EventWS(getString(R.string.events_ws_url));
		mEventToolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
		mEventToolbarLayout = (Toolbar) findViewById(R.id.toolbar);
		mEventParentContraintLayout = (ConstraintLayout) findViewById(R.id.event_parent);
		mEventPlayerTapume = (ConstraintLayout) findViewById(R.id.player_tapume);
		mEventBackground = (ImageView) findViewById(R.id.event_background);
		mEventInitialTapume = (ImageView) findViewById(R.id.event_initial_tapume);
		mEventContent = findViewById(R.id.event_content);
		mEventMetadataTitle = (TextView) findViewById(R.id.event_metadata_title);
		mEventMetadataSubTitle = (TextView) findViewById(R.id.event_metadata_subtitle);
		mEventViewPager = (ViewPager) findViewById(R.id.event_viewpager);
		// With only three pages, a limit of 2 on each side keeps all three fragments alive
		// whichever tab is selected.
		mEventViewPager.setOffscreenPageLimit(2);
		// Page selections reach onPageSelected, which only forwards the position to the presenter
		// for analytics.
		mEventViewPager.addOnPageChangeListener(this);
		mEventTabLayout = (TabLayout)findViewById(R.id.event_tablayout);

		int selectedMediaID = getIntent().getIntExtra(SELECTED_MEDIA_ID_EXTRA,0);

		// Maps 0 to null so the live tab gets no preselection instead of id 0; for example, a
		// missing extra reads as 0 and becomes null.
		Integer mediaID = selectedMediaID != 0? selectedMediaID : null;

		mLiveTabFragment = EventLiveTabFragment.newInstance(event, mediaID);
		mScheduleTabFragment = EventScheduleTabFragment.newInstance(event);
		mVodTabFragment = EventVodTabFragment.newInstance(event);
		// The live tab gets the same socket instance whose lifecycle this activity controls.
		mLiveTabFragment.setSocket(mSocket);
		// The adapter is only built here; updateEvent attaches it to the pager after the tab names
		// are set, so getPageTitle returns real names rather than "".
		mEventViewPagerAdapter = new EventViewPagerAdapter(getSupportFragmentManager(),mLiveTabFragment,mScheduleTabFragment,mVodTabFragment);
		mEventTabLayout.setupWithViewPager(mEventViewPager);
		mAuthorizerInfoView = findViewById(R.id.authorizerInfo);
		// Phones get a semi-transparent toolbar background; tablets keep the color from the
		// layout.
		if(!DeviceUtils.isTablet(this)) mEventToolbarLayout.setBackgroundColor(Color.parseColor("#60000000"));

		ViewStub stub = (ViewStub) findViewById(R.id.cast_mini_controller_container);
		// The cast mini controller stub is inflated only when Play services reports SUCCESS, so on
		// other devices it stays an empty stub.
		if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)
		{
			stub.inflate();
		}

		mEventAspectRatio = DeviceUtils.getRealAspectRatio(this);

		// The analytics interactors share the ThreadExecutor and UIThread singletons, and the two
		// event-day interactors are built around the shared socket.
		mPresenter = new EventPresenter(this,
				event,
				SubscribeEventDayChannelinteractorBuilder.create(mSocket),
				UnsubscribeEventDayChannelInteractorBuilder.create(mSocket),
				new GaClickEventTabInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance()),
                new GaScreenEventInteractor( ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance()),
                new FbScreenEventsInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), new FbRepository(this)));
		// This call immediately calls back into updateTapume, updateEvent and updateMetaData, so
		// every view, fragment and the adapter must already be assigned above.
		mPresenter.onViewCreated();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Opens the socket before onResume, where the presenter subscribes through it.
		mSocket.start();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Runs after onPause has already unsubscribed the event-day channel.
		mSocket.stop();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Unsubscribes from the event-day channel for this event id.
		mPresenter.onViewPaused();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Subscribes again on each resume, pairing with the unsubscribe in onPause.
		mPresenter.onViewReady();
	}

	@Override
	public void startMedia(@NonNull Media pMedia, boolean isSimulcast, @Nullable GeoFencingLocation lastLocation, boolean isLive, @Nullable String mediaName)
	{
		// Appends the event name from the presenter as the final argument to the inherited
		// playMedia.
		playMedia(pMedia, isSimulcast, lastLocation, isLive, mediaName, mPresenter.getEventName());
	}

	@Override
	public void updateEvent(EventViewModel eventViewModel)
	{
		// Passes null as the placeholder, so nothing is shown while the background loads.
		ImageUtils.load(this, eventViewModel.backgroundImageUrl, null, mEventBackground);
		// The toolbar button opens the playback settings, and cast is enabled on the same builder.
		mEventToolbarFragment.buildBackAndImageAndButton(eventViewModel.toolbarLogoUrl, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onPlaybackSettingsClicked();
			}
		})
				.enableCast(true)
		;
		mEventTabLayout.setBackgroundColor(eventViewModel.tabsBackGroundColor);
		mEventTabLayout.setSelectedTabIndicatorColor(eventViewModel.tabsSelectorColor);
		mEventViewPagerAdapter.setTabNames(eventViewModel.firstTabName, eventViewModel.secondTabName, eventViewModel.thirdTabName);
		// Setting the adapter here, after setTabNames, lets the linked TabLayout build its tabs
		// with the event's names.
		mEventViewPager.setAdapter(mEventViewPagerAdapter);
	}

	@Override
	public void updateMetaData(String eventTitle, String itemTitle)
	{
		mEventMetadataTitle.setText(eventTitle);
		mEventMetadataSubTitle.setText(itemTitle);
	}

	@Override
	public void updateEventDay(EventDayEntity eventDay)
	{
		// Event-day data goes to the live and schedule tabs only; the VOD tab does not receive it.
		mLiveTabFragment.updateEventDay(eventDay);
		mScheduleTabFragment.updateEventDay(eventDay);
	}

	@Override
	public void updateTapume(String imageUrl)
	{
		// Shows placeholder_thumb until the tapume image loads.
		ImageUtils.load(this, imageUrl, R.drawable.placeholder_thumb, mEventInitialTapume);
	}


	@Override
	public void hideInitialTapumeIfShowing()
	{
		// Hides the initial tapume the first time media starts and does nothing on later calls.
		if(mEventInitialTapume.getVisibility() == View.VISIBLE) mEventInitialTapume.setVisibility(View.GONE);
	}

	@Override
	protected void onFullScreenSmart()
	{
		// Phone full screen hides the toolbar and tab content and stretches the player to the
		// parent.
		mEventToolbarLayout.setVisibility(View.GONE);
		setPlayerContainerLayoutFullScreen();
		mEventContent.setVisibility(View.GONE);
	}

	@Override
	protected void onFullScreenTablet()
	{
		// Tablet full screen does the same as the phone version.
		mEventToolbarLayout.setVisibility(View.GONE);
		setPlayerContainerLayoutFullScreen();
		mEventContent.setVisibility(View.GONE);
	}

	@Override
	protected void onNormalScreenSmart()
	{
		mEventToolbarLayout.setVisibility(View.VISIBLE);
		// Phone normal screen puts the player under the toolbar, full width, at 16:9.
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(mEventParentContraintLayout);
		constraintSet.clear(R.id.player_container);
		constraintSet.connect(R.id.player_container, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM, 0);
		constraintSet.connect(R.id.player_container, ConstraintSet.LEFT, R.id.event_parent, ConstraintSet.LEFT, 0);
		constraintSet.connect(R.id.player_container, ConstraintSet.RIGHT, R.id.event_parent, ConstraintSet.RIGHT, 0);
		constraintSet.setDimensionRatio(R.id.player_container, "16:9");
		constraintSet.applyTo(mEventParentContraintLayout);
		mEventContent.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onNormalScreenTablet()
	{
		mEventToolbarLayout.setVisibility(View.VISIBLE);
		// Tablet normal screen pins the player to the parent top, between the left and right
		// guidelines, at 16:9.
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(mEventParentContraintLayout);
		constraintSet.clear(R.id.player_container);
		constraintSet.connect(R.id.player_container, ConstraintSet.TOP, R.id.event_parent, ConstraintSet.TOP, 0);
		constraintSet.connect(R.id.player_container, ConstraintSet.LEFT, R.id.guideline_left, ConstraintSet.LEFT, 0);
		constraintSet.connect(R.id.player_container, ConstraintSet.RIGHT, R.id.guideline_right, ConstraintSet.RIGHT, 0);
		constraintSet.setDimensionRatio(R.id.player_container, "16:9");
		constraintSet.applyTo(mEventParentContraintLayout);
		mEventContent.setVisibility(View.VISIBLE);
	}

	@Override
	protected View getAuthorizerInfoView()
	{
		return mAuthorizerInfoView;
	}

	@Override
	protected ViewGroup getTapume()
	{
		return mEventPlayerTapume;
	}

	/**
	 * Clears every constraint on player_container, pins it to the parent's top, left and right,
	 * and sizes it with the device ratio.
	 */
	private void setPlayerContainerLayoutFullScreen()
	{
		ConstraintSet constraintSet = new ConstraintSet();

		constraintSet.clone(mEventParentContraintLayout);
		constraintSet.clear(R.id.player_container);
		constraintSet.connect(R.id.player_container, ConstraintSet.TOP, R.id.event_parent, ConstraintSet.TOP, 0);
		constraintSet.connect(R.id.player_container, ConstraintSet.LEFT, R.id.event_parent, ConstraintSet.LEFT, 0);
		constraintSet.connect(R.id.player_container, ConstraintSet.RIGHT, R.id.event_parent, ConstraintSet.RIGHT, 0);
		// The float becomes a decimal string; for example, 1.7777778f becomes "1.7777778", which
		// ConstraintSet reads as a width-to-height ratio.
		constraintSet.setDimensionRatio(R.id.player_container, String.valueOf(mEventAspectRatio));
		constraintSet.applyTo(mEventParentContraintLayout);
	}

	@Override
	public void updateSimulcastMedia(String mediaUrl, SimulcastEntity simulcast)
	{
		// A simulcast was picked in a tab; the presenter converts it, starts playback and updates
		// the titles.
		mPresenter.onUpdateSimulcastMedia(mediaUrl, simulcast);
	}

	@Override
	public void updateVodMedia(MediaEntity vod)
	{
		// A VOD item was picked; it follows the same path as a simulcast, but without the
		// simulcast flag.
		mPresenter.onUpdateVodMedia(vod);
	}

	@Override
	public Integer getSelectedMediaId()
	{
		// Returns null until some media has been started through the presenter.
		return mPresenter.getSelectedMediaId();
	}

	@Override
	public void onPlayingMediaUpdated(String trackName)
	{
		mPresenter.onPlayingMediaUpdated(trackName);
	}

	@Override
	public void notifySelectedVodChanged()
	{
		// The presenter calls this after a simulcast starts, so the VOD tab refreshes its selected
		// item.
		mVodTabFragment.selectedItemChanged();
	}

	@Override
	public void notifySelectedSelectedChanged()
	{
		// The presenter calls this after a VOD starts, so the live tab refreshes its selected
		// item.
		mLiveTabFragment.selectedItemChanged();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		// Position 0, 1 or 2 maps to the first, second or third tab name for the click event.
		mPresenter.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public int getPlayerContainerId()
	{
		// This is the same view id that the constraint sets above rewrite.
		return R.id.player_container;
	}
}

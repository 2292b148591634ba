/*
 * Mediates between EventView and the event data. On creation it pushes the event's visuals, titles
 * and screen analytics. It subscribes to the event's day channel when the view is ready and
 * unsubscribes on pause, relaying each received day to the view. When a tab picks a simulcast or
 * VOD, it converts the pick to a Media, starts playback, updates the subtitle and records the id
 * in currentMediaId, which tabs read back through getSelectedMediaId.
 */
package telvelin.globo.com.globosatplay.events.event;

import br.com.alsavel.vodapiclient.entity.Media;

import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickEventTabInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.FbScreenEventsInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenEventInteractor;
import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.eventday.subscribe.SubscribeEventDayChannelCallback;
import telvelin.globo.com.globosatplay.domain.events.eventday.subscribe.SubscribeEventDayChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.eventday.unsubscribe.UnsubscribeEventDayChannelInteractor;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;

class EventPresenter implements SubscribeEventDayChannelCallback
{
	private final EventView mView;
	private final EventEntity mEvent;
	private final SubscribeEventDayChannelInteractor mSubscribeEventDayChannelinteractor;
	private final UnsubscribeEventDayChannelInteractor mUnsubscribeEventDayChannelInteractor;
	private final GaClickEventTabInteractor mGaClickEventTabInteractor;
	private final GaScreenEventInteractor mGaScreenEventInteractor;
	private final FbScreenEventsInteractor mFbScreenEventsInteractor;
	/**
	 * Stays null until the first media starts, then holds the globo-videos id of the last started
	 * media, whether simulcast or VOD.
	 */
	private Integer currentMediaId = null;

	EventPresenter(EventView view,
				   EventEntity event,
				   SubscribeEventDayChannelInteractor pSubscribeEventDayChannelInteractor,
				   UnsubscribeEventDayChannelInteractor pUnsubscribeEventDayChannelInteractor,
				   GaClickEventTabInteractor pGaClickEventTabInteractor,
				   GaScreenEventInteractor pGaScreenEventInteractor,
                   FbScreenEventsInteractor pFbScreenEventsInteractor)
	{
		mView = view;
		mEvent = event;
		mSubscribeEventDayChannelinteractor = pSubscribeEventDayChannelInteractor;
		mUnsubscribeEventDayChannelInteractor = pUnsubscribeEventDayChannelInteractor;
		mGaClickEventTabInteractor = pGaClickEventTabInteractor;
		mGaScreenEventInteractor = pGaScreenEventInteractor;
		mFbScreenEventsInteractor = pFbScreenEventsInteractor;
	}

	void onViewCreated()
	{
		EventViewModel eventViewModel = EventViewModelMapper.fromEventEntity(mEvent);
		// The tapume image comes from the event's simulcast image URL.
		mView.updateTapume(mEvent.simulcastImageUrl);
		mView.updateEvent(eventViewModel);
		// The subtitle starts empty until media starts playing.
		mView.updateMetaData(mEvent.name, "");
		mGaScreenEventInteractor.sendScreen( mEvent.name );
		// This screen event is sent with all four arguments null.
		mFbScreenEventsInteractor.sendScreen(null,null,null,null);
	}

	void onViewReady()
	{
		// The presenter itself is the callback, so received days arrive in onReceive.
		mSubscribeEventDayChannelinteractor.subscribe(mEvent.id, this);
	}

	void onViewPaused()
	{
		mUnsubscribeEventDayChannelInteractor.unsubscribe(mEvent.id);
	}

	@Override
	public void onReceive(int timestamp, EventDayEntity eventDay)
	{
		mView.updateEventDay(eventDay);
	}

	/**
	 * Plays as simulcast with the given name as subtitle, then tells the VOD tab to refresh, since
	 * a VOD selection is no longer what is playing.
	 */
	void onUpdateSimulcastMedia(String mediaName, SimulcastEntity simulcast)
	{
		Media media = MediaUtils.convertSimulcastToMedia(simulcast);
		currentMediaId = media.getId_globo_videos();
		mView.hideInitialTapumeIfShowing();
		// Sends the simulcast flag as true and the flag that EventView names looping as false.
		mView.startMedia(media, true, null, false, null);
		mView.updateMetaData(mEvent.name, mediaName);
		mView.notifySelectedVodChanged();
	}

	/**
	 * Same steps as for a simulcast, but the subtitle is the VOD name and the live tab is told to
	 * refresh.
	 */
	void onUpdateVodMedia(MediaEntity vod)
	{
		Media media = MediaUtils.convertMediaEntityToMedia(vod);
		currentMediaId = media.getId_globo_videos();
		mView.hideInitialTapumeIfShowing();
		mView.startMedia(media, false, null, false, null);
		mView.updateMetaData(mEvent.name, vod.name);
		mView.notifySelectedSelectedChanged();
	}

	Integer getSelectedMediaId()
	{
		return currentMediaId;
	}

	void onPlayingMediaUpdated(String trackName)
	{
		mView.updateMetaData(mEvent.name, trackName);
	}

	public String getEventName() {
		return mEvent.name;
	}

	/**
	 * Null tab names and positions outside 0 to 2 send an empty tab name; for example, position 1
	 * with secondTabName null sends "".
	 */
	public void onPageSelected(int position)
	{
		String tabName = "";

		switch (position)
		{
			case 0:
				if(mEvent.firstTabName != null) tabName = mEvent.firstTabName;
				break;
			case 1:
				if(mEvent.secondTabName != null) tabName = mEvent.secondTabName;
				break;
			case 2:
				if(mEvent.thirdTabName != null) tabName = mEvent.thirdTabName;
		}
		mGaClickEventTabInteractor.execute(mEvent.name, tabName);
	}
}

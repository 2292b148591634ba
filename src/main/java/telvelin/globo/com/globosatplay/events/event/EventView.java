/*
 * Lists what the presenter asks of its screen: start playback, show the event's visuals and
 * titles, push event-day data, handle the initial tapume and tell tabs their selection changed.
 */
package telvelin.globo.com.globosatplay.events.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.alsavel.vodapiclient.entity.Media;

import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;

interface EventView
{
	void startMedia(@NonNull Media media, boolean isSimulcast, @Nullable GeoFencingLocation location, boolean looping, @Nullable String trackName);

	void updateEvent(EventViewModel eventViewModel);

	void updateMetaData(String eventTitle, String itemTitle);

	void updateEventDay(EventDayEntity eventDay);

	void updateTapume(String imageUrl);

	void hideInitialTapumeIfShowing();

	/**
	 * The presenter calls the first method after a simulcast starts and the second after a VOD
	 * starts.
	 */
	void notifySelectedVodChanged();
	void notifySelectedSelectedChanged();

}

/*
 * Converts one event-day model received from the socket into an EventDayEntity, field by field,
 * and returns null for null input.
 */
package telvelin.globo.com.globosatplay.data.events;

import br.com.alsavel.vodapiclient.eventws.model.Day;

import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;

class EventDayEntityMapper {

    static EventDayEntity fromDay(Day data) {
        if (data != null) {
            EventDayEntity eventDayEntity = new EventDayEntity();
            eventDayEntity.id = data.id;
            eventDayEntity.eventId = data.eventId;
            // An empty string becomes a null featuredMediaId. Any other value must parse as an
            // int, for example "42" becomes 42.
            eventDayEntity.featuredMediaId = !data.featuredMediaId.isEmpty() ? Integer.parseInt(data.featuredMediaId) : null;
            eventDayEntity.title = data.title;
            // The source field startTime goes to startDate, while endDate keeps its name.
            eventDayEntity.startDate = data.startTime;
            eventDayEntity.endDate = data.endDate;
            return eventDayEntity;
        }
        return null;
    }
}

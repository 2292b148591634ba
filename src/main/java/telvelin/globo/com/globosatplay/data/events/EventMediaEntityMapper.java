/*
 * Converts a list of socket media models into EventMediaEntity objects, one per element and in the
 * same order. Null input gives an empty list rather than null, so callers can iterate without
 * checking.
 */
package telvelin.globo.com.globosatplay.data.events;

import br.com.alsavel.vodapiclient.eventws.model.Media;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.EventMediaEntity;

class EventMediaEntityMapper {

    static List<EventMediaEntity> fromMedias(List<Media> data) {
        List<EventMediaEntity> eventMediaEntities = new ArrayList();
        if (data != null) {
            for (Media media : data) {
                EventMediaEntity eventMediaEntity = new EventMediaEntity();
                eventMediaEntity.id = media.id;
                eventMediaEntity.idGloboVideos = media.idGloboVideos;
                eventMediaEntity.isActive = media.isActive;
                // daysIds is assigned by reference, so the entity and the model share that list.
                eventMediaEntity.daysIds = media.daysIds;
                eventMediaEntity.title = media.title;
                eventMediaEntities.add(eventMediaEntity);
            }
        }
        return eventMediaEntities;
    }
}

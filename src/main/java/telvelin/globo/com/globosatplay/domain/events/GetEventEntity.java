/*
 * Looks up an event by id within a given list.
 */
package telvelin.globo.com.globosatplay.domain.events;

import java.util.List;

public class GetEventEntity {

    /**
     * Scans the list linearly and returns the first event whose id matches. It returns null when
     * there is no match or the list is empty, and the list itself must be non-null.
     */
    public static EventEntity fromId(int id, List<EventEntity> events){
        for (EventEntity event : events){
            if (event.id == id)
                return event;
        }

        return null;
    }

}

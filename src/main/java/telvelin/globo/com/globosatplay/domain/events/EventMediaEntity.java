/*
 * Describes one media item of an event. daysIds lists the ids of the event days the item belongs
 * to.
 */
package telvelin.globo.com.globosatplay.domain.events;

import java.io.Serializable;
import java.util.List;

public class EventMediaEntity implements Serializable {

    /**
     * Holds the ids of the EventDayEntity instances that this media is associated with.
     */
    public List<Integer> daysIds;
    public int id;
    public int idGloboVideos;
    public boolean isActive;
    public String title;
}

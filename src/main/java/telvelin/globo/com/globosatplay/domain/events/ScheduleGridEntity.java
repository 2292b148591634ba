/*
 * Groups schedule entries under an id and a title.
 */
package telvelin.globo.com.globosatplay.domain.events;

import java.util.List;

public class ScheduleGridEntity {

    public int id;
    public List<ScheduleEntity> schedules;
    public String title;

}

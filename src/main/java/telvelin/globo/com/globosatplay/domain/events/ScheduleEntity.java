/*
 * Holds the title of a single schedule entry.
 */
package telvelin.globo.com.globosatplay.domain.events;

public class ScheduleEntity {

    public String title;

    public ScheduleEntity(String title){
        this.title = title;
    }

    /**
     * Leaves title null, for callers that fill the field afterwards.
     */
    public ScheduleEntity(){

    }

}

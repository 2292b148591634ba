package telvelin.globo.com.globosatplay.events.event.schedule;

/**
 * Display data for one schedule row, including whether its alert is on.
 */
public class ScheduleViewModel {
    public String title;
    public String imageUrl;
    public String description;
    public boolean notify;
}

/*
 * One titled schedule grid with its rows, ready for display.
 */
package telvelin.globo.com.globosatplay.events.event.schedule;

import java.util.List;

public class ScheduleGridViewModel {
    public String title;
    public List<ScheduleViewModel> scheduleViewModels;
}

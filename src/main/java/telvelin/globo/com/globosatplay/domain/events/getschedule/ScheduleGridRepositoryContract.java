/*
 * getScheduleGrid lists an event day's grids and getSchedules lists one grid's schedules by grid
 * id; both throw IOException on I/O failure.
 */
package telvelin.globo.com.globosatplay.domain.events.getschedule;

import java.io.IOException;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.ScheduleEntity;
import telvelin.globo.com.globosatplay.domain.events.ScheduleGridEntity;

public interface ScheduleGridRepositoryContract {
    List<ScheduleGridEntity> getScheduleGrid(int eventDayId) throws IOException;
    List<ScheduleEntity> getSchedules(int scheduleGridId) throws IOException;
}

/*
 * Receives the schedule grids of an event day with their schedules filled in, or the failure.
 */
package telvelin.globo.com.globosatplay.domain.events.getschedule;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.ScheduleGridEntity;

public interface GetScheduleGridCallback {
    void onGetScheduleGrid(List<ScheduleGridEntity> scheduleGridEntityList);
    void onGetScheduleGridFailure(Throwable throwable);
}

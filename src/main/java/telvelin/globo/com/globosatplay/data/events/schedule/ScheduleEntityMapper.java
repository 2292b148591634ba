/*
 * Turns the schedule list returned by the events API into domain schedule entities, copying only
 * each title and replacing a missing title with an empty string.
 */
package telvelin.globo.com.globosatplay.data.events.schedule;

import br.com.alsavel.vodapiclient.entity.Schedule;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.ScheduleEntity;

class ScheduleEntityMapper {

    static List<ScheduleEntity> fromModelRest(final List<Schedule> scheduleList) {

        // A null input yields this empty list instead of null, so callers can iterate the result
        // without a check.
        List<ScheduleEntity> scheduleEntityList = new ArrayList<>();

        if(scheduleList != null) {

            for(Schedule schedule : scheduleList) {

                ScheduleEntity scheduleEntity = new ScheduleEntity();

                scheduleEntity.title = (schedule.getTitle() == null) ? "" : schedule.getTitle();

                scheduleEntityList.add(scheduleEntity);
            }
        }

        return scheduleEntityList;
    }
}

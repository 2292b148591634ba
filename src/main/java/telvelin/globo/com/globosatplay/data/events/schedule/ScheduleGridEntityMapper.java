/*
 * Converts schedule grid items from the events API into domain grid entities, one per item and in
 * the same order; a null input list gives an empty list.
 */
package telvelin.globo.com.globosatplay.data.events.schedule;

import br.com.alsavel.vodapiclient.entity.ScheduleGrid;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.ScheduleGridEntity;

class ScheduleGridEntityMapper {

    static List<ScheduleGridEntity> fromModelRest(final List<ScheduleGrid> scheduleGrid) {

        List<ScheduleGridEntity> scheduleGridEntityList = new ArrayList<>();

        if(scheduleGrid != null) {

            for(ScheduleGrid scheduleGridObject : scheduleGrid) {

                ScheduleGridEntity scheduleGridEntity = new ScheduleGridEntity();
                // The id is copied as is, while a null title becomes an empty string, so a grid
                // entity never carries a null title.
                scheduleGridEntity.id = scheduleGridObject.getId();
                scheduleGridEntity.title = (scheduleGridObject.getTitle() == null) ? "" : scheduleGridObject.getTitle();

                scheduleGridEntityList.add(scheduleGridEntity);
            }
        }

        return scheduleGridEntityList;
    }
}

/*
 * Serves schedule grid and schedule data to the domain layer by calling the events API
 * synchronously and mapping each result through one of the two schedule mappers. Both methods
 * block the calling thread and let any IOException from the API reach the caller unchanged.
 */
package telvelin.globo.com.globosatplay.data.events.schedule;

import android.util.Log;

import br.com.alsavel.vodapiclient.EventsApi;

import java.io.IOException;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.ScheduleEntity;
import telvelin.globo.com.globosatplay.domain.events.ScheduleGridEntity;
import telvelin.globo.com.globosatplay.domain.events.getschedule.ScheduleGridRepositoryContract;

public class ScheduleRepository implements ScheduleGridRepositoryContract {

    private static final String TAG = "ScheduleRepository";


    final EventsApi mApi;

    public ScheduleRepository(EventsApi mApi) {
        this.mApi = mApi;
    }

    @Override
    public List<ScheduleGridEntity> getScheduleGrid(final int channelId) throws IOException {

        Log.d(TAG, "on get schedule grid");
        // The grid is requested by channel id; a null API result becomes an empty list in the
        // mapper.
        return ScheduleGridEntityMapper.fromModelRest(this.mApi.getScheduleGrid(channelId));
    }

    @Override
    public List<ScheduleEntity> getSchedules(final int scheduleId) throws IOException {

        Log.d(TAG, "on get schedules");
        // Here the argument is a schedule id, not a channel id, and the mapped entities carry only
        // titles.
        return ScheduleEntityMapper.fromModelRest(this.mApi.getSchedules(scheduleId));
    }
}

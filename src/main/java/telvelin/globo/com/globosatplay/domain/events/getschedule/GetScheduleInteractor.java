/*
 * Builds the schedule grid of one event day in two steps when the executor runs this interactor:
 * it loads the grids, then loads and assigns each grid's schedules by its id. The finished list,
 * or the failure, is posted through mMainThread to the callback stored by execute. An IOException
 * from any of these calls abandons the whole result, so the callback never receives partly filled
 * grids.
 */
package telvelin.globo.com.globosatplay.domain.events.getschedule;

import java.io.IOException;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.events.ScheduleGridEntity;

public class GetScheduleInteractor extends Interactor {

    private final ScheduleGridRepositoryContract mRepository;
    private GetScheduleGridCallback mCallback;
    private int mEventDayId;

    public GetScheduleInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, ScheduleGridRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        mRepository = repository;
    }

    @Override
    public void run() {

        try {
            final List<ScheduleGridEntity> scheduleGridEntityList = mRepository.getScheduleGrid(mEventDayId);

            // A null grid list skips the schedule step and reaches the callback as null.
            if (scheduleGridEntityList != null) {
                for (ScheduleGridEntity scheduleGrid : scheduleGridEntityList) {
                    // One repository call per grid, so three grids mean four calls in total.
                    scheduleGrid.schedules = mRepository.getSchedules(scheduleGrid.id);
                }
            }

            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetScheduleGrid(scheduleGridEntityList);
                }
            });
        } catch (final IOException e) {
            e.printStackTrace();
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Wraps e itself, so the callback sees the original IOException as the
                    // cause.
                    mCallback.onGetScheduleGridFailure(new Throwable(e));
                }
            });
        }
    }

    public void execute(int eventDayId, GetScheduleGridCallback callback) {
        this.mEventDayId = eventDayId;
        this.mCallback = callback;
        mInteractorExecutor.run(this);
    }
}

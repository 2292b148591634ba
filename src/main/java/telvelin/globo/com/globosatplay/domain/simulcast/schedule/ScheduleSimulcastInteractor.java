/*
 * Arms a single delayed refresh signal for the simulcast list. schedule stores the delay and
 * listener and submits this object; run replaces any pending ScheduleSimulcast with a new one, and
 * when its timer fires, scheduleSimulcastUpdateTime clears isScheduled and relays the signal to
 * the stored listener on the main thread.
 */
package telvelin.globo.com.globosatplay.domain.simulcast.schedule;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class ScheduleSimulcastInteractor extends Interactor implements ScheduleSimulcastListener {


    private ScheduleSimulcast mScheduleSimulcast;
    private boolean isScheduled = false;
    private Long mNextUpdate = null;
    private ScheduleSimulcastListener mScheduleListener;

    public ScheduleSimulcastInteractor(InteractorExecutor interactorExecutor,
                                       MainThread mainThread) {
        super(interactorExecutor, mainThread);
    }

    @Override
    public void run() {
        // mNextUpdate is set by schedule before submission; the log shows it in seconds, so 90000
        // ms prints 90.
        System.out.println("simulcast schedule " + (mNextUpdate / 1000) + " seconds");
        // Cancelling the previous timer first keeps at most one pending signal.
        if(isScheduled)
            mScheduleSimulcast.cancelSchedule();

        mScheduleSimulcast = new ScheduleSimulcast(this);
        mScheduleSimulcast.schedule(mNextUpdate);
        isScheduled = true;
    }

    public void schedule(ScheduleSimulcastListener listener, long nextUpdate){
        mNextUpdate = nextUpdate;
        mScheduleListener = listener;
        mInteractorExecutor.run(this);
    }

    public void cancelSchedule(){
        System.out.println("simulcast schedule canceled");
        mScheduleSimulcast.cancelSchedule();
        isScheduled = false;
    }

    public boolean isScheduled() {
        return isScheduled;
    }

    @Override
    public void scheduleSimulcastUpdateTime() {
        // Cleared on the timer thread, so isScheduled reports false even before the main-thread
        // relay runs.
        isScheduled = false;
        System.out.println("simulcast schedule IS TIME!");

        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mScheduleListener.scheduleSimulcastUpdateTime();
            }
        });
    }
}

/*
 * One-shot timer task that owns its own Timer: schedule runs it once after the given delay in
 * milliseconds, and when it fires it cancels the timer, ending its background thread, and notifies
 * the listener.
 */
package telvelin.globo.com.globosatplay.domain.simulcast.schedule;

import java.util.Timer;
import java.util.TimerTask;

class ScheduleSimulcast extends TimerTask {

    private final Timer timer;
    private final ScheduleSimulcastListener listener;

    private static final String SCHEDULE_SIMULCAST_TAG = "simulcast_schedule";

    ScheduleSimulcast(ScheduleSimulcastListener listener){
        timer = new Timer();
        this.listener = listener;
    }

    void schedule(long nextUpdateInterval) {
        System.out.println(SCHEDULE_SIMULCAST_TAG + " next update in " + (nextUpdateInterval / 1000) + " seconds");
        // A TimerTask can be scheduled only once, so every new delay needs a fresh
        // ScheduleSimulcast, which is what the interactor creates.
        timer.schedule(this, nextUpdateInterval);
    }

    void cancelSchedule(){
        timer.cancel();
    }

    @Override
    public void run() {
        timer.cancel();
        if(listener != null){
            listener.scheduleSimulcastUpdateTime();
        }
    }
}

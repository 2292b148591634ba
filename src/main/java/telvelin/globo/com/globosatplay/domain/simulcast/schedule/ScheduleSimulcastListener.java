/*
 * Signals that the scheduled simulcast refresh time has arrived; ScheduleSimulcastInteractor both
 * receives it and relays it.
 */
package telvelin.globo.com.globosatplay.domain.simulcast.schedule;

public interface ScheduleSimulcastListener {

    void scheduleSimulcastUpdateTime();
}

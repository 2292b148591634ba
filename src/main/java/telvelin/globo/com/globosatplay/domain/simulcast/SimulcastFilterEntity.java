/*
 * Stateless static helpers over lists of SimulcastEntity: they compute the delay before the next
 * refresh, pick a featured or id-matched simulcast, and move a chosen channel's simulcast to the
 * front. Every method needs a non-null list.
 */
package telvelin.globo.com.globosatplay.domain.simulcast;

import java.util.Calendar;
import java.util.List;

public class SimulcastFilterEntity {
    /**
     * 3 * 60 * 1000 = 180000 ms, used when no simulcast has a usable end time.
     */
    public static final long DEFAULT_SCHEDULE_TIME_MILLI = 3 * 60 * 1000;
    /**
     * 30 * 1000 = 30000 ms, used when some simulcast has already ended.
     */
    private static final long SHORT_SCHEDULE_TIME_MILLI = 30 * 1000;

    /**
     * Takes the smallest value of start plus duration minus now. Example: a simulcast starts at
     * 10:00, lasts 3600000 ms, and it is now 10:50, so the result is 600000.
     */
    public static long getNextSimulcastUpdateByList(List<SimulcastEntity> simulcasts) {
        long shortestTime = Long.MAX_VALUE;
        for (SimulcastEntity simulcast : simulcasts) {
            Calendar endOfSimulcastCalendar = Calendar.getInstance();
            Calendar nowCalendar = Calendar.getInstance();
            if (simulcast.startAt != null && simulcast.durationInMilli != null && simulcast.durationInMilli > 0) {
                endOfSimulcastCalendar.setTime(simulcast.startAt);
                endOfSimulcastCalendar.setTimeInMillis(endOfSimulcastCalendar.getTimeInMillis() + simulcast.durationInMilli);
                long remainingTime = endOfSimulcastCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis();
                if (remainingTime < shortestTime) {
                    shortestTime = remainingTime;
                }
            }
        }
        // An ended simulcast gives a negative remaining time, which wins the minimum, so any ended
        // entry forces the 30000 ms retry.
        if (shortestTime <= 0) {
            shortestTime = SHORT_SCHEDULE_TIME_MILLI;
        } else if (shortestTime == Long.MAX_VALUE) {
            shortestTime = DEFAULT_SCHEDULE_TIME_MILLI;
        }
        return shortestTime;
    }

    /**
     * Returns the first simulcast with a featured channel, otherwise the first element, and null
     * only for an empty list.
     */
    public static SimulcastEntity getFeaturedSimulcast(List<SimulcastEntity> simulcasts) {
        for (SimulcastEntity simulcast : simulcasts) {
            if (simulcast.channel != null && simulcast.channel.isFeatured) {
                return simulcast;
            }
        }
        if (simulcasts.size() > 0) {
            return simulcasts.get(0);
        }
        return null;
    }

    public static SimulcastEntity getSimulcast(List<SimulcastEntity> simulcasts, int id) {
        for (SimulcastEntity simulcast : simulcasts) {
            if (simulcast.channel != null && simulcast.channel.id == id) {
                return simulcast;
            }
        }
        return null;
    }

    /**
     * Changes the passed list in place and returns it. Example: channels [1,2,3] with id 3 become
     * [3,1,2]. The list must support remove and add, and the Integer is unboxed for the
     * comparison.
     */
    public static List<SimulcastEntity> getOrderedByFlavorSimulcasts(Integer selectedFlavorID, List<SimulcastEntity> simulcastResults) {
        List<SimulcastEntity> simulcasts = simulcastResults;
        for (int i = 0; i < simulcasts.size(); i++) {
            SimulcastEntity simulcast = simulcasts.get(i);
            if (simulcast.channel != null && simulcast.channel.id == selectedFlavorID) {
                simulcasts.remove(i);
                simulcasts.add(0, simulcast);
                break;
            }
        }
        return simulcasts;
    }
}

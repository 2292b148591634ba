/*
 * Represents one day of an event, identified by its own id and the owning event's id. It also
 * derives calendar parts from startDate.
 */
package telvelin.globo.com.globosatplay.domain.events;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EventDayEntity implements Serializable {

    /**
     * featuredMediaId is boxed, so it can be null, unlike the int ids beside it.
     */
    public Date endDate;
    public int eventId;
    public Integer featuredMediaId;
    public int id;
    public Date startDate;
    public String title;

    /**
     * Returns a value from 1 to 31, taken from startDate in the JVM's default time zone and
     * calendar. startDate must be non-null.
     */
    public int getDayOfMonth(){

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Returns the full weekday name of startDate in Brazilian Portuguese, whatever the device
     * locale, using the default time zone.
     */
    public String getDayOfWeek(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("pt", "BR"));
    }
}

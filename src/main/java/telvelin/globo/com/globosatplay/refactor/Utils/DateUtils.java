/*
 * Converts date strings for display and computes time spans with Calendar and SimpleDateFormat,
 * all through static methods with no shared state. getOlderTimeInMillis reads the startAt and
 * durationInMilli fields of Simulcast items to find the nearest end time from now.
 */
package telvelin.globo.com.globosatplay.refactor.Utils;

import br.com.alsavel.android.simulcast.Simulcast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DateUtils {

    /**
     * The 'Z' is matched as a literal letter, so the timestamp is parsed in the device's default
     * time zone and printed back in that same zone as dd/MM/yyyy. Input that does not match the
     * pattern throws ParseException.
     */
    public static String formatDate(String olderDate) throws ParseException {
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        String outputPattern = "dd/MM/yyyy";

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(inputFormat.parse(olderDate));

        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        return outputFormat.format(calendar.getTime());
    }

    /**
     * The input is read as Sao Paulo local time, then compared with the current instant. Division
     * truncates toward zero, so 90 seconds ago gives 1, and a time in the future gives a negative
     * count.
     */
    public static int getElapsedTimeInMinutes(String date) throws ParseException {

        String inputPattern = "dd/MM/yyyy HH:mm";

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        inputFormat.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));

        Calendar now = Calendar.getInstance();
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(inputFormat.parse(date));

        Long diff = now.getTimeInMillis() - calendarDate.getTimeInMillis();
        int ellapsedTime = (int) (diff / 1000 / 60);

        return ellapsedTime;
    }

    /**
     * Finds the smallest value of startAt + durationInMilli − now over the list. Entries with a
     * null startAt are skipped, and an item that has already ended gives a negative value. When no
     * item falls below the 2147483647 ms starting bound, which covers an empty list and an
     * all-null list, the result is 5 * 60 * 1000 = 300000 ms.
     */
    public static long getOlderTimeInMillis(List<Simulcast> simulcasts){

        long olderUserEndTimeInMillis = 2147483647L;

        for (Simulcast c : simulcasts) {

            Calendar endTime = Calendar.getInstance();
            // startTime is never changed, so it holds the current time for the subtraction below.
            Calendar startTime = Calendar.getInstance();

            if (c.startAt != null) {

                endTime.setTime(c.startAt);

                // durationInMilli must be non-null whenever startAt is set, because it is unboxed
                // here.
                endTime.setTimeInMillis(endTime.getTimeInMillis()
                        + c.durationInMilli.intValue());

                long milis = endTime.getTimeInMillis() - startTime.getTimeInMillis();

                if (milis < olderUserEndTimeInMillis) {
                    olderUserEndTimeInMillis = milis;

                }
            }
        }

        if (olderUserEndTimeInMillis == 2147483647L) {
            olderUserEndTimeInMillis = 5 * 60 * 1000;
        }

        return olderUserEndTimeInMillis;

    }

}

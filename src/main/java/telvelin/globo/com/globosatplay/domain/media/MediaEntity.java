/*
 * Holds one media item's display data and its links to a channel and program. It also formats the
 * exhibition date as a weekday label and a clock time.
 */
package telvelin.globo.com.globosatplay.domain.media;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MediaEntity {
  public String backgroundImageUrl;
  public String thumbImageUrl;
  public boolean isOpen;
  public boolean programIsLinear;
  public MediaKind kind;
  public String slug;
  public String name;
  public String subtitle;
  public List<String> categories;
  public Integer durationinMilli;
  public Integer channelId;
  public int channelColor;
  public String channelName;
  public String channelSlug;
  public Integer idGloboVideos;
  public Integer idCms;
  public Integer programId;
  public String programName;
  public String programSlug;
  public Integer seasonNumber;
  public Integer episodeNumber;
  public Date exhibition_date;

  /**
   * Uses the default time zone with Brazilian Portuguese short weekday names, then appends the day
   * of month, so a date on the 5th ends in ", 5".
   */
  public String getDayOfWeek() {
    Calendar calendar = Calendar.getInstance();
    // exhibition_date must be set, since setTime on null throws.
    calendar.setTime(exhibition_date);
    return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, new Locale("pt", "BR")) + ", "
        + calendar.get(Calendar.DAY_OF_MONTH);
  }

  public String getHour() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(exhibition_date);
    // Only the minutes are zero-padded, so 9:05 becomes "9:05" and 14:30 becomes "14:30".
    return calendar.get(Calendar.HOUR_OF_DAY) + ":" + String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE));
  }
}

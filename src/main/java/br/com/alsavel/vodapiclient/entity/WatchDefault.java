/*
 * Stores one watch record: a date kept as an unparsed string, a progress value and a count of
 * watched seconds. The empty constructor leaves date null and both numbers zero. The setters
 * overwrite fields without range checks.
 */
package br.com.alsavel.vodapiclient.entity;

public class WatchDefault{

    private  String date;
    private  int progress;
    private  int watched_seconds;

    public WatchDefault(){
        // Default Empty
    }


    /**
     * Arguments are stored as given, and no relation between progress and watched_seconds is
     * enforced.
     */
    public WatchDefault(String date, int progress, int watched_seconds) {
        this.date = date;
        this.progress = progress;
        this.watched_seconds = watched_seconds;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getWatched_seconds() {
        return watched_seconds;
    }

    public void setWatched_seconds(int watched_seconds) {
        this.watched_seconds = watched_seconds;
    }

    @Override
    public String toString() {
        return "WatchDefault{" +
                "date='" + date + '\'' +
                ", progress=" + progress +
                ", watched_seconds=" + watched_seconds +
                '}';
    }
}

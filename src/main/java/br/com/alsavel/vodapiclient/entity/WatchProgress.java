/*
 * Records how many seconds of an item were watched, the item's id and the watch date as a string.
 * It offers an empty constructor with setters, plus a full constructor placed after toString; both
 * produce the same kind of object.
 */
package br.com.alsavel.vodapiclient.entity;

public class WatchProgress {

    private int watched_seconds;
    private int id;
    private String watched_date;

    public WatchProgress() {
    }

    public String getWatched_date() {
        return watched_date;
    }

    public void setWatched_date(String watched_date) {
        this.watched_date = watched_date;
    }

    public int getWatched_seconds() {
        return watched_seconds;
    }

    public void setWatched_seconds(int watched_seconds) {
        this.watched_seconds = watched_seconds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "WatchProgress{" +
                "watched_seconds=" + watched_seconds +
                ", id=" + id +
                ", watched_date='" + watched_date + '\'' +
                '}';
    }

    /**
     * Argument order is seconds, id, date, matching the field declarations; swapping the two ints
     * still compiles.
     */
    public WatchProgress(int watched_seconds, int id, String watched_date) {
        this.watched_seconds = watched_seconds;
        this.id = id;
        this.watched_date = watched_date;
    }
}

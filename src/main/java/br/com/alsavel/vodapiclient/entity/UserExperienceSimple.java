package br.com.alsavel.vodapiclient.entity;

/**
 * An entry of the user's watch history, watch later or favourite list. progress and
 * watched_seconds are boxed: null when the list does not send them.
 */
public class UserExperienceSimple {

    private int id;
    private String watched_date;
    private Integer progress;
    private Integer watched_seconds;
    private String title;

    public int getId() {
        return id;
    }

    public String getWatched_date() {
        return watched_date;
    }

    public Integer getProgress() {
        return progress;
    }

    public Integer getWatched_seconds() {
        return watched_seconds;
    }

    public String getTitle() {
        return title;
    }
}

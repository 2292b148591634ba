/*
 * Groups a video's duration and numeric video id with three WatchDefault records: watch history,
 * watch later and favorite. It can be created empty and filled through setters, or built in one
 * call. Unlike the search entities, it does not implement Serializable.
 */
package br.com.alsavel.vodapiclient.entity;

public class UserExperience{

    private  int duration;
    private  int id_globo_videos;
    private  WatchDefault watch_history;
    private  WatchDefault watch_later;
    private  WatchDefault favorite;

    /**
     * Leaves duration and id at zero and all three WatchDefault references null, so callers must
     * check them before reading nested fields.
     */
    public UserExperience(){
        // Default Empty
    }

    public UserExperience(int duration, int id_globo_videos, WatchDefault watch_history, WatchDefault watch_later, WatchDefault favorite) {
        this.duration = duration;
        this.id_globo_videos = id_globo_videos;
        this.watch_history = watch_history;
        this.watch_later = watch_later;
        this.favorite = favorite;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getId_globo_videos() {
        return id_globo_videos;
    }

    public void setId_globo_videos(int id_globo_videos) {
        this.id_globo_videos = id_globo_videos;
    }

    public WatchDefault getWatch_history() {
        return watch_history;
    }

    public void setWatch_history(WatchDefault watch_history) {
        this.watch_history = watch_history;
    }

    public WatchDefault getWatch_later() {
        return watch_later;
    }

    public void setWatch_later(WatchDefault watch_later) {
        this.watch_later = watch_later;
    }

    /**
     * Returns the favorite record; this getter's name differs from setFavorite, which writes the
     * same field.
     */
    public WatchDefault getWFavorite() {
        return favorite;
    }

    public void setFavorite(WatchDefault favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        // Nested records print through WatchDefault.toString, and a missing one prints as null.
        return "UserExperience{" +
                "duration=" + duration +
                ", id_globo_videos=" + id_globo_videos +
                ", watch_history=" + watch_history +
                ", watch_later=" + watch_later +
                ", favorite=" + favorite +
                '}';
    }
}

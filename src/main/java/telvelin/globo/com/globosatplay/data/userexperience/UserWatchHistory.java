/*
 * Defines an ActiveAndroid table row holding one watch-history entry for a video: its progress,
 * seconds watched, a date string and a title. idGloboVideos is a unique column with REPLACE on
 * conflict, so saving a row for a video id that already exists replaces the old row. This keeps at
 * most one history entry per video.
 */
package telvelin.globo.com.globosatplay.data.userexperience;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserWatchHistory")
public class UserWatchHistory extends Model {

    @Column(name = "idGloboVideos", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private int idGloboVideos;

    /**
     * Stored as a plain int; this class does not limit its range or tie it to watchedSeconds.
     */
    @Column(name = "progress")
    private int progress;

    @Column(name = "watchedSeconds")
    private int watchedSeconds;

    /**
     * Stored as text; this class does no date parsing or formatting.
     */
    @Column(name = "watchedDate")
    private String watchedDate;

    @Column(name = "title")
    private String title;

    /**
     * ActiveAndroid builds rows through this constructor when loading them, then fills in the
     * annotated fields.
     */
    public UserWatchHistory(){}

    public UserWatchHistory(int idGloboVideos, int progress, int watchedSeconds, String watchedDate, String title) {
        this.idGloboVideos = idGloboVideos;
        this.progress = progress;
        this.watchedSeconds = watchedSeconds;
        this.watchedDate = watchedDate;
        this.title = title;
    }

    public int getIdGloboVideos() {
        return idGloboVideos;
    }

    public void setIdGloboVideos(int idGloboVideos) {
        this.idGloboVideos = idGloboVideos;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getWatchedSeconds() {
        return watchedSeconds;
    }

    public void setWatchedSeconds(int watchedSeconds) {
        this.watchedSeconds = watchedSeconds;
    }

    public String getWatchedDate() {
        return watchedDate;
    }

    public void setWatchedDate(String watchedDate) {
        this.watchedDate = watchedDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "UserWatchHistory{" +
                "idGloboVideos=" + idGloboVideos +
                ", progress=" + progress +
                ", watchedSeconds=" + watchedSeconds +
                ", watchedDate='" + watchedDate + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

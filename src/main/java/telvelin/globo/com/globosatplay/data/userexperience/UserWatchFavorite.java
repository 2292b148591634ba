/*
 * Defines an ActiveAndroid table row that records a video marked as favorite, together with a date
 * string. The idGloboVideos column is unique with REPLACE on conflict, so saving a second row for
 * the same video id replaces the earlier row instead of failing. ActiveAndroid uses the
 * no-argument constructor when it loads rows.
 */
package telvelin.globo.com.globosatplay.data.userexperience;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserWatchFavorite")
public class UserWatchFavorite extends Model {

    @Column(name = "idGloboVideos", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private int idGloboVideos;

    @Column(name = "watchedDate")
    private String watchedDate;

    public UserWatchFavorite(){}

    public UserWatchFavorite(int idGloboVideos, String watchedDate) {
        this.idGloboVideos = idGloboVideos;
        this.watchedDate = watchedDate;
    }

    public int getIdGloboVideos() {
        return idGloboVideos;
    }

    public void setIdGloboVideos(int idGloboVideos) {
        this.idGloboVideos = idGloboVideos;
    }

    public String getWatchedDate() {
        return watchedDate;
    }

    public void setWatchedDate(String watchedDate) {
        this.watchedDate = watchedDate;
    }

    @Override
    public String toString() {
        return "UserWatchFavorite{" +
                "idGloboVideos=" + idGloboVideos +
                ", watchedDate='" + watchedDate + '\'' +
                '}';
    }
}

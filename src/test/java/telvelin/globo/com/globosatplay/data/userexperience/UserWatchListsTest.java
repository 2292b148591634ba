/*
 * Saves UserWatchHistory and UserWatchLater rows through ActiveAndroid and reads them back with
 * Select queries. The tests check the sort by watchedDate, that a second save for the same video
 * id leaves one row, and that a loaded row updates in place and can be deleted by video id. The
 * database is initialized before each test.
 */
package telvelin.globo.com.globosatplay.data.userexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The personal lists, stored and read back the way the profile screens and the sync do it. */
@RunWith(RobolectricTestRunner.class)
public class UserWatchListsTest {

    @Before
    public void openDatabase() {
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void historyIsReadBackNewestFirst() {
        // Both rows are saved in one transaction. endTransaction in finally closes it even if a
        // save throws, and without setTransactionSuccessful the rows would be rolled back.
        ActiveAndroid.beginTransaction();
        try {
            new UserWatchHistory(10, 40, 120, "2018-01-02T10:00:00", "Jogo 1").save();
            new UserWatchHistory(20, 90, 300, "2018-03-01T10:00:00", "Jogo 2").save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

        // The dates are fixed-width strings, so a DESC text sort puts "2018-03-01..." ahead of
        // "2018-01-02...", making the id 20 row first.
        List<UserWatchHistory> history = new Select().from(UserWatchHistory.class).orderBy("watchedDate DESC").execute();

        assertEquals(2, history.size());
        assertEquals(20, history.get(0).getIdGloboVideos());
        assertEquals(300, history.get(0).getWatchedSeconds());
        assertEquals("Jogo 1", history.get(1).getTitle());
    }

    @Test
    public void savingTheSameVideoAgainReplacesItsRow() {
        new UserWatchLater(7, "2018-01-01T00:00:00").save();
        // Same id 7 with a later date; the single row left afterwards must carry this second date.
        new UserWatchLater(7, "2018-05-05T00:00:00").save();

        List<UserWatchLater> later = new Select().from(UserWatchLater.class).orderBy("watchedDate DESC").execute();

        assertEquals(1, later.size());
        assertEquals("2018-05-05T00:00:00", later.get(0).getWatchedDate());
    }

    @Test
    public void loadedRowIsUpdatedInPlaceAndDeletedById() {
        new UserWatchHistory(5, 10, 30, "2018-01-01T00:00:00", "Gol").save();
        UserWatchHistory watch = new Select().from(UserWatchHistory.class).where("idGloboVideos = ?", 5).executeSingle();
        // Saving the loaded object writes to its own row, so the title set at creation survives
        // the update.
        watch.setProgress(80);
        watch.save();

        UserWatchHistory reread = new Select().from(UserWatchHistory.class).where("idGloboVideos = ?", 5).executeSingle();
        assertEquals(80, reread.getProgress());
        assertEquals("Gol", reread.getTitle());

        new Delete().from(UserWatchHistory.class).where("idGloboVideos = ?", 5).execute();
        // Once the delete has run, executeSingle finds no row for the id and returns null.
        assertNull(new Select().from(UserWatchHistory.class).where("idGloboVideos = ?", 5).executeSingle());
    }
}

/*
 * Stores API response bodies as Cache rows keyed by request name and reads them back with
 * getCache, which takes a maximum age in seconds. ActiveAndroid is initialized before each test so
 * the rows have a database. The tests cover a hit within the age limit, a miss for an unknown key,
 * an expired row that is removed rather than merely skipped, and an empty body that _save refuses
 * by returning 0.
 */
package br.com.alsavel.vodapiclient.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.activeandroid.ActiveAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API response cache, stored and read back through the ActiveAndroid replacement. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    @Before
    public void openDatabase() {
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedResponseIsReadBackWithinItsCacheTime() {
        assertTrue(new Cache("getChannels", "[{\"id\":1}]")._save() > 0);

        // 300 is the maximum age in seconds, so a row saved a moment ago is well within it.
        Cache cached = new Cache().getCache("getChannels", 300);

        assertEquals("[{\"id\":1}]", cached.value);
        assertNull(new Cache().getCache("getTransmissions", 300));
    }

    @Test
    public void expiredEntryIsDeletedAndMissed() {
        Cache old = new Cache("medias?page=1", "[]");
        // The timestamp is in milliseconds, so this backdates the row by 301 s, one second past
        // the 300 s limit asked below.
        old.timestamp -= 301 * 1000L;
        old.save();

        assertNull(new Cache().getCache("medias?page=1", 300));
        // the expired row is gone, even for a caller that would still accept it
        assertNull(new Cache().getCache("medias?page=1", 3600));
    }

    @Test
    public void emptyResponseIsNotSaved() {
        // A stored row makes _save return a positive value (see the first test), so 0 here means
        // nothing was written, and the lookup below misses.
        assertEquals(Long.valueOf(0), new Cache("getChannels", "")._save());
        assertNull(new Cache().getCache("getChannels", 300));
    }
}

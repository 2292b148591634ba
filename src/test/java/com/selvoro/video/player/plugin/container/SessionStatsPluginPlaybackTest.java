/*
 * Plays a local 30 s HLS VOD of three 10 s segments with SessionStatsPlugin registered and follows
 * the plugin's SessionStats through play, a seek, and the end. Listeners on the player record the
 * PLAYING, DID_SEEK and DID_COMPLETE events, and the test checks that they came in that order.
 * Clock time advances only when the test moves the main looper, so each percentage is set by the
 * exact seconds it idles.
 */
package com.selvoro.video.player.plugin.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.meltaria.player.Player;
import io.meltaria.player.base.Event;
import io.meltaria.player.base.Options;
import io.meltaria.player.components.Core;
import io.meltaria.player.components.Playback;
import io.meltaria.player.plugin.Loader;
import io.meltaria.player.plugin.Plugin;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SessionStatsPluginPlaybackTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A player fragment that lets the test reach the core it builds. */
    static class TestPlayer extends Player {
        Core core() {
            return getCore();
        }
    }

    /**
     * Stops on PLAYING or after 500 rounds (about 5 s) without reporting a timeout; the test
     * asserts the state right after.
     */
    private static void idleUntilPlaying(Playback playback) throws InterruptedException {
        // The manifest is read on another thread, which posts its result to the main looper.
        for (int i = 0; i < 500 && playback.getState() != Playback.State.PLAYING; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void statsFollowAVodFromLoadThroughPlayAndSeekToItsEnd() throws Exception {
        Player.initialize(RuntimeEnvironment.getApplication());
        Loader.register(SessionStatsPlugin.Companion.getEntry());
        File playlist = folder.newFile("vod.m3u8");
        try (FileWriter writer = new FileWriter(playlist)) {
            writer.write("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\na.ts\n#EXTINF:10.0,\nb.ts\n"
                    + "#EXTINF:10.0,\nc.ts\n#EXT-X-ENDLIST\n");
        }
        TestPlayer player = new TestPlayer();
        List<String> heard = new ArrayList<>();
        for (Event event : Arrays.asList(Event.PLAYING, Event.DID_SEEK, Event.DID_COMPLETE)) {
            // The listener is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE.
            player.on(event.getValue(), bundle -> {
                heard.add(event.getValue());
                return Unit.INSTANCE;
            });
        }

        player.configure(new Options(playlist.toURI().toString(), null, new HashMap<>()));
        Playback playback = player.core().getActivePlayback();
        idleUntilPlaying(playback);
        // Searches the active container's plugins. If none is a SessionStatsPlugin, plugin stays
        // null and the next line throws.
        SessionStatsPlugin plugin = null;
        for (Plugin candidate : player.core().getActiveContainer().getPlugins()) {
            if (candidate instanceof SessionStatsPlugin) plugin = (SessionStatsPlugin) candidate;
        }
        SessionStatsPlugin.SessionStats stats = plugin.getSessionStats();
        assertEquals(Playback.State.PLAYING, playback.getState());
        assertEquals(1, stats.getActionCount("play"));

        // 6 s of a 30 s VOD is 6 / 30 = 20 %.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(20.0, stats.getPercentWatched(), 1.0);

        // Seeking to 24 s of 30 s gives 80 %, and the seek counts as one seek action.
        assertTrue(playback.seek(24));
        assertEquals(1, stats.getActionCount("seek"));
        assertEquals(80.0, stats.getPercentWatched(), 1.0);

        // From 24 s, 7 s more runs past the 30 s end, which completes the playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The end is counted as a stop, and the position stays at the end.
        assertEquals(1, stats.getActionCount("stop"));
        // A tolerance of 0.001 demands exactly the end, not the last playing tick.
        assertEquals(100.0, stats.getPercentWatched(), 0.001);
        assertEquals(Playback.State.IDLE, playback.getState());
        assertEquals(Arrays.asList(Event.PLAYING.getValue(), Event.DID_SEEK.getValue(), Event.DID_COMPLETE.getValue()), heard);
    }
}

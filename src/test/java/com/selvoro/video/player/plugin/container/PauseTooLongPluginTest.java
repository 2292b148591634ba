/*
 * Plays a local HLS VOD of sixty 10 s segments, with two audio renditions, through a Player that
 * has PauseTooLongPlugin registered. A 240 s pause keeps the same Playback at the same position. A
 * 301 s pause makes the container hold a new Playback that plays from the old position with the
 * audio chosen before, while the old one is left IDLE. Time passes only as the test advances the
 * main looper, and idleUntilPlaying also yields real time for the manifest thread.
 */
package com.selvoro.video.player.plugin.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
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
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;

import io.meltaria.player.Player;
import io.meltaria.player.base.Options;
import io.meltaria.player.components.Container;
import io.meltaria.player.components.Core;
import io.meltaria.player.components.MediaOption;
import io.meltaria.player.components.MediaOptionType;
import io.meltaria.player.components.Playback;
import io.meltaria.player.plugin.Loader;

@RunWith(RobolectricTestRunner.class)
public class PauseTooLongPluginTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Gives the test the Core that configure builds, through getCore().
     */
    static class TestPlayer extends Player {
        Core core() {
            return getCore();
        }
    }

    private File write(String name, String text) throws IOException {
        File file = folder.newFile(name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    /**
     * Returns the container's playback once it is PLAYING, or whatever it holds after 500 rounds
     * (about 5 s), so that assertSame and the state checks report a timeout.
     */
    private static Playback idleUntilPlaying(Container container) throws InterruptedException {
        // The manifest is read on another thread, which posts its result to the main looper.
        for (int i = 0; i < 500; i++) {
            Playback playback = container.getPlayback();
            if (playback != null && playback.getState() == Playback.State.PLAYING) return playback;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return container.getPlayback();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aPauseOfMoreThanFiveMinutesReloadsTheVodWhereItWasWithItsAudio() throws Exception {
        Player.initialize(RuntimeEnvironment.getApplication());
        // Registered before configure, which builds the container this test inspects.
        Loader.register(PauseTooLongPlugin.Companion.getEntry());
        StringBuilder media = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
        // 60 segments of 10 s make a 600 s VOD, so the positions 20 s and 30 s used below are far
        // from its end.
        for (int i = 0; i < 60; i++) media.append("#EXTINF:10.0,\ns").append(i).append(".ts\n");
        write("media.m3u8", media.append("#EXT-X-ENDLIST\n").toString());
        // The master lists the media playlist by a relative name, resolved next to the master in
        // the temporary folder, and offers the audio renditions eng and por in one group.
        File master = write("master.m3u8", "#EXTM3U\n"
                + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",NAME=\"Original\",LANGUAGE=\"eng\"\n"
                + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",NAME=\"Dublado\",LANGUAGE=\"por\"\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,AUDIO=\"a\"\nmedia.m3u8\n");
        TestPlayer player = new TestPlayer();
        player.configure(new Options(master.toURI().toString(), null, new HashMap<>()));
        Container container = player.core().getActiveContainer();
        Playback first = idleUntilPlaying(container);
        // The audio is chosen before any pause, so the reloaded playback must carry it over.
        first.setSelectedMediaOption(new MediaOption("por", MediaOptionType.AUDIO));
        // 20 s of playing puts the position at 20 s.
        idleFor(20);

        // Four minutes: the same playback goes on.
        first.pause();
        // 240 s is under the five-minute limit, and a paused position does not move.
        idleFor(240);
        first.play();
        assertSame(first, idleUntilPlaying(container));
        assertEquals(20.0, first.getPosition(), 0.5);

        // 10 s more playing brings the position to 30 s, the value the reload must resume from.
        idleFor(10);
        first.pause();
        // 301 s is one second past five minutes.
        idleFor(301);
        first.play();
        Playback reloaded = idleUntilPlaying(container);
        assertNotSame(first, reloaded);
        assertEquals(Playback.State.PLAYING, reloaded.getState());
        assertEquals(30.0, reloaded.getPosition(), 0.5);
        assertEquals("por", reloaded.selectedMediaOption(MediaOptionType.AUDIO).getName());
        assertEquals(Playback.State.IDLE, first.getState());
    }
}

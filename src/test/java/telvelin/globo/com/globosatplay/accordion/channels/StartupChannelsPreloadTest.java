/*
 * Runs the channel interactor that GetChannelsInteractorBuilder builds against the server started
 * once for the class, and checks what its callback delivers. The callback's list or error goes
 * into atomic holders, the test waits until either is set, and then checks that the flavour lookup
 * picks one entry out of the three.
 */
package telvelin.globo.com.globosatplay.accordion.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;

/**
 * The channels preload of the startup dispatch, built as the dispatch builds it, against the
 * VOD API the settings name (port 8765): the flavour's channel it finds is the one home opens with.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupChannelsPreloadTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreensServer.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void preloadFindsTheSportvChannelForHome() throws Exception {
        final AtomicReference<List<ChannelEntity>> channels = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        GetChannelsInteractorBuilder.createGetChannelInteractor(RuntimeEnvironment.getApplication())
                .execute(new GetChannelsCallback() {
                    @Override
                    public void onSuccess(List<ChannelEntity> list) {
                        // Checks that the interactor hands its result back on the main looper's
                        // thread rather than on a worker thread.
                        assertTrue(Looper.getMainLooper().isCurrentThread());
                        channels.set(list);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        failure.set(throwable);
                    }
                });
        // The wait ends on either outcome, so a failure ends it early and the next assertion shows
        // the error instead of reporting a missing list.
        ScreensServer.await(() -> channels.get() != null || failure.get() != null);
        assertEquals(null, failure.get());
        assertNotNull("no channels arrived", channels.get());
        assertEquals(3, channels.get().size());

        // Flavors picks the home channel out of the list; out of the three returned here it must
        // resolve to the entry with the title, CMS id 11 and slug checked below.
        ChannelEntity home = Flavors.getChannelEntityByFlavor(channels.get());
        assertNotNull(home);
        assertEquals("SporTV", home.title);
        assertEquals(Integer.valueOf(11), home.idCms);
        assertEquals("sportv", home.slug);
    }
}

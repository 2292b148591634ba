/*
 * Calls the simulcast interactor that the home builds, passing the current flavor's id. Its
 * success or failure is collected in atomic holders shared by the callback and the test thread.
 * The SporTV entry of the returned line-up is then mapped, together with the whole list, into the
 * hero's view model, whose fields are checked.
 */
package telvelin.globo.com.globosatplay.simulcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import java.util.Arrays;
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
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastFilterEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractorCallback;

/**
 * The home's live hero: the line-up comes from the server the settings name (port 8765),
 * through the interactor the home builds, back on the main thread (UIThread), and the hero shows
 * the SporTV channel's programme now on the air.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveHeroTest {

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
    public void heroShowsTheSportvProgrammeOnTheAir() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // These holders carry the callback's result to the test thread. Whichever of the two is
        // set first ends the wait below.
        final AtomicReference<List<SimulcastEntity>> lineUp = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();

        SimulcastActivityBuilder.createGetSimulcastInteractor(context).getSimulcast(
                Flavors.currentFlavor().id, new GetSimulcastInteractorCallback() {
                    @Override
                    public void onGetSimulcastInteractorSuccess(List<SimulcastEntity> simulcast) {
                        assertTrue(Looper.getMainLooper().isCurrentThread());
                        lineUp.set(simulcast);
                    }

                    @Override
                    public void onGetSimulcastInteractorFailure(Throwable throwable) {
                        failure.set(throwable);
                    }
                });
        ScreensServer.await(() -> lineUp.get() != null || failure.get() != null);
        // The failure is checked before the line-up, so a request error is reported with its
        // throwable rather than as a vague missing line-up.
        assertEquals(null, failure.get());
        assertNotNull("no line-up arrived", lineUp.get());
        // The server's line-up holds three entries. The hero's liveCount is expected to match this
        // count, because the mapper receives the whole list.
        assertEquals(3, lineUp.get().size());

        // Picks the entry with id 1996 out of the line-up. The full list goes to the mapper as
        // well.
        SimulcastEntity sportv = SimulcastFilterEntity.getSimulcast(lineUp.get(), 1996);
        SimulcastViewModel hero = SimulcastViewModelMapper.fromSimulcastEntity(sportv, lineUp.get());
        // Any of four names is accepted because the programme on the air depends on when the test
        // runs. The actual name is also the failure message, so a mismatch shows what came back.
        assertTrue(hero.programName, Arrays.asList("Madrugada Esportiva", "Bom Dia Esporte",
                "Giro da Rodada", "Noite dos Campeões").contains(hero.programName));
        assertEquals("NO SPORTV", hero.channelName);
        assertEquals(3, hero.liveCount);
    }
}

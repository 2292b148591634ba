/*
 * Feeds links to DispatchActivity and checks which screen it starts and with what extras. landing
 * runs the app start and builds the dispatch with the intent. It then takes the intent
 * ScreensServer.started reports for one of six screen classes, waits for the dispatch to finish
 * and returns that intent. The PlayServicesPresent shadow is applied to every test. The last test
 * starts from Navigation.goToDispatch and passes the dispatch intent it produced back through
 * landing.
 */
package telvelin.globo.com.globosatplay.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import br.com.alsavel.vodapiclient.entity.Media;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.AppStart;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.events.event.EventActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.EpisodeSmartActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.NonEpisodeActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.ProgramActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.VideoLiveActivity;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;

/**
 * Deep links as the phone hands them to the app: a VIEW intent on the startup dispatch,
 * which runs its start and then follows the link, each kind through its own lookup on the
 * server (channels, program slug, live line-up, media, events websocket), to its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStart.PlayServicesPresent.class)
public class DispatchDeepLinkTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreensServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The screen the dispatch opens for the link, after which it closes. */
    private static Intent landing(String link) throws Exception {
        return landing(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private static Intent landing(Intent intent) throws Exception {
        // The app start runs on every call, including each of the five links in
        // linksLeadToTheirScreens.
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class, intent).setup().get();
        // All six classes are offered because the link decides the target. A link that resolves to
        // nothing still yields the home screen, as eventLinkByNameLeadsHome shows.
        Intent next = ScreensServer.started(SimulcastActivity.class, ProgramActivity.class, VideoLiveActivity.class,
                NonEpisodeActivity.class, EpisodeSmartActivity.class, EventActivity.class);
        // Waiting for isFinishing checks that the dispatch closes after handing over to the
        // screen.
        ScreensServer.run(dispatch::isFinishing);
        return next;
    }

    @Test
    public void linksLeadToTheirScreens() throws Exception {
        Intent channel = landing("SporTVPlayApp://multishow");
        assertEquals(SimulcastActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("multishow", ((ChannelEntity) channel.getSerializableExtra("SIMULCAST_ACTIVITY_CHANNEL_EXTRA")).slug);
        // A channel link opens that channel's screen rather than the home variant, so the home
        // flag extra is absent.
        assertFalse(channel.hasExtra("SIMULCAST_ACTIVITY_IS_HOME_EXTRA"));

        Intent program = landing("SporTVPlayApp://sportv/giro-da-rodada");
        assertEquals(ProgramActivity.class.getName(), program.getComponent().getClassName());
        assertEquals("giro-da-rodada", program.getStringExtra("SLUG"));

        Intent live = landing("SporTVPlayApp://sportv/ao-vivo");
        assertEquals(VideoLiveActivity.class.getName(), live.getComponent().getClassName());
        // The live link carries a whole Media object as a serializable extra, read back here by
        // its id.
        assertEquals(4452, ((Media) live.getSerializableExtra("MEDIA")).getId_globo_videos());

        Intent video = landing("SporTVPlayApp://sportv/v/8001");
        assertEquals(NonEpisodeActivity.class.getName(), video.getComponent().getClassName());
        // The path number 8001 and the extra 200301 differ, so the dispatch passes on an id it got
        // from the server, not the number in the link.
        assertEquals(200301, video.getIntExtra(NonEpisodeActivity.ID, 0));
        assertTrue(video.getBooleanExtra(NonEpisodeActivity.AUTOPLAY, false));
        ScreensServer.showsTitle(NonEpisodeActivity.class, video, "O Último Gol");

        Intent event = landing("SporTVPlayApp://eventos/7");
        assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
        // The number in the event path becomes the id of the EventEntity passed along.
        assertEquals(7, ((EventEntity) event.getSerializableExtra("EVENT_EXTRA")).id);
    }

    /** An event link by name instead of number finds no event and leads home. */
    @Test
    public void eventLinkByNameLeadsHome() throws Exception {
        Intent home = landing("SporTVPlayApp://eventos/copa-verao");
        assertEquals(SimulcastActivity.class.getName(), home.getComponent().getClassName());
    }

    /** An attribution link (AppsFlyer's af_dp) is handed on from the Application: a new task, the link as an extra. */
    @Test
    public void attributionLinkLeadsToItsScreen() throws Exception {
        Navigation.goToDispatch(RuntimeEnvironment.getApplication(), "SporTVPlayApp://multishow");
        Intent dispatch = ScreensServer.started(DispatchActivity.class);
        // An activity started from the Application, outside any activity, needs
        // FLAG_ACTIVITY_NEW_TASK. The bit test checks that this flag is set among any others.
        assertTrue((dispatch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The recorded dispatch intent is fed back through landing, so the link has to be read
        // from that intent and still resolve to the channel.
        Intent channel = landing(dispatch);
        assertEquals("multishow", ((ChannelEntity) channel.getSerializableExtra("SIMULCAST_ACTIVITY_CHANNEL_EXTRA")).slug);
    }
}

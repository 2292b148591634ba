/*
 * Opens the channel home against a shared ReplacementServer and finds the track and cards rails by
 * fragment type, among fragments that currently have a view. It drives clicks through those rails,
 * checking each started intent and the screen built from it. The second test pauses the home while
 * the rail may still be loading, resumes it, and expects all three episodes to show. Waits are
 * written as conditions passed to ScreensServer.run, because fragments and recycler items may
 * appear after the call that opened the home returns.
 */
package telvelin.globo.com.globosatplay.tracks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.refactor.Activity.EpisodeSmartActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.ProgramActivity;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;
import telvelin.globo.com.globosatplay.tracks.cards.CardsFragment;
import telvelin.globo.com.globosatplay.tracks.showall.ShowAllActivity;
import telvelin.globo.com.globosatplay.tracks.showall.ShowAllType;
import telvelin.globo.com.globosatplay.tracks.tracks.TrackFragment;

/**
 * The channel home's rails: the channel's track from the server as a rail of episode thumbs
 * whose tap opens the episode's page, and the channel's cards in a row whose card opens its
 * programme's page and whose "show all" opens the full list of cards.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelRailsTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreensServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns the view of the first fragment of the given type that has one. A fragment that is
     * added but has no view yet is skipped. Null means none is shown.
     */
    private static View shown(SimulcastActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        return null;
    }

    /**
     * findViewHolderForAdapterPosition gives null until the recycler has laid out that position.
     * The waits below therefore test for a holder rather than for the adapter's count alone. The
     * lookup throws if rail is null.
     */
    private static RecyclerView.ViewHolder item(View rail, int recycler, int position) {
        return ((RecyclerView) rail.findViewById(recycler)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void channelTrackAndCardsShowAndLead() throws Exception {
        final SimulcastActivity home = ScreensServer.openHome(true);

        // The first condition guards the second: item would throw on a null view, and the &&
        // short-circuits before it is called.
        ScreensServer.run(() -> shown(home, TrackFragment.class) != null
                && item(shown(home, TrackFragment.class), R.id.track_recyclerview, 0) != null);
        View rail = shown(home, TrackFragment.class);
        assertEquals("MAIS DO SPORTV", ((TextView) rail.findViewById(R.id.header_title_view)).getText().toString());
        assertEquals(3, ((RecyclerView) rail.findViewById(R.id.track_recyclerview)).getAdapter().getItemCount());
        View first = item(rail, R.id.track_recyclerview, 0).itemView;
        assertEquals("Rodada de abertura", ((TextView) first.findViewById(R.id.thumb_title_view)).getText().toString());
        assertEquals("GIRO DA RODADA", ((TextView) first.findViewById(R.id.thumb_program_title_view)).getText().toString());

        // The tap must start the episode screen with its id in EPISODE_ID_CMS_EXTRA. The default
        // of 0 makes a missing extra fail the check.
        first.performClick();
        Intent episode = ScreensServer.started(EpisodeSmartActivity.class);
        assertEquals(107001, episode.getIntExtra("EPISODE_ID_CMS_EXTRA", 0));
        ScreensServer.showsTitle(EpisodeSmartActivity.class, episode, "Rodada de abertura");

        ScreensServer.run(() -> shown(home, CardsFragment.class) != null
                && item(shown(home, CardsFragment.class), R.id.recycler, 0) != null);
        // The cards fragment is looked up again on each use rather than kept, since the fragment
        // list can change while the test waits.
        item(shown(home, CardsFragment.class), R.id.recycler, 0).itemView.performClick();
        ScreensServer.showsTitle(ProgramActivity.class, ScreensServer.started(ProgramActivity.class), "Giro da Rodada");
        shown(home, CardsFragment.class).findViewById(R.id.header_show_all_view).performClick();
        Intent showAll = ScreensServer.started(ShowAllActivity.class);
        // The show-all intent must carry ShowAllType.CARD. The screen is then built from that same
        // intent and is expected to list exactly one card.
        assertEquals(ShowAllType.CARD, showAll.getSerializableExtra(ShowAllActivity.TYPE_EXTRA));

        final ShowAllActivity all = Robolectric.buildActivity(ShowAllActivity.class, showAll).setup().get();
        ScreensServer.run(() -> ((RecyclerView) all.findViewById(R.id.show_all_recyclerview)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void railLoadedWhileAwayShowsOnReturn() throws Exception {
        final SimulcastActivity home = ScreensServer.openHome(true);
        ScreensServer.run(() -> shown(home, TrackFragment.class) != null);

        // the user leaves the home before the rail's episodes arrive, and comes back later
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // Runs twenty rounds of 100 ms of looper time plus a 20 ms real sleep. That advances about
        // two seconds of scheduled work while the home is paused. The sleeps leave background
        // threads real time to deliver replies.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // After resume, the rail is expected to show the episodes that arrived while the home was
        // paused. If it showed none, the wait below would not succeed.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);

        ScreensServer.run(() -> item(shown(home, TrackFragment.class), R.id.track_recyclerview, 0) != null);
        assertEquals(3, ((RecyclerView) shown(home, TrackFragment.class).findViewById(R.id.track_recyclerview)).getAdapter().getItemCount());
    }
}

package telvelin.globo.com.globosatplay.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.alsavel.vodapiclient.eventws.EventWS;
import br.com.alsavel.vodapiclient.entity.Media;

import com.selvoro.video.player.Player;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.event.subscribe.SubscribeEventChannelCallback;
import telvelin.globo.com.globosatplay.events.SubscribeEventChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.event.EventActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.EpisodeSmartActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.NonEpisodeActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.VideoLiveActivity;

/**
 * The player screens opened with the intents Navigation gives them, against the replacement
 * server: the media goes through the subscription check to the project's player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ReplacementServer.start(ReplacementServer.PORT, new File(ReplacementServer.DATA_FILE));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** J16 + J20: a free movie plays, its position moves and the player's controls show. */
    @Test
    public void freeMoviePlaysThroughThePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NonEpisodeActivity.class)
                .putExtra(NonEpisodeActivity.ID, 303)
                .putExtra(NonEpisodeActivity.KIND, "movies")
                .putExtra(NonEpisodeActivity.AUTOPLAY, true);
        NonEpisodeActivity activity = Robolectric.buildActivity(NonEpisodeActivity.class, intent).setup().get();

        Player player = playerOf(activity, R.id.player_container_non_episode);
        assertPlays(player);
        assertEquals(View.GONE, activity.findViewById(R.id.player_tapume).getVisibility());
        assertTrue(shows(activity.getWindow().getDecorView(), "A Ilha dos Sons"));
    }

    /**
     * J20: a subscribers-only movie, with no account signed in, gets the subscribers-only cover
     * and no player.
     */
    @Test
    public void subscribersOnlyMovieIsRefusedWithoutAnAccount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NonEpisodeActivity.class)
                .putExtra(NonEpisodeActivity.ID, 301)
                .putExtra(NonEpisodeActivity.KIND, "movies");
        final NonEpisodeActivity activity = Robolectric.buildActivity(NonEpisodeActivity.class, intent).setup().get();

        final View tapume = activity.findViewById(R.id.player_tapume);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tapume.getVisibility() == View.VISIBLE;
            }
        });
        // Given time, the media stays refused: no player is ever put into the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, tapume.getVisibility());
        assertNull(activity.getFragmentManager().findFragmentById(R.id.player_container_non_episode));
    }

    /** J17: a live channel plays in the live screen. */
    @Test
    public void liveChannelPlays() throws Exception {
        Media media = new Media();
        media.setId_globo_videos(4454);
        media.setTitle("Ao vivo");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLiveActivity.class)
                .putExtra(VideoLiveActivity.MEDIA, media)
                .putExtra(VideoLiveActivity.IS_GEOFENCED, false);
        VideoLiveActivity activity = Robolectric.buildActivity(VideoLiveActivity.class, intent).setup().get();

        assertPlays(playerOf(activity, R.id.player_content_videolive));
    }

    /** J15: the phone episode screen fills the episode's metadata and plays it. */
    @Test
    public void episodeOnPhonePlays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodeSmartActivity.class)
                .putExtra("EPISODE_ID_CMS_EXTRA", 7001)
                .putExtra("FROM", "programs");
        EpisodeSmartActivity activity = Robolectric.buildActivity(EpisodeSmartActivity.class, intent).setup().get();

        assertPlays(playerOf(activity, R.id.player_container_episode_smart));
        assertTrue(shows(activity.getWindow().getDecorView(), "Rodada de abertura"));
    }

    /** J19: the event page fills its live, schedule and video tabs. */
    @Test
    public void eventPageFillsItsTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The event as the app gets it: from the events channel of the websocket.
        final AtomicReference<List<EventEntity>> events = new AtomicReference<>();
        EventWS socket = new EventWS(context.getString(R.string.events_ws_url));
        socket.start();
        SubscribeEventChannelInteractorBuilder.create(socket).execute(new SubscribeEventChannelCallback() {
            @Override
            public void onReceive(List<EventEntity> eventEntityList) {
                events.set(eventEntityList);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.get() != null && !events.get().isEmpty();
            }
        });
        socket.stop();
        EventEntity event = events.get().get(0);
        Intent intent = new Intent(context, EventActivity.class).putExtra(EventActivity.EVENT_EXTRA, event);
        final EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();

        final ViewPager pager = activity.findViewById(R.id.event_viewpager);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 3
                        && itemCount(activity, R.id.event_live_recyclerview) > 0
                        && itemCount(activity, R.id.event_vod_recyclerview) > 0
                        && ((ViewGroup) activity.findViewById(R.id.events_schedule_grid_container)).getChildCount() > 0;
            }
        });
        assertEquals("Ao vivo", pager.getAdapter().getPageTitle(0).toString());
    }

    private static int itemCount(Activity activity, int recyclerId) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        return recycler != null && recycler.getAdapter() != null ? recycler.getAdapter().getItemCount() : 0;
    }

    private static Player playerOf(final Activity activity, final int containerId) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getFragmentManager().findFragmentById(containerId) != null;
            }
        });
        return (Player) activity.getFragmentManager().findFragmentById(containerId);
    }

    /** The position moves while the controls of the player's own media control show. */
    private static void assertPlays(final Player player) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.getPosition() > 0;
            }
        });
        final double first = player.getPosition();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.getPosition() > first;
            }
        });
        // A tap on the player shows its controls (they hide by themselves while it plays).
        final View playButton = controlPlayButton(player.getView());
        assertNotNull(playButton);
        if (!playButton.isShown()) {
            long now = SystemClock.uptimeMillis();
            View touched = player.getView();
            touched.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            touched.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return playButton.isShown();
            }
        });
    }

    /** Whether a text view of the screen shows the text (the player's own layouts hold an id title too). */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The media control's play button: the ad plugin's button of the same layout sits in dfp_container. */
    private static View controlPlayButton(View view) {
        if (view.getId() == com.selvoro.video.player.R.id.dfp_container) {
            return null;
        }
        if (view.getId() == com.selvoro.video.player.R.id.play_pause_button) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = controlPlayButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (and waits for the network threads) until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}

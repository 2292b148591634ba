package telvelin.globo.com.globosatplay.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvelin.globo.com.globosatplay.ScreensServer.shows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import br.com.alsavel.vodapiclient.eventws.EventWS;
import br.com.alsavel.vodapiclient.entity.Media;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.selvoro.video.player.Player;
import com.selvoro.video.player.base.CurrentProgramKey;
import com.selvoro.video.player.base.PlayerEvent;
import com.selvoro.video.player.plugin.container.epg.LiveProgram;

import io.meltaria.player.components.Core;
import io.meltaria.player.playback.ExoPlayerPlayback;
import kotlin.Unit;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.AppStart;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.event.subscribe.SubscribeEventChannelCallback;
import telvelin.globo.com.globosatplay.events.SubscribeEventChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.event.EventActivity;
import telvelin.globo.com.globosatplay.live.StandaloneLiveActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.EpisodeSmartActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.NonEpisodeActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.ProgramActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.VideoLiveActivity;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;
import telvelin.globo.com.globosatplay.tracks.tracks.TrackFragment;

/**
 * The player screens opened with the intents Navigation gives them, against the replacement
 * server: the media goes through the subscription check to the project's player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreensServer.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** A free movie plays, its position moves and the player's controls show. */
    @Test
    public void freeMoviePlaysThroughThePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NonEpisodeActivity.class)
                .putExtra(NonEpisodeActivity.ID, 200303)
                .putExtra(NonEpisodeActivity.KIND, "movies")
                .putExtra(NonEpisodeActivity.AUTOPLAY, true);
        NonEpisodeActivity activity = Robolectric.buildActivity(NonEpisodeActivity.class, intent).setup().get();

        Player player = playerOf(activity, R.id.player_container_non_episode);
        assertPlays(player);
        assertEquals(View.GONE, activity.findViewById(R.id.player_tapume).getVisibility());
        assertTrue(shows(activity.getWindow().getDecorView(), "A Ilha dos Sons"));
    }

    /** A movie without an original title (the server sends null) opens its page and plays. */
    @Test
    public void movieWithoutOriginalTitleOpensAndPlays() throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(ReplacementServer.DATA_FILE)), "UTF-8")).getAsJsonObject();
        for (JsonElement movie : data.getAsJsonArray("movies")) {
            movie.getAsJsonObject().add("original_title", JsonNull.INSTANCE);
        }
        File noOriginalTitle = File.createTempFile("no-original-title", ".json");
        Files.write(noOriginalTitle.toPath(), data.toString().getBytes("UTF-8"));
        restartServer(noOriginalTitle);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NonEpisodeActivity.class)
                    .putExtra(NonEpisodeActivity.ID, 200303)
                    .putExtra(NonEpisodeActivity.KIND, "movies");
            NonEpisodeActivity activity = Robolectric.buildActivity(NonEpisodeActivity.class, intent).setup().get();

            assertPlays(playerOf(activity, R.id.player_container_non_episode));
            assertTrue(shows(activity.getWindow().getDecorView(), "A Ilha dos Sons"));
        } finally {
            restartServer(new File(ReplacementServer.DATA_FILE));
            noOriginalTitle.delete();
        }
    }

    /**
     * When a cast session starts, the screen's player stops and the media goes to the cast
     * device's remote player, by its video id; the cover names the device.
     */
    @Test
    public void castSessionTakesTheMediaToTheRemotePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NonEpisodeActivity.class)
                .putExtra(NonEpisodeActivity.ID, 200303)
                .putExtra(NonEpisodeActivity.KIND, "movies");
        final NonEpisodeActivity activity = Robolectric.buildActivity(NonEpisodeActivity.class, intent).setup().get();
        assertPlays(playerOf(activity, R.id.player_container_non_episode));

        final RemoteMediaClient remote = CastContext.getSharedInstance(activity).getSessionManager()
                .startSession("Sala").getRemoteMediaClient();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return remote.getMediaInfo() != null;
            }
        });
        assertEquals("8003", remote.getMediaInfo().getContentId());
        assertEquals("application/video-id", remote.getMediaInfo().getContentType());
        assertNull(activity.getFragmentManager().findFragmentById(R.id.player_container_non_episode));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_tapume).getVisibility());
        assertEquals(activity.getString(R.string.player_tapume_chromecast_device, "Sala"),
                ((TextView) activity.findViewById(R.id.tapume_message)).getText().toString());
    }

    /**
     * A subscribers-only movie, with no account signed in, gets the subscribers-only cover
     * and no player.
     */
    @Test
    public void subscribersOnlyMovieIsRefusedWithoutAnAccount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NonEpisodeActivity.class)
                .putExtra(NonEpisodeActivity.ID, 200301)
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

    /**
     * A subscribers-only movie, for a signed-in account whose packages don't hold its
     * channel, gets the not-in-package cover and no player.
     */
    @Test
    public void subscribersOnlyMovieIsRefusedToAnAccountWithoutThePackage() throws Exception {
        ScreensServer.signIn(server, "ana@example.org");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NonEpisodeActivity.class)
                .putExtra(NonEpisodeActivity.ID, 200301)
                .putExtra(NonEpisodeActivity.KIND, "movies");
        final NonEpisodeActivity activity = Robolectric.buildActivity(NonEpisodeActivity.class, intent).setup().get();

        final TextView message = activity.findViewById(R.id.tapume_message);
        final String notInPackage = activity.getString(R.string.player_tapume_channel_not_in_package);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notInPackage.contentEquals(message.getText());
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_tapume).getVisibility());
        assertNull(activity.getFragmentManager().findFragmentById(R.id.player_container_non_episode));
    }

    /**
     * On a tablet the program page lists the program's seasons with their episodes and plays
     * the episode asked for; at its end the next one is taken (binge), and goes through the
     * subscription check like any other: a subscribers-only one, with no account, gets the cover
     * and no player.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void programPageTakesTheNextEpisodeAtTheEnd() throws Exception {
        final ProgramActivity activity = openProgramPage();

        Player first = playerOf(activity, R.id.player_content_episodetablet);
        assertPlays(first);
        final View episodes = activity.findViewById(R.id.episodesListFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(episodes, "TEMPORADA 1") && shows(episodes, "TEMPORADA 2")
                        && shows(episodes, "Clássicos do fim de semana");
            }
        });
        View episode = activity.getSupportFragmentManager().findFragmentByTag("EPISODE_METADATA").getView();
        final TextView title = episode.findViewById(R.id.hide).findViewById(R.id.title);
        assertEquals("Rodada de abertura", title.getText().toString());

        playToTheNextEpisode(activity, title);
        final View tapume = episode.findViewById(R.id.player_tapume);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tapume.getVisibility() == View.VISIBLE;
            }
        });
        // No player is built for it: the finished one stays under the cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(first, activity.getFragmentManager().findFragmentById(R.id.player_content_episodetablet));
    }

    /**
     * On the tablet program page, a quality picked in the toolbar's playback settings rebuilds the
     * player, and the new player's end still takes the next episode.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void programPageTakesTheNextEpisodeAfterAQualityChange() throws Exception {
        final ProgramActivity activity = openProgramPage();
        final Player first = playerOf(activity, R.id.player_content_episodetablet);
        assertPlays(first);

        activity.findViewById(R.id.toolbar_right_imageview).performClick();
        ScreensServer.run(() -> activity.getSupportFragmentManager().findFragmentByTag("PlaybackSettingsBottomSheetDialogFragment") != null);
        android.support.v4.app.DialogFragment sheet = (android.support.v4.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PlaybackSettingsBottomSheetDialogFragment");
        sheet.getDialog().findViewById(R.id.option_quality_low).performClick();
        ScreensServer.run(() -> activity.getFragmentManager().findFragmentById(R.id.player_content_episodetablet) != first
                && activity.getFragmentManager().findFragmentById(R.id.player_content_episodetablet) != null);
        assertPlays(playerOf(activity, R.id.player_content_episodetablet));

        final TextView title = activity.getSupportFragmentManager().findFragmentByTag("EPISODE_METADATA").getView()
                .findViewById(R.id.hide).findViewById(R.id.title);
        playToTheNextEpisode(activity, title);
    }

    /** The tablet program page of program 101, on its first episode. */
    private static ProgramActivity openProgramPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramActivity.class)
                .putExtra(ProgramActivity.PROGRAM_ID, 101)
                .putExtra(ProgramActivity.SELECTED_MEDIA_ID, 7001);
        return Robolectric.buildActivity(ProgramActivity.class, intent).setup().get();
    }

    /**
     * The episode runs to its end (30 minutes); the binge sign, once its next episode has
     * arrived, counts down 10 s to it, and the page's title turns to that episode.
     */
    private static void playToTheNextEpisode(final ProgramActivity activity, final TextView title) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("BINGE_FRAG_TAG") != null
                        || "Clássicos do fim de semana".contentEquals(title.getText());
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Clássicos do fim de semana".contentEquals(title.getText());
            }
        });
    }

    /** A live channel plays in the live screen, its live indicator labelled. */
    @Test
    public void liveChannelPlays() throws Exception {
        Player player = openLiveChannel();
        assertPlays(player);
        TextView indicator = player.getView().findViewById(com.selvoro.video.player.R.id.watching_live_textview);
        assertEquals(player.getString(com.selvoro.video.player.R.string.now_indicator_label), indicator.getText().toString());
    }

    /**
     * A live channel whose line-up holds no programme for the window the player asks about
     * keeps playing as its position moves on (the server is started on data where it is empty).
     */
    @Test
    public void liveChannelWithAnEmptyLineUpKeepsPlaying() throws Exception {
        restartServer(oneLive(channel -> channel.add("slots", new JsonArray())));
        try {
            Player player = openLiveChannel();
            assertPlays(player);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            assertPlays(player);
        } finally {
            restartServer(new File(ReplacementServer.DATA_FILE));
        }
    }

    private static Player openLiveChannel() throws Exception {
        Media media = new Media();
        media.setId_globo_videos(4454);
        media.setTitle("Ao vivo");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLiveActivity.class)
                .putExtra(VideoLiveActivity.MEDIA, media)
                .putExtra(VideoLiveActivity.IS_GEOFENCED, false);
        return playerOf(Robolectric.buildActivity(VideoLiveActivity.class, intent).setup().get(), R.id.player_content_videolive);
    }

    /**
     * On a live channel opened from the home's on-air list, the window holds the
     * programme on the air so far; once the player knows the programme (it asks the line-up once a
     * minute), start-over shows with the controls and takes the playback back to the programme's
     * start. Two minutes on, the window is past the minimum DVR size even for a programme just begun.
     */
    @Test
    public void startOverTakesALiveChannelBackToTheProgrammeStart() throws Exception {
        final SimulcastActivity home = ScreensServer.openHome(false);
        final View onAir = home.findViewById(R.id.simulcast_onair_button);
        ScreensServer.run(onAir::isShown);
        tap(onAir);
        final View list = home.findViewById(R.id.simulcast_list_recyclerview);
        ScreensServer.run(() -> list.findViewWithTag(4454) != null);
        list.findViewWithTag(4454).performClick();
        VideoLiveActivity activity = Robolectric.buildActivity(VideoLiveActivity.class,
                ScreensServer.started(VideoLiveActivity.class)).setup().get();
        Player player = playerOf(activity, R.id.player_content_videolive);
        assertPlays(player);
        final Bundle[] program = new Bundle[1];
        core(player).getActiveContainer().on(PlayerEvent.DID_CHANGE_CURRENT_PROGRAM.getValue(), bundle -> {
            program[0] = bundle;
            return Unit.INSTANCE;
        });

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        final View startOver = player.getView().findViewById(R.id.start_over_text);
        tap(player.getView());
        ScreensServer.run(startOver::isShown);
        ((View) startOver.getParent()).performClick();
        LiveProgram onTheAir = program[0].getParcelable(CurrentProgramKey.CURRENT_LIVE_PROGRAM.getValue());
        assertEquals(onTheAir.getStartTime(), (long) core(player).getActivePlayback().getCurrentTime());
    }

    /**
     * A movie with two audio languages and a subtitle, opened from the home's movies
     * rail, offers them in the player's settings, and a choice changes the playback's tracks.
     */
    @Test
    public void movieOffersItsAudioAndSubtitlesInTheSettings() throws Exception {
        final SimulcastActivity home = ScreensServer.openHome(false);
        ScreensServer.run(() -> movieCard(home, 2) != null);
        movieCard(home, 2).performClick();
        NonEpisodeActivity activity = Robolectric.buildActivity(NonEpisodeActivity.class,
                ScreensServer.started(NonEpisodeActivity.class)).setup().get();
        Player player = playerOf(activity, R.id.player_container_non_episode);
        assertPlays(player);
        assertEquals(Arrays.asList("audio:por"), selectedTracks(player));

        View screen = player.getView();
        shown(screen, activity.getString(R.string.player_settings)).performClick();
        choose(screen, R.id.audio_label, activity.getString(R.string.audio_original), activity.getString(R.string.audio_pt));
        choose(screen, R.id.subtitle_label, activity.getString(R.string.subtitle_pt_br), activity.getString(R.string.subtitle_off));
        assertEquals(Arrays.asList("audio:original", "text:por"), selectedTracks(player));
    }

    /**
     * With a single channel on the air, the standalone live screen shows it and plays it
     * (the server is started on a copy of its data holding only that channel's line-up). Back
     * from a pause it asks for the line-up again, so a programme renamed meanwhile shows.
     */
    @Test
    public void standaloneLivePlaysTheOnlyChannelOnTheAirAndRefreshesItOnReturn() throws Exception {
        restartServer(oneLive(channel -> { }));
        try {
            ActivityController<StandaloneLiveActivity> controller = Robolectric.buildActivity(StandaloneLiveActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), StandaloneLiveActivity.class)).setup();
            final View screen = controller.get().getWindow().getDecorView();

            assertPlays(playerOf(controller.get(), R.id.player_content_videolive));
            assertTrue(shows(screen, "Gloob"));

            controller.pause();
            restartServer(oneLive(channel -> {
                for (JsonElement slot : channel.getAsJsonArray("slots")) {
                    slot.getAsJsonObject().addProperty("name", "Reprise");
                }
            }));
            controller.resume();
            ScreensServer.await(() -> shows(screen, "Reprise"));
        } finally {
            restartServer(new File(ReplacementServer.DATA_FILE));
        }
    }

    /** A copy of the server's data whose line-up holds channel 4454 alone, changed by edit. */
    private static File oneLive(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(ReplacementServer.DATA_FILE)), "UTF-8")).getAsJsonObject();
        JsonArray live = new JsonArray();
        for (JsonElement channel : data.getAsJsonArray("live")) {
            if (channel.getAsJsonObject().get("media_globovideos_id").getAsInt() == 4454) {
                edit.accept(channel.getAsJsonObject());
                live.add(channel);
            }
        }
        data.add("live", live);
        File oneLive = File.createTempFile("one-live", ".json");
        oneLive.deleteOnExit();
        Files.write(oneLive.toPath(), data.toString().getBytes("UTF-8"));
        return oneLive;
    }

    private static void restartServer(File data) throws Exception {
        server.stop();
        server = ReplacementServer.start(ReplacementServer.PORT, data);
    }

    /** The phone episode screen fills the episode's metadata and plays it. */
    @Test
    public void episodeOnPhonePlays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodeSmartActivity.class)
                .putExtra("EPISODE_ID_CMS_EXTRA", 107001)
                .putExtra("FROM", "programs");
        EpisodeSmartActivity activity = Robolectric.buildActivity(EpisodeSmartActivity.class, intent).setup().get();

        assertPlays(playerOf(activity, R.id.player_container_episode_smart));
        assertTrue(shows(activity.getWindow().getDecorView(), "Rodada de abertura"));
    }

    /**
     * The event page, on a phone with the cast mini controller, fills its live, schedule and
     * video tabs, and shows them under its header.
     */
    @Test
    @Config(shadows = AppStart.PlayServicesPresent.class)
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
        Activity home = Robolectric.setupActivity(Activity.class);
        Navigation.goToEvent(home, events.get().get(0));
        final EventActivity activity = Robolectric.buildActivity(EventActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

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
        assertTrue(activity.findViewById(R.id.event_content).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.event_live_recyclerview).isShown());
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
            tap(player.getView());
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return playButton.isShown();
            }
        });
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The player's core (internal to the player's module, whose name Kotlin gives its getter). */
    private static Core core(Player player) {
        return player.getInternalCore$globosatplay();
    }

    /** The card at that position of the home's movies rail, once it is laid out. */
    private static View movieCard(SimulcastActivity home, int position) {
        for (Fragment rail : home.getSupportFragmentManager().getFragments()) {
            if (rail instanceof TrackFragment && rail.getView() != null && shows(rail.getView().findViewById(R.id.header_title_view), "FILMES")) {
                RecyclerView.ViewHolder card = ((RecyclerView) rail.getView().findViewById(R.id.track_recyclerview)).findViewHolderForAdapterPosition(position);
                return card == null ? null : card.itemView;
            }
        }
        return null;
    }

    /** Opens a row of the settings modal and, once the option and another show, picks the option. */
    private static void choose(final View screen, final int row, final String option, final String other) throws Exception {
        final View detail = screen.findViewById(R.id.modal_plugin_detail);
        ScreensServer.run(() -> !detail.isShown() && screen.findViewById(row) != null && screen.findViewById(row).isShown());
        ((View) screen.findViewById(row).getParent().getParent()).performClick();
        ScreensServer.run(() -> shown(detail, option) != null && shown(detail, other) != null);
        shown(detail, option).performClick();
    }

    /** The tracks the playback's player has selected, as kind:language. */
    private static List<String> selectedTracks(Player player) {
        TrackSelectionArray selections = ((ExoPlayerPlayback) core(player).getActivePlayback()).getPlayer().getCurrentTrackSelections();
        List<String> tracks = new ArrayList<>();
        for (int i = 0; i < selections.length; i++) {
            if (selections.get(i) != null) {
                Format format = selections.get(i).getFormat(0);
                tracks.add(format.sampleMimeType.split("/")[0] + ":" + format.language);
            }
        }
        return tracks;
    }

    /** The text view of the screen that shows the text, if one is shown. */
    private static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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

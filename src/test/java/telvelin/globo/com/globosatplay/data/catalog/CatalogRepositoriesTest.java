/*
 * Calls the channel and media repositories directly, without any screen, and checks how the
 * server's answers turn into entities. Each test registers callbacks that fill an atomic result or
 * failure holder, and then waitFor runs the main looper until one of them is set or five seconds
 * pass. Before each test the database is initialized and the static channel list on
 * DataApplication is cleared.
 */
package telvelin.globo.com.globosatplay.data.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;

import com.activeandroid.ActiveAndroid;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.alsavel.vodapiclient.ApiClient;
import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.data.DataApplication;
import telvelin.globo.com.globosatplay.data.channels.ChannelsRepository;
import telvelin.globo.com.globosatplay.data.media.MediasRepository;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;
import telvelin.globo.com.globosatplay.domain.media.GetMediasCallback;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

/**
 * Catalog calls of the app's data layer, built from the app's settings (api_base_url, api_produto,
 * api_authorization_token) as its builders do, through vodapiclient's ApiClient and the list
 * envelope to the server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogRepositoriesTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreensServer.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void openCache() {
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
        // The channel test asserts that the repository stores its list here, so clearing it first
        // stops a value left by an earlier test from passing that check.
        DataApplication.sChannelEntities = null;
    }

    @Test
    public void channelsComeFromTheCatalogServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cache time setting is parsed with Integer.parseInt, so a non-numeric value fails
        // here with NumberFormatException before any call is made.
        ChannelsRepository repository = new ChannelsRepository(context.getString(R.string.api_base_url),
                context.getString(R.string.api_produto), context.getString(R.string.api_authorization_token),
                Integer.parseInt(context.getString(R.string.api_cache_time_short)));
        final AtomicReference<List<ChannelEntity>> channels = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();

        repository.getChannels(new GetChannelsCallback() {
            @Override
            public void onSuccess(List<ChannelEntity> channelEntities) {
                channels.set(channelEntities);
            }

            @Override
            public void onFailure(Throwable throwable) {
                failure.set(throwable);
            }
        });
        waitFor(channels, failure);

        assertEquals(3, channels.get().size());
        ChannelEntity sportv = channels.get().get(0);
        assertEquals("SporTV", sportv.title);
        assertEquals(1996, (int) sportv.idGloboVideos);
        // The color is compared as the packed int that Color.parseColor gives for the hex string,
        // the form the entity keeps it in.
        assertEquals(Color.parseColor("#1E8C3A"), (int) sportv.color);
        // List equality compares the lists element by element, so this passes for the same list or
        // for an equal one.
        assertEquals(channels.get(), DataApplication.sChannelEntities);
    }

    @Test
    public void episodesByVideoIdKeepTheirSeasonAndNumber() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This client is built by hand from the same settings, with 0 as its last argument, where
        // the channel repository was given the short cache time.
        ApiClient api = new ApiClient(context.getString(R.string.api_base_url), context.getString(R.string.api_produto),
                context.getString(R.string.api_authorization_token), 0);
        final AtomicReference<List<MediaEntity>> medias = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        // The flag starts true, so the final assertFalse can pass only if the callback really
        // reported no next page.
        final AtomicBoolean nextPage = new AtomicBoolean(true);

        // Two video ids on page 1. The first entry back must be 7002, and the second entry is from
        // season 2.
        new MediasRepository(api).getMedias(Arrays.asList("7002", "7003"), 1, new GetMediasCallback() {
            @Override
            public void onGetMediaSuccess(List<MediaEntity> mediaEntities, boolean hasNextPage) {
                nextPage.set(hasNextPage);
                medias.set(mediaEntities);
            }

            @Override
            public void onGetMediaFailure(Throwable throwable) {
                failure.set(throwable);
            }
        });
        waitFor(medias, failure);

        assertEquals(2, medias.get().size());
        // The variable is named second because this entry is episode 2, even though it sits first
        // in the list.
        MediaEntity second = medias.get().get(0);
        assertEquals(Integer.valueOf(7002), second.idGloboVideos);
        assertEquals(Integer.valueOf(1), second.seasonNumber);
        assertEquals(Integer.valueOf(2), second.episodeNumber);
        assertEquals("Giro da Rodada", second.programName);
        assertEquals(Integer.valueOf(2), medias.get().get(1).seasonNumber);
        assertFalse("a single page has no next", nextPage.get());
    }

    /**
     * Polls every 20 ms up to a 5000 ms deadline. Each round idles the main looper so that
     * callbacks posted to it run, then sleeps so other threads can make progress. On exit a
     * failure is checked first, so assertNull reports the error; if neither holder is set,
     * assertNotNull reports a timeout as "no answer".
     */
    private static void waitFor(AtomicReference<?> result, AtomicReference<Throwable> failure) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(failure.get());
        assertNotNull("no answer", result.get());
    }
}

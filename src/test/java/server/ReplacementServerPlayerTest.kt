/*
 * Plays catalog medias through the player with its playback base URL pointed at the replacement
 * server, then checks the stream source and duration the playback reaches. Each test starts its
 * own server and points the auth URLs at it. play configures a new player and hands back its
 * active container. idleUntil runs the main looper until a condition holds, such as the playback
 * reporting playing or an error arriving. signIn turns a server-issued sign-in code into an access
 * token, which play passes as the player's token option.
 */
package server

import android.os.Looper
import br.com.alsavel.android.auth.data.account.api.AccountApiClient
import br.com.alsavel.android.auth.data.account.entity.Account
import br.com.alsavel.android.auth.domain.authentication.URL
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountCallback
import com.google.gson.JsonParser
import com.selvoro.video.player.Player
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/**
 * The player's playlist, hash and manifest requests for catalog medias, answered by the
 * replacement server in process; a subscribers-only media needs a package, which only this test
 * gives.
 */
@RunWith(RobolectricTestRunner::class)
class ReplacementServerPlayerTest {

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        // Started before and stopped after every test; every client below takes its address from
        // server.url().
        server = ReplacementServer.start(0, File(ReplacementServer.DATA_FILE))
        URL.init(server.url(), server.url(), server.url())
        // The player library is initialised with the test application before any Player is
        // configured in play.
        io.meltaria.player.Player.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun play(videoId: Int, token: String?): Container {
        val options = hashMapOf<String, Any>(
                InternalOption.ID_PLAYBACK_BASE_URL.value to "${server.url()}/player/",
                InternalOption.SELECTED_CDN.value to "globo")
        // Without a token the option is left out entirely, which is how the free episode is
        // played.
        token?.let { options[PlayerOption.TOKEN.value] = it }
        val player = Player()
        player.configure(Options(videoId.toString(), PlayerMimeType.VIDEO_ID.value, options))
        // Throws if the core or its active container is missing, so a test fails here rather than
        // at a later null.
        return player.getInternalCore()!!.activeContainer!!
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Up to 1000 rounds of 10 ms real sleep plus 10 ms of looper clock, about 10 s. On timeout
        // it returns without failing, and the assertions that follow report the outcome.
        for (i in 0 until 1000) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    private fun signIn(): String {
        val account = AtomicReference<Account>()
        AccountApiClient().getAccountAsync(server.signIn("ana@example.org", "device-1"), object : GetAccountCallback {
            override fun onSuccess(a: Account) = account.set(a)
            override fun onFailure(t: Throwable) = Unit
        })
        // The callback is only delivered while idleUntil runs the looper.
        idleUntil { account.get() != null }
        return account.get().accessToken
    }

    @Test
    fun freeEpisodePlaysItsCatalogManifest() {
        val container = play(7201, null)
        // The as? cast keeps the condition false while the container's playback is null or of
        // another type.
        idleUntil { (container.playback as? AndyExoplayerPlayback)?.state == Playback.State.PLAYING }

        val playback = container.playback!!
        assertTrue(playback.source!!, playback.source!!.startsWith("${server.url()}/player/cdn/globo/7201/index.m3u8?h="))
        // 660 s in the catalog: the manifest's 66 segments of 10 s
        assertEquals(660.0, playback.duration, 1.0)
    }

    @Test
    fun subscribersOnlyEpisodeNeedsAPackageOfItsChannel() {
        val token = signIn()
        val refused = play(7002, token)
        val errors = ArrayList<ErrorInfo>()
        // Attached before idleUntil runs the looper, so an error raised during that run is
        // collected; bundles without an ErrorInfo are skipped.
        refused.playback!!.on(Event.ERROR.value) { bundle -> bundle?.getParcelable<ErrorInfo>(Event.ERROR.value)?.let { errors.add(it) } }
        idleUntil { errors.isNotEmpty() }
        assertEquals(1000, errors.single().code)

        // Adds a package listing channel 1996 to the signed-in account. The same token then plays
        // 7002, so the server is expected to see the package on the next request with no other
        // call.
        server.account(token).getAsJsonArray("pacotes").add(JsonParser().parse(
                """{"peid": "PK1", "nome": "SporTV", "canais": [{"id_globo_videos": 1996, "nome": "SporTV", "acls": []}]}"""))
        val allowed = play(7002, token)
        idleUntil { (allowed.playback as? AndyExoplayerPlayback)?.state == Playback.State.PLAYING }
        assertTrue(allowed.playback!!.source!!.startsWith("${server.url()}/player/cdn/globo/7002/index.m3u8?h="))
    }
}

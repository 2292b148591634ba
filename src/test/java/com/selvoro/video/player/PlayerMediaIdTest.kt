/*
 * Plays video id 1234 end to end through Player against an in-process HttpServer that answers the
 * playlist, hash, CDN router and media paths and records every request URI. play() points the
 * player at that server, with akamai as the CDN and low quality, and idleUntil alternates real
 * sleeps with main-looper time until a condition holds. The tests check the source URL and hash
 * query for the chosen quality, the skip-opening button driven by the playlist's cuepoints, the
 * max-quality source when the router names no CDN, error 1002 for a 403 hash answer, and a
 * LiveProgram parcel round trip.
 */
package com.selvoro.video.player

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import com.selvoro.video.player.plugin.control.skipButton.plugin.SkipOpeningButton
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.sun.net.httpserver.HttpServer
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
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
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

/**
 * A video id played through the player's own plugins, with the video, security and media hosts
 * served on this machine (the IdPlugin takes them from the idplayback_baseurl option).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerMediaIdTest {

    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's handler thread appends while the test thread reads the
     * list.
     */
    private val requests = Collections.synchronizedList(ArrayList<String>())
    /**
     * The handler reads this var on each request, so a test that reassigns it before playing
     * changes what the hash path answers.
     */
    private var hashResponse = """{"hash": "0412345678901234567890123456789012", "user": "user-1"}"""
    /**
     * While null, the router path answers 404; only the router test sets a body.
     */
    private var routerResponse: String? = null

    /**
     * A getter rather than a stored value, because the port is the free one the system picks when
     * the server binds to port 0.
     */
    private val base: String get() = "http://127.0.0.1:${server.address.port}"

    /**
     * Both CDN domains point back at this server, so only the path (/media/max or /media/low) in
     * the source shows which quality was picked. The cuepoints put the opening at 10 000 to 40 000
     * ms.
     */
    private fun playlist() = """{"videos": [{"id": 1234, "title": "Episode", "kind": "episode",
        "program": "Program", "channel": "Channel", "category": "Sports", "created_at": "2019-01-01",
        "exhibited_at": "2019-01-02", "program_id": 7, "channel_id": 8, "duration": 120000,
        "service_id": 3, "provider_id": null, "subscriber_only": false, "archived": false,
        "adult": false, "geofencing": false, "type": "Video",
        "resources": [{"_id": "r1", "players": ["android"], "encrypted": false,
            "paths": {"max": "/media/max.m3u8", "low": "/media/low.m3u8"},
            "cdns": {"akamai": {"domain": "$base"}, "globo": {"domain": "$base"}}}],
        "cuepoints": [{"type": "opening_start", "time": 10000}, {"type": "opening_end", "time": 40000}],
        "ad_account_id": null, "ad_cms_id": null, "ad_unit": null, "ad_custom_data": null}]}"""

    /**
     * Two 60 s segments with an end tag make a 120 s VOD, matching the playlist's duration of 120
     * 000 ms.
     */
    private val media = "#EXTM3U\n#EXT-X-TARGETDURATION:60\n#EXTINF:60.0,\na.ts\n#EXTINF:60.0,\nb.ts\n#EXT-X-ENDLIST\n"

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests.add(exchange.requestURI.toString())
            // Any other path gives a null body, which becomes a 404 below.
            val body = when {
                path == "/video/videos/1234/playlist" -> playlist()
                path == "/security/videos/1234/hash" -> hashResponse
                path == "/cdn/cdn" -> routerResponse
                path.startsWith("/media/") -> media
                else -> null
            }
            val bytes = (body ?: "").toByteArray()
            // A length of -1 tells HttpServer that no body follows. This covers both a 404 and an
            // empty 200 body, for which a zero length would instead mean chunked.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The player library is initialized with the application before any Player is configured.
        io.meltaria.player.Player.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun play(): Core {
        val player = Player()
        player.configure(Options("1234", PlayerMimeType.VIDEO_ID.value, hashMapOf<String, Any>(
                InternalOption.ID_PLAYBACK_BASE_URL.value to "$base/",
                InternalOption.SELECTED_CDN.value to "akamai",
                // as PlayerPresenter stores the 360p choice
                PlayerOption.VIDEO_QUALITY.value to PlayerOption.QualityOption.LOW.value)))
        // Fails at once with a null-pointer error if configure built no core.
        return player.getInternalCore()!!
    }

    /** The requests run on other threads; their results, and the plugins' short delays, on the main looper. */
    private fun idleUntil(condition: () -> Boolean) {
        // At most 1000 rounds of 10 ms, about 10 s. It returns silently on timeout, so the
        // assertions that follow report the failure.
        for (i in 0 until 1000) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    @Test
    fun mediaIdPlaysTheChosenQualityAndTheSkipButtonSkipsTheOpening() {
        val core = play()
        val container = core.activeContainer!!
        idleUntil { (container.playback as? AndyExoplayerPlayback)?.state == Playback.State.PLAYING }

        val playback = container.playback
        assertTrue(playback is AndyExoplayerPlayback)
        // The low path reflects the LOW quality option, and the hash from the security answer is
        // passed as h next to k=app.
        assertEquals("$base/media/low.m3u8?h=0412345678901234567890123456789012&k=app", playback!!.source)
        val hashRequest = requests.first { it.startsWith("/security/videos/1234/hash") }
        // The assertion message is the request itself, so a failure shows what the hash request
        // actually carried.
        assertTrue(hashRequest, hashRequest.contains("&profile=low&cdn=akamai"))

        val shown = ArrayList<Bundle?>()
        val clicked = ArrayList<Bundle?>()
        core.activeContainer!!.on(PlayerEvent.DID_SHOW_SKIP_BUTTON.value) { shown.add(it) }
        core.activeContainer!!.on(PlayerEvent.SKIP_BUTTON_CLICKED.value) { clicked.add(it) }
        // The metadata of the new playback reached the plugins: the cuepoints give the opening
        // window 10 s to 14 s.
        for (second in 0 until 14) {
            if (shown.isNotEmpty()) break
            // Each round moves the main-looper clock one second, and the real sleep lets work
            // posted from other threads arrive. The loop breaks as soon as the button has been
            // shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        assertTrue(shown.isNotEmpty())

        val button = core.plugins.filterIsInstance<SkipOpeningButton>().single()
        // The test expects exactly one click event, and a position near 40 s, the opening_end
        // cuepoint, within 1 s.
        button.handleClick()
        assertEquals(1, clicked.size)
        assertEquals(40.0, playback.position, 1.0)
    }

    @Test
    fun routerNamingNoCdnPlaysFromGlobo() {
        // An empty router object names no CDN, and the options below set neither a CDN nor a
        // quality. The test expects the max path to be played.
        routerResponse = "{}"
        // A hash answer without a user field; only the h=04 prefix of the source is checked.
        hashResponse = """{"hash": "04${"0123456789".repeat(4)}012345"}"""
        val player = Player()
        player.configure(Options("1234", PlayerMimeType.VIDEO_ID.value, hashMapOf<String, Any>(
                InternalOption.ID_PLAYBACK_BASE_URL.value to "$base/")))
        val container = player.getInternalCore()!!.activeContainer!!
        idleUntil { (container.playback as? AndyExoplayerPlayback)?.state == Playback.State.PLAYING }

        assertEquals(Playback.State.PLAYING, (container.playback as? AndyExoplayerPlayback)?.state)
        assertTrue(container.playback!!.source.startsWith("$base/media/max.m3u8?h=04"))
    }

    @Test
    fun geoblockedHashEndsInError1002() {
        // An answer carrying http_status_code 403 instead of a hash, which the test expects to end
        // in one ErrorInfo with code 1002 and no AndyExoplayerPlayback in the container.
        hashResponse = """{"http_status_code": 403, "code": "GB"}"""
        val core = play()
        val errors = ArrayList<ErrorInfo>()
        val container = core.activeContainer!!
        // The error arrives as an ErrorInfo parcelable stored in the bundle under the ERROR
        // event's own name.
        container.playback!!.on(Event.ERROR.value) { bundle -> bundle?.getParcelable<ErrorInfo>(Event.ERROR.value)?.let { errors.add(it) } }
        idleUntil { errors.isNotEmpty() }

        assertEquals(1002, errors.single().code)
        assertTrue(container.playback !is AndyExoplayerPlayback)
    }

    @Test
    fun liveProgramSurvivesAParcel() {
        val program = LiveProgram(1, "Program", 2, "Channel", 1000L, 4600L)
        val parcel = Parcel.obtain()
        program.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start, since reading resumes where the write left off.
        parcel.setDataPosition(0)

        // Needs LiveProgram equality to compare the fields, because the parcel yields a different
        // instance.
        assertEquals(program, LiveProgram.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}

/*
 * Resolves a numeric video id taken from the playback source into playable media: it fetches a
 * playlist, picks a resource and a CDN, requests a hash from the security endpoint, and then loads
 * the resolved URL into the container. The mutable video, user and ad fields carry state between
 * these steps; the parse and hash steps fill them in, and reset() clears them after a load, an
 * error or a stop. The hash request takes one of two forms: videos flagged "geofencing" go through
 * getGeofencingHash, whose handler publishes the metadata itself, while the others need a selected
 * resource and use getHash. Every request is added to tasks so that cancelTasks can cancel them
 * together, and requestCanceled lets late geofencing replies be dropped. playMetadata is the entry
 * point in both phases: with an adId it switches the source, and otherwise it starts loading the
 * id.
 */
package com.selvoro.video.player.plugin.container

import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.support.annotation.Keep

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.ErrorCode
import com.selvoro.video.player.base.ErrorInfoData
import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.base.MediaMetadataEvent
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerEventData
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.device.DeviceData
import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.network.HttpHelper
import com.selvoro.video.player.http.PersistentCookieStore
import com.selvoro.video.player.http.QueryParams
import com.selvoro.video.player.network.ResourceURIBuilder
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.util.EnvironmentConfig
import com.selvoro.video.player.util.NetworkUtil
import com.selvoro.video.player.util.ResolutionUtil
import com.selvoro.video.player.util.TimezoneHelper
import com.selvoro.video.player.util.buildToken

import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

import java.net.CookieHandler
import java.net.CookieManager
import java.net.URI
import java.util.Calendar

import org.json.JSONObject

@Keep
class IdPlugin(container: Container): ContainerPlugin(container, name = name) {

    /**
     * Sent as the version query parameter of both hash URLs.
     */
    val version = "9.9.1"
    /**
     * Written into the hash URLs and compared with each resource's "players" entries in
     * parsePlaylist to decide which resources are filled in.
     */
    val playerType = ResolutionUtil().playerType(applicationContext)
    /**
     * Starts from the container options; init replaces it when a base playback URL option is
     * present.
     */
    var environment: EnvironmentConfig =
        EnvironmentConfig.fromOptions(container.options)
    var video: VideoInfo? = null
    var ad:AdInfo? = null
    var user: UserContext? = null

    /**
     * Substituted for every DEVICE_ID_KEY occurrence in the Widevine license server URL in
     * fillResource.
     */
    private val DEVICE_ID = "NmExZjhkODljZWE5YTZkZWQ3MTIzNmJhNzg3NQ"
    private val DEVICE_ID_KEY = "{{deviceId}}"
    private val QUERY_STRING_TEMPLATE_KEY = "query_string_template"
    private val AUTH_RESPONSE_KEY = "auth_response"
    private val TIMESTAMP_ERROR_MESSAGE_KEY = "message"
    /**
     * Holds requests from loadId, getHash, getGeofencingHash and selectCDNFromRouter; cancelTasks
     * cancels and clears them while holding the list's lock.
     */
    private val tasks = ArrayList<AsyncTask<Void, Void, String>>()
    private val cdnJsonKey = "cdns"
    private val pathJsonKey = "path"
    /**
     * Lets loadId announce metadata again for the same id without a new playlist request.
     */
    var isMetadataLoaded = false
    /**
     * Set by stopMetadata and cleared by playMetadata before loadId; GeofencingHttpHandler checks
     * it to drop replies.
     */
    var requestCanceled = false

    init {
        reset()
        bindEvents()

        (container.options[InternalOption.ID_PLAYBACK_BASE_URL.value] as? String)?.let { baseUrl ->
            environment = EnvironmentConfig(
                security = baseUrl + "security",
                video = baseUrl + "video",
                stats = baseUrl + "stats",
                thumb = baseUrl + "thumb",
                liveThumb = baseUrl + "liveThumb",
                horizon = baseUrl + "horizon",
                gaAccount = environment.gaAccount,
                youboraAccount = environment.youboraAccount,
                router = baseUrl + "cdn"
            )
        }
    }

    /**
     * An absent or non-Boolean option counts as false, so handleCDNResponse refuses adult videos
     * unless the option is explicitly true.
     */
    private fun allowRestrictedContent() = container.options[PlayerOption.ALLOW_RESTRICTED_CONTENT.value] as? Boolean ?: false

    private fun bindEvents() {
        listenTo(container, InternalEvent.WILL_LOAD_SOURCE.value, IdPluginCancelHandler(this))
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value, IdPluginBindPlaybackHandler(this))
    }

    /**
     * Only an IdPlayback gets a poster update and the stop and will-play listeners; any other
     * playback is left untouched.
     */
    internal fun bindPlayback() {
        container.playback.let {playback ->
            if (playback is IdPlayback) {
                updatePoster()
                listenTo(playback, Event.DID_STOP.value, IdPluginStopHandler(this))
                listenTo(playback, Event.WILL_PLAY.value, IdPluginDelayedHandler(this))
            }
        }
    }

    /**
     * The type comes from parsePlaylistVideoType, so that step must run before the router is asked
     * for a CDN.
     */
    private fun buildCDNRouterURL(): String {
        return "${environment.router}/cdn?video_id=${video?.videoId}&video_type=${video?.type}"
    }

    /**
     * cancel(true) allows running tasks to be interrupted, and the list is emptied so that a
     * second call does not cancel them again.
     */
    internal fun cancelTasks() {
        synchronized(tasks) {
            tasks.forEach {
               it.cancel(true)
            }
            tasks.clear()
        }
    }

    /**
     * An IdPlayback that is not playing stops the switch here and keeps the current state; a
     * playing one is destroyed before the new source is loaded.
     */
    private fun changeSource() {
        (container.playback as? IdPlayback)?.let { idPlayback ->
            if (idPlayback.state != Playback.State.PLAYING) {
                PlayerLog.info(name, "Playback paused")
                return
            } else
                idPlayback.destroy()
        }
        // A failure to build the URI from video and user reports VIDEO_NOT_FOUND; if the old
        // playback was playing, it has already been destroyed.
        val resourceUrl = try {
            ResourceURIBuilder().getURI(video, user)
        } catch (e: Exception) {
            logErrorWithStackTrace(e)
            handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
            return
        }

        // The DRM mime type is chosen only when the selected resource was marked "encrypted";
        // otherwise null is passed to load.
        val playbackType = if (encryptedVideo()) PlayerMimeType.DRM.value else null

        setCookieStoreUri(resourceUrl)
        PlayerLog.info(name, "Loading: $resourceUrl $playbackType")
        container.load(resourceUrl, playbackType)
        container.render()

        // Clearing video after the load means the next playMetadata finds no adId and starts again
        // from loadId.
        reset()
    }

    /**
     * org.json's isNull is true for both a missing key and a JSON null, so each ad field becomes
     * null in either case.
     */
    private fun createAdInfo(videoInfo: JSONObject) {
        ad = AdInfo()
        ad?.accountId = if (videoInfo.isNull("ad_account_id")) null else videoInfo.getString("ad_account_id")
        ad?.cmsId = if (videoInfo.isNull("ad_cms_id")) null else videoInfo.getString("ad_cms_id")
        ad?.unit = if (videoInfo.isNull("ad_unit")) null else videoInfo.getString("ad_unit")
        ad?.customData = if (videoInfo.isNull("ad_custom_data")) null else videoInfo.getString("ad_custom_data")
    }

    /**
     * getString throws if "message" is missing; handleHashError catches that and keeps its default
     * code.
     */
    private fun createErrorBundle(hashError: JSONObject): Bundle {
        return Bundle().apply {
            putString(ErrorInfoData.TIMESTAMP_MESSAGE.value, hashError.getString(TIMESTAMP_ERROR_MESSAGE_KEY))
        }
    }

    /**
     * fillResource stores the resource's "encrypted" flag in extras.isLive; the result is false
     * when there is no video or no extras.
     */
    private fun encryptedVideo() = video?.extras?.isLive == true

    private fun fillCdnData(cdnFromPlaylist: JSONObject, resource: JSONObject) {
        val cdn = (video?.cdnInfo)
        cdn?.let {
            // getJSONObject throws when the "cdns" object has no entry for the selected CDN name,
            // and nothing here catches it.
            val cdnConfig = cdnFromPlaylist.getJSONObject(it.cdnName)
            cdnConfig?.run {
                // This CDN-level template replaces the thumbnailUrl that fillResource read from
                // the resource itself.
                if (has(QUERY_STRING_TEMPLATE_KEY)) {
                    video?.extras?.thumbnailUrl = getString(QUERY_STRING_TEMPLATE_KEY)
                }

                // For a domain "d" and a selected path "/p", resourceUrl becomes "d/p"; when
                // selectPath returns null, resourceUrl stays unset.
                if (has("domain")) {
                    selectPath(resource)?.let {
                        video?.extras?.resourceUrl = getString("domain") + it
                    }
                }
            }
        }
    }

    private fun fillResource(resource: JSONObject) {
        // Each matching resource gets a new ResourceMetadata, which discards any extras that an
        // earlier resource had filled in.
        video?.extras = ResourceMetadata(resource.getString("_id"))
        video?.extras?.isLive = if (resource.isNull("encrypted")) false else resource.getBoolean("encrypted")
        video?.extras?.thumbnailUrl = if (resource.isNull(QUERY_STRING_TEMPLATE_KEY)) null else resource.getString(QUERY_STRING_TEMPLATE_KEY)

        // The license URL is written only while the option is unset, so a caller-supplied URL or
        // one taken from an earlier resource is kept.
        if (resource.has("content_protection")
            && resource.getJSONObject("content_protection").has("widevine")
            && container.options[MeltariaOption.DRM_LICENSE_URL.value] == null) {

            val server = resource.getJSONObject("content_protection")?.let {
                it.getJSONObject("widevine")?.get("server")
            }

            container.options[MeltariaOption.DRM_LICENSE_URL.value] = server.toString().replace(DEVICE_ID_KEY, DEVICE_ID)
        }

        if (resource.has("signal")) {
            video?.extras?.signal = resource.get("signal").toString()
        }

        // When the resource has no "cdns" object, this reports VIDEO_NOT_FOUND, and that resets
        // video to null.
        fillVideoSelectedResourceWithCDNData(resource)
    }

    /**
     * Copies the template and signal from the geofencing hash reply into the existing extras; with
     * no extras, nothing is stored.
     */
    private fun fillResourceGeofencing(response: String) {
        val resource = JSONObject(response)
        if (resource.has(QUERY_STRING_TEMPLATE_KEY)) {
            video?.extras?.thumbnailUrl = resource.getString(QUERY_STRING_TEMPLATE_KEY)
        }
        if (resource.has("signal")) {
            video?.extras?.signal = resource.getString("signal")
        }
    }

    private fun fillVideoSelectedResourceWithCDNData(resource: JSONObject) {
        if (resource.has(cdnJsonKey)) {
            resource.getJSONObject(cdnJsonKey)?.run {
                fillCdnData(this, resource)
            }
        } else {
            handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
        }
    }

    /**
     * With both coordinates present it POSTs them as lat and long; without them it uses a GET if
     * the network is up, and otherwise it fails with LOCATION_UNAVAILABLE.
     */
    private fun getGeofencingHash() {
        val latitude = container.options[PlayerOption.LATITUDE.value] as? Double
        val longitude = container.options[PlayerOption.LONGITUDE.value] as? Double
        tasks += if (latitude != null && longitude != null) {
            HttpHelper.asyncPost(getGeofencingHashUrl(), buildToken(container, video), GeofencingHttpHandler(),
                    QueryParams().apply {
                        this["lat"] = latitude.toString()
                        this["long"] = longitude.toString()
                    }, null)
        } else if (NetworkUtil.isNetworkAvailable(applicationContext)) {
            HttpHelper.asyncGet(getGeofencingHashUrl(), buildToken(container, video), GeofencingHttpHandler())
        } else {
            handlePlaybackError(ErrorCode.LOCATION_UNAVAILABLE)
            // Returning here means nothing is added to tasks for the failed case.
            return
        }


    }

    /**
     * Unlike getHashUrl, this URL has no resource_id or udid, because geofenced videos skip
     * resource selection.
     */
    private fun getGeofencingHashUrl(): String {
        val iso8601Timezone = TimezoneHelper.getISO8601Timezone(Calendar.getInstance())
        return environment.security + "/videos/" + video?.videoId + "/hash" +
                "?player=" + playerType +
                "&version=" + version +
                "&tz=$iso8601Timezone" +
                getQualityProfileParam() +
                "&cdn=" + video?.cdnInfo?.cdnName +
                "&ts=" + System.currentTimeMillis() / 1000

    }

    private fun getHash() {
        // The hash request carries a token built from the container and the current video; the
        // reply goes to HashRequestCallback.
        tasks += HttpHelper.asyncGet(getHashUrl(), buildToken(container, video), HashRequestCallback(this))
    }

    /**
     * Includes the selected resource id and the device instance id, so extras must already be set,
     * which handleCDNResponse checks before calling getHash.
     */
    private fun getHashUrl(): String {
        val iso8601Timezone = TimezoneHelper.getISO8601Timezone(Calendar.getInstance())
        return environment.security +
                "/videos/" + video?.videoId +
                "/hash" +
                "?resource_id=" + video?.extras?.resourceId +
                "&player=" + playerType +
                "&version=" + version +
                "&udid=" + DeviceData.instanceId +
                "&tz=$iso8601Timezone" +
                getQualityProfileParam() +
                "&cdn=" + video?.cdnInfo?.cdnName +
                "&ts=" + System.currentTimeMillis() / 1000
    }

    private fun getPlaylistUrl(videoId: Int, config: EnvironmentConfig) : String {
        return "${config.video}/videos/$videoId/playlist"
    }

    /**
     * The return inside let leaves the whole function, so a recognized quality gives
     * "&profile=<value>" and an absent or unrecognized option gives "".
     */
    private fun getQualityProfileParam(): String =
            container.options[PlayerOption.VIDEO_QUALITY.value]?.let {
                val quality = PlayerOption.QualityOption.fromValue(it.toString())
                quality?.let {
                    return "&profile=${it.value}"
                }
            } ?: ""

    /**
     * Only code "TER" maps to a real error; any other 400 code yields code 0 with an empty Bundle,
     * which replaces handleHashError's default.
     */
    private fun handleBadRequestError(hashError: JSONObject): Pair<Int, Bundle?> {
        return when (hashError.getString("code")) {
            "TER" -> {
                PlayerLog.error(name, "Timestamp error")
                Pair(ErrorCode.TIMESTAMP_ERROR, createErrorBundle(hashError))
            }
            else -> Pair(0, Bundle())
        }
    }

    private fun handleCDNResponse(response: String) {
        // The response is only logged; the branch below depends entirely on the video state that
        // playlist parsing filled in.
        PlayerLog.info(name, "Success: $response")
        when {
            // Order matters. The adult check (adult comes from "adult") runs before
            // geofencing. Adult content is refused with 1007 unless ALLOW_RESTRICTED_CONTENT is
            // true. Geofenced videos need no extras, but the others need a selected resource
            // before the hash request.
            video?.adult == true && !allowRestrictedContent() -> {
                PlayerLog.error("idPlugin", "Restricted content noe allowed to adult video")
                handlePlaybackError(ErrorCode.RESTRICTED_CONTENT)
            }
            video?.isPremium == true -> {
                getGeofencingHash()
            }
            video?.extras != null -> {
                PlayerLog.info(name, "Resource selected: ${video?.extras?.resourceUrl}")
                getHash()
            }
            else -> {
                PlayerLog.error(name, "No available resource")
                handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
            }
        }
    }

    /**
     * Code 1008 is raised only for an encrypted resource on an SDK below KitKat; in every other
     * case the flow goes on to handleCDNResponse.
     */
    internal fun handleDrmSupport(response: String) {
        when {
            unsupportedDRM() -> {
                handlePlaybackError(1008)
            }
            else -> handleCDNResponse(response)
        }
    }

    internal fun handleHashError(response: String) {
        PlayerLog.error(name, "No hash")
        // 1004 stays the result when the body is not JSON, a key is missing, or the status and
        // code match no case below.
        var errorCode = 1004
        var errorData: Bundle? = null

        try {
            val hashError = JSONObject(response)
            // A missing or non-integer "http_status_code" throws, which skips every case and keeps
            // 1004.
            val statusCode = hashError.getInt("http_status_code")
            when (statusCode) {
                400 -> {
                    val (errorCodeTemp, errorDataTemp) = handleBadRequestError(hashError)
                    errorCode = errorCodeTemp
                    errorData = errorDataTemp
                }
                403 -> when (hashError.getString("code")) {
                    "GB" -> {
                        PlayerLog.error(name, "Geoblocked")
                        errorCode = 1002
                    }
                    "DEV" -> {
                        PlayerLog.error(name, "Device unauthorized")
                        errorCode = 1001
                    }
                    "AUT" -> {
                        PlayerLog.error(name, "Authentication required")
                        errorCode = 1000
                        // The service id comes from video.serviceId, which parsePlaylist fills from
                        // "service_id". With no value, errorData stays null unless an auth
                        // response follows.
                        errorData = video?.serviceId?.let { serviceId ->
                            Bundle().apply {
                                putInt(ErrorInfoData.SERVICE_ID.value, serviceId)
                            }
                        }
                        // Only an authentication failure carries the auth response along
                        if (!hashError.isNull(AUTH_RESPONSE_KEY)) {
                            errorData = errorData ?: Bundle()
                            errorData.apply {
                                putString(ErrorInfoData.AUTHORIZED_RESPONSE.value, hashError.getString(AUTH_RESPONSE_KEY))
                            }
                        }
                    }
                    "LCK" -> {
                        PlayerLog.error(name, "Simultaneous access")
                        errorCode = 1003
                    }
                }
                // Only code "DNS" changes a 415 reply to 1006; other 415 codes keep 1004.
                415-> if (hashError.getString("code") == "DNS") {
                    errorCode = 1006
                    PlayerLog.error(name,"Geofencing")
                }
            }
        } catch (e: Exception) {
            logErrorWithStackTrace(e)
        }

        handlePlaybackError(errorCode, errorData)
    }

    /**
     * The ErrorInfo goes to the current playback; with no playback, no event fires, but the state
     * is still reset.
     */
    internal fun handlePlaybackError(code: Int, errorData: Bundle? = null) {
        Bundle().apply {
            putParcelable(Event.ERROR.value, ErrorInfo(ErrorCode.messageFor(code), code, errorData))
            container.playback?.trigger(Event.ERROR.value, this)
        }

        reset()
    }

    private fun loadId(source: String) {
        val videoId: Int
        try {
            // A source that is not an integer, such as an empty or alphabetic string, reports
            // VIDEO_NOT_FOUND.
            videoId = source.toInt()
        } catch (e: Exception) {
            handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
            return
        }

        // Loading "42" twice in a row sends no second request; the metadata event fires again only
        // if the first load has finished.
        if (video?.videoId == videoId) {
            if (isMetadataLoaded) {
                 metaDataLoaded()
            }
            return
        }

        // The will-load event fires on the playback before the new VideoInfo replaces the old one.
        container.playback?.trigger(MediaMetadataEvent.WILL_LOAD_MEDIA_METADATA.value)
        isMetadataLoaded = false

        PlayerLog.info(name, "Load video. Id = $source")
        video = VideoInfo(videoId)

        // The playlist request is sent without a token; PlaylistCallback receives the reply.
        tasks+= HttpHelper.asyncGet(getPlaylistUrl(videoId, environment), null, PlaylistCallback(this))
    }

    internal fun logErrorWithStackTrace(e: Exception, header: String = "") {
        // With the default header, the logged text is a space followed by the exception message.
        PlayerLog.error(name, "$header ${e.message}")
    }

    /**
     * video, user or ad may be null here, and they are placed into the Bundle as they are.
     */
    internal fun metaDataLoaded() {
        isMetadataLoaded = true
        val data = Bundle().apply {
            putParcelable("videoInfo", video)
            putParcelable("userInfo", user)
            putParcelable("adInfo", ad)
        }

        container.playback?.trigger(MediaMetadataEvent.DID_LOAD_MEDIA_METADATA.value, data)
    }

    private fun parseCuepoints(videoInfo: JSONObject) {
        val cuepoints = videoInfo.getJSONArray("cuepoints")
        val cuepointsArray = ArrayList<Cuepoint>()
        (0..(cuepoints.length() - 1)).forEachIndexed { _, index ->
            val cuepoint = cuepoints.getJSONObject(index)
            // Entries without a non-empty type or a time are skipped; time and type are read with
            // opt, so they never throw here.
            if (validateCuepoint(cuepoint)) {
                val type = cuepoint.optString("type")
                val title = if (cuepoint.isNull("title")) null else cuepoint.getString("title")
                val description = if (cuepoint.isNull("description")) null else cuepoint.getString("description")
                val time = cuepoint.optInt("time")
                cuepointsArray.add(Cuepoint(type, title, description, time))
            }
        }

        // When no entry passes, cuepoints is set to null rather than to an empty array.
        video?.cuepoints = if (cuepointsArray.isEmpty()) null else cuepointsArray.toTypedArray()
    }

    internal fun parseHash(response: String) {
        try {
            val hash = JSONObject(response)
            // A reply with a "url" and no selected resource creates extras from that URL alone,
            // which is how geofenced videos get a source.
            if(video?.extras == null && !hash.isNull("url")) {
                video?.extras = ResourceMetadata("")
                video?.extras?.resourceUrl = hash.getString("url")
            }

            if (hash.has("transmission_id")) {
                video?.transmissionId = hash.getInt("transmission_id")
            }

            if (!hash.isNull("token")) {
                video?.extras?.adId = hash.getString("token")
            }

            // When both are present, "hash" overrides "token" as adId and marks the resource as
            // hashed.
            if (!hash.isNull("hash")) {
                video?.extras?.adId = hash.getString("hash")
                video?.extras?.isHashed = true
            }

            if (!hash.isNull("user")) {
                user = UserContext(hash.getString("user"))
            }

            if (!hash.isNull("affiliate")) {
                val affiliate = hash.getJSONObject("affiliate")
                if (!affiliate.isNull("code")) {
                    video?.affiliateCode = affiliate.getString("code")
                }
            }

            // The authorized event fires only when some adId was set; a null auth response becomes
            // "" in triggerOnAuthorizedEvent.
            video?.extras?.adId?.let {
                triggerOnAuthorizedEvent(if (hash.isNull(AUTH_RESPONSE_KEY)) null else hash.getString(AUTH_RESPONSE_KEY))
            }
        } catch (e: Exception) {
            // Any JSON or type error while parsing ends in VIDEO_NOT_FOUND and a reset.
            logErrorWithStackTrace(e)
            handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
        }
    }

    internal fun parsePlaylist(response: String) {
        // The required fields below use getString and getInt, so a missing key throws out of this
        // method uncaught.
        val playlist = JSONObject(response)
        // Only the first entry of "videos" is used.
        val videoInfo = playlist.getJSONArray("videos").getJSONObject(0)

        video?.title = videoInfo.getString("title")
        video?.kind = videoInfo.getString("kind")
        video?.program = videoInfo.getString("program")
        video?.channel = videoInfo.getString("channel")
        video?.category = videoInfo.getString("category")
        video?.createdAt = videoInfo.getString("created_at")
        video?.exhibitedAt = videoInfo.getString("exhibited_at")

        video?.programId = videoInfo.getInt("program_id")
        video?.channelId = videoInfo.getInt("channel_id")
        // A missing or null duration becomes 0; the flags below default to false in the same way.
        video?.duration = if (videoInfo.isNull("duration")) 0 else videoInfo.getInt("duration")
        video?.serviceId = if (videoInfo.isNull("service_id")) null else videoInfo.getInt("service_id")
        video?.rating = if (videoInfo.isNull("provider_id")) null else videoInfo.getString("provider_id")

        video?.dvr = if (videoInfo.isNull("subscriber_only")) false else videoInfo.getBoolean("subscriber_only")
        video?.archived = if (videoInfo.isNull("archived")) false else videoInfo.getBoolean("archived")
        video?.adult = if (videoInfo.isNull("adult")) false else videoInfo.getBoolean("adult")
        video?.isPremium = if (videoInfo.isNull("geofencing")) false else videoInfo.getBoolean("geofencing")

        // Geofenced videos skip resource selection, subtitles and ad info; their source comes from
        // the geofencing hash instead.
        if (video?.isPremium != true) {
            val resources = videoInfo.getJSONArray("resources")

            val subtitles = HashMap<String, String>()
            val resourcesRange = (0..(resources.length() - 1))

            resourcesRange.forEach { index ->
                val resource = resources.getJSONObject(index)

                if (resource.has("players")) {
                    val players = resource.getJSONArray("players")

                    val playersNumbers = (0..(players.length() - 1))
                    // Each resource that lists playerType is filled in, so when several match, the
                    // last one's extras win, and a player listed twice fills the same resource
                    // twice.
                    playersNumbers.forEach { playerIndex ->
                        if (players.getString(playerIndex) == playerType) {
                            fillResource(resource)
                        }
                    }
                }

                // Subtitles are keyed by language, so a later subtitle resource in the same
                // language replaces the earlier path, and one with no endpoint for the current CDN
                // is left out.
                if (resource.has("language") &&
                        resource.has("type") &&
                        resource.getString("type") == "subtitle") {
                    val message = "Subtitle available: " + resource.getString("language")
                    PlayerLog.info(name, message)
                    val path: String? = resolveSubtitleEndpoint(resource)
                    if (path != null) {
                        subtitles[resource.getString("language")] = path
                    }
                }

                if (resource.has("transmission_id")) {
                    // A later resource's transmission_id overwrites an earlier one, and parseHash
                    // can overwrite it again.
                    video?.transmissionId = resource.getInt("transmission_id")
                }

                // A thumbs-preview URL is stored only if extras exist at this point, and a later
                // matching resource's fillResource discards it.
                selectThumbUrl(resource)
            }

            // The subtitles option is always replaced, with an empty map when none resolved.
            container.options[MeltariaOption.SUBTITLES.value] = subtitles

            createAdInfo(videoInfo)

            PlayerLog.info(name, "Parse completed: ${video?.videoId} (${video?.title})")
        }

        // Cuepoints are parsed for geofenced videos too.
        if (videoInfo.has("cuepoints")) {
            parseCuepoints(videoInfo)
        }

    }

    internal fun parsePlaylistVideoType(response: String) {
        val videoInfo = JSONObject(response).getJSONArray("videos").getJSONObject(0)

        video?.type = if (videoInfo.isNull("type")) null else videoInfo.getString("type")

        // A missing type is stored in the options as an empty string.
        container.options[InternalOption.MEDIA_TYPE.value] = video?.type ?: ""
    }

    fun playMetadata() {
        PlayerLog.info(name, "playMetadata")

        // An adId means the hash step has already finished, so the source can be switched;
        // otherwise the id is loaded from the playback's source.
        if (video?.extras?.adId != null) {
            changeSource()
        } else {
            container.playback?.let {
                requestCanceled = false
                loadId(it.source)
            }
        }
    }

    /**
     * tasks, requestCanceled and isMetadataLoaded are left as they are.
     */
    private fun reset() {
        video = null
        user = null
        ad = null
    }

    private fun resolveSubtitleEndpoint(resource: JSONObject): String? {
        // getString throws if the resource has no "path"; the result is null when "cdns" is absent
        // or has no entry for the current CDN.
        val path = resource.getString(pathJsonKey)
        var endpoint: String? = null
        val cdns = resource.optJSONObject(cdnJsonKey)
        cdns?.let {
            val cdn = video?.cdnInfo?.cdnName
            val cdnConfig = cdns.optJSONObject(cdn)
            cdnConfig?.let {
                endpoint = cdnConfig.getString("domain") + path
            }
        }
        return endpoint
    }

    /**
     * DRM playback needs API level 19 (KitKat) or higher.
     */
    private fun sdkSupportsDRM() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

    /**
     * A SELECTED_CDN option completes synchronously with no request; otherwise the router is
     * asked, and onComplete runs from CdnHashCallback.
     */
    internal fun selectCDN(onComplete: (cdn: Cdn) -> Unit) {
        (container.options[InternalOption.SELECTED_CDN.value] as? String)?.let {
            onComplete(Cdn.fromName(it))
        } ?: run {
            selectCDNFromRouter(onComplete)
        }

    }

    private fun selectCDNFromRouter(onComplete: (cdn: Cdn) -> Unit) {
        tasks += HttpHelper.asyncGet(buildCDNRouterURL(), null, CdnHashCallback(this, onComplete))
    }

    private fun selectPath(resource: JSONObject): String? {
        when {
            resource.has("paths") -> {
                // The MAX path is read first, so a "paths" object without it throws even when
                // another quality is configured.
                val maxPath = resource.getJSONObject("paths").getString(PlayerOption.QualityOption.MAX.value)
                // For example, with no VIDEO_QUALITY option or an unrecognized one, the MAX path
                // is returned; a recognized quality with no entry in "paths" throws.
                container.options[PlayerOption.VIDEO_QUALITY.value]?.let { quality ->
                    PlayerOption.QualityOption.fromValue(quality.toString())?.let { videoQuality ->
                        return resource.getJSONObject("paths").getString(videoQuality.value)
                    } ?: return maxPath
                } ?: return maxPath
            }

            resource.has(pathJsonKey) -> return resource.getString("path")

            else -> return null
        }
    }

    private fun selectThumbCDN(resource: JSONObject): JSONObject? {
        val info: JSONObject? = null
        // Returns the CDN entry for the current CDN name, or null when "cdns" is absent or has no
        // such entry.
        return resource.optJSONObject(cdnJsonKey)?.let {
            val cdn = video?.cdnInfo?.cdnName
            return it.optJSONObject(cdn)
        } ?: info
    }

    /**
     * A thumbs-preview resource stores its domain plus path in extras.thumbsPreviewUrl.
     */
    private fun selectThumbUrl(resource: JSONObject) {
        // The type must be exactly "thumbs-preview", and the resource needs both a "cdns" object
        // and a path.
        if (resource.has("type") &&
                resource.get("type") == "thumbs-preview" &&
                resource.has(cdnJsonKey) &&
                resource.has(pathJsonKey)) {
            val cdns = selectThumbCDN(resource)
            cdns?.let {
                val cdn = it.getString("domain")
                cdn?.let {
                    video?.extras?.thumbsPreviewUrl = it + resource.getString(pathJsonKey)
                }
            }

        }
    }

    private fun setCookieStoreUri(url: String) {
        val uri = URI(url)
        val cookieHandler = CookieHandler.getDefault()
        // The host is registered only when the default handler is a CookieManager whose store is a
        // PersistentCookieStore; with no CookieManager set, nothing is logged.
        if (cookieHandler != null && cookieHandler is CookieManager) {
            val cookieStore = cookieHandler.cookieStore
            if (cookieStore is PersistentCookieStore) {
                cookieStore.registerHost(uri)
            } else {
                PlayerLog.warning(name, "The actual CookieStore in CookieHandler isn't AndyPersistentCookieStore")
            }
        }
    }

    internal fun stopMetadata() {
        PlayerLog.info(name, "stopMetadata")
        // Pending tasks are not cancelled here; the flag only makes GeofencingHttpHandler ignore
        // late replies.
        requestCanceled = true
        reset()
    }

    private fun triggerOnAuthorizedEvent(authResponse: String?) {
        val bundle = Bundle()
        bundle.putString(PlayerEventData.AUTHORIZED_RESPONSE.value, authResponse ?: "")
        // This event fires on the container, while the error and metadata events fire on the
        // playback.
        container.trigger(PlayerEvent.AUTHORIZED.value, bundle)
    }

    private fun unsupportedDRM(): Boolean {
        return encryptedVideo() && !sdkSupportsDRM()
    }

    private fun updatePoster() {
        container.playback.let { playback ->
            val idPlayback = playback as? IdPlayback
            idPlayback?.let {
                try {
                    // A null source becomes 0, and a non-numeric source raises
                    // NumberFormatException, which is only logged.
                    val id = (container.options.source ?: 0).toString().toInt()
                    // Posters are spread over four hosts by video id
                    val bucketIndex: Int = (id % 4) + 1
                    val posterUrl = "https://s0$bucketIndex.posters.example/x720/$id.jpg"
                    Bundle().apply {
                        putString("url", posterUrl)
                        PlayerLog.info(name, "updatePoster: $posterUrl")
                        container.trigger(Event.REQUEST_POSTER_UPDATE.value, this)
                    }

                } catch (e: NumberFormatException) {
                    PlayerLog.error(message = "Invalid id for poster: ${container.options.source}")
                }
            }
        }

    }

    private fun validateCuepoint(jsonObject: JSONObject): Boolean {
        // isNull is also true for a missing key, so both "type" and "time" must be present and
        // non-null.
        if (!jsonObject.isNull("type")) {
            val type = jsonObject.getString("type")
            if (type.isNotEmpty() && !jsonObject.isNull("time")) {
                return true
            }
        }
        return false
    }

    /**
     * Serves both the POST with coordinates and the plain GET from getGeofencingHash.
     */
    inner class GeofencingHttpHandler:HttpHelper.Callback() {
        override fun onError(exception: Exception) {
            // Logs and reports the error to the playback, unless the request was stopped.
            logErrorWithStackTrace(exception, "GeoHash")
            if (requestCanceled) return
            handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
        }

        /**
         * Results arriving after stopMetadata are dropped. On 200, a response that leaves no adId
         * is treated as a hash error. Other status codes are logged and handled as hash errors.
         */
        override fun onResult(response: String) {
            if (requestCanceled) return

            if (responseCode == 200) {
                PlayerLog.info(name, "Success: $response")
                parseHash(response)
                // parseHash may just have created extras from "url", so the template and signal
                // can be stored into them here.
                fillResourceGeofencing(response)
                // A 200 reply that leaves no adId is passed to handleHashError as if it were an
                // error body.
                video?.extras?.adId?.let { metaDataLoaded() } ?: handleHashError(response)
            } else {
                PlayerLog.error(name, "Error: $responseCode")
                handleHashError(response)
            }

        }
    }

    @Keep
    companion object {
        /**
         * Used both as the plugin's registered name and as the tag in most log lines.
         */
        const val name = "idPlugin"
        /**
         * The entry builds a new IdPlugin for each container it is given.
         */
        val entry = PluginEntry.Container(name) { container -> IdPlugin(container) }
    }

}

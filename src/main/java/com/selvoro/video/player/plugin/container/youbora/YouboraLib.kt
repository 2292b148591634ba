/*
 * Wraps a Youbora Plugin to report playback analytics and errors for an ExoPlayer-based playback
 * and its IMA ads. The expected order is init, which builds the Plugin and fires its init event,
 * then start with the playback to attach an Exoplayer2Adapter, then setupAds once an AdsManager
 * exists, and finally destroy to detach both adapters. All access to Youbora goes through the
 * nullable plugin field, so nothing reaches Youbora until init succeeds. YouboraOptions turns
 * container options, video info, playback state and session stats into the Plugin's Options, and
 * init, updateOptions and start each rebuild them from scratch.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.selvoro.video.player.plugin.container.SessionStatsPlugin
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.util.EnvironmentConfig
import com.selvoro.video.player.util.NetworkUtil
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.android.exoplayer2.ExoPlayer
import com.npaw.ima.ImaAdapter
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter
import com.npaw.youbora.lib6.plugin.Plugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.ErrorInfoData
import io.meltaria.player.base.Options
import io.meltaria.player.components.Playback
import java.util.UUID
import com.npaw.youbora.lib6.plugin.Options as PluginOptions

class YouboraLib {

    companion object {
        private const val TAG = "YouboraLib"
    }

    /**
     * Null until init succeeds; every later call uses safe calls on it, so before then nothing is
     * sent to Youbora.
     */
    private var plugin: Plugin? = null

    fun init(options: YouboraOptions) {
        try {
            // If construction or fireInit throws, the error is logged; a failed constructor leaves
            // plugin at its previous value, which is null on a fresh instance, so no fatal error
            // can be fired.
            plugin = Plugin(options.toPluginOptions())
            plugin?.fireInit()
        } catch (e: Exception) {
            handleException(e.message, 0.toString(), "", e, "Error on initYoubora()")
        }
    }

    fun updateOptions(options: YouboraOptions) {
        plugin?.options = options.toPluginOptions()
    }

    fun start(options: YouboraOptions, player: Any) {
        try {
            // Either cast throws unless player is an AndyExoplayerPlayback whose player is an
            // ExoPlayer; the exception is caught and reported as a fatal error with code "0".
            val systemPlayback = player as AndyExoplayerPlayback
            val exoplayer = systemPlayback.player as ExoPlayer
            // The bandwidth meter is set on the adapter inside also, before the adapter is
            // assigned to the Plugin.
            plugin?.adapter = Exoplayer2Adapter(exoplayer).also { it.setBandwidthMeter(systemPlayback.bandwidthMeter) }
            // Replaces the options set at init, which YouboraPlugin builds without a playback or
            // session stats.
            plugin?.options = options.toPluginOptions()
            // This is a static call, so the level applies to YouboraLog as a whole rather than to
            // this plugin alone.
            YouboraLog.setDebugLevel(YouboraLog.Level.VERBOSE)
            PlayerLog.instance.info(TAG, "start")
        } catch (e: Exception) {
            handleException(e.message, 0.toString(), "", e, "Error on start()")
        }
    }

    fun setupAds(adsManager: AdsManager?) {
        // A null manager is ignored; each non-null one replaces the previous ads adapter and fires
        // a fresh ad init.
        if (adsManager != null) {
            try {
                plugin?.adsAdapter = ImaAdapter(adsManager).also { it.setAdTag(TAG) }
                plugin?.adsAdapter?.fireAdInit()
                PlayerLog.instance.info(TAG, "setupAds")
            } catch (e: Exception) {
                handleException(e.message, 0.toString(), "", e, "Error on setupAds()")
            }
        }
    }

    fun handleError(data: ErrorInfo?) {
        try {
            // A null ErrorInfo is still reported, as "UNKNOWN_ERROR" with code "0".
            if (data != null) {
                val message = "Error code: ${data.code}, message: ${data.message}"
                // Null when extras are missing or the stored value is not an Exception, in which
                // case the fatal error is sent without an exception.
                val exception = data.extras?.getSerializable(ErrorInfoData.EXCEPTION.value) as? Exception
                // The metadata is extras.toString(), which is the string "null" when extras are
                // absent.
                handleException(message, data.code.toString(), data.extras.toString(), exception, message)
            } else {
                handleException("UNKNOWN_ERROR", 0.toString(), "", null, "UNKNOWN_ERROR")
            }
        } catch (e: Exception) {
            handleException(e.message, 0.toString(), "", e, "Error on handleError()")
        }
    }

    fun notifyAdsFatalError() {
        try {
            // Does nothing until setupAds has installed an ads adapter.
            plugin?.adsAdapter?.fireFatalError("DFP time out", null, null)
        } catch (e: Exception) {
            handleException(e.message, 0.toString(), "", e, "Error on notifyAdsFatalError()")
        }
    }

    fun destroy() {
        try {
            // Detaches both adapters but keeps the Plugin, so updateOptions still reaches it and
            // setupAds can attach a new ads adapter.
            plugin?.removeAdapter()
            plugin?.removeAdsAdapter()
            PlayerLog.instance.info(TAG, "Destroy Youboralib")
        } catch (e: Exception) {
            handleException(e.message, 0.toString(), "", e, "Error on destroy()")
        }
    }

    /**
     * Shared failure path: it fires a fatal error on the Plugin if one exists, then logs
     * logMessage with the exception at error level.
     */
    private fun handleException(message: String?, code: String, metadata: String, exception: Exception?, logMessage: String) {
        plugin?.fireFatalError(message, code, metadata, exception)
        PlayerLog.instance.error(TAG, logMessage, exception)
    }

    /**
     * Inputs for building PluginOptions; playback and sessionStats are null when YouboraPlugin
     * first initialises the lib.
     */
    class YouboraOptions(private val videoInfo: VideoInfo?,
                         private val containerOptions: Options,
                         private val playback: Playback?,
                         private val sessionStats: SessionStatsPlugin.SessionStats?) {

        companion object {
            private const val extraParam4 = "9.9.1"

            private const val defaultAdsAfterStop = 1

            private const val undefined = "undefined"

            private const val defaultCdn = "GLOBO"

            private const val platformNameAndroidTv = "androidtv"
            private const val platformName = "android"
        }

        fun toPluginOptions(): PluginOptions =
            PluginOptions().also {
                applyBaseOptions(it)
                applyVideoOptions(it, videoInfo)
                it.setAdsAfterStop(defaultAdsAfterStop)
            }

        private fun applyBaseOptions(options: PluginOptions) {
            options.accountCode = EnvironmentConfig.fromOptions(containerOptions).youboraAccount
            options.setEnabled(true)
            // Taken from the first option key, falling back to TOKEN, and null when neither is
            // set.
            options.username = containerOptions.get(PlayerOption.GLOBO_ID.value)?.toString() ?:
                    containerOptions.get(PlayerOption.TOKEN.value)?.toString()
            // When there are no session stats, every build generates a new random UUID, so
            // successive builds send different transaction codes.
            options.contentTransactionCode = sessionStats?.sessionId ?: UUID.randomUUID().toString()
            // applyContentOptions fills the content fields on options as a side effect; the Bundle
            // it returns is empty.
            options.contentMetadata = applyContentOptions(options, videoInfo)
        }

        private fun applyVideoOptions(options: PluginOptions, videoInfo: VideoInfo?) {
            options.extraparam1 = containerOptions.source
            // With no video info, params 2, 3 and 6 stay unset; kind is lower-cased, so "LIVE"
            // becomes "live".
            videoInfo?.let {
                options.extraparam2 = it.programId.toString()
                options.extraparam3 = it.channelId.toString()
                options.extraparam6 = it.kind.toLowerCase()
            }
            options.extraparam4 = extraParam4
            options.extraparam7 = appPackage
            // Resolves to the member property below, not the companion constant, so the value is
            // "androidtv" on Android TV and "android" elsewhere.
            options.extraparam8 = platformName
        }

        private fun applyContentOptions(options: PluginOptions, videoInfo: VideoInfo?): Bundle {
            val bundle = Bundle()

            // The content fields are set only when both playback and video info are present.
            playback?.let {
                videoInfo?.let { video ->
                    options.contentTitle = video.title
                    // A NaN duration is sent as 0.0; any other value passes through unchanged.
                    options.contentDuration = if (playback.duration.isNaN()) 0.0 else playback.duration
                    options.setContentIsLive(isLive)
                    options.contentResource = playback.source
                    options.contentCdn = defaultCdn
                }
            }

            return bundle
        }

        private val appPackage: String
            get() {
                // Falls back to "undefined" when the context gives no package name.
                return BaseObject.applicationContext.packageName ?: undefined
            }

        private val platformName: String
            get() {
                return if (NetworkUtil.isAndroidTv()) {
                    platformNameAndroidTv
                } else {
                    // Qualified to reach the companion constant, because the bare name would
                    // resolve to this property and recurse.
                    YouboraLib.YouboraOptions.platformName
                }
            }

        private val isLive: Boolean
            get() {
                // False when playback is null, since null never equals LIVE.
                return playback ?.mediaType == Playback.MediaType.LIVE
            }
    }

}

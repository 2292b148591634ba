/*
 * Boots and configures the video player on top of the io.meltaria base player. Loading the class
 * runs the companion's one-time setup: it logs versions, attaches plugins, registers two playbacks
 * with the plugin loader and initializes the HTTP client. Later, configure passes each instance's
 * options into that client and then into the base player.
 */
package com.selvoro.video.player

import android.support.annotation.Keep
import android.util.Log
import com.selvoro.video.player.device.DeviceData
import com.selvoro.video.player.events.PlayerEventFilter
import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.http.HttpClient
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.playback.PlaybackEventsProvider
import com.selvoro.video.player.plugins.PluginRegistrar
import com.selvoro.video.player.util.EnvironmentOption
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.control.FullscreenButton
import io.meltaria.player.Player as CorePlayer

@Keep
class Player : CorePlayer(playbackEventsToListen = PlaybackEventsProvider().defaultEvents(),
        containerEventsToListen = PlayerEventFilter().events) {

    @Keep
    companion object {
        private const val TAG: String = "Player"

        /**
         * Runs once per process, when the class is first loaded, so the registrations happen
         * before any instance is configured. HttpClient.init reads applicationContext as it stands
         * at that moment.
         */
        init {
            Log.i(TAG, VersionInfo.toString())
            PlayerLog.info(TAG, "Default Environment: production")
            PluginRegistrar().attach()
            Loader.register(AndyExoplayerPlayback.entry)
            Loader.register(IdPlayback.entry)
            HttpClient.init(BaseObject.applicationContext)
        }

        @JvmStatic
        val deviceData: DeviceData = DeviceData

        /**
         * Recomputed on each read. For example, package a.b gives "a.b_android", and a null
         * package name gives "undefined".
         */
        @JvmStatic
        val chromecastDomain: String
            get() = BaseObject.applicationContext.packageName?.let {
                "${it}_android"
            } ?: run { "undefined" }
    }

    object VersionInfo {

        override fun toString(): String {
            return listOf("Player Version: 9.9.1",
                    "Meltaria Version: 0.21.2").joinToString(separator = "\n")
        }
    }

    internal fun getInternalCore(): Core? { return core }

    /**
     * Options are changed before super.configure so the base player sees them. A token or
     * environment value that is not a String throws ClassCastException. Any media control plugin
     * list the caller supplied is replaced.
     */
    override fun configure(options: Options) {
        options[PlayerOption.TOKEN.value]?.let { token ->
            HttpClient.loadToken(token as String)
        }
        options[EnvironmentOption.ENVIRONMENT.value]?.let { environment ->
            PlayerLog.info("Player", "User Environment: ${environment as String}")
        }

        options[MeltariaOption.MEDIA_CONTROL_PLUGINS.value] = "settingButton,${FullscreenButton.name}"
        super.configure(options)
    }
}

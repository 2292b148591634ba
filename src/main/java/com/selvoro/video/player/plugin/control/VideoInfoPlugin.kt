/*
 * Media-control plugin in the top-left panel that shows a video title and program name, made
 * visible on entering fullscreen and hidden on leaving it. The labels take the active container's
 * options first and fall back to the stored VideoInfo. configureVideoInfo writes the labels and
 * shows the plugin if fullscreen is already on. updateValue replaces VideoInfo from a bundle and
 * refreshes. setupPlaybackListeners hides the plugin on metadata load or completion, tracking
 * listener ids so they are removed on rebind or destroy.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Typeface
import android.os.Bundle
import android.support.annotation.Keep
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.base.PlayerInternalEvent
import com.selvoro.video.player.extensions.ellipsize
import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.MediaControl

@Keep
open class VideoInfoPlugin(core: Core) : MediaControl.Plugin(core, name) {
    @Keep
    companion object {
        const val name = "videoInfo"
        val entry = PluginEntry.Core(name, VideoInfoPluginFactory)
        /**
         * Held in the companion, so every instance shares one typeface.
         */
        val titleTypeface: Typeface by lazy { Typeface.create("sans-serif-medium", Typeface.BOLD) }
        val programTypeface: Typeface by lazy { Typeface.create("sans-serif-light", Typeface.NORMAL) }
    }

    var videoInfo: VideoInfo? = null
    override var panel = MediaControl.Plugin.Panel.TOP
    override var position = MediaControl.Plugin.Position.LEFT

    open val mainLayout: LinearLayout by lazy {
        View.inflate(core.options.context, R.layout.container_video_info, null) as LinearLayout
    }

    open val titleLabel: TextView by lazy {
        mainLayout.findViewById<TextView>(R.id.title)
    }

    open val programLabel: TextView by lazy {
        mainLayout.findViewById<TextView>(R.id.program)
    }

    private val playbackListenerIds = mutableListOf<String>()

    init {
        // A null bundle keeps the stored VideoInfo and only reapplies the labels from the current
        // container options.
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { _: Any? ->
            updateValue(null)
        }

        listenTo(core, InternalEvent.DID_ENTER_FULLSCREEN.value) { _: Any? -> show() }
        listenTo(core, InternalEvent.DID_EXIT_FULLSCREEN.value) { _: Any? -> hide() }

        // Both calls touch the labels, so the layout is inflated during construction.
        configureTypeface()
        configureVideoInfo()
    }

    private fun configureTypeface() {
        titleLabel.typeface = titleTypeface
        programLabel.typeface = programTypeface
    }

    private fun configureVideoInfo() {
        titleLabel.text = getVideoTitle(videoInfo)
        titleLabel.ellipsize()
        programLabel.text = getVideoProgram(videoInfo)
        programLabel.ellipsize()

        // The enter-fullscreen event may already have fired, so the current state is checked
        // directly.
        if (core.fullscreenState == Core.FullscreenState.FULLSCREEN) {
            show()
        }
    }

    private fun getVideoProgram(video: VideoInfo?): String? {
        // A container option is used only if it is a String; otherwise the value falls back to
        // video?.program, and then to null.
        return core.activeContainer?.options?.get(InternalOption.VIDEO_PROGRAM.value) as? String
                ?: video?.program
    }

    private fun getVideoTitle(video: VideoInfo?): String? {
        return core.activeContainer?.options?.get(InternalOption.VIDEO_TITLE.value) as? String
                ?: video?.title
    }

    fun setupPlaybackListeners() {
        // Labels are refreshed, then old listeners are removed before binding to the new playback.
        updateValue(null)

        PlayerLog.debug("VideoInfoPlugin", "bindEventListeners ${core.activePlayback?.name}")
        stopPlaybackListeners()
        core.activePlayback?.let { playback ->
            val handleClickEndScreen: (Bundle?) -> Unit = {
                hide()
            }
            playbackListenerIds.add(listenTo(playback,
                    PlayerInternalEvent.DID_LOAD_MEDIA_METADATA.value, handleClickEndScreen))
            playbackListenerIds.add(listenTo(playback,
                    Event.DID_COMPLETE.value, handleClickEndScreen))
        }
    }

    private fun stopPlaybackListeners() {
        for (listenerId in playbackListenerIds) {
            stopListening(listenerId)
        }
        playbackListenerIds.clear()
    }

    override val view: View?
        get() = mainLayout

    override fun render() {
        super.render()
        // The plugin starts hidden and is shown by the fullscreen events or configureVideoInfo.
        hide()
    }

    open fun updateValue(bundle: Bundle?) {
        bundle?.let {
            // The parcelable is read under the plugin name; if it is absent, the previous
            // VideoInfo is kept.
            val newVideoInfo = bundle.getParcelable<VideoInfo>(VideoInfoPlugin.name)
            newVideoInfo?.let {
                videoInfo = newVideoInfo
            }
        }
        configureVideoInfo()
    }

    override fun destroy() {
        // Playback listeners are removed before the base teardown.
        stopPlaybackListeners()
        super.destroy()
    }
}

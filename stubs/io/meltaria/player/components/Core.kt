// Stand-in for the outside io.meltaria player framework: builds the container and the core plugins, and renders the UI plugins into one view.
package io.meltaria.player.components

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.Plugin
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.control.MediaControl

class Core(val options: Options) : BaseObject() {

    enum class FullscreenState { EMBEDDED, FULLSCREEN }

    /** Setting a new state triggers DID_ENTER_FULLSCREEN or DID_EXIT_FULLSCREEN. */
    var fullscreenState: FullscreenState = FullscreenState.EMBEDDED
        set(value) {
            if (field == value) return
            field = value
            trigger(if (value == FullscreenState.FULLSCREEN) InternalEvent.DID_ENTER_FULLSCREEN.value
                     else InternalEvent.DID_EXIT_FULLSCREEN.value)
        }

    val view: FrameLayout by lazy { FrameLayout(applicationContext) }

    val containers: List<Container> = listOf(Container(options))

    val plugins: List<Plugin> = Loader.corePlugins(this)

    private var containerListenerId: String? = null

    /** Each change triggers DID_CHANGE_ACTIVE_CONTAINER; its playback changes become DID_CHANGE_ACTIVE_PLAYBACK. */
    var activeContainer: Container? = null
        set(value) {
            if (field === value) return
            containerListenerId?.let { stopListening(it) }
            containerListenerId = value?.let {
                listenTo(it, InternalEvent.DID_CHANGE_PLAYBACK.value) { trigger(InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) }
            }
            field = value
            trigger(InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value)
            trigger(InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value)
        }

    val activePlayback: Playback?
        get() = activeContainer?.playback

    init {
        activeContainer = containers.first()
        view.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) trigger(InternalEvent.DID_RESIZE.value)
        }
    }

    fun load() {
        val source = options.source ?: return
        activeContainer?.load(source, options.mimeType)
    }

    /** Options given by a configure: tells the core and the containers. */
    fun updateOptions(newOptions: Options) {
        if (newOptions !== options) {
            options.source = newOptions.source
            options.mimeType = newOptions.mimeType
            options.putAll(newOptions)
        }
        trigger(InternalEvent.DID_UPDATE_OPTIONS.value)
        containers.forEach { it.trigger(InternalEvent.DID_UPDATE_OPTIONS.value) }
    }

    /**
     * Container views first, then the view of each UI plugin (those of the media control go into
     * the media control), each rendered.
     */
    fun render() {
        containers.forEach {
            attach(it.view)
            it.render()
        }
        plugins.filter { it is UIPlugin && it !is MediaControl.Plugin && it !is MediaControl }.forEach { render(it as UIPlugin) }
        plugins.filterIsInstance<MediaControl>().forEach { render(it) }
    }

    private fun render(plugin: UIPlugin) {
        plugin.view?.let { attach(it) }
        plugin.render()
    }

    private fun attach(child: View) {
        if (child.parent === view) return
        (child.parent as? ViewGroup)?.removeView(child)
        view.addView(child)
    }

    fun destroy() {
        plugins.forEach { it.destroy() }
        containers.forEach { it.destroy() }
        stopListening()
    }
}

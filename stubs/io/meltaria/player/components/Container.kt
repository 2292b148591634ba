// Stand-in for the outside io.meltaria player framework: holds the playback that the Loader picks for a source, and the container plugins.
package io.meltaria.player.components

import android.view.ViewGroup
import android.widget.FrameLayout
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.Plugin

class Container(val options: Options) : BaseObject() {

    val view: FrameLayout by lazy { FrameLayout(applicationContext) }

    /** Every change, to a new playback or to none, triggers DID_CHANGE_PLAYBACK. */
    var playback: Playback? = null
        set(value) {
            if (field === value) return
            field = value
            trigger(InternalEvent.DID_CHANGE_PLAYBACK.value)
        }

    val plugins: List<Plugin> = ArrayList<Plugin>().also { it.addAll(Loader.containerPlugins(this)) }

    /**
     * Destroys the playback and replaces it with one for the source (the newest registered entry
     * that takes it), then starts it. False when no entry takes the source.
     */
    @JvmOverloads
    fun load(source: String, mimeType: String? = null): Boolean {
        trigger(InternalEvent.WILL_LOAD_SOURCE.value)
        view.removeAllViews()
        playback?.destroy()
        val newPlayback = Loader.loadPlayback(source, mimeType, options)
        playback = newPlayback
        render()
        trigger(InternalEvent.DID_LOAD_SOURCE.value)
        return newPlayback?.let {
            it.play()
            true
        } ?: false
    }

    /** Puts the playback's view into the container's view. */
    fun render() {
        playback?.view?.let {
            if (it.parent !== view) {
                (it.parent as? ViewGroup)?.removeView(it)
                view.addView(it, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }

    fun destroy() {
        playback?.destroy()
        plugins.forEach { it.destroy() }
        stopListening()
    }
}

// Stand-in for the outside io.meltaria player framework: the fragment that builds the core from options and hands the player's events to the app.
package io.meltaria.player

import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core

open class Player @JvmOverloads constructor(
        private val playbackEventsToListen: Set<String> = setOf(),
        private val containerEventsToListen: Set<String> = setOf()
) : Fragment() {

    companion object {
        /** Must run before any player is built: components reach the app through it. */
        @JvmStatic
        fun initialize(context: Context) {
            BaseObject.applicationContext = context.applicationContext ?: context
        }

        private val coreEvents = listOf(Event.REQUEST_FULLSCREEN, Event.EXIT_FULLSCREEN, Event.MEDIA_OPTIONS_SELECTED).map { it.value }
        private val playbackEvents = listOf(Event.READY, Event.WILL_PLAY, Event.PLAYING, Event.WILL_PAUSE, Event.DID_PAUSE,
                Event.STALLING, Event.WILL_STOP, Event.DID_STOP, Event.WILL_SEEK, Event.DID_SEEK, Event.DID_COMPLETE,
                Event.DID_UPDATE_POSITION, Event.ERROR).map { it.value }
    }

    /** Relays the events the app listens to from the core, its container and its playback. */
    private val relay = BaseObject()
    private val listeners = HashMap<String, MutableList<Pair<String, (Bundle?) -> Unit>>>()
    private var nextListener = 0
    private var containerRelayIds = listOf<String>()
    private var playbackRelayIds = listOf<String>()
    private var rootView: FrameLayout? = null

    protected var core: Core? = null

    val position: Double
        get() = core?.activePlayback?.position ?: 0.0

    val duration: Double
        get() = core?.activePlayback?.duration ?: 0.0

    var fullscreen: Boolean
        get() = core?.fullscreenState == Core.FullscreenState.FULLSCREEN
        set(value) {
            core?.fullscreenState = if (value) Core.FullscreenState.FULLSCREEN else Core.FullscreenState.EMBEDDED
        }

    fun on(eventName: String, callback: (Bundle?) -> Unit): String {
        val id = "player-listener-${++nextListener}"
        listeners.getOrPut(eventName) { ArrayList() }.add(Pair(id, callback))
        return id
    }

    fun off(listenerId: String) {
        listeners.values.forEach { list -> list.removeAll { it.first == listenerId } }
    }

    private fun relay(eventName: String, bundle: Bundle?) {
        listeners[eventName]?.toList()?.forEach { it.second(bundle) }
    }

    /** The first call builds the core and loads the source; every call hands the options to the plugins (DID_UPDATE_OPTIONS). */
    open fun configure(options: Options) {
        val current = core
        if (current == null) {
            val newCore = Core(options)
            core = newCore
            coreEvents.forEach { name -> relay.listenTo(newCore, name) { relay(name, it) } }
            relay.listenTo(newCore, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) { bindContainer() }
            relay.listenTo(newCore, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindPlayback() }
            bindContainer()
            bindPlayback()
            newCore.render()
            rootView?.let { attachCore(it) }
            newCore.load()
            newCore.updateOptions(options)
        } else {
            current.updateOptions(options)
        }
    }

    private fun bindContainer() {
        containerRelayIds.forEach { relay.stopListening(it) }
        containerRelayIds = core?.activeContainer?.let { container ->
            containerEventsToListen.map { name -> relay.listenTo(container, name) { relay(name, it) } }
        } ?: listOf()
    }

    private fun bindPlayback() {
        playbackRelayIds.forEach { relay.stopListening(it) }
        playbackRelayIds = core?.activePlayback?.let { playback ->
            (playbackEvents + playbackEventsToListen).distinct().map { name -> relay.listenTo(playback, name) { relay(name, it) } }
        } ?: listOf()
    }

    /** Loads another source into the active container, which starts it. */
    @JvmOverloads
    fun load(source: String, mimeType: String? = null): Boolean {
        val current = core ?: return false
        current.options.source = source
        current.options.mimeType = mimeType
        return current.activeContainer?.load(source, mimeType) ?: false
    }

    fun play(): Boolean = core?.activePlayback?.play() ?: false

    fun pause(): Boolean = core?.activePlayback?.pause() ?: false

    fun stop(): Boolean = core?.activePlayback?.stop() ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        rootView = root
        attachCore(root)
        return root
    }

    private fun attachCore(root: FrameLayout) {
        core?.view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView?.removeAllViews()
        rootView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        core?.activePlayback?.stop()
        core?.destroy()
        core = null
        relay.stopListening()
    }
}

// Stand-in for the outside io.meltaria player framework: event emitter (on/once/listenTo/trigger/stopListening) under every player component.
package io.meltaria.player.base

import android.content.Context
import android.os.Bundle
import java.util.concurrent.atomic.AtomicLong

open class BaseObject {

    companion object {
        @JvmStatic
        lateinit var applicationContext: Context

        private val nextId = AtomicLong()
    }

    private class Listener(val id: String, val owner: BaseObject, val handler: (Bundle?) -> Unit, val once: Boolean)

    private val listeners = LinkedHashMap<String, MutableList<Listener>>()
    private val listeningTo = LinkedHashMap<String, Pair<BaseObject, String>>()

    /** The context given to the framework at start, reachable from any component. */
    val applicationContext: Context
        @JvmName("instanceApplicationContext") get() = Companion.applicationContext

    fun on(eventName: String, handler: (Bundle?) -> Unit): String = listenTo(this, eventName, handler)

    fun once(eventName: String, handler: (Bundle?) -> Unit): String = register(this, eventName, handler, true)

    fun listenTo(target: BaseObject, eventName: String, handler: (Bundle?) -> Unit): String =
            register(target, eventName, handler, false)

    private fun register(target: BaseObject, eventName: String, handler: (Bundle?) -> Unit, once: Boolean): String {
        val id = "listener-${nextId.incrementAndGet()}"
        target.listeners.getOrPut(eventName) { ArrayList() }.add(Listener(id, this, handler, once))
        listeningTo[id] = Pair(target, eventName)
        return id
    }

    /** Removes one listener this object registered, or all of them when no id is given. */
    @JvmOverloads
    fun stopListening(listenerId: String? = null) {
        val ids = if (listenerId == null) listeningTo.keys.toList() else listOf(listenerId)
        ids.forEach { id ->
            listeningTo.remove(id)?.let { (target, eventName) ->
                target.listeners[eventName]?.let { list ->
                    list.removeAll { it.id == id }
                    if (list.isEmpty()) target.listeners.remove(eventName)
                }
            }
        }
    }

    /** Calls, in order of registration and before returning, every listener of the event. */
    @JvmOverloads
    open fun trigger(eventName: String, userInfo: Bundle? = null) {
        val current = listeners[eventName]?.toList() ?: return
        current.forEach { listener ->
            val stillThere = listeners[eventName]?.any { it === listener } ?: false
            if (stillThere) {
                if (listener.once) listener.owner.stopListening(listener.id)
                listener.handler(userInfo)
            }
        }
    }
}

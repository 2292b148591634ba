// Stand-in for the outside io.meltaria player framework: the base of every plugin, and the interface of those that show a view.
package io.meltaria.player.plugin

import android.view.View
import io.meltaria.player.base.BaseObject

open class Plugin(name: String) : BaseObject() {

    enum class State { ENABLED, DISABLED }

    val name: String = if (name.isEmpty()) javaClass.simpleName else name

    open var state: State = State.ENABLED

    /** Stops every listener the plugin registered. */
    open fun destroy() {
        stopListening()
    }
}

interface UIPlugin {

    enum class Visibility { VISIBLE, HIDDEN }

    var visibility: Visibility

    val view: View?

    fun render()

    fun show()

    fun hide()

    fun destroy()
}

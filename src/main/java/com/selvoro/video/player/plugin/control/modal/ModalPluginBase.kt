/*
 * The base for core UI plugins that own a detail view shown in the modal. Subclasses supply that
 * view. closePluginMainView broadcasts CLOSE_MODAL_PLUGIN on the core, carrying the view in a
 * bundle.
 */
package com.selvoro.video.player.plugin.control.modal

import android.os.Bundle
import android.view.View
import com.selvoro.video.player.base.PlayerEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.core.UICorePlugin

abstract class ModalPluginBase(core: Core, name: String) : UICorePlugin(core, name = name) {

    abstract val detailView: View?

    // Asks the modal to close, handing over the detail view to be removed.
    fun closePluginMainView() {
        val bundle = Bundle()
        val view = HashMap<String, View?>()
        view["pluginView"] = detailView
        // HashMap is Serializable, so it can go into the bundle; the key "pluginView" is used both
        // inside the map and for the bundle entry.
        bundle.putSerializable("pluginView", view)
        core.trigger(PlayerEvent.CLOSE_MODAL_PLUGIN.value, bundle)
    }
}

/*
 * Event callback that ignores its optional Bundle and hides the given SettingButtonPlugin.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class SettingButtonHideHandler(private val plugin: SettingButtonPlugin) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onHideEvent(p1)
    }

    fun onHideEvent(bundle: Bundle?) {
        plugin.hide()
    }
}

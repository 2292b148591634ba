/*
 * No-argument callback that calls the plugin's hide method.
 */
package com.selvoro.video.player.plugin.control.skipButton

internal class HideButtonAction(private val plugin: SkipButtonPlugin) : () -> Unit {
    override fun invoke() = plugin.hide()
}

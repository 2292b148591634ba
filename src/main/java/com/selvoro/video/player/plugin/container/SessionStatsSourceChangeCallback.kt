/*
 * Event callback that ignores its Bundle and calls SessionStatsPlugin.handleSourceChange on each
 * event.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class SessionStatsSourceChangeCallback(private val plugin: SessionStatsPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        plugin.handleSourceChange()
    }
}

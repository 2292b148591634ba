/*
 * Ignores its Bundle argument, resets the plugin's state machine and only then sets up playback
 * events.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.os.Bundle

internal class PlaybackStateResetHandler(private val plugin: SkipButtonPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.stateMachine.reset()
        plugin.setupPlaybackEvents()
    }
}

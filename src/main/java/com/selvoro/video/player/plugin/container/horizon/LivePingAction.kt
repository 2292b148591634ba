/*
 * Zero-argument callback that forwards each invocation to the plugin's live-ping notification.
 */
package com.selvoro.video.player.plugin.container.horizon

internal class LivePingAction(private val plugin: HorizonPlugin): () -> Unit {

    override fun invoke() {
        plugin.notifyLivePing()
    }

}

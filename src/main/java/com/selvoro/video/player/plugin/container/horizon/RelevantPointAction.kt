/*
 * Zero-argument callback that forwards each invocation to the plugin's relevant-point
 * notification.
 */
package com.selvoro.video.player.plugin.container.horizon

internal class RelevantPointAction(private val plugin: HorizonPlugin): () -> Unit {

    override fun invoke() {
        plugin.notifyRelevantPoint()
    }

}

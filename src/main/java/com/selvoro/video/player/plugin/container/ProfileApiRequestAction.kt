/*
 * No-argument action that calls ProfileAPIPlugin.executeRequest each time it runs.
 */
package com.selvoro.video.player.plugin.container

internal class ProfileApiRequestAction(private val plugin: ProfileAPIPlugin) : () -> Unit {

    override fun invoke() {
        plugin.executeRequest()
    }
}

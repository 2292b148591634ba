/*
 * Ignores its Bundle argument and asks the plugin to set up container events.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.os.Bundle

internal class ContainerEventsSetup(private val plugin: SkipButtonPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.setupContainerEvents()
}

/*
 * Event callback that ignores its bundle and asks the plugin to bind its container events.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class ContainerEventsBinder(private val plugin: SettingButtonPlugin) : (Bundle?) -> Unit {
  override fun invoke(bundle: Bundle?) {
    handleContainerEvents(bundle)
  }
  fun handleContainerEvents(bundle: Bundle?) = plugin.bindContainerEvents()
}

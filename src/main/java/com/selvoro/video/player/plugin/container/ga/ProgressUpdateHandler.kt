/*
 * Unlike the Bundle handlers, this is a no-argument callback that calls GAPlugin.onProgressUpdate.
 */
package com.selvoro.video.player.plugin.container.ga

internal class ProgressUpdateHandler(private val plugin: GAPlugin) : () -> Unit {
  fun handle() {
    plugin.onProgressUpdate()
  }

  override fun invoke() {
    handle()
  }
}

/*
 * Bundle callback that calls GAPlugin.cleanLiveProgram and ignores the bundle; invoke just
 * forwards to handle, so either works.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class CleanLiveProgramHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.cleanLiveProgram()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}

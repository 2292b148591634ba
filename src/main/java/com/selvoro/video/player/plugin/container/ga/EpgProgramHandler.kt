/*
 * Forwards the received Bundle, possibly null, unchanged to GAPlugin.handleEPGProgram; invoke
 * delegates to handle.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class EpgProgramHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(bundle: Bundle?) {
    plugin.handleEPGProgram(bundle)
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}

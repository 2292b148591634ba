/*
 * Event callback that ignores its bundle argument and asks the YouboraPlugin to set up its ads
 * manager.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle

internal class AdsManagerSetupHandler(
  private val plugin: YouboraPlugin
) : (Bundle?) -> Unit {
  override fun invoke(bundle: Bundle?) = handleAdsManagerSetup(bundle)

  fun handleAdsManagerSetup(bundle: Bundle?) = plugin.setUpAdsManager()
}

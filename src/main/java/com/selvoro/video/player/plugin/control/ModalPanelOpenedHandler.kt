/*
 * Event callback that ignores its bundle and tells the plugin a modal panel has opened.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class ModalPanelOpenedHandler(
  private val plugin: SettingButtonPlugin
) : (Bundle?) -> Unit {
  override fun invoke(bundle: Bundle?) = handleModalPanelOpened(bundle)

  fun handleModalPanelOpened(bundle: Bundle?) = plugin.onModalPanelOpened()
}

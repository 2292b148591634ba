/*
 * Event callback that ignores its bundle and makes the plugin's core trigger the close modal panel
 * event.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle
import io.meltaria.player.base.InternalEvent

internal class CloseModalPanelHandler(
  private val plugin: SettingButtonPlugin
) : (Bundle?) -> Unit {
  override fun invoke(bundle: Bundle?) = handleCloseModalPanel(bundle)

  fun handleCloseModalPanel(bundle: Bundle?) = plugin.core.trigger(InternalEvent.CLOSE_MODAL_PANEL.value)
}

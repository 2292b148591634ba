/*
 * Event callback that posts a MetadataRunnable one millisecond later, on a Handler tied to the
 * calling thread's Looper.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import android.os.Handler

internal class IdPluginDelayedHandler(@JvmField internal val idPlugin: IdPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    Handler().postDelayed(MetadataRunnable(this), 1L)
  }
}

/*
 * Forwards log calls to Logger under the Player tag. Because isDebugEnabled returns false, only
 * error calls are passed on.
 */
package com.selvoro.video.player.log

import io.meltaria.player.log.Logger

object PlayerLog {
  init {
    Logger.setTag("Player")
  }

  val instance: PlayerLog get() = this

  fun debug(tag: String?, message: String) {
    if (!isDebugEnabled()) return
    Logger.debug(tag, message)
  }

  fun error(tag: String? = null, message: String, e: Exception? = null) {
    Logger.error(tag, message, e)
  }

  fun info(tag: String?, message: String) {
    if (!isDebugEnabled()) return
    Logger.info(tag, message)
  }

  @JvmStatic
  fun warning(tag: String?, message: String) {
    if (!isDebugEnabled()) return
    Logger.warning(tag, message)
  }

  /**
   * This hard-coded result gates debug, info and warning.
   */
  private fun isDebugEnabled(): Boolean {
    return false
  }
}

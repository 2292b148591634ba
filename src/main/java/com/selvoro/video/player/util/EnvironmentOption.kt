/*
 * Holds the options key that EnvironmentConfig.fromOptions reads to pick an environment.
 */
package com.selvoro.video.player.util

import android.support.annotation.Keep

@Keep
enum class EnvironmentOption(val value: String) {
  ENVIRONMENT("environment")
}

/*
 * Holds the service hosts and account ids for one backend environment and picks that set from
 * player options. fromOptions reads the environment name from the options, and byName maps it to
 * one of five presets. The production preset is rebuilt from string resources on each access, so
 * the application context must be in place before it is read. Equality, hashing and toString cover
 * all nine fields.
 */
package com.selvoro.video.player.util

import com.selvoro.video.player.R
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options

class EnvironmentConfig(
  val security: String,
  val video: String,
  private val stats: String,
  private val thumb: String,
  val liveThumb: String,
  val horizon: String,
  val gaAccount: String,
  val youboraAccount: String,
  val router: String
) {

  companion object {

    /**
     * Any environment name that byName does not recognise also falls back to DEV.
     */
    private val DEV: EnvironmentConfig =
      EnvironmentConfig(
      security = "https://security.video.dev.corp.example",
      video = "https://api.videos.dev.corp.example",
      stats = "https://stats.video.dev.corp.example",
      thumb = "https://img.video.dev.corp.example",
      liveThumb = "https://live-thumbs.video.example",
      horizon = "",
      gaAccount = "GA_ACCOUNT_ID_DEV",
      youboraAccount = "YOUBORA_ACCOUNT_DEV",
      router = "https://router.video.dev.corp.example"
      )

    // The production hosts are settings (player_*_url), read once the player is initialized.
    private val PRODUCTION: EnvironmentConfig get() = EnvironmentConfig(
      security = setting(R.string.player_security_url),
      video = setting(R.string.player_video_url),
      stats = setting(R.string.player_stats_url),
      thumb = setting(R.string.player_thumb_url),
      liveThumb = setting(R.string.player_live_thumb_url),
      horizon = setting(R.string.player_horizon_url),
      gaAccount = "GA_ACCOUNT_ID_PROD",
      youboraAccount = "YOUBORA_ACCOUNT_PROD",
      router = setting(R.string.player_router_url)
      )

    /**
     * Resolves a string resource through the application context that BaseObject holds.
     */
    private fun setting(id: Int): String = BaseObject.applicationContext.getString(id)

    /**
     * In TEST and INTERNAL the thumb value carries a %d placeholder, so there it is a format
     * pattern rather than a finished host.
     */
    private val TEST: EnvironmentConfig = EnvironmentConfig(
      security = "https://security.video.example",
      video = "https://api.videos.example",
      stats = "https://stats.video.example",
      thumb = "https://s0%d.video.images.example",
      liveThumb = "https://live-thumbs.video.example",
      horizon = "https://horizon.example",
      gaAccount = "GA_ACCOUNT_ID_DEV",
      youboraAccount = "YOUBORA_ACCOUNT_DEV",
      router = "https://router.video.example"
    )

    private val INTERNAL: EnvironmentConfig = EnvironmentConfig(
      security = "http://api.video.corp.example",
      video = "http://api.video.corp.example",
      stats = "http://stats.video.example",
      thumb = "http://s0%d.video.images.example",
      liveThumb = "https://live-thumbs.video.example",
      horizon = "",
      gaAccount = "GA_ACCOUNT_ID_DEV",
      youboraAccount = "YOUBORA_ACCOUNT_DEV",
      router = "https://router.video.dev.corp.example"
    )

    private val INTERNAL_DEV: EnvironmentConfig = EnvironmentConfig(
      security = "http://api.video.dev.corp.example",
      video = "http://api.video.dev.corp.example",
      stats = "http://stats.video.dev.corp.example",
      thumb = "http://img.video.dev.corp.example",
      liveThumb = "https://live-thumbs.video.example",
      horizon = "",
      gaAccount = "GA_ACCOUNT_ID_DEV",
      youboraAccount = "YOUBORA_ACCOUNT_DEV",
      router = "https://router.video.dev.corp.example"
    )

    /**
     * Matching is exact and case-sensitive, so "Production" or "prod" reaches the else branch and
     * yields DEV, not PRODUCTION.
     */
    private fun byName(name: String): EnvironmentConfig {
      return when (name) {
        "production" -> PRODUCTION
        "dev" -> DEV
        "test" -> TEST
        "internalDev" -> INTERNAL_DEV
        "internal" -> INTERNAL
        else -> DEV
      }
    }

    fun fromOptions(options: Options): EnvironmentConfig {
      val name = options.options[EnvironmentOption.ENVIRONMENT.value]
      // Any non-null option value is converted to a string before matching. Only an absent option,
      // or one mapped to null, selects production.
      return name?.let { byName(it.toString()) } ?: byName("production")
    }
  }

  override fun equals(other: Any?): Boolean {

    // Identity short-circuits. Otherwise equality needs another EnvironmentConfig whose nine
    // fields, private ones included, are all equal.
    if (this === other) return true

    return when (other) {
      is EnvironmentConfig -> {
        security == other.security &&
            video == other.video &&
            stats == other.stats &&
            thumb == other.thumb &&
            liveThumb == other.liveThumb &&
            horizon == other.horizon &&
            gaAccount == other.gaAccount &&
            youboraAccount == other.youboraAccount &&
            router == other.router
      }
      else -> {
        false
      }
    }
  }

  /**
   * Folds the nine field hashes in the same order that equals compares them, multiplying the
   * running value by 31 before each addition, so equal configs hash alike.
   */
  override fun hashCode(): Int {
    var result = security.hashCode()
    result = 31 * result + video.hashCode()
    result = 31 * result + stats.hashCode()
    result = 31 * result + thumb.hashCode()
    result = 31 * result + liveThumb.hashCode()
    result = 31 * result + horizon.hashCode()
    result = 31 * result + gaAccount.hashCode()
    result = 31 * result + youboraAccount.hashCode()
    result = 31 * result + router.hashCode()
    return result
  }

  override fun toString(): String {
    // The label reads Environment rather than the class name, and every field, account ids
    // included, is printed.
    return "Environment(security=$security, video=$video, stats=$stats, thumb=$thumb, " +
        "liveThumb=$liveThumb, horizon=$horizon, gaAccount=$gaAccount, " +
        "youboraAccount=$youboraAccount, router=$router)"
  }

  /**
   * The host of the live (DVR) snapshots.
   */
  val baseUrl: String
    get() = liveThumb
}

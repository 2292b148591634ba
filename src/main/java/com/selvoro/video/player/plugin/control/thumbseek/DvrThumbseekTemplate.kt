/*
 * Shows a single snapshot image for a DVR stream at a wall-clock moment. updateThumb reads the
 * base URL from the playback options and records the image view. It adds the seek position to the
 * playback's current date and rounds down to ten seconds. It then asks the base class to load that
 * snapshot, which arrives in onThumbLoaded to be rounded or replaced by a placeholder. The time
 * label gives the distance between the seek position and the playback duration.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.util.EnvironmentConfig

import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval

import kotlin.math.absoluteValue
import kotlin.math.floor

class DvrThumbseekTemplate(context: Context?) : ThumbseekTemplate(context) {

  private var baseUrl: String? = null

  private var playbackDuration: Double = 0.0

  companion object DvrCompanion : NamedType {
    override val name: String = "DVRThumbseek"
  }

  /**
   * The target carries no moment or position, so onThumbLoaded gets nulls for them and only looks
   * at the bitmap.
   */
  override fun createTarget(thumbMoment: String, position: Int?): ThumbseekTarget {
    return ThumbseekTarget(this)
  }

  /**
   * Long division already drops the remainder, so for example 1234567 becomes 123456 and then
   * 1234560.
   */
  private fun alignToTenSeconds(seconds: Long): Long {
    return (floor((seconds / 10).toDouble()) * 10.0).toLong()
  }

  override fun getTimeLabel(): String {
    // duration holds the seek position set by ThumbseekControl, so at position 30 of a 90-second
    // playback this formats a 60-second gap.
    val time = (this.duration - this.playbackDuration).absoluteValue.asTimeInterval()
    // A zero gap is shown without the minus sign.
    val prefix = if (time == "00:00") "" else "-"
    return prefix + time
  }

  override fun buildThumbUrl(videoInfo: VideoInfo?, thumbMoment: String) =
      videoInfo?.run { "$baseUrl/${extras?.signal}/snapshot/172/97/?utc=$thumbMoment" }

  override fun updateThumb(position: Int?, playback: Playback?, imageView: ImageView,
                           videoInfo: VideoInfo?) {
    playback?.let {
      baseUrl = EnvironmentConfig.fromOptions(it.options).baseUrl
      setThumbImageView(imageView)
      loadThumbForSeconds(position ?: 0, playback.currentDate ?: 0, videoInfo)
      // Stored after the load starts; getTimeLabel reads it, and ThumbseekControl calls that right
      // after updateThumb.
      playbackDuration = playback.duration
    }
  }

  private fun loadThumbForSeconds(position: Int, currentDate: Long, videoInfo: VideoInfo?) {
    alignToTenSeconds(currentDate + position).let {
      PlayerLog.instance.debug(name, "Thumb for seconds -> $it")
      loadFullImageFromUrl(videoInfo, it.toString())
    }
  }

  override fun onThumbLoaded(position: Int?, thumbMoment: String?, bitmap: Bitmap?) {
    bitmap?.let {
      setRoundedBitmap(it)
    } ?: showPlaceholder()
  }
}

/*
 * Shows VOD thumbnails cut from tile sheets. Each sheet is named by the minute of the position
 * (position / 60) and holds 96-pixel rows, one for each 5-second step. The last sheet and its
 * minute are cached. A position in the same 5-second step as the last one is skipped, and one in
 * the same minute reuses the cached sheet. Any other position fetches its sheet. Responses for an
 * older position are dropped, and a failed load clears the cache.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.plugin.container.VideoInfo

import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval

import kotlin.math.absoluteValue

class VodThumbseekTemplate(context: Context?) : ThumbseekTemplate(context) {

  private var tileBaseUrl: String? = null
  private var lastPosition: Int? = null
  private var tileSheet: Bitmap? = null

  companion object VodCompanion : NamedType {
    override val name: String = "VODThumbseek"
  }

  override fun createTarget(thumbMoment: String, position: Int?) =
      ThumbseekTarget(this, thumbMoment, position)

  /**
   * For position 137: 137 % 60 = 17, and 17 / 5 gives row 3, which starts at y 288.
   */
  private fun getTileIndex(position: Int) = (position % 60) / 5

  private fun cropTile(position: Int, bitmap: Bitmap): Bitmap? {
    // Crops from the cached sheet at the width of the given bitmap. A row that falls outside the
    // sheet makes createBitmap throw IllegalArgumentException, which is caught below.
    val actions = {
      Bitmap.createBitmap(tileSheet, 0, getTileIndex(position) * 96, bitmap.width, 96)
    }

    return try {
      actions()
    } catch (e: IllegalArgumentException) {
      showPlaceholder()
      null
    }
  }

  override fun getTimeLabel(): String {
    // The label is just the seek position, formatted.
    return duration.asTimeInterval()
  }

  /**
   * Null if videoInfo or its thumbsPreviewUrl is missing.
   */
  override fun buildThumbUrl(videoInfo: VideoInfo?, thumbMoment: String) =
      videoInfo?.run {
        extras?.thumbsPreviewUrl?.run {
          "$this/x96/tile/$thumbMoment.jpg"
        }
      }

  override fun updateThumb(position: Int?, playback: Playback?, imageView: ImageView,
                           videoInfo: VideoInfo?) {
    position?.let {
      setThumbImageView(imageView)
      PlayerLog.instance.debug(name, "positionInSeconds -> $it")
      lastPosition?.let { lastPosition ->
        PlayerLog.instance.debug(name, "Abs -> ${(it - lastPosition).absoluteValue}")
        // For example, 12 and 14 both fall in step 2, so the image stays and nothing loads.
        if (it.isSameTile(lastPosition)) {
          return
        }
      }

      // The sheet name is the minute index, so 137 asks for sheet "2".
      loadThumbForPosition(videoInfo, (it / 60).toString(), it)
    }
  }

  private fun loadThumbForPosition(videoInfo: VideoInfo?, thumbMoment: String, position: Int) {
    PlayerLog.instance.info(name, position.toString())
    // Set before the load starts, so onThumbLoaded can tell a stale response from the current one.
    lastPosition = position

    tileBaseUrl?.let {
      // tileBaseUrl holds the minute of the cached sheet. A different minute is fetched, and the
      // same minute is cropped at once from the cache.
      if (it != thumbMoment) {
        loadFullImageFromUrl(videoInfo, thumbMoment, position)
      } else {
        onThumbLoaded(position, thumbMoment, tileSheet)
      }
    } ?: loadFullImageFromUrl(videoInfo, thumbMoment, position)
  }

  private fun Int.isSameTile(anotherTarget: Int) = (this / 5) == (anotherTarget / 5)

  override fun onThumbLoaded(position: Int?, thumbMoment: String?, bitmap: Bitmap?) {
    // A sheet for a position other than the latest requested one is outdated.
    if (bitmap != null && position != lastPosition) {
      return
    }
    bitmap?.let {
      tileSheet = it
      // Stores the minute this sheet belongs to as the cache key.
      tileBaseUrl = thumbMoment

      tileSheet?.let { bitmap ->
        cropTile(position!!, bitmap)?.let {
          setRoundedBitmap(it)
        }
      }
    } ?: run {
      // Clearing lastPosition too means the next update fetches again, even within the same
      // 5-second step.
      resetState()
    }
  }

  private fun resetState() {
    tileBaseUrl = null
    lastPosition = null
    tileSheet = null
    showPlaceholder()
  }
}

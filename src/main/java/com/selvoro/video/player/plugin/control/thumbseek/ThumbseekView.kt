/*
 * Seek-preview overlay that starts out GONE. A caller passes a pointer x and a percent to
 * updateThumbnail. The view turns the percent into seconds and writes them to the seek time label.
 * It also centres the thumbnail container on x, kept inside the bar. It then hands the seconds to
 * ThumbseekControl, which loads the image and rewrites the label with its own text. setVideoInfo
 * must come before setDvrMode, since it replaces the control.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.plugin.control.AndySeekbarPlugin

import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval

import kotlin.math.max

class ThumbseekView : RelativeLayout {

  /**
   * Each lookup is deferred to first use, which happens only after the constructor has inflated
   * the layout.
   */
  private val seekTimeLazy = lazy { findViewById<TextView>(R.id.seek_time) }
  private val seekTime: TextView by seekTimeLazy

  private val thumbImageViewLazy = lazy { findViewById<ImageView>(R.id.thumb_image_view) }
  private val thumbImageView: ImageView by thumbImageViewLazy

  private val thumbSeekContainerLazy = lazy { findViewById<FrameLayout>(R.id.thumb_seek_container) }
  private val thumbSeekContainer: FrameLayout by thumbSeekContainerLazy

  var thumbseekControl: ThumbseekControl? = null

  constructor(context: Context?) : super(context) {
    LayoutInflater.from(this.context).inflate(R.layout.thumbseek_view, this)
    seekTime.typeface = AndySeekbarPlugin.typeface
    visibility = View.GONE
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    LayoutInflater.from(this.context).inflate(R.layout.thumbseek_view, this)
    seekTime.typeface = AndySeekbarPlugin.typeface
    visibility = View.GONE
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
      : super(context, attrs, defStyleAttr) {
    LayoutInflater.from(this.context).inflate(R.layout.thumbseek_view, this)
    seekTime.typeface = AndySeekbarPlugin.typeface
    visibility = View.GONE
  }

  private fun percentToTime(percent: Double, duration: Double): Double {
    // For example, 25 percent of a 120-second duration gives 30 seconds.
    val seconds = percent / 100 * duration
    seekTime.text = (seconds.asTimeInterval())
    return seconds
  }

  private fun computeThumbX(percentX: Int, maxX: Int): Float {
    val containerWidth = getContainerWidth()
    // Centres the container on the pointer. With x 500, bar width 600 and container 200, this
    // gives 400. At x 580 it is capped at 400, and at x 50 it is raised to 0.
    val adjustedPercentX = percentX - containerWidth / 2
    val adjustedMaxX = maxX - containerWidth
    val adjusted = if (adjustedMaxX < adjustedPercentX) adjustedMaxX else adjustedPercentX
    return max(adjusted.toFloat(), 0f)
  }

  private fun getContainerWidth(): Int {
    // Before layout the width is 0, so the size from the dimension resource is used.
    return if (thumbSeekContainer.width > 0) thumbSeekContainer.width else
      resources.getDimension(R.dimen.thumbseek_container_width).toInt()
  }

  private fun showThumb(percent: Double, playback: Playback?, x: Float) {
    // percent here holds the seconds from percentToTime, so the control receives whole seconds.
    thumbSeekContainer.x = x

    if (thumbseekControl != null && playback != null) {
      thumbseekControl?.updateThumb(percent.toInt(), playback, thumbImageView, seekTime)
    } else {
      // Until setVideoInfo has created a control, only the image is hidden; the label keeps the
      // seconds text.
      hideThumbImage()
    }
  }

  private fun hideThumbImage() {
    thumbImageView.visibility = View.GONE
  }

  fun updateThumbnail(percentX: Double, core: Core, x: Int, width: Int) {
    // With no active playback nothing moves or changes.
    core.activePlayback?.let { playback ->
      showThumb(percentToTime(percentX, playback.duration), playback, computeThumbX(x, width))
    }
  }

  fun setVideoInfo(videoInfo: VideoInfo) {
    // A new control starts in VOD mode, so DVR mode has to be set again after each call.
    thumbseekControl = ThumbseekControl(context)
    thumbseekControl?.setVideoInfo(videoInfo)
    thumbImageView.setImageResource(android.R.color.transparent)
    thumbImageView.visibility = View.VISIBLE
  }

  fun setDvrMode(isDvrMode: Boolean) {
    thumbseekControl?.setDvrMode(isDvrMode)
  }
}

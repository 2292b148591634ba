/*
 * Holds the video info and the active template, a VOD one at first, and forwards each seek update
 * to it. updateThumb must run before getTimeLabel, because the DVR label reads the playback
 * duration that updateThumb stores.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.selvoro.video.player.plugin.container.VideoInfo

import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Playback

class ThumbseekControl(private val context: Context?) {

  private var videoInfo: VideoInfo? = null
  private var template: ThumbseekTemplate = VodThumbseekTemplate(context)

  companion object ControlCompanion : NamedType {
    override val name: String = "thumbseek"
  }

  fun setVideoInfo(videoInfo: VideoInfo?) {
    this.videoInfo = videoInfo
  }

  fun updateThumb(position: Int?, playback: Playback?, imageView: ImageView, thumbTime: TextView?) {
    template.updateThumb(position, playback, imageView, videoInfo)
    // A null position skips the label, so the text view keeps whatever it showed before.
    position?.let {
      template.duration = it.toDouble()
      thumbTime?.text = template.getTimeLabel()
    }
  }

  fun setDvrMode(isDvrMode: Boolean) {
    // A fresh template is built on every call, which drops any cached tile sheet or last position.
    template = if (isDvrMode) DvrThumbseekTemplate(context) else VodThumbseekTemplate(context)
  }
}

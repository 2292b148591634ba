/*
 * Base class for the thumbnail strategies. Subclasses choose the URL, the target, the label and
 * when to load. The base runs the shared path: a subclass records the image view, calls
 * loadFullImageFromUrl, Picasso delivers into a ThumbseekTarget, and the subclass's onThumbLoaded
 * ends in setRoundedBitmap or showPlaceholder. The image view must be set before a result arrives,
 * since both image calls do nothing while it is null.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView

import com.selvoro.video.player.plugin.container.VideoInfo
import com.squareup.picasso.Picasso

import io.meltaria.player.components.Playback

abstract class ThumbseekTemplate(private val context: Context?) {

  abstract fun createTarget(thumbMoment: String, position: Int?): ThumbseekTarget
  abstract fun getTimeLabel(): String
  abstract fun buildThumbUrl(videoInfo: VideoInfo?, thumbMoment: String): String?
  abstract fun updateThumb(position: Int?, playback: Playback?, imageView: ImageView, videoInfo: VideoInfo?)
  /**
   * The defaults let a failed load call this with no arguments.
   */
  abstract fun onThumbLoaded(position: Int? = null, thumbMoment: String? = null, bitmap: Bitmap? = null)

  private var thumbImageView: ImageView? = null
  private var thumbTarget: ThumbseekTarget? = null
  /**
   * Written by ThumbseekControl with the seek position just before it asks for the label.
   */
  var duration: Double = 0.0

  fun setThumbImageView(imageView: ImageView?) {
    thumbImageView = imageView
  }

  protected fun setRoundedBitmap(bitmap: Bitmap) {
    // Draws the source through a shader clamped at its edges into a bitmap of the same size, so
    // only the rounded rectangle with 4-pixel corners is filled.
    val output = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
    Canvas(output).run {
      val paint = Paint().apply {
        isAntiAlias = true
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
      }

      drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
          4f, 4f, paint)
    }

    setImage(output)
  }

  protected fun loadFullImageFromUrl(videoInfo: VideoInfo?, thumbMoment: String,
                                     position: Int? = null) {
    // A null URL starts no request, so no callback follows and the current image stays.
    buildThumbUrl(videoInfo, thumbMoment)?.let {
      val target = createTarget(thumbMoment, position)
      // Kept in a field because Picasso holds targets only by weak reference, and an unreferenced
      // target could be collected before the load ends.
      thumbTarget = target
      Picasso.with(context).load(it).into(target)
    }
  }

  private fun setImage(bitmap: Bitmap) {
    thumbImageView?.setImageBitmap(bitmap)
  }

  protected fun showPlaceholder() {
    thumbImageView?.setImageResource(android.R.color.transparent)
  }

}

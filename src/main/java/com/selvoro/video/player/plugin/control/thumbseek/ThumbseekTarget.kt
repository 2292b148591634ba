/*
 * Adapts a Picasso Target to a template and passes the result to onThumbLoaded. A success sends
 * the stored moment, the position and the bitmap.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.selvoro.video.player.log.PlayerLog

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ThumbseekTarget(private val template: ThumbseekTemplate,
                      private val thumbMoment: String? = null,
                      private val position: Int? = null) : Target {

  override fun onPrepareLoad(drawable: Drawable?) {}

  override fun onBitmapFailed(drawable: Drawable?) {
    // All arguments default to null, and templates treat a null bitmap as a failed load.
    template.onThumbLoaded()
    PlayerLog.instance.debug(DvrThumbseekTemplate.name, "Couldn't stream image.")
  }

  override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
    template.onThumbLoaded(position, thumbMoment, bitmap)
    PlayerLog.instance.debug(DvrThumbseekTemplate.name, "Sent ${DvrThumbseekTemplate.name} request.")
  }

}

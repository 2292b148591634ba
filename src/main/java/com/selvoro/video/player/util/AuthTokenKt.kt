/*
 * Builds a cookie string from the container's token option: `WMPTOKEN_<rating>=<token>` when the
 * video info has a rating, otherwise `GLBID=<token>`.
 */
package com.selvoro.video.player.util

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.plugin.container.VideoInfo

import io.meltaria.player.components.Container

fun buildToken(container: Container, videoInfo: VideoInfo?): String? {
  // A missing token option yields no cookie, whatever the video info holds.
  val token = container.options[PlayerOption.TOKEN.value] ?: return null
  return videoInfo?.rating?.let { rating ->
    String.format("WMPTOKEN_%s=%s", rating, token)
  } ?: String.format("GLBID=%s", token)
}

/**
 * The same cookie, for the container's own token.
 */
@JvmName("buildContainerToken")
fun Container.buildToken(videoInfo: VideoInfo?): String? = buildToken(this, videoInfo)

/*
 * Finds the thumbnail seek view in the plugin's view and casts it, so the layout must declare that
 * id as a ThumbseekView.
 */
package com.selvoro.video.player.plugin.control

import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.control.thumbseek.ThumbseekView

internal class AndySeekbarThumbseekViewProvider(private val plugin: AndySeekbarPlugin) : () -> ThumbseekView {
    override fun invoke(): ThumbseekView
        = plugin.view.findViewById(R.id.thumb_seek_view) as ThumbseekView
}

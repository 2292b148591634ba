package com.selvoro.video.player.plugin.control

import android.widget.LinearLayout
import com.selvoro.video.player.R

/**
 * The clickable box of watch_now_layout that holds the text.
 */
internal class WatchNowContainerFinder(private val plugin: WatchNowPlugin) : () -> LinearLayout {
    override fun invoke(): LinearLayout = plugin.view.findViewById(R.id.watch_now_container) as LinearLayout
}

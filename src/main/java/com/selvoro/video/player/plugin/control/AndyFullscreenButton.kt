/*
 * Fullscreen button that keeps the base behaviour and only swaps in its own drawable.
 */
package com.selvoro.video.player.plugin.control

import android.support.annotation.Keep
import com.selvoro.video.player.R
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.FullscreenButton

@Keep
class AndyFullscreenButton(core: Core) : FullscreenButton(core) {

    companion object {
        /**
         * Uses the base FullscreenButton's name as its key, so this entry shares that key with the
         * stock button.
         */
        val entry = PluginEntry.Core(FullscreenButton.name, AndyFullscreenButtonFactory)
    }

    override val resourceDrawable: Int
        get() = R.drawable.andy_fullscreen_button
}

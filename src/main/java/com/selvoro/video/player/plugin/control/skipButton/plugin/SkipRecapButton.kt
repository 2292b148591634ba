/*
 * Defines the skip button registered as "skipRecapButton", whose registry entry fixes the cuepoint
 * types and the label and leaves the rest of the work to SkipButtonPlugin.
 */
package com.selvoro.video.player.plugin.control.skipButton.plugin

import android.support.annotation.Keep
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.control.skipButton.SkipButtonPlugin
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

class SkipRecapButton(
    core: Core, startCuepointType: String,
    endCuepointType: String, textContent: Int
) : SkipButtonPlugin(
    core, "skipRecapButton",
    startCuepointType, endCuepointType, textContent
) {

    @Keep
    companion object {
        /**
         * The entry ignores the constructor's freedom and always passes recap_start, recap_end and
         * R.string.skip_recap.
         */
        val entry = PluginEntry.Core("skipRecapButton") { core: Core ->
            SkipRecapButton(core, "recap_start", "recap_end", R.string.skip_recap)
        }
    }
}

/*
 * Defines the skip button registered as "skipOpeningButton", whose registry entry fixes the
 * cuepoint types and the label and leaves the rest of the work to SkipButtonPlugin.
 */
package com.selvoro.video.player.plugin.control.skipButton.plugin

import android.support.annotation.Keep
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.control.skipButton.SkipButtonPlugin
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

class SkipOpeningButton(
    core: Core, startCuepointType: String,
    endCuepointType: String, textContent: Int
) : SkipButtonPlugin(
    core, "skipOpeningButton",
    startCuepointType, endCuepointType, textContent
) {

    @Keep
    companion object {
        /**
         * The entry ignores the constructor's freedom and always passes opening_start, opening_end
         * and R.string.skip_intro.
         */
        val entry = PluginEntry.Core("skipOpeningButton") { core: Core ->
            SkipOpeningButton(core, "opening_start", "opening_end", R.string.skip_intro)
        }
    }
}

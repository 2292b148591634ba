/*
 * Time indicator that sets its text view's typeface at construction, using one typeface shared
 * across instances.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Typeface
import android.support.annotation.Keep
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.TimeIndicatorPlugin

@Keep
open class AndyTimeIndicatorPlugin(core: Core) : TimeIndicatorPlugin(core) {

    @Keep
    companion object {
        /**
         * Its own key for the plugin entry, not a base plugin's name.
         */
        const val name = "timeIndicator"

        val entry =  PluginEntry.Core(name, AndyTimeIndicatorPluginFactory)

        val typeface: Typeface by lazy(AndyTimeIndicatorTypefaceProvider)
    }

    init {
        textView.typeface = typeface
    }
}

/*
 * Presents subtitle tracks as an options modal plugin, giving OptionsModalPlugin its subtitle
 * label, view id and SUBTITLE type, and turns options into display items with localized names in
 * two cases.
 */
package com.selvoro.video.player.plugin.control.modal

import android.support.annotation.Keep
import com.selvoro.video.player.R
import com.selvoro.video.player.json.JsonAdapter
import io.meltaria.player.components.Core
import io.meltaria.player.components.MediaOption
import io.meltaria.player.components.MediaOptionType
import io.meltaria.player.components.SUBTITLE_OFF
import io.meltaria.player.components.SubtitleLanguage
import io.meltaria.player.plugin.PluginEntry

@Keep
class SubtitleModalPlugin(core: Core,
                          private val jsonAdapter: JsonAdapter<ArrayList<MediaOption>>) :
        OptionsModalPlugin(core, name, jsonAdapter) {

    @Keep
    companion object {
        const val name = "subtitleModalPlugin"
        val entry = PluginEntry.Core(name, SubtitleModalPluginFactory)
    }

    override val labelResId get() = R.string.subtitle
    override val idResource get() = R.id.subtitle_label
    override val mediaOptionType get() = MediaOptionType.SUBTITLE

    /**
     * A null option returns null.
     */
    override fun convertMediaOption(option: MediaOption?): MediaOptionItem? {
        var mediaOption: MediaOptionItem? = null
        option?.let {
            // SUBTITLE_OFF and an option whose name matches Portuguese ignoring case get resource
            // strings; for example, a name that differs only in letter case still gets
            // subtitle_pt_br.
            val name = when (it) {
                SUBTITLE_OFF -> applicationContext.resources?.getString(R.string.subtitle_off)
                else -> {
                    when (it.name.equals(SubtitleLanguage.PORTUGUESE.value, ignoreCase = true)) {
                        true -> applicationContext.resources?.getString(R.string.subtitle_pt_br)
                        else -> null
                    }
                }
            }

            // Any other option, or missing resources, falls back to the option's own name.
            mediaOption = MediaOptionItem(name ?: option.name, option)
        }
        return mediaOption
    }
}

/*
 * Presents audio tracks as an options modal plugin: it gives OptionsModalPlugin the audio label,
 * view id and AUDIO media option type, and turns each audio option into a MediaOptionItem whose
 * display name comes from LocaleWrapper.
 */
package com.selvoro.video.player.plugin.control.modal

import android.support.annotation.Keep
import com.selvoro.video.player.R
import com.selvoro.video.player.json.JsonAdapter
import com.selvoro.video.player.json.MediaOptionJsonAdapter
import com.selvoro.video.player.util.LocaleWrapper
import io.meltaria.player.components.Core
import io.meltaria.player.components.MediaOption
import io.meltaria.player.components.MediaOptionType
import io.meltaria.player.plugin.PluginEntry

@Keep
class AudioModalPlugin(core: Core,
                       private val jsonAdapter: JsonAdapter<ArrayList<MediaOption>>) :
        OptionsModalPlugin(core, name, jsonAdapter) {

    @Keep
    companion object {
        const val name: String = "audioModalPlugin"
        /**
         * The factory builds the plugin with a MediaOptionJsonAdapter, so every instance created
         * from this entry uses that adapter.
         */
        val entry = PluginEntry.Core(name, { core -> AudioModalPlugin(core, MediaOptionJsonAdapter()) })
    }

    override val labelResId get() = R.string.audios
    override val idResource get() = R.id.audio_label
    override val mediaOptionType get() = MediaOptionType.AUDIO

    /**
     * A null option maps to a null item; otherwise LocaleWrapper gets the option's raw name, and
     * the item keeps the option alongside the name.
     */
    override fun convertMediaOption(option: MediaOption?): MediaOptionItem? {
        return option?.let {
            val localeDisplayLanguage = LocaleWrapper().displayLanguage(applicationContext, it.name)
            MediaOptionItem(localeDisplayLanguage, it)
        }
    }

}

// Stand-in for the outside io.meltaria player framework: the base of every playback (state, position, duration, seek, play/pause/stop, media options).
package io.meltaria.player.components

import android.content.Context
import android.view.View
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options
import org.json.JSONObject

open class Playback(
        val source: String,
        val mimeType: String? = null,
        val options: Options = Options(),
        val name: String = "",
        val supportsSource: (String, String?) -> Boolean = { _, _ -> false }
) : BaseObject() {

    enum class State { NONE, IDLE, PLAYING, PAUSED, STALLING, ERROR }

    enum class MediaType { UNKNOWN, VOD, LIVE }

    open val state: State
        get() = State.NONE

    open val canPlay: Boolean
        get() = false

    open val canPause: Boolean
        get() = false

    open val canSeek: Boolean
        get() = false

    open val viewClass: Class<*>
        get() = View::class.java

    /** Built once from viewClass, which must have a (Context) constructor. */
    open val view: View? by lazy {
        viewClass.getConstructor(Context::class.java).newInstance(applicationContext) as? View
    }

    open val mediaType: MediaType
        get() = MediaType.UNKNOWN

    /** Seconds; NaN while unknown. */
    open val duration: Double
        get() = Double.NaN

    /** Seconds. */
    open val position: Double
        get() = 0.0

    open val isDvrAvailable: Boolean
        get() = false

    open val isDvrInUse: Boolean
        get() = false

    /** Epoch seconds where a live window starts. */
    open val currentDate: Long?
        get() = null

    /** Epoch seconds at the current position of a live stream. */
    open val currentTime: Long?
        get() = null

    open val bitrate: Long?
        get() = null

    open val avgBitrate: Long?
        get() = null

    open fun play(): Boolean = false

    open fun pause(): Boolean = false

    open fun stop(): Boolean = false

    open fun seek(seconds: Int): Boolean = false

    open fun seekToLivePosition(): Boolean = false

    open fun destroy() {
        stopListening()
    }

    private val mediaOptions = ArrayList<MediaOption>()
    private val selectedMediaOptions = LinkedHashMap<MediaOptionType, MediaOption>()

    fun addAvailableMediaOption(mediaOption: MediaOption) {
        if (mediaOption !in mediaOptions) mediaOptions.add(mediaOption)
    }

    fun availableMediaOptions(type: MediaOptionType): List<MediaOption> = mediaOptions.filter { it.type == type }

    fun selectedMediaOption(type: MediaOptionType): MediaOption? = selectedMediaOptions[type]

    open fun setSelectedMediaOption(mediaOption: MediaOption) {
        selectedMediaOptions[mediaOption.type] = mediaOption
    }

    val selectedMediaOptionList: ArrayList<MediaOption>
        @JvmName("selectedMediaOptionListValue") get() = ArrayList(selectedMediaOptions.values)

    fun getSelectedMediaOptionList(): ArrayList<MediaOption> = selectedMediaOptionList

    /**
     * Selects, among the available options, those that the SELECTED_MEDIA_OPTIONS option names
     * ({"media_option":[{"name":..,"type":"AUDIO"|"SUBTITLE"}]}, names matched ignoring case).
     */
    protected fun selectMediaOptionsFromOptions() {
        val json = options[MeltariaOption.SELECTED_MEDIA_OPTIONS.value] as? String ?: return
        val list = try {
            JSONObject(json).optJSONArray("media_option")
        } catch (e: Exception) {
            null
        } ?: return
        for (i in 0 until list.length()) {
            val item = list.optJSONObject(i) ?: continue
            val type = MediaOptionType.values().firstOrNull { it.name == item.optString("type") } ?: continue
            val name = item.optString("name")
            availableMediaOptions(type).firstOrNull { it.name.equals(name, ignoreCase = true) }
                    ?.let { setSelectedMediaOption(it) }
        }
    }
}

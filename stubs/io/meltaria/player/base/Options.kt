// Stand-in for the outside io.meltaria player framework: the source, mime type and option map shared by core, containers and playbacks.
package io.meltaria.player.base

import android.content.Context

class Options @JvmOverloads constructor(
        var source: String? = null,
        var mimeType: String? = null,
        val options: HashMap<String, Any> = hashMapOf()
) : MutableMap<String, Any> by options {

    val context: Context
        get() = BaseObject.applicationContext
}

enum class MeltariaOption(val value: String) {
    START_AT("startAt"),
    SUBTITLES("subtitles"),
    DRM_LICENSE_URL("drmLicenseUrl"),
    MIN_DVR_SIZE("minDvrSize"),
    SELECTED_MEDIA_OPTIONS("selectedMediaOptions"),
    MEDIA_CONTROL_PLUGINS("mediaControlPlugins")
}

package com.selvoro.video.player.plugin.container

/**
 * fromName matches cdnName exactly, so the match is case-sensitive.
 */
enum class Cdn constructor(val cdnName: String) {

    GLOBO("globo"),
    AKAMAI("akamai");

    companion object {
        // Falls back to GLOBO when no CDN has the given name.
        fun fromName(name: String?) = Cdn.values().filter { it.cdnName == name }.let {
            // If several entries shared a name, the first declared would win.
            if (it.isEmpty()) GLOBO else it.first()
        }
    }
}

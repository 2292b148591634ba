// Stand-in for the outside io.meltaria player framework: the audio and subtitle choices a playback offers.
package io.meltaria.player.components

enum class MediaOptionType { AUDIO, SUBTITLE }

data class MediaOption(val name: String, val type: MediaOptionType)

/** The subtitle choice that shows no subtitle; its empty name is what a selection list gives for "none". */
val SUBTITLE_OFF = MediaOption("", MediaOptionType.SUBTITLE)

enum class SubtitleLanguage(val value: String) {
    PORTUGUESE("por")
}

enum class AudioLanguage(val value: String) {
    ORIGINAL("original")
}

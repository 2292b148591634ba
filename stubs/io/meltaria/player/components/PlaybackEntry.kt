// Stand-in for the outside io.meltaria player framework: a playback kind the Loader can build, by name, source test and factory.
package io.meltaria.player.components

import io.meltaria.player.base.Options

class PlaybackEntry(
        val name: String,
        val supportsSource: (String, String?) -> Boolean,
        val factory: (String, String?, Options) -> Playback
)

package com.selvoro.video.player.plugin.control

/**
 * Default for isSeekable, so callers that handle only the not-seekable case can omit it.
 */
class NoOpSeekAction : (Int) -> Unit {
    override fun invoke(seekTime: Int) {
    }
}

/*
 * A callable that does nothing, used as a default callback.
 */
package com.selvoro.video.player.plugin.control

class NoOpAction : ()->Unit {
    override fun invoke() {
    }
}

/*
 * A factory function object that builds a new Modal for each core it receives.
 */
package com.selvoro.video.player.plugin.control.modal

import io.meltaria.player.components.Core

internal object ModalFactory: (Core) -> Modal {

    override fun invoke(core: Core): Modal {
        return Modal(core)
    }
}

/*
 * A no-argument callback that calls removeFromParent on the held view group, doing nothing when
 * the group is null.
 */
package com.selvoro.video.player.plugin.control.modal

import android.view.ViewGroup
import com.selvoro.video.player.extensions.removeFromParent

internal class ClearViewGroupAction(private val group: ViewGroup?) : () -> Unit {

    override fun invoke() {
        group?.removeFromParent()
    }
}

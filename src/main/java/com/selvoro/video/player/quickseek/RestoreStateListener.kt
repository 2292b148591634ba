/*
 * Hands a saved state bundle to the plugin's restoreState; a null bundle is skipped.
 */
package com.selvoro.video.player.quickseek

import android.os.Bundle

internal class RestoreStateListener(
    private val controller: QuickSeekPlugin
) : (Bundle?) -> Unit {

    override fun invoke(state: Bundle?) {
        state?.let { controller.restoreState(it) }
    }
}

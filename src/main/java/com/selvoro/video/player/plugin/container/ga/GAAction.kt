/*
 * Defines the playback event kinds, each with a reporting name and boolean switches that decide
 * which tracking data goes with the event.
 */
package com.selvoro.video.player.plugin.container.ga

import android.support.annotation.Keep

@Keep
enum class GAAction(val formattedName: String,
                    val trackStart: Boolean,
                    val trackLoading: Boolean,
                    val nonIteractionEvent: Boolean,
                    val trackSecondsWatched: Boolean,
                    val calculateBucket: Boolean,
                    val trackSeek: Boolean,
                    val trackComplete: Boolean,
                    val trackSkipActions: Boolean) {

    START("start",      true,  true,  false, false, false, false, false, true),
    PLAY("play",        false, true,  false, false, true,  true,  false, true),
    PAUSE("pause",      false, true,  false, true,  true,  true,  false, true),
    /**
     * COMPLETE and END both report as "end" and differ only in trackComplete, so formattedName
     * alone cannot tell them apart.
     */
    COMPLETE("end",     false, false, true,  true,  true,  true,  true,  true),
    END("end",          false, false, true,  true,  true,  true,  false, true),
    MILESTONE("milestone", false, false, true, true, true, false, false, true)
}

/*
 * Supplies the skip button's font: every call asks TypefaceLoader for the bold sans-serif face.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.graphics.Typeface
import com.selvoro.video.player.util.TypefaceLoader
import io.meltaria.player.base.BaseObject

internal object TypefaceFactory : () -> Typeface {
    override fun invoke(): Typeface = TypefaceLoader.bold(BaseObject.applicationContext)
}

/*
 * Loads the typeface through the loader using the shared application context; callers must handle
 * a null result.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Typeface
import com.selvoro.video.player.util.TypefaceLoader
import io.meltaria.player.base.BaseObject

internal object FontTypefaceProvider : () -> Typeface? {
    override fun invoke(): Typeface?
        = TypefaceLoader.getTypeface(BaseObject.applicationContext)
}

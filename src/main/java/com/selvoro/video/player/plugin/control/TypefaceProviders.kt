/*
 * Supplies the fonts for the player controls. Each object is a no-argument function that builds
 * its face from TypefaceLoader on every call: the seekbar and time indicator get the regular
 * weight and the bold provider gets the bold one.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Typeface
import com.selvoro.video.player.util.TypefaceLoader
import io.meltaria.player.base.BaseObject

internal object AndySeekbarTypefaceProvider : () -> Typeface {
    override fun invoke(): Typeface = TypefaceLoader.regular(BaseObject.applicationContext)
}

internal object AndyTimeIndicatorTypefaceProvider : () -> Typeface {
    override fun invoke(): Typeface = TypefaceLoader.regular(BaseObject.applicationContext)
}

internal object OpenSansBoldTypefaceProvider : () -> Typeface {
    override fun invoke(): Typeface = TypefaceLoader.bold(BaseObject.applicationContext)
}

/**
 * Has no body of its own; every call is delegated to OpenSansTypefaceFactory.
 */
internal object WatchNowTypefaceFactory : () -> Typeface by OpenSansTypefaceFactory

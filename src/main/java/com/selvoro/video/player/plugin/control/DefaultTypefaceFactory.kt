/*
 * Returns FontProvider's regular typeface for the application context held by BaseObject, shaped
 * as a no-argument function.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Typeface

import com.selvoro.video.player.util.FontProvider

import io.meltaria.player.base.BaseObject

internal object DefaultTypefaceFactory : () -> Typeface {
    override fun invoke(): Typeface = FontProvider.regularTypeface(BaseObject.applicationContext)
}

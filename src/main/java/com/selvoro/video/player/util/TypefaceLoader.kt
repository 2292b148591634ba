package com.selvoro.video.player.util

import android.content.Context
import android.graphics.Typeface

/**
 * The player's fonts: the platform's sans-serif family, regular and bold.
 */
object TypefaceLoader {

    fun regular(context: Context?): Typeface = Typeface.create(FAMILY, Typeface.NORMAL)

    fun bold(context: Context?): Typeface = Typeface.create(FAMILY, Typeface.BOLD)

    fun regularTypeface(context: Context?): Typeface = regular(context)

    /** The subtitles' font. */
    fun loadTypeface(context: Context?): Typeface? = regular(context)

    fun getTypeface(context: Context?): Typeface? = regular(context)

    /** A modal row's label and the modal's title. */
    fun labelTypeface(context: Context?): Typeface = bold(context)

    /** A modal row's selected value. */
    fun selectedValueTypeface(context: Context?): Typeface = regular(context)

    /** The quick-seek text. */
    fun instance(): Typeface = bold(null)

    private const val FAMILY = "sans-serif"
}

typealias FontProvider = TypefaceLoader

package com.selvoro.video.player.util

import android.content.Context
import android.os.Build
import android.view.WindowManager

/**
 * The player type that the playlist lists for the resources this device can play: "android" on
 * phones and tablets; on a TV, one of DisplayCapacity's by the display (4K with HDR, 4K, or HD).
 */
class ResolutionUtil {

    fun playerType(context: Context?): String {
        if (!isRunningInAndroidTv(context)) return PHONE_PLAYER_TYPE
        return displayCapacity(context).playerType
    }

    private fun displayCapacity(context: Context?): DisplayCapacity {
        val display = (context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay
                ?: return DisplayCapacity.HD
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return DisplayCapacity.HD
        val is4K = display.supportedModes.any { maxOf(it.physicalWidth, it.physicalHeight) >= UHD_WIDTH }
        if (!is4K) return DisplayCapacity.HD
        val hdr = display.hdrCapabilities?.supportedHdrTypes?.isNotEmpty() == true
        return if (hdr) DisplayCapacity.HDR_4K else DisplayCapacity.SDR_4K
    }

    private companion object {
        const val PHONE_PLAYER_TYPE = "android"
        const val UHD_WIDTH = 3840
    }
}

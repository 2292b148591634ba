/*
 * Device checks that need no instance: whether a network is connected, and whether the application
 * runs in television UI mode.
 */
package com.selvoro.video.player.util

import android.content.Context
import android.net.ConnectivityManager
import io.meltaria.player.base.BaseObject

object NetworkUtil {

    /**
     * True when the device has a connected network.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context, a missing service or no active network all lead to false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    fun isAndroidTv(): Boolean = isRunningInAndroidTv(BaseObject.applicationContext)
}

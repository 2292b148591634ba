// Stand-in for the outside io.meltaria player framework: its logger, writing to android.util.Log under one tag.
package io.meltaria.player.log

import android.util.Log

object Logger {

    private var tag = "Meltaria"

    @JvmStatic
    fun setTag(tag: String) {
        this.tag = tag
    }

    private fun text(scope: String?, message: String) = if (scope == null) message else "[$scope] $message"

    @JvmStatic
    fun debug(scope: String?, message: String) {
        Log.d(tag, text(scope, message))
    }

    @JvmStatic
    fun info(scope: String?, message: String) {
        Log.i(tag, text(scope, message))
    }

    @JvmStatic
    fun warning(scope: String?, message: String) {
        Log.w(tag, text(scope, message))
    }

    @JvmStatic
    @JvmOverloads
    fun error(scope: String?, message: String, exception: Exception? = null) {
        Log.e(tag, text(scope, message), exception)
    }
}

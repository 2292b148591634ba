// Stand-in for the outside io.meltaria player framework: calls back on the main looper every interval until cancelled.
package io.meltaria.player.periodicTimer

import android.os.Handler
import android.os.Looper

class PeriodicTimeElapsedHandler(private val intervalMillis: Long, private val callback: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            callback()
            if (running) handler.postDelayed(this, intervalMillis)
        }
    }

    /** Starting again restarts the count. */
    fun start() {
        cancel()
        running = true
        handler.postDelayed(tick, intervalMillis)
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}

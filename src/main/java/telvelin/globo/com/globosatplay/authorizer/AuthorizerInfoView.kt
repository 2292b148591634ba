/*
 * Shows a logo in the given view as a banner that slides up half a second after show and slides
 * down three seconds later, unless the user swipes down first. show sets the logo, installs the
 * touch listener, then posts the show animation, which schedules the timed hide. The shared flag
 * isAutomaticAnimationCanceled lets a swipe-down hide stop the timed hide from running again.
 * Handler() binds to the calling thread's Looper, so show needs a thread that has one.
 */
package telvelin.globo.com.globosatplay.authorizer

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import telvelin.globo.com.globosatplay.R

class AuthorizerInfoView(val view: View) {

    /**
     * Reset by each show call and set true by a swipe-down, so the pending timed hide skips its
     * animation.
     */
    var isAutomaticAnimationCanceled = false
    /**
     * Touch-down coordinates, kept from ACTION_DOWN until ACTION_UP to measure the swipe.
     */
    var downXValue: Float = 0.toFloat()
    var downYValue: Float = 0.toFloat()

    fun show(drawable: Drawable) {
        isAutomaticAnimationCanceled = false

        val im = view.findViewById<ImageView>(R.id.authorizerInfoLogo)
        im.setImageDrawable(drawable)

        setHidesOnSwipeDown()
        Handler().postDelayed(object : Runnable {
            override fun run() {
                showAuthorizerInfoAnimated()
                setHideAuthorizationInfoAfterDelay(3)
            }
        }, 500)
    }

    /**
     * Delay is in seconds and converted to milliseconds: 3 becomes 3000 ms, counted from the
     * slide-up, so 3.5 s after show.
     */
    private fun setHideAuthorizationInfoAfterDelay(delay: Int) {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (isAutomaticAnimationCanceled.not()) {
                    hideAuthorizerInfoAnimated()
                }
            }
        }, delay * 1000L)
    }

    private fun showAuthorizerInfoAnimated() {
        val anim = AnimationUtils.loadAnimation(view.context, R.anim.translate_vertical_up)

        view.visibility = View.VISIBLE
        view.startAnimation(anim)
    }

    private fun hideAuthorizerInfoAnimated() {
        val anim = AnimationUtils.loadAnimation(view.context, R.anim.translate_vertical_down)
        view.startAnimation(anim)

        // The view becomes GONE only when the slide-down ends, so it stays visible while animating
        // out.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    private fun setHidesOnSwipeDown() {
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downXValue = event.x
                        downYValue = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        val currentX = event.x
                        val currentY = event.y

                        // A swipe counts only when vertical movement beats horizontal: down at
                        // (10,20) and up at (15,80) gives 5 < 60, and 20 < 80 means downward, so
                        // the banner hides.
                        if (Math.abs(downXValue - currentX) < Math.abs(downYValue - currentY)) {
                            if (downYValue < currentY) {
                                isAutomaticAnimationCanceled = true
                                hideAuthorizerInfoAnimated()
                            }
                        }

                    }
                }
                // Consuming every event keeps ACTION_UP coming after ACTION_DOWN.
                return true
            }
        })
    }
}

/*
 * Replaces the view's own click handling. A down event dims the view, and moves dim or restore it
 * as the finger leaves or re-enters the bounds widened by the touch slop. An up event restores it
 * and clicks only inside those bounds, and a cancel restores it.
 */
package telvelin.globo.com.globosatplay.simulcast;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of the hero's play and on-air buttons: dims the view while it is pressed and
 * hands a touch that is lifted over the view on to the click listener.
 */
class OnAirPlayTouchListener implements View.OnTouchListener {

    private static final float PRESSED_ALPHA = 0.5f;

    private final View.OnClickListener mClickListener;
    private final int mTouchSlop;

    OnAirPlayTouchListener(View.OnClickListener clickListener, Context context) {
        mClickListener = clickListener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(PRESSED_ALPHA);
                // Returning true on down claims the gesture, so the later move, up and cancel
                // events of this touch come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                v.setAlpha(isOver(v, event) ? PRESSED_ALPHA : 1f);
                return true;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                if (isOver(v, event)) {
                    mClickListener.onClick(v);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                return true;
            default:
                return false;
        }
    }

    private boolean isOver(View v, MotionEvent event) {
        // Event coordinates are relative to the view, so the slop widens every side; with a slop
        // of 8 on a view 100 wide, x from -8 to 108 counts as over.
        return event.getX() >= -mTouchSlop && event.getX() <= v.getWidth() + mTouchSlop
                && event.getY() >= -mTouchSlop && event.getY() <= v.getHeight() + mTouchSlop;
    }
}

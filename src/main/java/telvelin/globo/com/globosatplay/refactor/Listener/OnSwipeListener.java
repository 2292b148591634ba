/*
 * Turns raw touch events on a view into at most one gesture per listener. A downward drag longer
 * than CLICK_DISTANCE pixels reports a swipe down, and a release within that distance of the press
 * reports a click. The press point saved on DOWN is compared with each later MOVE point and with
 * the UP point. Once either gesture fires, the done flag stays set and every later event is
 * declined, so each instance reports a single gesture.
 */
package telvelin.globo.com.globosatplay.refactor.Listener;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import telvelin.globo.com.globosatplay.refactor.interfaces.SwipeCallback;

public class OnSwipeListener implements View.OnTouchListener {
    private final SwipeCallback swipeCallback;
    private int x1;
    private int y1;
    private boolean done;
    /**
     * Threshold in pixels of straight-line distance; a distance of exactly 10 counts as neither a
     * swipe nor a click.
     */
    private static final int CLICK_DISTANCE = 10;

    public OnSwipeListener(SwipeCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (done) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = (int) event.getX();
                y1 = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x2 = (int) event.getX();
                int y2 = (int) event.getY();
                // Android's y axis grows downward, so only moves ending below the press point
                // count and upward drags never swipe. Example: a press at (100,100) and a move to
                // (106,112) give hypot(6,12)≈13.4, which is over 10, so onSwipeDown fires.
                if (y2 > y1) {
                    double distance = Math.hypot(x1 - x2, y1 - y2);
                    Log.i("OnSwipeListener move", "distance = " + distance + "; x1,y1 = " + x1 + "," + y1 + "; x2,y2 = " + x2 + "," + y2);
                    if (distance > CLICK_DISTANCE) {
                        Log.i("OnSwipeListener", "onSwipeDown");
                        done = true;
                        swipeCallback.onSwipeDown();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                x2 = (int) event.getX();
                y2 = (int) event.getY();
                double distance = Math.hypot(x1 - x2, y1 - y2);
                Log.i("OnSwipeListener up", "distance = " + distance + "; x1,y1 = " + x1 + "," + y1 + "; x2,y2 = " + x2 + "," + y2);
                if (distance < CLICK_DISTANCE) {
                    // The finger hasn't moved much between DOWN and UP, so it's a click.
                    Log.i("OnSwipeListener", "onClick");
                    done = true;
                    swipeCallback.onClick();
                }
                break;
            default:
                // Other actions, such as cancel, are not consumed.
                return false;
        }

        // Returning true for DOWN keeps the following MOVE and UP events coming to this listener.
        return true;
    }
}

/*
 * Scroll callback object for an observable scroll view. It is built with the simulcast content
 * view, the toolbar view and the simulcast height. It receives scroll change, touch down and touch
 * up or cancel events. Each handler body is empty, so these events change nothing on screen.
 */
package telvelin.globo.com.globosatplay.simulcast;

import android.support.annotation.NonNull;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

class SimulcastObservableScrollviewListener implements ObservableScrollViewCallbacks {
    private final int simulcastHeight;
    private final View toolbarView;
    private View mSimulcastContent;

    SimulcastObservableScrollviewListener(@NonNull View mSimulcastContent, @NonNull View toolbarView, int simulcastHeight) {
        this.mSimulcastContent = mSimulcastContent;
        this.toolbarView = toolbarView;
        this.simulcastHeight = simulcastHeight;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}

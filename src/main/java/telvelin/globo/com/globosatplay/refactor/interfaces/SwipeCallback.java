/*
 * Callback with two argument-free events: a click and a downward swipe.
 */
package telvelin.globo.com.globosatplay.refactor.interfaces;

public interface SwipeCallback {

    void onClick();
    void onSwipeDown();
}

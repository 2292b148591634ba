/*
 * Contract for a skip button view: show, hide, and move to bottom or top, each optionally
 * animated.
 */
package com.selvoro.video.player.plugin.control.skipButton;

public interface SkipButtonView {
    void show(boolean animated);

    void hide(boolean animated);

    void moveToBottom(boolean animated);

    void moveToTop(boolean animated);
}

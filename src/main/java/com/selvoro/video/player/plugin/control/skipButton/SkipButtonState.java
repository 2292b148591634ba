/*
 * Three values for the skip button's relation to a time range, as named.
 */
package com.selvoro.video.player.plugin.control.skipButton;

public enum  SkipButtonState {
    InTimeRange,
    InAttachedTimeRange,
    InOutsideTimeRange;
}

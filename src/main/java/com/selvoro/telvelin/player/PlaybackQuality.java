/*
 * Lists selectable video resolutions plus an automatic mode; leading underscores let names start
 * with digits.
 */
package com.selvoro.telvelin.player;

public enum PlaybackQuality {
    _360P,
    _480P,
    _720P,
    AUTO
}

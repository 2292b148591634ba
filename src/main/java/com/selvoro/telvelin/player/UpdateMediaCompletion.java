/*
 * Single-method callback, didUpdate, that takes no arguments and returns nothing.
 */
package com.selvoro.telvelin.player;

public interface UpdateMediaCompletion {
    void didUpdate();
}

/*
 * Exposes two identifier strings, from getUA and getClientId, for implementers to supply.
 */
package com.selvoro.telvelin.player;

public interface PlayerGAContract {
    String getUA();
    String getClientId();
}

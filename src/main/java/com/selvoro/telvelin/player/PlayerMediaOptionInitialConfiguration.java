/*
 * Supplies a starting PlayerMediaOption carrying the audio and subtitle flags.
 */
package com.selvoro.telvelin.player;

public interface PlayerMediaOptionInitialConfiguration {
    PlayerMediaOption getMediaOption();
}

/*
 * Mutable holder of two public flags, original audio and subtitle, set in the constructor and
 * writable afterwards.
 */
package com.selvoro.telvelin.player;

public class PlayerMediaOption {

    public boolean isOriginalAudio;
    public boolean hasSubtitle;

    public PlayerMediaOption(boolean isOriginalAudio, boolean hasSubtitle) {
        this.isOriginalAudio = isOriginalAudio;
        this.hasSubtitle = hasSubtitle;
    }
}

/*
 * Checked exception that signals there was not enough information to create a VideoInfo, always
 * with the same fixed message.
 */
package com.selvoro.video.player.extensions;

public final class VideoInfoException extends Exception {
    public VideoInfoException() {
        super("Not enough information to create VideoInfo");
    }
}

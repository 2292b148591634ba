/*
 * Listener for playback lifecycle events, plus seek position, remaining time and progress updates
 * carrying duration and percentage.
 */
package com.selvoro.telvelin.player;

public interface PlayerEventContract {
    void onVideoPlay();
    void onVideoTime();
    void onVideoPause();
    void onVideoStop();
    void onSeek(double currentTime);
    void remainingTimeListener(int remainingTime);
    void onVideoComplete();
    void onUpdateProgress(int currentDuration, double percentage);
}

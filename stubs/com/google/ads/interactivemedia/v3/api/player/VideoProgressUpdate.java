// Stand-in for IMA's VideoProgressUpdate: the content position and duration in milliseconds.
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {

    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1L, -1L);

    private final long mCurrentTimeMs;
    private final long mDurationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        mCurrentTimeMs = currentTimeMs;
        mDurationMs = durationMs;
    }

    public long getCurrentTimeMs() {
        return mCurrentTimeMs;
    }

    public long getDurationMs() {
        return mDurationMs;
    }
}

// Stand-in for ExoPlayer (not served in a version with the calls the code makes): estimates bandwidth from the transfers it is told about.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {

    private long bytes;
    private long millis;

    /** Counts a transfer of that many bytes that took that long. */
    public synchronized void onTransfer(long transferredBytes, long elapsedMillis) {
        bytes += transferredBytes;
        millis += elapsedMillis;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return millis <= 0 ? 0 : bytes * 8000 / millis;
    }
}

// Stand-in for ExoPlayer (not served in a version with the calls the code makes): an estimate of the bandwidth in bits per second.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {

    long getBitrateEstimate();
}

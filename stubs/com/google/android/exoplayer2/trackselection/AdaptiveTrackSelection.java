// Stand-in for ExoPlayer (not served in a version with the calls the code makes): selects, of a group, the formats whose bitrate the measured bandwidth allows (all when none is measured).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.util.ArrayList;
import java.util.List;

public final class AdaptiveTrackSelection implements TrackSelection {

    private final List<Format> formats = new ArrayList<>();

    AdaptiveTrackSelection(TrackGroup group, BandwidthMeter bandwidthMeter) {
        long bandwidth = bandwidthMeter == null ? 0 : bandwidthMeter.getBitrateEstimate();
        for (int i = 0; i < group.length; i++) {
            Format format = group.getFormat(i);
            if (bandwidth <= 0 || format.bitrate <= 0 || format.bitrate <= bandwidth) {
                formats.add(format);
            }
        }
        if (formats.isEmpty() && group.length > 0) {
            formats.add(group.getFormat(0));
        }
    }

    @Override
    public int length() {
        return formats.size();
    }

    @Override
    public Format getFormat(int index) {
        return formats.get(index);
    }

    public static final class Factory implements TrackSelection.Factory {

        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }

        @Override
        public TrackSelection createTrackSelection(TrackGroup group) {
            return new AdaptiveTrackSelection(group, bandwidthMeter);
        }
    }
}

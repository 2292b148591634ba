// Stand-in for ExoPlayer (not served in a version with the calls the code makes): the formats chosen from one track group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackSelection {

    int length();

    Format getFormat(int index);

    interface Factory {
        TrackSelection createTrackSelection(TrackGroup group);
    }
}

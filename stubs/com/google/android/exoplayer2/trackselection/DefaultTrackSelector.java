// Stand-in for ExoPlayer (not served in a version with the calls the code makes): builds a selection for each track group with its factory, under size parameters.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public class DefaultTrackSelector {

    private final TrackSelection.Factory factory;
    private Parameters parameters = new Parameters(Integer.MAX_VALUE, Integer.MAX_VALUE);

    public DefaultTrackSelector(TrackSelection.Factory factory) {
        this.factory = factory;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public TrackSelectionArray selectTracks(TrackGroupArray groups) {
        TrackSelection[] selections = new TrackSelection[groups.length];
        for (int i = 0; i < groups.length; i++) {
            selections[i] = factory.createTrackSelection(groups.get(i));
        }
        return new TrackSelectionArray(selections);
    }

    public static final class Parameters {

        public final int maxVideoWidth;
        public final int maxVideoHeight;

        Parameters(int maxVideoWidth, int maxVideoHeight) {
            this.maxVideoWidth = maxVideoWidth;
            this.maxVideoHeight = maxVideoHeight;
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(maxVideoWidth, maxVideoHeight);
        }
    }

    public static final class ParametersBuilder {

        private int maxVideoWidth;
        private int maxVideoHeight;

        ParametersBuilder(int maxVideoWidth, int maxVideoHeight) {
            this.maxVideoWidth = maxVideoWidth;
            this.maxVideoHeight = maxVideoHeight;
        }

        public ParametersBuilder setMaxVideoSize(int maxVideoWidth, int maxVideoHeight) {
            this.maxVideoWidth = maxVideoWidth;
            this.maxVideoHeight = maxVideoHeight;
            return this;
        }

        public Parameters build() {
            return new Parameters(maxVideoWidth, maxVideoHeight);
        }
    }
}

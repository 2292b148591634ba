// Stand-in for ExoPlayer (not served in a version with the calls the code makes): builds a selection for each track group with its factory, under size and language parameters.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;

public class DefaultTrackSelector {

    private final TrackSelection.Factory factory;
    private Parameters parameters = new Parameters(Integer.MAX_VALUE, Integer.MAX_VALUE, null, null);

    public DefaultTrackSelector(TrackSelection.Factory factory) {
        this.factory = factory;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    /**
     * A selection for each group with the factory, except for audio and text groups in another
     * language than the preferred one of their kind (none when none is preferred): those have none
     * (null).
     */
    public TrackSelectionArray selectTracks(TrackGroupArray groups) {
        TrackSelection[] selections = new TrackSelection[groups.length];
        for (int i = 0; i < groups.length; i++) {
            Format format = groups.get(i).getFormat(0);
            boolean selected = is(format, "audio/") ? language(format, parameters.preferredAudioLanguage)
                    : is(format, "text/") || is(format, "application/ttml") ? language(format, parameters.preferredTextLanguage) : true;
            selections[i] = selected ? factory.createTrackSelection(groups.get(i)) : null;
        }
        return new TrackSelectionArray(selections);
    }

    private static boolean is(Format format, String mimePrefix) {
        return format.sampleMimeType != null && format.sampleMimeType.startsWith(mimePrefix);
    }

    /** Whether the track's language (its id when it has none) is the given one. */
    private static boolean language(Format format, String language) {
        String own = format.language != null ? format.language : format.id;
        return own != null && own.equalsIgnoreCase(language);
    }

    public static final class Parameters {

        public final int maxVideoWidth;
        public final int maxVideoHeight;
        public final String preferredAudioLanguage;
        public final String preferredTextLanguage;

        Parameters(int maxVideoWidth, int maxVideoHeight, String preferredAudioLanguage, String preferredTextLanguage) {
            this.maxVideoWidth = maxVideoWidth;
            this.maxVideoHeight = maxVideoHeight;
            this.preferredAudioLanguage = preferredAudioLanguage;
            this.preferredTextLanguage = preferredTextLanguage;
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    public static final class ParametersBuilder {

        private int maxVideoWidth;
        private int maxVideoHeight;
        private String preferredAudioLanguage;
        private String preferredTextLanguage;

        ParametersBuilder(Parameters parameters) {
            this.maxVideoWidth = parameters.maxVideoWidth;
            this.maxVideoHeight = parameters.maxVideoHeight;
            this.preferredAudioLanguage = parameters.preferredAudioLanguage;
            this.preferredTextLanguage = parameters.preferredTextLanguage;
        }

        public ParametersBuilder setMaxVideoSize(int maxVideoWidth, int maxVideoHeight) {
            this.maxVideoWidth = maxVideoWidth;
            this.maxVideoHeight = maxVideoHeight;
            return this;
        }

        public ParametersBuilder setPreferredAudioLanguage(String preferredAudioLanguage) {
            this.preferredAudioLanguage = preferredAudioLanguage;
            return this;
        }

        public ParametersBuilder setPreferredTextLanguage(String preferredTextLanguage) {
            this.preferredTextLanguage = preferredTextLanguage;
            return this;
        }

        public Parameters build() {
            return new Parameters(maxVideoWidth, maxVideoHeight, preferredAudioLanguage, preferredTextLanguage);
        }
    }
}

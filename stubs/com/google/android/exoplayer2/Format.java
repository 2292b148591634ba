// Stand-in for ExoPlayer (not served in a version with the calls the code makes): what a track holds (id, mime type, language, bitrate).
package com.google.android.exoplayer2;

public final class Format {

    public final String id;
    public final String sampleMimeType;
    public final String language;
    public final int bitrate;

    public Format(String id, String sampleMimeType, String language, int bitrate) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.language = language;
        this.bitrate = bitrate;
    }

    public static String toLogString(Format format) {
        if (format == null) {
            return "null";
        }
        return "id=" + format.id + ", mimeType=" + format.sampleMimeType + ", language=" + format.language
                + ", bitrate=" + format.bitrate;
    }
}

// Stand-in for the Cast API's MediaMetadata: the metadata type of a cast media item.
package com.google.android.gms.cast;

public class MediaMetadata {

    public static final int MEDIA_TYPE_MOVIE = 1;

    private final int mMediaType;

    public MediaMetadata(int mediaType) {
        mMediaType = mediaType;
    }

    public int getMediaType() {
        return mMediaType;
    }
}

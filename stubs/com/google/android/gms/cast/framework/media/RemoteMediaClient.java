// Stand-in for the Cast framework's RemoteMediaClient: controls media on the session's cast device; it keeps the media it was last given to load.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

public final class RemoteMediaClient {

    private MediaInfo mMediaInfo;

    public RemoteMediaClient() {
    }

    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        mMediaInfo = mediaInfo;
    }

    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }
}

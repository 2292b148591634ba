// Stand-in for the Cast framework's RemoteMediaClient: controls media on a cast device; never made here, since no device is found.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

public final class RemoteMediaClient {

    private RemoteMediaClient() {
    }

    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
    }
}

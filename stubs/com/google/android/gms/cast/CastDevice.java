// Stand-in for the Cast API's CastDevice: a receiver device by name (none is ever found; SessionManager.startSession names one).
package com.google.android.gms.cast;

public final class CastDevice {

    private final String mFriendlyName;

    public CastDevice(String friendlyName) {
        mFriendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }
}

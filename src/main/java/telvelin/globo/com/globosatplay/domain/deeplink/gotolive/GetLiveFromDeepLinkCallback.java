/*
 * Receives the result of resolving a live deep link: the matching simulcast and its channel's
 * geofencing flag, or the error.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotolive;

import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

public interface GetLiveFromDeepLinkCallback {
    void onGetLiveFromDeepLinkSuccess(SimulcastEntity currentSimulcast, boolean geofencingChannel);
    void onGetLiveFromDeepLinkFailure(Throwable e);
}

/*
 * Receives the outcome of resolving a video deep link: the media entity, or the error that stopped
 * it.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotovideo;

import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public interface GetMediaFromDeepLinkCallback {

    void onGetMediaFromDeepLinkSuccess(MediaEntity videoEntity);

    void onGetMediaFromDeepLinkFailure(Throwable throwable);

}

/*
 * Receives the result of a media lookup by id from MediaRepositoryContract: the media entity or
 * the error.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotovideo;

import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public interface GetMediaCallback {

    void onGetMediaSuccess(MediaEntity videoEntity);

    void onGetMediaFailure(Throwable throwable);

}

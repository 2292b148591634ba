/*
 * Receives a media page plus whether more pages follow, or the error.
 */
package telvelin.globo.com.globosatplay.domain.media;

import java.util.List;

public interface GetMediasCallback{
    void onGetMediaSuccess(List<MediaEntity> medias, boolean hasNextPage);
    void onGetMediaFailure(Throwable throwable);
}

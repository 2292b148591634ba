/*
 * Looks up a media entity by its id and delivers it, or an error, to a GetMediaCallback.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotovideo;

public interface MediaRepositoryContract {

    void getMediaByIdGloboVideos(final Integer idGloboVideos, GetMediaCallback callback);

}

/*
 * Fetches one page of media for the given ids and answers through the callback.
 */
package telvelin.globo.com.globosatplay.domain.media;

import java.util.List;

public interface MediasRepositoryContract {
  void getMedias(List<String> ids, Integer page, GetMediasCallback callback);
}

/*
 * Receives the outcome of an episode request: a list of media entries or the error raised.
 */
package telvelin.globo.com.globosatplay.domain.getepisodes;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public interface GetEpisodesCallback {

  void onGetEpisodeSuccess(List<MediaEntity> mediaEntities);
  void onGetEpisodeFailure(Throwable throwable);
}

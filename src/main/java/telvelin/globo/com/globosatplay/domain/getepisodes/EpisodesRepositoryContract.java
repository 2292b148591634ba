/*
 * Fetches the episode media for a CMS id and answers through the callback.
 */
package telvelin.globo.com.globosatplay.domain.getepisodes;

public interface EpisodesRepositoryContract {
  void getEpisode(int idCms, GetEpisodesCallback callback);
}

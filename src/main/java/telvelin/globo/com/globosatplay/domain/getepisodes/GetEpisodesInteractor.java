/*
 * Loads the episodes for one program id through the executor and delivers them on the main thread.
 * execute records the id and callback, then hands this object to the executor. run passes the
 * stored id to the repository with an anonymous callback. That callback posts success or failure
 * through the main thread to the stored callback.
 */
package telvelin.globo.com.globosatplay.domain.getepisodes;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public class GetEpisodesInteractor extends Interactor {

  private GetEpisodesCallback mCallback;
  private final EpisodesRepositoryContract mRepository;
  /**
   * run unboxes this for the repository's int parameter, so execute must set it first; a null here
   * raises a NullPointerException.
   */
  private Integer programId;

  public GetEpisodesInteractor(final InteractorExecutor mInteractorExecutor,
      final MainThread mMainThread, final EpisodesRepositoryContract episodesRepositoryContract) {
    super(mInteractorExecutor, mMainThread);
    this.mRepository = episodesRepositoryContract;
  }

  @Override public void run() {
    mRepository.getEpisode(programId, new GetEpisodesCallback() {
      @Override public void onGetEpisodeSuccess(final List<MediaEntity> mediaEntities) {
        mMainThread.post(new Runnable() {
          @Override public void run() {
            mCallback.onGetEpisodeSuccess(mediaEntities);
          }
        });
      }

      @Override public void onGetEpisodeFailure(final Throwable throwable) {
        mMainThread.post(new Runnable() {
          @Override public void run() {
            mCallback.onGetEpisodeFailure(throwable);
          }
        });
      }
    });
  }

  public void execute(int programId, GetEpisodesCallback callback) {
    this.programId = programId;
    mCallback = callback;
    mInteractorExecutor.run(this);
  }
}

/*
 * Runs a premium channel lookup through the executor and hands the result back on the main thread.
 * execute stores the caller's callback and submits this object to the executor. run then asks the
 * repository for channels, passing this object as the repository's callback. onSuccess and
 * onFailure each post a task to the main thread that forwards the outcome to the stored callback.
 */
package telvelin.globo.com.globosatplay.domain.getchannelspremium;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetPremiumChannelsInteractor extends Interactor implements GetPremiumChannelsCallback {

  private final GetPremiumChannelsRepositoryContract repository;
  /**
   * The posted tasks read this field when they run, not when execute was called, so they use
   * whichever callback the latest execute stored.
   */
  private GetPremiumChannelsCallback callback;

  public GetPremiumChannelsInteractor(
      final GetPremiumChannelsRepositoryContract repository,
      final InteractorExecutor interactorExecutor,
      final MainThread mainThread) {
    super(interactorExecutor, mainThread);
    this.repository = repository;
  }

  public void execute(GetPremiumChannelsCallback callback) {
    this.callback = callback;
    this.mInteractorExecutor.run(this);
  }

  @Override
  public void run() {
    repository.getPremiumChannels(this);
  }

  @Override
  public void onSuccess(final List<PremiumChannelEntity> channels) {
    mMainThread.post(new Runnable() {
      @Override
      public void run() {
        callback.onSuccess(channels);
      }
    });
  }

  @Override
  public void onFailure(final Throwable throwable) {
    mMainThread.post(new Runnable() {
      @Override
      public void run() {
        callback.onFailure(throwable);
      }
    });
  }
}

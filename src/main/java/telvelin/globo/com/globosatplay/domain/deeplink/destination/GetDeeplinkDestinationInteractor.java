/*
 * Resolves a deep link's destination through the interactor executor and delivers it to a callback
 * on the main thread. GetDestination stores the link and callback in fields and then hands the
 * interactor to the executor; run reads those fields when it executes, so a later call on the same
 * instance replaces both values.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.destination;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.deeplink.DeepLinkEntity;

public class GetDeeplinkDestinationInteractor extends Interactor {

  private GetDeeplinkDestinationCallback callback;
  private String deepLink;

  public GetDeeplinkDestinationInteractor(InteractorExecutor interactorExecutor,
      MainThread mainThread) {
    super(interactorExecutor, mainThread);
  }

  @Override
  public void run() {
    mMainThread.post(new Runnable() {
      @Override
      public void run() {
        callback.onDestinationReady(DeepLinkEntity.getDestination(deepLink));
      }
    });
  }

  public void GetDestination(String deepLink, GetDeeplinkDestinationCallback callback) {
    this.callback = callback;
    this.deepLink = deepLink;
    mInteractorExecutor.run(this);
  }
}

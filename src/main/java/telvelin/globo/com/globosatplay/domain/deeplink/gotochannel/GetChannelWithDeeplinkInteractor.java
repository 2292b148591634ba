/*
 * Finds the channel a deep link points to by loading all channels from the repository and matching
 * the link's first path segment against each channel slug. getChannel stores the link and
 * callback, then hands the interactor to the executor; run asks the repository and, from its
 * callback, posts onSuccess or onFailure to the main thread. Both a repository error and a missing
 * match end in onFailure.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotochannel;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.deeplink.DeepLinkEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsRepositoryContract;

public class GetChannelWithDeeplinkInteractor extends Interactor {

  private final GetChannelsRepositoryContract mRepository;
  private GetChannelWithDeeplinkCallback mCallback;
  private String mDeeplink;

  public GetChannelWithDeeplinkInteractor(InteractorExecutor interactorExecutor,
      MainThread mainThread, GetChannelsRepositoryContract repository) {
    super(interactorExecutor, mainThread);
    mRepository = repository;
  }

  @Override
  public void run() {

    mRepository.getChannels(new GetChannelsCallback() {
      @Override
      public void onSuccess(List<ChannelEntity> results) {
        String channelSlug = DeepLinkEntity.getChannel(mDeeplink);
        ChannelEntity currentChannel = null;
        // The first matching channel wins; null entries and entries with a null slug are skipped.
        for (ChannelEntity channel : results) {
          if (channel != null
              && channel.slug != null
              && channelSlug != null
              && channelSlug.equals(channel.slug)) {
            currentChannel = channel;
            break;
          }
        }

        if (currentChannel != null) {
          // currentChannel is reassigned in the loop, so the Runnable needs this final copy to
          // capture it.
          final ChannelEntity finalCurrentChannel = currentChannel;
          mMainThread.post(new Runnable() {
            @Override
            public void run() {
              mCallback.onSuccess(finalCurrentChannel);
            }
          });
        } else {
          mMainThread.post(new Runnable() {
            @Override
            public void run() {
              mCallback.onFailure();
            }
          });
        }
      }

      @Override
      public void onFailure(Throwable error) {
        mMainThread.post(new Runnable() {
          @Override
          public void run() {
            mCallback.onFailure();
          }
        });

      }
    });
  }

  public void getChannel(String deeplink, GetChannelWithDeeplinkCallback callback) {
    mCallback = callback;
    mDeeplink = deeplink;
    mInteractorExecutor.run(this);
  }
}

package telvelin.globo.com.globosatplay.domain.deeplink.gotoevent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.deeplink.DeepLinkEntity;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.GetEventEntity;
import telvelin.globo.com.globosatplay.domain.events.event.subscribe.SubscribeEventChannelCallback;
import telvelin.globo.com.globosatplay.domain.events.event.subscribe.SubscribeEventChannelRepositoryContract;
import telvelin.globo.com.globosatplay.domain.events.event.unsubscribe.UnsubscribeEventChannelRepositoryContract;

/**
 * Subscribes to the event channel, picks the event whose id is the link's second segment, then
 * unsubscribes.
 */
public class GetEventFromDeeplinkInteractor extends Interactor {

  /**
   * Milliseconds, the unit Timer.schedule expects.
   */
  private static final long TIMEOUT = 5000L;
  private final SubscribeEventChannelRepositoryContract mRepository;
  private final UnsubscribeEventChannelRepositoryContract mUnsubscribeRepository;
  private GetEventFromDeeplinkCallback mCallback;
  private String mDeeplink;

  public GetEventFromDeeplinkInteractor(InteractorExecutor interactorExecutor,
      MainThread mainThread, SubscribeEventChannelRepositoryContract repository,
      UnsubscribeEventChannelRepositoryContract unsubscribeRepository) {
    super(interactorExecutor, mainThread);
    mRepository = repository;
    mUnsubscribeRepository = unsubscribeRepository;
  }

  @Override
  public void run() {
    // If no event list arrives within TIMEOUT, this unsubscribes and reports failure on the main
    // thread.
    final TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        mMainThread.post(new Runnable() {
          @Override
          public void run() {
            mUnsubscribeRepository.unsubscribeEventChannel();
            mCallback.onFailure();
          }
        });
      }
    };

    // A new Timer, and so a new timer thread, is created on every run; it is released by cancel in
    // onReceive.
    final Timer timer = new Timer();
    timer.schedule(timerTask, TIMEOUT);

    mRepository.subscribeEventChannel(new SubscribeEventChannelCallback() {
      @Override
      public void onReceive(List<EventEntity> results) {

        // Cancelled first so the timeout task does not also report failure once results have
        // arrived.
        timer.cancel();

        // Throws NumberFormatException if the second segment is not numeric, and this happens
        // inside the repository callback.
        int currentId = DeepLinkEntity.getEventId(mDeeplink);
        // Stays null unless the link has exactly four segments. The round trip through Integer
        // drops leading zeros, so "007" becomes "7".
        final String liveId =
            DeepLinkEntity.getEventLiveId(mDeeplink) == null ? null
                : String.valueOf(
                    DeepLinkEntity.getEventLiveId(mDeeplink));
        final EventEntity currentEvent = GetEventEntity.fromId(currentId, results);

        if (currentEvent != null) {
          mMainThread.post(new Runnable() {
            @Override
            public void run() {
              if (liveId != null) {
                mCallback.onSuccess(currentEvent, liveId);
              } else {
                mCallback.onSucess(currentEvent);
              }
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
        // Runs on the callback thread after the post, whether or not an event matched.
        mUnsubscribeRepository.unsubscribeEventChannel();
      }
    });
  }

  /**
   * Stores the inputs, then hands this interactor to the executor.
   */
  public void getEvent(String deeplink, GetEventFromDeeplinkCallback callback) {
    mCallback = callback;
    mDeeplink = deeplink;
    mInteractorExecutor.run(this);
  }
}

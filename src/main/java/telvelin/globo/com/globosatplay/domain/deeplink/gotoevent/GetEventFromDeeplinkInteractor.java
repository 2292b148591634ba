/*
 * Looks up the event a deep link names by subscribing to the event channel and using the first
 * list it delivers. run starts a five-second Timer alongside the subscription: if the timer fires
 * first, its task posts onFailure; otherwise onReceive cancels the task and resolves the event
 * from the link. Either way the channel is unsubscribed and the callback is reached through the
 * main thread. getEvent sets the link and callback before the executor runs the interactor, and
 * run depends on both.
 */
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

public class GetEventFromDeeplinkInteractor extends Interactor {

  /**
   * Milliseconds to wait for the first event list before failing.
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
    final Timer timer = new Timer();
    final TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        // Cancelling from inside its own task lets the timer thread end once this task returns.
        timer.cancel();
        mMainThread.post(new Runnable() {
          @Override
          public void run() {
            // Unsubscribing here keeps the channel from staying open after a timeout.
            mUnsubscribeRepository.unsubscribeEventChannel();
            mCallback.onFailure();
          }
        });
      }
    };

    // A new Timer, and so a new timer thread, is created on every run; it is released by cancel in
    // onReceive or when the timeout task fires.
    timer.schedule(timerTask, TIMEOUT);

    mRepository.subscribeEventChannel(new SubscribeEventChannelCallback() {
      @Override
      public void onReceive(List<EventEntity> results) {

        // cancel returns true only if the task had not yet run or been cancelled, so false means
        // the timeout already reported failure or an earlier list was handled; either way this
        // delivery is dropped.
        boolean pending = timerTask.cancel();
        timer.cancel();
        if (!pending) {
          return;
        }

        // getEventId and getEventLiveId throw NumberFormatException if their segment is not
        // numeric; that is reported as a failure.
        int currentId;
        // liveId is final so the posted Runnable can read it.
        final String liveId;
        try {
          currentId = DeepLinkEntity.getEventId(mDeeplink);
          // For example, "eventos/12/ao-vivo/34" gives currentId 12 and liveId "34", while
          // "eventos/12" gives liveId null.
          liveId =
              DeepLinkEntity.getEventLiveId(mDeeplink) == null ? null
                  : String.valueOf(
                      DeepLinkEntity.getEventLiveId(mDeeplink));
        } catch (NumberFormatException e) {
          mMainThread.post(new Runnable() {
            @Override
            public void run() {
              mCallback.onFailure();
            }
          });
          mUnsubscribeRepository.unsubscribeEventChannel();
          return;
        }
        // A null result is treated as no matching event and reported as failure.
        final EventEntity currentEvent = GetEventEntity.fromId(currentId, results);

        if (currentEvent != null) {
          mMainThread.post(new Runnable() {
            @Override
            public void run() {
              // The two-argument success is used only when the link had a fourth segment.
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
        // Unsubscribes after posting in both the found and not-found cases.
        mUnsubscribeRepository.unsubscribeEventChannel();
      }
    });
  }

  public void getEvent(String deeplink, GetEventFromDeeplinkCallback callback) {
    mCallback = callback;
    mDeeplink = deeplink;
    mInteractorExecutor.run(this);
  }
}

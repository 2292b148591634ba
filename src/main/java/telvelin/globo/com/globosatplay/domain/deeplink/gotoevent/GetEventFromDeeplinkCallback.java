/*
 * Delivers the event a deep link names, with its live id if present, or failure.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotoevent;

import telvelin.globo.com.globosatplay.domain.events.EventEntity;

public interface GetEventFromDeeplinkCallback {

  void onSucess(EventEntity event);

  void onSuccess(EventEntity event, String liveId);

  void onFailure();
}

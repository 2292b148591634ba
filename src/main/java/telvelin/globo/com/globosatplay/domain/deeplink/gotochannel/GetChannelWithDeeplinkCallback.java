/*
 * Reports the channel matched to a deep link, or failure when none matches.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotochannel;

import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;

public interface GetChannelWithDeeplinkCallback {

  void onSuccess(ChannelEntity channel);

  void onFailure();
}

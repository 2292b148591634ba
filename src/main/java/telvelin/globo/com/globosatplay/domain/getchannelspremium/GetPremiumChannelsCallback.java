/*
 * Receives a premium channel lookup's outcome: the channel list or the error.
 */
package telvelin.globo.com.globosatplay.domain.getchannelspremium;

import java.util.List;

public interface GetPremiumChannelsCallback {
  void onSuccess(List<PremiumChannelEntity> channels);
  void onFailure(Throwable throwable);
}

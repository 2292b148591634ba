/*
 * Source of premium channels that reports the outcome through the given callback.
 */
package telvelin.globo.com.globosatplay.domain.getchannelspremium;

public interface GetPremiumChannelsRepositoryContract {
  void getPremiumChannels(GetPremiumChannelsCallback callback);
}

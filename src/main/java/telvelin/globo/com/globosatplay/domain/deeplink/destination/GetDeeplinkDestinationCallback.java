/*
 * Receives the destination that GetDeeplinkDestinationInteractor resolves from a link.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.destination;

public interface GetDeeplinkDestinationCallback {

  void onDestinationReady(DeeplinkDestination deeplinkDestination);

}

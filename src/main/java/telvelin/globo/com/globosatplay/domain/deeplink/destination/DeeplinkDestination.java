/*
 * Kinds of screen a deep link can lead to.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.destination;

public enum DeeplinkDestination {
  HOME, CHANNEL, PROGRAM, VIDEO, LIVE, EVENT;
}

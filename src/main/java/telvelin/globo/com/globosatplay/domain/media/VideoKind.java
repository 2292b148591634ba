/*
 * Two video kinds, VOD and LIVE.
 */
package telvelin.globo.com.globosatplay.domain.media;

public enum VideoKind {
  VOD, LIVE;
}

/*
 * Serializable premium channel record; color is boxed, so it may be null.
 */
package telvelin.globo.com.globosatplay.domain.getchannelspremium;

import java.io.Serializable;

public class PremiumChannelEntity implements Serializable {
  public String title;
  public String slug;
  public String whiteLogoUrl;
  public Integer color;
}

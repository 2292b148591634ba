/*
 * Serializable data holder for a premium channel product's title, description, link, package,
 * color and logo.
 */
package telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct;

import java.io.Serializable;

public class PremiumChannelProduct implements Serializable {
    public String description;
    public String url;
    public String title;
    public String androidPackage;
    public String clientId;
    public int color;
    public String transparentLogo;
}

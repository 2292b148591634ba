/*
 * Holds the text and image address of an event banner, serializable so it can be passed or stored
 * as a whole.
 */
package telvelin.globo.com.globosatplay.domain.events;

import java.io.Serializable;

public class BannerEntity implements Serializable {

    public String description;
    public String imageUrl;
    public String title;

}

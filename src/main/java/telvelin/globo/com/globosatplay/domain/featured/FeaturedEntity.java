/*
 * Holds the list of featured items that a featured lookup returns.
 */
package telvelin.globo.com.globosatplay.domain.featured;

import java.util.ArrayList;

public class FeaturedEntity {
    public ArrayList<FeaturedItemEntity> featuredList;
}

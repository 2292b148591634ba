/*
 * A single show search hit that can be carried as a Serializable.
 */
package telvelin.globo.com.globosatplay.domain.search.show;

import java.io.Serializable;

public class SearchShowEntity implements Serializable {
    public String title, imageCardURL, channelName;
    public int id;
}

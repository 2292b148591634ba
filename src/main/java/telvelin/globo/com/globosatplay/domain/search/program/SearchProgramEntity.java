/*
 * A single program search hit, including a slug, that can be carried as a Serializable.
 */
package telvelin.globo.com.globosatplay.domain.search.program;

import java.io.Serializable;

public class SearchProgramEntity implements Serializable{
    public String title, slug, imagePosterURL, channelName;
    public int id;
}

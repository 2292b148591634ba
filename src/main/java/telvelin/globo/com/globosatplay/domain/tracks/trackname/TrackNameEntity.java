/*
 * Holds one track's numeric id, media kind and display title, and can be written with Java
 * serialization.
 */
package telvelin.globo.com.globosatplay.domain.tracks.trackname;

import java.io.Serializable;

import telvelin.globo.com.globosatplay.domain.media.MediaKind;

public class TrackNameEntity implements Serializable{

    public int id;
    public MediaKind kind;
    public String title;

}

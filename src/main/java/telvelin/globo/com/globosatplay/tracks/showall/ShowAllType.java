/*
 * Tells ShowAllActivity which presenter and column count to build.
 */
package telvelin.globo.com.globosatplay.tracks.showall;

public enum ShowAllType {
    TRACK, CARD, UX_TRACK
}

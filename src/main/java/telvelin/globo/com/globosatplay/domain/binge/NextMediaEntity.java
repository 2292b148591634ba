/*
 * Immutable next-media result holding the list index and the season; single-list programs set the
 * season to 0.
 */
package telvelin.globo.com.globosatplay.domain.binge;

public class NextMediaEntity {

    public final int mediaPosition;
    public final int season;

    public NextMediaEntity(int mediaPosition, int season) {
        this.mediaPosition = mediaPosition;
        this.season = season;
    }
}

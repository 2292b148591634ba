/*
 * Receives the binge result: either the next position and season, or a signal that no media was
 * found.
 */
package telvelin.globo.com.globosatplay.domain.binge;

public interface GetNextMediaCallback {

    void onMediaFound(int nextPosition, int nextSeason);

    void onMediaNotFound();
}

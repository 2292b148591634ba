/*
 * Receives the id of a tapped simulcast row; the live tab fragment implements it.
 */
package telvelin.globo.com.globosatplay.events.event.live;

public interface EventSimulcastListClickListener {
    void onEventSimulcastClick(int mediaId);
}

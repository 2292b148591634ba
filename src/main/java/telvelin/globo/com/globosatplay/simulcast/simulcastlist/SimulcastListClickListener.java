/*
 * Receives item row taps. The adapter passes the row model's id here.
 */
package telvelin.globo.com.globosatplay.simulcast.simulcastlist;

public interface SimulcastListClickListener {
    void onSimulcastListClick(int position);
}

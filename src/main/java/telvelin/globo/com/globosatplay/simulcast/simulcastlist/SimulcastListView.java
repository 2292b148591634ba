/*
 * The presenter calls these on the fragment to animate the overlay.
 */
package telvelin.globo.com.globosatplay.simulcast.simulcastlist;

public interface SimulcastListView {
    void show();
    void hide();
}

/*
 * Item row data: id goes to the click listener on tap, and progressBarColor tints the bar.
 */
package telvelin.globo.com.globosatplay.simulcast.simulcastlist;

public class SimulcastListViewModel {
    public String title;
    public String backgroundImageUrl;
    public boolean isLive;
    public int progress;
    public int progressBarColor;
    public int id;
}

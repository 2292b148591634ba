/*
 * Header row data: the adapter skips a null or empty imageUrl and a null title.
 */
package telvelin.globo.com.globosatplay.simulcast.simulcastlist;

public class HeaderSimulcastListViewModel {
    public String imageUrl;
    public String title;
}

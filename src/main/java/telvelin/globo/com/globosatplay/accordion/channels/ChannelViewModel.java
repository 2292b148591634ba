/*
 * Holds one channel's logo URL, tile colour and premium flag for display.
 */
package telvelin.globo.com.globosatplay.accordion.channels;

public class ChannelViewModel {

    String logoUrl;
    int backgroundColor;
    boolean isPremium;

    ChannelViewModel() {
    }
}

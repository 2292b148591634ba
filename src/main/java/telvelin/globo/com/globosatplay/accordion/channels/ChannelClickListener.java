/*
 * Callback that receives the adapter position of a tapped channel item.
 */
package telvelin.globo.com.globosatplay.accordion.channels;

public interface ChannelClickListener {
    void onClickChannel(int screenPosition);
}

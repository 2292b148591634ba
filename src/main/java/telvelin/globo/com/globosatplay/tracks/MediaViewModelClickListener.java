/*
 * Receives the list position of a tapped media row from the adapter.
 */
package telvelin.globo.com.globosatplay.tracks;

public interface MediaViewModelClickListener {
    void onClickMedia(int position);
}

/*
 * Callback that receives the adapter position of a clicked search result.
 */
package telvelin.globo.com.globosatplay.search.search;

public interface SearchClickListener {

    void onClickSearch(int position);
}

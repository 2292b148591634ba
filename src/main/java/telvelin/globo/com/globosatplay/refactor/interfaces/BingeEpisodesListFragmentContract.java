/*
 * Contract through which a caller hands Media objects to an implementing screen.
 */
package telvelin.globo.com.globosatplay.refactor.interfaces;

import br.com.alsavel.vodapiclient.entity.Media;

public interface BingeEpisodesListFragmentContract {

    void setUpNextSeason(Media m);

    void setUpMediaBinge(Media m);
}

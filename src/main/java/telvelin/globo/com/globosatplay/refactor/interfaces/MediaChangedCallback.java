/*
 * Callback through which a caller passes the Media to switch to.
 */
package telvelin.globo.com.globosatplay.refactor.interfaces;

import br.com.alsavel.vodapiclient.entity.Media;

public interface MediaChangedCallback {

    void needsToChangeMedia(Media media);
}

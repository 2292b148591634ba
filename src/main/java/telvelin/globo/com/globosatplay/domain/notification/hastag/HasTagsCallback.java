/*
 * Receives the list of answers produced by HasTagsInteractor.
 */
package telvelin.globo.com.globosatplay.domain.notification.hastag;

import java.util.List;

public interface HasTagsCallback {
    void hasTags(List<Boolean> hasTags);
}

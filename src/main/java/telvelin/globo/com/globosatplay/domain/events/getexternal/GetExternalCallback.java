/*
 * Receives the external entity of one event, or the throwable that prevented fetching it.
 */
package telvelin.globo.com.globosatplay.domain.events.getexternal;

import telvelin.globo.com.globosatplay.domain.events.EventExternalEntity;

public interface GetExternalCallback {
    void onGetExternalSuccess(EventExternalEntity externalEntity);
    void onGetExternalFailure(Throwable throwable);
}

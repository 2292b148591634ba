/*
 * Builds an UnsubscribeEventDayChannelInteractor over a new WebSocketRepository around the EventWS
 * it is given, plus the shared ThreadExecutor and UIThread instances.
 */
package telvelin.globo.com.globosatplay.events;

import br.com.alsavel.vodapiclient.eventws.EventWS;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.events.WebSocketRepository;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.events.eventday.unsubscribe.UnsubscribeEventDayChannelInteractor;

public class UnsubscribeEventDayChannelInteractorBuilder {
    /**
     * The EventWS comes from the caller and is not created here, so every repository built from
     * the same EventWS works on that one instance.
     */
    public static UnsubscribeEventDayChannelInteractor create(EventWS eventWS){
        return new UnsubscribeEventDayChannelInteractor(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                new WebSocketRepository(eventWS)
        );
    }
}

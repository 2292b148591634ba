/*
 * Wires the presenter with the activity as its view and a premium channels interactor built from
 * that activity.
 */
package telvelin.globo.com.globosatplay.simulcast;

import telvelin.globo.com.globosatplay.accordion.channels.GetChannelsInteractorBuilder;

class ChannelsAccordionPresenterBuilder {
    public static ChannelsAccordionPresenter create(SimulcastActivity activity) {
        return new ChannelsAccordionPresenter(activity,GetChannelsInteractorBuilder.createGetPremiumChannelInteractor(activity));
    }
}

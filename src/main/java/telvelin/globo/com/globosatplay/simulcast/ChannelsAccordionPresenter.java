/*
 * Decides, when the view is created, whether the channel accordions appear. For every flavor
 * except gloob it shows both the regular and the premium channels accordion; for gloob it leaves
 * them as they are.
 */
package telvelin.globo.com.globosatplay.simulcast;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.GetPremiumChannelsInteractor;

class ChannelsAccordionPresenter {

    final ChannelsAccordionView mView;
    final GetPremiumChannelsInteractor mGetPremiumChannelsInteractor;

    public ChannelsAccordionPresenter(ChannelsAccordionView view,
                                      GetPremiumChannelsInteractor getPremiumChannelsInteractor) {
        mView = view;
        mGetPremiumChannelsInteractor = getPremiumChannelsInteractor;
    }

    public void onCreateView() {

        if(Flavors.currentFlavor() != Flavors.gloob) {
            mView.showChannelsAccordion();
            mView.showPremiumChannelsAccordion();
        }
    }


}

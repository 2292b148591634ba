/*
 * Reports a menu click. sendEvent stores the channel, menu category and subcategory in fields and
 * passes this interactor to mInteractorExecutor. run() sends a fixed category, with the channel as
 * the action and a label built from both menu levels, through mRepository.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaClickMenuInteractor extends Interactor {

    private final GaRepositoryContract mRepository;

    private String mGaChannel;
    private String mMenuCategory;
    private String mMenuSubCategory;

    public GaClickMenuInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.mRepository = repository;
    }

    @Override
    public void run() {

        final String category = "Clique - Menu";

        String label = "";

        // The label is the slugified category, a pipe, then the slugified subcategory, giving two
        // pipe-separated fields in fixed order.
        label += SlugfyEntity.slugfy(mMenuCategory)+  "|" ;
        label += SlugfyEntity.slugfy(mMenuSubCategory);

        this.mRepository.sendEvent(category, this.mGaChannel, label);
    }

    public void sendEvent(String gaChannel, String menuCategory, String menuSubCategory) {
        this.mGaChannel = gaChannel;
        this.mMenuCategory = menuCategory;
        this.mMenuSubCategory = menuSubCategory;

        this.mInteractorExecutor.run(this);
    }
}

/*
 * Reports a click on a search result. sendEvent stores the search term, the chosen asset name or
 * author, and the channel in fields, then passes this interactor to mInteractorExecutor. run()
 * builds a label from those fields and sends it through mRepository, with the channel name as the
 * action.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaClickEventSearchResult extends Interactor {

    private final GaRepositoryContract mRepository;

    private String searchTerm;
    private String assetNameOrAuthor;
    private String channelName;
    private String mAction;

    public GaClickEventSearchResult(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.mRepository = repository;
    }

    @Override
    public void run() {
        // The label is the slugified search term, a pipe, then the slugified asset name or author.
        // This code adds exactly one pipe separator, with the term always first.
        String value = "";

        value += SlugfyEntity.slugfy(searchTerm) + "|";
        value += SlugfyEntity.slugfy(this.assetNameOrAuthor);

        this.mRepository.sendEvent("Clique - Resultado de Busca", this.channelName, value);

    }

    public void sendEvent(String searchTerm, String assetNameOrAuthor, String channelName) {
        this.searchTerm = searchTerm;
        this.assetNameOrAuthor = assetNameOrAuthor;
        this.channelName = channelName;
        this.mAction = mAction;
        this.mInteractorExecutor.run(this);
    }
}

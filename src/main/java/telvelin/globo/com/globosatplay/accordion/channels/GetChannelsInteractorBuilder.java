/*
 * Assembles channel interactors from string resources. Each call builds a new repository and pairs
 * it with the ThreadExecutor and UIThread instances returned by getInstance. The regular-channel
 * path picks its interactor class by build flavor, while both premium paths build a
 * PremiumChannelsRepository keyed by the auth product id.
 */
package telvelin.globo.com.globosatplay.accordion.channels;

import android.content.Context;
import android.support.annotation.NonNull;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.channels.ChannelsRepository;
import telvelin.globo.com.globosatplay.data.channelspremium.PremiumChannelsRepository;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.GetPremiumChannelProduct;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsInteractor;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsRepositoryContract;
import telvelin.globo.com.globosatplay.domain.getchannels.GetGloobChannelInteractor;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.GetPremiumChannelsInteractor;

public class GetChannelsInteractorBuilder {

    public static GetChannelsInteractor createGetChannelInteractor(@NonNull Context context) {
        // Only the gloob flavor gets GetGloobChannelInteractor; every other flavor falls through
        // to GetChannelsInteractor, and both use the same kind of repository.
        if (Flavors.currentFlavor() == Flavors.gloob)
            return new GetGloobChannelInteractor(
                    getChannelsRepositoryContract(context),
                    ThreadExecutor.getInstance(),
                    UIThread.getInstance()
            );
        else return new GetChannelsInteractor(
                getChannelsRepositoryContract(context),
                ThreadExecutor.getInstance(),
                UIThread.getInstance()
        );
    }

    public static GetPremiumChannelsInteractor createGetPremiumChannelInteractor(Context context) {
        String authProductId = context.getString(R.string.auth_product_id);
        PremiumChannelsRepository repository = new PremiumChannelsRepository(authProductId);
        return new GetPremiumChannelsInteractor(
                repository,
                ThreadExecutor.getInstance(),
                UIThread.getInstance()
        );
    }

    public static GetChannelsRepositoryContract getChannelsRepositoryContract(Context context) {
        String apiBaseUrl = context.getString(R.string.api_base_url);
        String apiProduto = context.getString(R.string.api_produto);
        String apiToken = context.getString(R.string.api_authorization_token);
        // The short cache time resource must hold a plain integer string; otherwise parseInt
        // throws NumberFormatException and no repository is built.
        int cacheTime = Integer.parseInt(context.getString(R.string.api_cache_time_short));
        return new ChannelsRepository(apiBaseUrl, apiProduto, apiToken, cacheTime);
    }

    public static GetPremiumChannelProduct createGetpremiumChannelProductInteractor(Context context) {
        String authProductId = context.getString(R.string.auth_product_id);
        // Unlike the other interactors, this one takes the executor and UI thread before the
        // repository.
        return new GetPremiumChannelProduct(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                new PremiumChannelsRepository(authProductId)
        );
    }
}

/*
 * Serves both premium channels and a premium channel's product through one PremiumApiClient,
 * calling the given callbacks within the same call as the client request. After the first
 * successful fetch, the channel list is cached in the static
 * DataApplication.sPremiumChannelEntities, so later calls skip the request. Product lookups are
 * not cached.
 */
package telvelin.globo.com.globosatplay.data.channelspremium;

import br.com.alsavel.android.auth.data.premium.PremiumApiClient;
import br.com.alsavel.android.auth.data.premium.premium.Premium;
import br.com.alsavel.android.auth.data.premium.premium.PremiumResponse;
import br.com.alsavel.android.auth.data.premium.product.PremiumProduct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.data.DataApplication;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.GetPremiumChannelProductCallback;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProductRepository;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.GetPremiumChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.GetPremiumChannelsRepositoryContract;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.PremiumChannelEntity;

public class PremiumChannelsRepository implements
        GetPremiumChannelsRepositoryContract,
        PremiumChannelProductRepository {

    private PremiumApiClient api;

    public PremiumChannelsRepository(String baseUrl) {
        api = new PremiumApiClient(baseUrl);
    }

    @Override
    public void getPremiumChannels(GetPremiumChannelsCallback callback) {
        // While the static list is set, onSuccess receives that same list instance, so a caller
        // that changes it changes what every later caller sees.
        if (DataApplication.sPremiumChannelEntities != null){
            callback.onSuccess(DataApplication.sPremiumChannelEntities);
        }else{
            try {
                PremiumResponse premiumResponse = api.getPremium();
                List<PremiumChannelEntity> premiumChannelEntities = new ArrayList<>();
                List<Premium> list = premiumResponse.premiums;
                // A null premiums list is a failure and leaves the cache unset, so the next call
                // retries; an empty list is cached as success.
                if (list != null) {
                    for (Premium premium : list) {
                        premiumChannelEntities.add(PremiumChannelEntityMapper.from(premium));
                    }
                    DataApplication.sPremiumChannelEntities = premiumChannelEntities;
                    callback.onSuccess(premiumChannelEntities);
                } else {
                    callback.onFailure(new Throwable("Null premium channel"));
                }
            } catch (IOException e) {
                callback.onFailure(e);
            }
        }
    }

    @Override
    public void getPremiumChannelProduct(String premiumUrl, GetPremiumChannelProductCallback callback) {
        try {
            PremiumProduct premiumProduct = api.getPremiumProduct(premiumUrl);
            if (premiumProduct != null) {
                callback.onGetPremiumChannelSuccess(PremiumChannelProductEntityMapper.from(premiumProduct));
            }
        } catch (IOException e) {
            callback.onFailurePremiumChannelSuccess(e);
        }
    }
}

/*
 * Supplies the channel list and caches it in the static DataApplication.sChannelEntities. The
 * first successful response is mapped with ChannelEntityMapper, stored there and returned. While
 * that field is set, later calls answer from it without a request, and a failed or null response
 * leaves it unset so the next call retries.
 */
package telvelin.globo.com.globosatplay.data.channels;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Channel;
import br.com.alsavel.vodapiclient.model.ChannelModelRest;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.data.DataApplication;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsRepositoryContract;

public class ChannelsRepository implements GetChannelsRepositoryContract {

    /**
     * Built with the given cacheTime, which the ApiClient receives as its own cache setting;
     * nothing in this class expires the static list.
     */
    private ApiClient apiShortCache;

    public ChannelsRepository(String baseUrl, String product, String apiToken, int cacheTime) {
        apiShortCache = new ApiClient(baseUrl, product, apiToken, cacheTime);
    }

    @Override
    public void getChannels(final GetChannelsCallback getChannelsCallback) {
        if (DataApplication.sChannelEntities != null) {
            // A cache hit calls onSuccess synchronously on the caller's thread, while a miss
            // answers from the client's callback.
            getChannelsCallback.onSuccess(DataApplication.sChannelEntities);
        } else {
            apiShortCache.getChannels(new ApiClient.ApiCallback<ChannelModelRest>() {
                @Override
                public void onResponse(ChannelModelRest channelModelRest) {
                    if (channelModelRest != null && channelModelRest.getResults() != null) {
                        ArrayList<ChannelEntity> channelEntities = new ArrayList<>();
                        List<Channel> channels = channelModelRest.getResults();
                        for (Channel channel : channels) {
                            channelEntities.add(ChannelEntityMapper.fromChannelModelRest(channel));
                        }
                        // Stored only after every channel has mapped; an empty results list still
                        // counts as success and is cached.
                        DataApplication.sChannelEntities = channelEntities;
                        getChannelsCallback.onSuccess(channelEntities);
                    } else {
                        getChannelsCallback.onFailure(new Throwable("Null model rest"));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    getChannelsCallback.onFailure(throwable);
                }
            });
        }
    }
}

/*
 * Receives the channel list on success or the Throwable on failure.
 */
package telvelin.globo.com.globosatplay.domain.getchannels;

import java.util.List;

public interface GetChannelsCallback {
    void onSuccess(List<ChannelEntity> channels);
    void onFailure(Throwable throwable);
}

/*
 * Source of channels, which answers through the callback rather than a return value.
 */
package telvelin.globo.com.globosatplay.domain.getchannels;

public interface GetChannelsRepositoryContract {
    void getChannels(GetChannelsCallback callback);
}

/*
 * Turns a deep link into a media entity after checking that the link's channel exists. execute
 * stores the link and callback and starts run on the executor. run parses the channel slug and
 * media id and loads the channel list; only if a channel's slug matches does it ask the media
 * repository for the media. The interactor is its own GetMediaCallback, so the media result
 * arrives in onGetMediaSuccess or onGetMediaFailure. Every outcome is posted to mCallback through
 * mMainThread.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotovideo;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.deeplink.DeepLinkEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsRepositoryContract;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public class GetMediaFromDeepLinkInteractor extends Interactor implements GetMediaCallback {

    private final GetChannelsRepositoryContract mChannelRepository;
    private final MediaRepositoryContract mMediaRepository;

    private String mDeeplink;
    private GetMediaFromDeepLinkCallback mCallback;

    public GetMediaFromDeepLinkInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                          GetChannelsRepositoryContract channelRepository,
                                          MediaRepositoryContract mediaRepository) {
        super(interactorExecutor, mainThread);
        mChannelRepository = channelRepository;
        mMediaRepository = mediaRepository;
    }

    @Override
    public void run() {
        try {
            // Both values are parsed before any repository call, so a malformed link fails here
            // and is caught below without loading channels.
            final String channelSlug = DeepLinkEntity.getChannel(mDeeplink);
            final Integer mediaIdGloboVideos = DeepLinkEntity.getVideoIdGloboVideos(mDeeplink);

            mChannelRepository.getChannels(new GetChannelsCallback() {
                @Override
                public void onSuccess(List<ChannelEntity> channels) {
                    boolean isChannelValid = false;
                    for (ChannelEntity channel : channels) {
                        // Channels with a null slug are skipped, and the first slug equal to the
                        // link's channel validates the link.
                        if (channel.slug != null && channelSlug.equals(channel.slug)) {
                            isChannelValid = true;
                            break;
                        }
                    }

                    if (isChannelValid) {
                        // The media is only looked up for a known channel; passing this routes the
                        // answer to the GetMediaCallback methods below.
                        mMediaRepository.getMediaByIdGloboVideos(mediaIdGloboVideos, GetMediaFromDeepLinkInteractor.this);
                    } else {
                        // No channel matched, which includes an empty list, so the callback gets a
                        // failure with a fixed message.
                        mMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onGetMediaFromDeepLinkFailure(new Throwable("Channel not found"));
                            }
                        });
                    }
                }

                @Override
                public void onFailure(final Throwable throwable) {
                    mMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onGetMediaFromDeepLinkFailure(throwable);
                        }
                    });
                }
            });
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            // Only IndexOutOfBoundsException and NumberFormatException raised inside the try are
            // turned into a failure here. A multi-catch parameter is implicitly final, which lets
            // the Runnable capture e.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetMediaFromDeepLinkFailure(e);
                }
            });
        }
    }

    /**
     * run reads both fields, so they are set before the executor runs the interactor.
     */
    public void execute(String deeplink, GetMediaFromDeepLinkCallback callback) {
        mDeeplink = deeplink;
        mCallback = callback;
        mInteractorExecutor.run(this);
    }

    @Override
    public void onGetMediaSuccess(final MediaEntity mediaEntity) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onGetMediaFromDeepLinkSuccess(mediaEntity);
            }
        });
    }

    @Override
    public void onGetMediaFailure(final Throwable throwable) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onGetMediaFromDeepLinkFailure(throwable);
            }
        });
    }
}

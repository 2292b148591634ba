/*
 * Decides whether a media item may be played for a user and reports exactly one outcome to a
 * CanPlayMediaCallback through MainThread. execute stores the request in fields and passes this
 * interactor to the executor. run then walks the checks in order: the blocked flag, login,
 * parental control, and then account-type rules for channel packages and Facebook campaigns.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class CanPlayMediaInteractor extends Interactor {

    /**
     * Request state set by execute and read by run and by the runnables it posts.
     */
    private CanPlayMediaCallback mCallback;
    private MediaEntity mMediaEntity;
    private PlayerUserEntity mUserEntity;
    private boolean mMediaHasFacebookCampaign;

    public CanPlayMediaInteractor(InteractorExecutor interactorExecutor, MainThread mainThread) {
        super(interactorExecutor, mainThread);
    }

    @Override
    public void run() {
        // Media that is not blocked plays at once and skips the login, parental and package
        // checks, so even a user who is not logged in reaches shouldPlayMedia.
        if (VerifyMedia.isOpen(mMediaEntity)) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.shouldPlayMedia(mMediaEntity, mUserEntity);
                }
            });
        } else {
            // Logged users go on to the parental check; anyone else is sent to
            // authenticationRequired in the outer else.
            if (mUserEntity.isLogged) {
                // Parental control is checked before any package rule, so a rating over the limit
                // reports parentalControlDenied even when the channel is subscribed.
                if (VerifyParentalControlEntity.isParentalControlPermitted(mMediaEntity,mUserEntity)) {
                    switch (mUserEntity.type) {
                        // Facebook users never consult packages: only the campaign flag given to
                        // execute lets them play, and otherwise they get channelNotInTrial.
                        case FACEBOOK:
                            if (mMediaHasFacebookCampaign) {
                                mMainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCallback.shouldPlayMedia(mMediaEntity, mUserEntity);
                                    }
                                });
                            } else {
                                mMainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCallback.channelNotInTrial();
                                    }
                                });
                            }
                            break;
                        case HYBRID:
                            // Hybrid users play if a package grants the channel or the campaign is
                            // active. For example, with no matching package but the campaign flag
                            // true, playback is still allowed.
                            if (VerifyChannelPackageEntity.isChannelInPackage(mMediaEntity, mUserEntity.packages)
                                    || mMediaHasFacebookCampaign) {
                                mMainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCallback.shouldPlayMedia(mMediaEntity, mUserEntity);
                                    }
                                });
                            } else {
                                mMainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCallback.channelNotInPackage();
                                    }
                                });
                            }
                            break;
                        // Other types, such as NORMAL, rely on packages alone and ignore the
                        // campaign flag.
                        default:
                            if (VerifyChannelPackageEntity.isChannelInPackage(mMediaEntity, mUserEntity.packages)) {
                                mMainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCallback.shouldPlayMedia(mMediaEntity, mUserEntity);
                                    }
                                });

                            } else {
                                mMainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCallback.channelNotInPackage();
                                    }
                                });
                            }
                            break;
                    }
                }else{
                    mMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.parentalControlDenied();
                        }
                    });
                }
            } else {
                mMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.authenticationRequired();
                    }
                });
            }
        }
    }

    /**
     * Arguments come user first, then media, which is the reverse of the order shouldPlayMedia
     * uses.
     */
    public void execute(PlayerUserEntity userEntity, MediaEntity mediaEntity,
                        boolean isFacebookCampaign, CanPlayMediaCallback callback) {
        mUserEntity = userEntity;
        mMediaEntity = mediaEntity;
        mCallback = callback;
        mMediaHasFacebookCampaign = isFacebookCampaign;
        // Must come after the four assignments above, since run reads every one of them.
        mInteractorExecutor.run(this);
    }
}

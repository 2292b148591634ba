/*
 * Lists the screen operations the player presenter calls: showing and hiding the placeholder,
 * locking and releasing orientation, switching full screen, building the player, showing playback
 * denial errors and Chromecast state. The presenter decides everything and only calls these
 * methods.
 */
package telvelin.globo.com.globosatplay.player;

import android.support.annotation.Nullable;

import br.com.alsavel.vodapiclient.entity.Media;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.PlaybackQualityEntity;
import telvelin.globo.com.globosatplay.domain.canplaymedia.MediaEntity;
import telvelin.globo.com.globosatplay.domain.canplaymedia.PlayerUserEntity;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;

interface PlayerActivityView {
    void showTapume();

    void hideTapume();

    void setPortrait();

    void setLandscape();

    void releaseOrientation();

    /**
     * imageUrl is null when the media has no thumb, background or other image.
     */
    void setTapume(String imageUrl);

    void notifyInheritorOnFullScreenTablet();

    void notifyInheritorOnFullScreenSmart();

    void notifyInheritorOnNormalScreenTablet();

    void notifyInheritorOnNormalScreenSmart();

    void setNormalScreen(boolean isTablet);

    void setFullScreen(boolean isTablet);

    /**
     * isFromBinds and bindsOrigin receive the presenter's binge flag and origin. startPosition is
     * in seconds, and account may be null if no account lookup has succeeded yet.
     */
    void buildPlayerView(Media media,
                         boolean isLive,
                         boolean isFromBinds,
                         String bindsOrigin,
                         int startPosition,
                         GeoFencingLocation location,
                         PlaybackQualityEntity playbackSettings,
                         MediaEntity mediaEntity,
                         String eventName,
                         PlayerUserEntity user,
                         @Nullable AccountEntity account);

    void showContentRatingDeniedError();

    void showChannelNotInPackageError();

    void showNotInTrialError();

    void showAuthorizerLogo(String url);

    /**
     * Called both when a cast session begins and when playback is sent to Chromecast.
     */
    void showChromecastTapumeAndStopPlayer();

    void setChromecastTapumeText(String deviceFriendlyName);

    void resumePlayer();

    void showPlaybackSetting(String channelName);
}

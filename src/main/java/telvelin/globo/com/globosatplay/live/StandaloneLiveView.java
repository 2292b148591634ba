/*
 * Callbacks the live presenter uses to show channel and program titles, load a background image,
 * start playback, or close the screen.
 */
package telvelin.globo.com.globosatplay.live;

import br.com.alsavel.vodapiclient.entity.Media;

import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;

interface StandaloneLiveView {
    void setChannelTitle(String title);

    void setProgramTitle(String title);

    void setBackgroundImage(String backgroundImage);

    void exit();

    void setMedia(Media media, boolean hasCommingEnabled, GeoFencingLocation fencing, boolean isLoggedIn, String liveType, String channelSlug);
}

/*
 * Static pass-throughs that read the device identifier and suggested name from Player's device
 * data.
 */
package com.selvoro.telvelin.player;

import com.selvoro.video.player.Player;

public class PlayerDeviceData {

    public static String getUdid() {
        return Player.getDeviceData().getUdid();
    }

    public static String getSuggestedName() {
        return Player.getDeviceData().getSuggestedName();
    }

}

/*
 * Forwards a Context to Player's static initialization, so callers need not reference Player
 * directly.
 */
package com.selvoro.telvelin.player;

import android.content.Context;

import com.selvoro.video.player.Player;

public class PlayerInitializer {

    public static void initialize(Context context) {
        Player.initialize(context);
    }

}

// Stand-in for Youbora's player adapter: follows a player or an ads manager for the analytics plugin; sends nothing.
package com.npaw.youbora.lib6.adapter;

public class PlayerAdapter {

    private final Object mPlayer;

    public PlayerAdapter(Object player) {
        mPlayer = player;
    }

    public Object getPlayer() {
        return mPlayer;
    }

    public void fireAdInit() {
    }

    public void fireFatalError(String message, String code, String errorMetadata) {
    }
}

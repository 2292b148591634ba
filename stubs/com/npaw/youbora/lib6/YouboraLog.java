// Stand-in for Youbora's YouboraLog: the analytics library's log level (nothing is sent anywhere).
package com.npaw.youbora.lib6;

public final class YouboraLog {

    public enum Level {
        SILENT, ERROR, WARNING, NOTICE, DEBUG, VERBOSE
    }

    private static Level sLevel = Level.ERROR;

    private YouboraLog() {
    }

    public static void setDebugLevel(Level level) {
        sLevel = level;
    }

    public static Level debugLevel() {
        return sLevel;
    }
}

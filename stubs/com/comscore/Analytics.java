// Stand-in for comScore's Analytics: keeps the configuration and a started flag; sends nothing.
package com.comscore;

import android.content.Context;

public final class Analytics {

    private static final Configuration CONFIGURATION = new Configuration();
    private static boolean sStarted;

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    public static void start(Context context) {
        sStarted = true;
    }
}

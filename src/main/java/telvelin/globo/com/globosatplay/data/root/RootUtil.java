package telvelin.globo.com.globosatplay.data.root;

import android.os.Build;

import java.io.File;

/**
 * Looks for the usual signs of a rooted device: a build signed with test keys, an su binary or a
 * superuser app on the system partition. Answers with RootManager's code for "rooted", or
 * NOT_ROOTED.
 */
class RootUtil {

    static final String ROOTED = "aa8cd3dd25f2b89eb100aa10a46a41e5";
    static final String NOT_ROOTED = "";

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    static String isDeviceRooted() {
        return hasTestKeys() || hasSuFile() ? ROOTED : NOT_ROOTED;
    }

    private static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static boolean hasSuFile() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Tells whether two dotted version strings share their first two parts, such as 2.3.0 and 2.3.7,
 * but not 2.4.0.
 */
package telvelin.globo.com.globosatplay.domain.appreview;

public class AppVersionComparator {
    public static boolean isSameMajorAndMinorVersions(String savedVersion, String currentVersion) {
        // Empty strings never match; a null argument throws here.
        if (savedVersion.isEmpty() || currentVersion.isEmpty()) { return false; }
        
        String[] splittedSavedAppVersion = savedVersion.split("\\.");
        String[] splittedCurrentAppVersion = currentVersion.split("\\.");
        
        // A string with fewer than two parts, such as 2, also gives false.
        return (splittedSavedAppVersion.length >= 2 && splittedCurrentAppVersion.length >= 2) ? (splittedSavedAppVersion[0].equals(splittedCurrentAppVersion[0]) &&
            splittedSavedAppVersion[1].equals(splittedCurrentAppVersion[1])) : false;
    }
}

package telvelin.globo.com.globosatplay.domain.analytics;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;

/**
 * Container class to keep string constants related with Analytics
 */
public class AnalyticsEntity {
    public static final String GA_SCREEN_SEPARATOR = "/";
    public static final String GA_CATEGORY_SEPARATOR = "-";
    /**
     * Separates the parts of event labels. It also joins notification tags and device info in
     * custom dimensions.
     */
    public static final String GA_EVENT_SEPARATOR = "|";
    public static final String FB_LOGIN_EVENT_NAME = "Status de login";
    public static final String FB_SCREEN_EVENT_NAME = "Tela";
    public static final String FB_FIRST_ACCESS_EVENT_NAME = "Primeiro acesso";
    public static final String FB_VIDEO_EVENT_NAME = "Video";

    /**
     * Join the categories in a sing string separated by GA_CATEGORY_SEPARATOR
     * @return Formatted categories
     */
    public static String convertToGaCategoriesFormat (List<String> categories) {
        // Keep category hierarchy separate with a dash ("-")
        String categoriesText = "";
        // A null list leaves the text empty, so the result is "".
        if (categories != null) {
            for (String category : categories) {
                // Every category gets a trailing dash, so the result ends with one: ["Home","Vod"]
                // gives "home-vod-". A null element adds "null-".
                categoriesText += category + AnalyticsEntity.GA_CATEGORY_SEPARATOR;
            }
        }
        return SlugfyEntity.slugfy(categoriesText);
    }

    /**
     * Device orientation
     * @param orientation value got from AndroidRepositoryContract.getOrientation()
     * @return Orientation string
     */
    public static String getOrientation(int orientation) {
        // 1 is Configuration.ORIENTATION_PORTRAIT
        return orientation == 1 ? "portrait" : "landscape";
    }
}

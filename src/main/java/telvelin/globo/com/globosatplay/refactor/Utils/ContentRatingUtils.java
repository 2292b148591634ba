/*
 * Turns a content rating code into the matching badge drawable, and a list of rating descriptors
 * into one display line. Both methods are stateless. The descriptor path goes through
 * capitalizeWords for each entry before joining the entries with ", ".
 */
package telvelin.globo.com.globosatplay.refactor.Utils;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.R;

public class ContentRatingUtils {
    private static final String SPACER = " ";

    /**
     * Matches the exact strings "10", "12", "14", "16" and "18". Null and any other string, such
     * as "11" or "", give the classificacao_livre badge.
     */
    public static int getDrawable(String contentRating) {
        if (null != contentRating) {
            switch (contentRating) {
                case "10":
                    return R.drawable.classificacao_10;
                case "12":
                    return R.drawable.classificacao_12;
                case "14":
                    return R.drawable.classificacao_14;
                case "16":
                    return R.drawable.classificacao_16;
                case "18":
                    return R.drawable.classificacao_18;
                default:
                    return R.drawable.classificacao_livre;
            }
        }
        return R.drawable.classificacao_livre;
    }

    /**
     * Returns "" for a null or empty list. For example, ["violência", "drogas lícitas"] becomes
     * "Violência, Drogas Lícitas".
     */
    public static String getContentRatingDescriptors(ArrayList<String> contentRatingDescriptors) {
        String result = "";
        if (null != contentRatingDescriptors && contentRatingDescriptors.size() > 0) {
            for (String descriptor : contentRatingDescriptors) {
                if (!result.isEmpty()) {
                    result += ", ";
                }
                result += capitalizeWords(descriptor);
            }
        }
        return result;
    }

    /**
     * Upper-cases only the first character of each space-separated token and leaves the rest
     * unchanged, so "sexo explícito" becomes "Sexo Explícito". Each token must be non-empty: an
     * empty word, a leading space or a double space yields "", and substring(0, 1) then throws
     * StringIndexOutOfBoundsException.
     */
    private static String capitalizeWords(String word) {
        String[] words = word.split(SPACER);
        String result = "";
        for (String w : words) {
            if (!result.isEmpty()) {
                result += SPACER;
            }
            String firstLetter = w.substring(0, 1).toUpperCase();
            String secondLetter = w.substring(1);
            result += firstLetter + secondLetter;
        }
        return result;
    }
}

package telvelin.globo.com.globosatplay.domain;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Converting text using custom rules
 */
public class SlugfyEntity {
    private static final String EMPTY = "";
    /**
     * Without the UNICODE_CHARACTER_CLASS flag, \w is ASCII-only, so any letter that survives
     * normalization is still dropped here.
     */
    private static final Pattern NON_LATIN = Pattern.compile("[^\\w-]");
    private static final Pattern NON_WHITESPACE = Pattern.compile("[\\s]");
    private static final Pattern NON_ASCII = Pattern.compile("[^\\p{ASCII}]+");
    /**
     * The backreference matches runs of two or more dashes. For example, "a - b" becomes "a---b"
     * and then "a-b". Leading and trailing dashes are kept.
     */
    private static final Pattern NON_MULTIPLE_DASHES = Pattern.compile("(-)\\1+");

    /**
     * Slugfy text to allow it use in urls
     * @return Input text converted
     */
    public static String slugfy(String input) {
        // Null and empty input both give "" instead of null, so callers can concatenate the result
        // without a null check.
        if (input == null || input.isEmpty()) {
            return EMPTY;
        }

        // remove leading and trailing whitespace
        // replace whitespace with a dash
        String slug = NON_WHITESPACE.matcher(input.trim()).replaceAll("-");
        // decompose compound characters into their constituent parts of base and accent
        // e.g. é becomes e +  ́combining acute accent
        slug = Normalizer.normalize(slug, Normalizer.Form.NFKD);
        // remove non ascii characters, i.e. it will remove the combining acute accent
        slug = NON_ASCII.matcher(slug).replaceAll("");
        // remove characters that aren't in extended word character set: [\w-]
        // i.e. not A-Z, a-z, 0-9, _, -.
        slug = NON_LATIN.matcher(slug).replaceAll("");
        // remove duplicate dashes
        slug = NON_MULTIPLE_DASHES.matcher(slug).replaceAll("-");
        // The fixed locale keeps lowercasing the same on every device, whatever the user's
        // language is.
        return slug.toLowerCase(Locale.ENGLISH);
    }
}

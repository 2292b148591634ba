/*
 * Turns free text into a lowercase, hyphen-separated slug: accented vowels, ç and ñ fold to plain
 * letters, & becomes e, punctuation and spaces become hyphens, plus signs are dropped, and doubled
 * hyphens collapse.
 */
package telvelin.globo.com.globosatplay.player.dfp;

import java.util.Locale;

public class DfpHandler {


    /**
     * Example: "Café & Cia" trims and lowercases to "café & cia", folds to "cafe e cia", and then
     * its spaces become hyphens, giving "cafe-e-cia".
     */
    public static String slugfy(String input) {

        try{
            return input.trim().toLowerCase(Locale.getDefault()).replaceAll("[ÃÂÀÁÄãâàáä]", "a")
                    .replaceAll("[ÊÈÉËêèéë&]", "e")
                    .replaceAll("[ÎÌÍÏîìíï]", "i")
                    .replaceAll("[ÕÔÒÓÖõôòóö]", "o")
                    .replaceAll("[ÛÙÚÜûúùü]", "u")
                    .replaceAll("[Çç]", "c")
                    .replaceAll("[Ññ]", "n")
                    .replaceAll("!", "-")
                    .replaceAll("[\\[\\´\\`\\?!\\@\\#\\$\\%\\¨\\*]", "-")
                    .replaceAll("[\\(\\)\\=\\{\\}\\[\\]\\~\\^\\]]", "-")
                    .replaceAll("[\\.\\;\\_\\'\\:\\;]", "-")
                    .replaceAll("\\+", "")
                    .replaceAll(" - ", "-")
                    .replaceAll(" ", "-")
                    .replaceAll(",", "-")
                    .replaceAll("---", "-")
                    .replaceAll("--", "-");
        }catch(Exception ex){
            // falls back to the default slug below
        }

        // Reached only when the chain throws, as with a null input; every successful call returns
        // from inside the try.
        return "indefinido";
    }


}

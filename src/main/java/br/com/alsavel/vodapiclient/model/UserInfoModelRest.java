/*
 * Groups a ParentalControl and a LanguageModelRest into one holder of user information; it does
 * nothing beyond storing and printing them.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.ParentalControl;

public class UserInfoModelRest {

    private ParentalControl parental_control;
    /**
     * Nested value whose toString adds its own newlines.
     */
    private LanguageModelRest language;


     /**
      * Leaves both nested values null.
      */
     public UserInfoModelRest() {
    }

    public UserInfoModelRest(ParentalControl parental_control, LanguageModelRest language) {

        this.parental_control = parental_control;
        this.language = language;
    }

    public ParentalControl getParental_control() {
        return parental_control;
    }

    public void setParental_control(ParentalControl parental_control) {
        this.parental_control = parental_control;
    }

    public LanguageModelRest getLanguage() {
        return language;
    }

    public void setLanguage(LanguageModelRest language) {
        this.language = language;
    }

    /**
     * Surrounds the text with newlines and delegates to both nested objects' toString, printing
     * null for either one left unset.
     */
    @Override
    public String toString() {
        return "\nUserInfoModelRest{" +
                "parental_control=" + parental_control +
                ", language=" + language +
                '}' +
                "\n";
    }
}

/*
 * The paged envelope of the premium list reply. count, next and previous are copied from the JSON
 * as they are, and results fills the premiums list.
 */
package br.com.alsavel.android.auth.data.premium.premium;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PremiumResponse {

    @SerializedName("count")
    public int count;

    @SerializedName("next")
    public String next;

    @SerializedName("previous")
    public String previous;

    /**
     * Stays null when the reply has no results key, so check for null before iterating.
     */
    @SerializedName("results")
    public List<Premium> premiums;

    public PremiumResponse(int count, String next, String previous, List<Premium> premiums) {
        this.count = count;
        this.next = next;
        this.previous = previous;
        this.premiums = premiums;
    }

    public PremiumResponse() {
    }

    @Override
    public String toString() {
        return "\nPremiumResponse{\n" +
                " count=" + count +
                ",\n next='" + next + '\'' +
                ",\n previous='" + previous + '\'' +
                ",\n premiums=" + premiums +
                "\n}\n";
    }
}

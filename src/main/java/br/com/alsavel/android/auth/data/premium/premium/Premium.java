/*
 * One entry in the premium list reply, filled by Gson through each SerializedName, holding display
 * text, logo addresses, a color string and the slug used to request the full product.
 */
package br.com.alsavel.android.auth.data.premium.premium;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Premium implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("client_id")
    public String clientID;

    @SerializedName("colored_logo")
    public String coloredLogoUrl;

    @SerializedName("white_logo")
    public String whiteLogoUrl;

    /**
     * Stored exactly as the JSON string; no color format is parsed or checked here.
     */
    @SerializedName("color")
    public String color;

    /**
     * Pass this value to PremiumApiClient.getPremiumProduct to load the matching PremiumProduct.
     */
    @SerializedName("slug")
    public String slug;

    public Premium(String title, String clientID, String coloredLogoUrl, String whiteLogoUrl, String color, String slug) {
        this.title = title;
        this.clientID = clientID;
        this.coloredLogoUrl = coloredLogoUrl;
        this.whiteLogoUrl = whiteLogoUrl;
        this.color = color;
        this.slug = slug;
    }

    /**
     * Gson uses this empty constructor when it parses; keys missing from the JSON leave their
     * fields null.
     */
    public Premium() {
    }

    @Override
    public String toString() {
        return "\nPremium{\n" +
                " title='" + title + '\'' +
                ",\n clientID='" + clientID + '\'' +
                ",\n coloredLogoUrl='" + coloredLogoUrl + '\'' +
                ",\n whiteLogoUrl='" + whiteLogoUrl + '\'' +
                ",\n color='" + color + '\'' +
                ",\n slug='" + slug + '\'' +
                "\n}\n";
    }
}

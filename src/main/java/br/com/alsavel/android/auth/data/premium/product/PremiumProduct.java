/*
 * The full record for one premium product, fetched by slug and filled by Gson through each
 * SerializedName. It holds text, a color string, three logo addresses, the client id, an Android
 * package name and a url. All fields are public Strings that stay null when their key is absent,
 * and the class is Serializable so it can be passed along as one value.
 */
package br.com.alsavel.android.auth.data.premium.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PremiumProduct implements Serializable {

    @SerializedName("title")
    public String title;

    /**
     * Matches the slug path segment that was used to request this product.
     */
    @SerializedName("slug")
    public String slug;

    @SerializedName("description")
    public String description;

    /**
     * Kept as the raw JSON string; no color format is parsed or checked here.
     */
    @SerializedName("color")
    public String color;

    @SerializedName("colored_logo")
    public String logoUrlColored;

    @SerializedName("transparent_logo")
    public String logoUrlTransparent;

    @SerializedName("client_id")
    public String clientID;

    @SerializedName("horizontal_logo")
    public String logoUrlHorizontal;

    /**
     * Stored as received; nothing here checks that the package is installed or well-formed.
     */
    @SerializedName("android_package")
    public String androidPackage;

    @SerializedName("url")
    public String url;

    public PremiumProduct(String title, String slug, String description, String color, String logoUrlColored, String logoUrlTransparent, String clientID, String logoUrlHorizontal, String androidPackage, String url) {
        this.title = title;
        this.slug = slug;
        this.description = description;
        this.color = color;
        this.logoUrlColored = logoUrlColored;
        this.logoUrlTransparent = logoUrlTransparent;
        this.clientID = clientID;
        this.logoUrlHorizontal = logoUrlHorizontal;
        this.androidPackage = androidPackage;
        this.url = url;
    }

    /**
     * Gson uses this empty constructor when it parses a reply; fields whose key is missing from
     * the JSON stay null.
     */
    public PremiumProduct() {
    }

    @Override
    public String toString() {
        // Lists every field on its own line, quoting each value; a null field prints as null.
        return "\nPremiumProduct{\n" +
                "title='" + title + '\'' +
                ",\n slug='" + slug + '\'' +
                ",\n description='" + description + '\'' +
                "\n color='" + color + '\'' +
                ",\n logoUrlColored='" + logoUrlColored + '\'' +
                ",\n logoUrlTransparent='" + logoUrlTransparent + '\'' +
                ",\n clientID='" + clientID + '\'' +
                ",\n logoUrlHorizontal='" + logoUrlHorizontal + '\'' +
                ",\n androidPackage='" + androidPackage + '\'' +
                ",\n url='" + url + '\'' +
                "\n}\n";
    }
}

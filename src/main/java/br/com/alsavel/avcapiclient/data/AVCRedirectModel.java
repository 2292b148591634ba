package br.com.alsavel.avcapiclient.data;

import com.google.gson.annotations.SerializedName;

/**
 * The "redirect" block of the AVC answer: where a dead version sends the user, a site (url) or
 * another app (android_package). Any field may be missing.
 */
public class AVCRedirectModel {

    @SerializedName("url")
    public String url;

    @SerializedName("android_package")
    public String androidPackage;

    @SerializedName("product_name")
    public String productName;
}

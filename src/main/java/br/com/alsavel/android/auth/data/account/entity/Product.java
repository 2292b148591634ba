/*
 * Product held by the account, with a name and an int read from "perfis_permitidos".
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {

    /**
     * Primitive int, so a missing key reads as 0, unlike User's boxed usedProfileCount, which
     * stays null.
     */
    @SerializedName("perfis_permitidos")
    public int permitedProfileCount;

    @SerializedName("nome")
    public String name;

    public Product(int permitedProfileCount, String name) {
        this.permitedProfileCount = permitedProfileCount;
        this.name = name;
    }

    public Product() {
    }

    @Override
    public String toString() {
        return "Product{" +
                "permitedProfileCount=" + permitedProfileCount +
                ", name='" + name + '\'' +
                '}';
    }
}

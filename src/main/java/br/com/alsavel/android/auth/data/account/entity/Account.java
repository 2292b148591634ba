/*
 * Holds the parsed token response: the user, the token strings and their lifetimes, the
 * authorizer, the product and a list of packages. Gson fills each nested type from the JSON keys
 * named in @SerializedName. Account and every nested entity implement Serializable, so the whole
 * graph can be serialized as one object. toString prints each field on its own line.
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Account implements Serializable {

    @SerializedName("usuario")
    public User user;

    /**
     * The lifetime values are stored as raw numbers; nothing here applies a unit or converts them.
     */
    @SerializedName("expires_in")
    public long expiresIn;

    @SerializedName("token_ttl")
    public long tokenTTL;

    @SerializedName("pacotes")
    public List<Package> packages;

    @SerializedName("autorizador")
    public Authorizer authorizer;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("revalidation_delta")
    public long revalidationDelta;

    @SerializedName("request_token")
    public String requestToken;

    /**
     * Kept as a String, unlike GloboID's Date field, so no date parsing happens for this value.
     */
    @SerializedName("data_expiracao")
    public String expirationDate;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("produto")
    public Product product;

    /**
     * The no-argument constructor lets Gson create the object before it assigns fields from the
     * JSON.
     */
    public Account() {
    }

    public Account(User user, long expiresIn, long tokenTTL, List<Package> packages,
                   Authorizer authorizer, String tokenType, long revalidationDelta,
                   String requestToken, String expirationDate, String accessToken, Product product) {
        this.user = user;
        this.expiresIn = expiresIn;
        this.tokenTTL = tokenTTL;
        this.packages = packages;
        this.authorizer = authorizer;
        this.tokenType = tokenType;
        this.revalidationDelta = revalidationDelta;
        this.requestToken = requestToken;
        this.expirationDate = expirationDate;
        this.accessToken = accessToken;
        this.product = product;
    }

    @Override
    public String toString() {
        // Nested objects and the packages list print through their own toString, so the output
        // spans many lines.
        return "\nAccount{" +
                "\nuser=" + user +
                ",\n expiresIn=" + expiresIn +
                ",\n tokenTTL=" + tokenTTL +
                ",\n packages=" + packages +
                ",\n authorizer='" + authorizer + '\'' +
                ",\n tokenType='" + tokenType + '\'' +
                ",\n revalidationDelta=" + revalidationDelta +
                ",\n requestToken='" + requestToken + '\'' +
                ",\n expirationDate=" + expirationDate +
                ",\n accessToken='" + accessToken + '\'' +
                ",\n product=" + product +
                "\n}\n";
    }
}

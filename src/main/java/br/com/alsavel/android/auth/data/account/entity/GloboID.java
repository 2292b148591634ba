/*
 * Groups several id strings of a User with an expiry time, read by Gson from the block under the
 * key "globoid".
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class GloboID implements Serializable {

    @SerializedName("facebook_id")
    public String facebookID;

    /**
     * The only Date field in the graph. Gson parses it with its default date format, and a value
     * it cannot parse fails the whole deserialization, which reaches the caller through onFailure.
     */
    @SerializedName("glbid_expires_at")
    public Date glbIDExpiresAt;

    @SerializedName("glbid")
    public String glbID;

    @SerializedName("id")
    public String id;

    public GloboID(String facebookID, Date glbIDExpiresAt, String glbID, String id) {
        this.facebookID = facebookID;
        this.glbIDExpiresAt = glbIDExpiresAt;
        this.glbID = glbID;
        this.id = id;
    }

    public GloboID() {
    }

    @Override
    public String toString() {
        return "GloboID{" +
                "facebookID='" + facebookID + '\'' +
                ", glbIDExpiresAt=" + glbIDExpiresAt +
                ", glbID='" + glbID + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}

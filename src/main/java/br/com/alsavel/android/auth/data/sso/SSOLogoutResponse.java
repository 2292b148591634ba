/*
 * Gson model of the logout reply: the JSON field "successo" maps to isSuccess, which stays null if
 * the field is absent.
 */
package br.com.alsavel.android.auth.data.sso;

import com.google.gson.annotations.SerializedName;

public class SSOLogoutResponse {

    @SerializedName("successo")
    public Boolean isSuccess;

    public SSOLogoutResponse(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Gson uses this constructor to create the instance before filling its fields.
     */
    public SSOLogoutResponse() {
    }

    @Override
    public String toString() {
        return "SSOLogoutResponse{" +
                "isSuccess=" + isSuccess +
                '}';
    }
}

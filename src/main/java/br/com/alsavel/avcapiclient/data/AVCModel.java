/*
 * Holds the version-check response as Gson fills it, mapping the service's Portuguese JSON keys
 * through SerializedName. A non-null errorMessage is what AVCRepository treats as a failed check.
 */
package br.com.alsavel.avcapiclient.data;

import com.google.gson.annotations.SerializedName;

public class AVCModel {

    @SerializedName("atualizado")
    public boolean isUpdated;

    @SerializedName("mensagem")
    public String message;

    @SerializedName("redirect")
    public AVCRedirectModel redirect;

    @SerializedName("level")
    public int levelNumber;

    @SerializedName("erro")
    public String errorMessage;


    /**
     * Builds an error-only response; every other field keeps its default (false, 0 or null).
     */
    public AVCModel(String errorMesssage) {
        this.errorMessage = errorMesssage;
    }

    public AVCModel() {
    }

    /**
     * The url argument is not stored, so redirect and errorMessage stay null.
     */
    public AVCModel(String url, boolean isUpdated, String message, int levelNumber) {
        this.isUpdated = isUpdated;
        this.message = message;
        this.levelNumber = levelNumber;
    }


    @Override
    public String toString() {
        return "AvcModel{" +
                ", isUpdated=" + isUpdated +
                ", message='" + message + '\'' +
                ", errorMesssage='" + errorMessage + '\'' +
                ", levelNumber=" + levelNumber +
                '}';
    }
}

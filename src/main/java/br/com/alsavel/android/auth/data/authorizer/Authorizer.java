/*
 * A Serializable data holder that Gson fills from the authorizers endpoint; each SerializedName
 * maps a JSON key to a field whose name differs from it, for example imagem_moldura to
 * imageFrameUrl.
 */
package br.com.alsavel.android.auth.data.authorizer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Authorizer implements Serializable {

    @SerializedName("nome")
    public String name;

    @SerializedName("app")
    public String app;

    @SerializedName("imagem")
    public String imageUrl;

    @SerializedName("imagem_moldura")
    public String imageFrameUrl;

    @SerializedName("imagem_branca")
    public String whiteImageUrl;

    public Authorizer(String name, String app, String imageUrl, String imageFrameUrl, String whiteImageUrl) {
        this.name = name;
        this.app = app;
        this.imageUrl = imageUrl;
        this.imageFrameUrl = imageFrameUrl;
        this.whiteImageUrl = whiteImageUrl;
    }

    /**
     * Gson uses this empty constructor when it builds instances during parsing; fields not present
     * in the JSON stay null.
     */
    public Authorizer() {
    }

    @Override
    public String toString() {
        // Puts each field on its own line with its value in quotes; a null field prints as null.
        return "\nAuthorizer{\n" +
                " name='" + name + '\'' +
                ",\n app='" + app + '\'' +
                ",\n imageUrl='" + imageUrl + '\'' +
                ",\n imageFrameUrl='" + imageFrameUrl + '\'' +
                ",\n whiteImageUrl='" + whiteImageUrl + '\'' +
                "\n}\n";
    }
}

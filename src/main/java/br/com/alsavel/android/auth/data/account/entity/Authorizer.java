/*
 * Describes the authorizer carried inside Account under the key "autorizador": image links, app,
 * key, slug, type, name, url and contact details, all kept as plain strings. Gson fills it through
 * the no-argument constructor. The full constructor sets every field in declaration order, for
 * code that builds one directly.
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Authorizer implements Serializable {

    @SerializedName("imagem")
    public String imageUrl;

    @SerializedName("imagem_moldura")
    public String imageUrlFrame;

    @SerializedName("app")
    public String app;

    @SerializedName("chave")
    public String key;

    /**
     * The JSON key comes from the annotation, so renaming this field does not change parsing, but
     * any code reading the field by name must change with it.
     */
    @SerializedName("imagem_branca")
    public String imagemUrlWhite;

    @SerializedName("slug")
    public String slug;

    @SerializedName("tipo")
    public String type;

    @SerializedName("nome")
    public String name;

    @SerializedName("url")
    public String url;

    @SerializedName("contato")
    public String contact;

    @SerializedName("telefone")
    public String phone;

    @SerializedName("email")
    public String email;

    /**
     * Argument order matches field order; because all twelve parameters are Strings, swapped
     * arguments still compile.
     */
    public Authorizer(String imageUrl, String imageUrlFrame, String app, String key,
                      String imagemUrlWhite, String slug, String type, String name, String url,
                      String contact, String phone, String email) {
        this.imageUrl = imageUrl;
        this.imageUrlFrame = imageUrlFrame;
        this.app = app;
        this.key = key;
        this.imagemUrlWhite = imagemUrlWhite;
        this.slug = slug;
        this.type = type;
        this.name = name;
        this.url = url;
        this.contact = contact;
        this.phone = phone;
        this.email = email;
    }

    public Authorizer() {
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "Authorizer{" +
                "imageUrl='" + imageUrl + '\'' +
                ", imageUrlFrame='" + imageUrlFrame + '\'' +
                ", app='" + app + '\'' +
                ", key='" + key + '\'' +
                ", imagemUrlWhite='" + imagemUrlWhite + '\'' +
                ", slug='" + slug + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", contact='" + contact + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}

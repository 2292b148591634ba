/*
 * One profile of a User, parsed by Gson. The same type fills both User.profile and each entry of
 * User.profiles. Every field is a String except isPrincipal.
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Profile implements Serializable {

    @SerializedName("primeiro_nome")
    public String firstName;

    /**
     * Boxed Boolean with three states: true, false, or null when the key is missing. Unboxing a
     * null value into a boolean throws NullPointerException.
     */
    @SerializedName("principal")
    public Boolean isPrincipal;

    @SerializedName("peid")
    public String peid;

    @SerializedName("avatar")
    public String avatarURL;

    @SerializedName("id")
    public String id;

    @SerializedName("nome")
    public String name;

    /**
     * Field spelling nameFormated is kept as is; the JSON key comes from the annotation.
     */
    @SerializedName("nome_formatado")
    public String nameFormated;

    @SerializedName("email")
    public String email;

    public Profile(String firstName, Boolean isPrincipal, String peid, String avatarURL,
                   String id, String name, String nameFormated, String email) {
        this.firstName = firstName;
        this.isPrincipal = isPrincipal;
        this.peid = peid;
        this.avatarURL = avatarURL;
        this.id = id;
        this.name = name;
        this.nameFormated = nameFormated;
        this.email = email;
    }

    public Profile() {
    }

    @Override
    public String toString() {
        // Each String is wrapped in single quotes; isPrincipal prints bare as true, false or null.
        return "\nProfile{" +
                "\nfirstName='" + firstName + '\'' +
                ",\n isPrincipal=" + isPrincipal +
                ",\n peid='" + peid + '\'' +
                ",\n avatarURL='" + avatarURL + '\'' +
                ",\n id='" + id + '\'' +
                ",\n name='" + name + '\'' +
                ",\n nameFormated='" + nameFormated + '\'' +
                ",\n email='" + email + '\'' +
                "\n}\n";
    }
}

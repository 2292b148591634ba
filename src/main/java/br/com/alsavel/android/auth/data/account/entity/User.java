/*
 * The account holder, as sent under "usuario": ids, name, email, cpf and an anonimo flag, plus the
 * GloboID block, one profile and a list of profiles with a count. Gson fills it through the
 * no-argument constructor. toString prints nested objects and the list through their own toString.
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    @SerializedName("globoid")
    public GloboID globoID;

    @SerializedName("perfil")
    public Profile profile;

    @SerializedName("uid")
    public String uid;

    @SerializedName("nome")
    public String name;

    /**
     * Boxed, so a missing key leaves null instead of 0; unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("perfis_utilizados")
    public Integer usedProfileCount;

    /**
     * profile and profiles are filled independently from separate keys; nothing here checks that
     * one appears in the other.
     */
    @SerializedName("perfis")
    public List<Profile> profiles;

    @SerializedName("ueid")
    public String ueid;

    @SerializedName("cpf")
    public String cpf;

    @SerializedName("email")
    public String email;

    /**
     * Boxed Boolean, so null is possible when the key is absent.
     */
    @SerializedName("anonimo")
    public Boolean anonimo;

    public User(GloboID globoID, Profile profile, String uid, String name,
                Integer usedProfileCount, List<Profile> profiles, String ueid,
                String cpf, String email, Boolean anonimo) {
        this.globoID = globoID;
        this.profile = profile;
        this.uid = uid;
        this.name = name;
        this.usedProfileCount = usedProfileCount;
        this.profiles = profiles;
        this.ueid = ueid;
        this.cpf = cpf;
        this.email = email;
        this.anonimo = anonimo;
    }

    public User() {
    }

    @Override
    public String toString() {
        return "\nUser{" +
                "\ngloboID=" + globoID +
                ",\n profile=" + profile +
                ",\n uid='" + uid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n usedProfileCount=" + usedProfileCount +
                ",\n profiles=" + profiles +
                ",\n ueid='" + ueid + '\'' +
                ",\n cpf='" + cpf + '\'' +
                ",\n email='" + email + '\'' +
                ",\n anonimo=" + anonimo +
                "\n}\n";
    }
}

/*
 * Groups channels under a peid and a name; Account holds a list of these under "pacotes", and each
 * one lists its Channel entries under "canais".
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Package implements Serializable {

    @SerializedName("peid")
    public String peid;

    @SerializedName("nome")
    public String name;

    /**
     * Completes the nesting Account to Package to Channel; null when the key is absent.
     */
    @SerializedName("canais")
    public List<Channel> channels;

    public Package(String peid, String name, List<Channel> channels) {
        this.peid = peid;
        this.name = name;
        this.channels = channels;
    }

    public Package() {
    }

    @Override
    public String toString() {
        return "\nPackage{" +
                "\npeid='" + peid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n channels=" + channels +
                "\n}\n";
    }
}

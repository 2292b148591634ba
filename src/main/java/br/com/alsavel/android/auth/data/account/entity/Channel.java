/*
 * One channel in a Package's channel list: two numeric ids, a logo link, name, slug, ceid and a
 * list of acls strings, all mapped from JSON by Gson.
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {

    /**
     * Both ids are primitive ints, so a missing key reads as 0, which cannot be told apart from a
     * real 0.
     */
    @SerializedName("id_cms")
    public int idCms;

    @SerializedName("id_globo_videos")
    public int idGloboVideos;

    @SerializedName("logo_fundo_claro")
    public String logoLightBackgroundUrl;

    @SerializedName("nome")
    public String name;

    @SerializedName("slug")
    public String slug;

    @SerializedName("ceid")
    public String ceid;

    /**
     * Stays null when the key is missing; Gson does not supply an empty list.
     */
    @SerializedName("acls")
    public List<String> acls;

    public Channel(int idCms, int idGloboVideos, String logoLightBackgroundUrl,
                   String name, String slug, String ceid, List<String> acls) {
        this.idCms = idCms;
        this.idGloboVideos = idGloboVideos;
        this.logoLightBackgroundUrl = logoLightBackgroundUrl;
        this.name = name;
        this.slug = slug;
        this.ceid = ceid;
        this.acls = acls;
    }

    public Channel() {
    }

    @Override
    public String toString() {
        // acls prints through List.toString, for example [a, b], and null prints as null.
        return "\nChannel{" +
                "\nidCms=" + idCms +
                ",\n idGloboVideos=" + idGloboVideos +
                ",\n logoLightBackgroundUrl='" + logoLightBackgroundUrl + '\'' +
                ",\n name='" + name + '\'' +
                ",\n slug='" + slug + '\'' +
                ",\n ceid='" + ceid + '\'' +
                ",\n acls=" + acls +
                "\n}\n";
    }
}

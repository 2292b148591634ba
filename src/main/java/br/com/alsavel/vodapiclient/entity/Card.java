/*
 * Carries the data for one content card: two numeric ids, a title, several image strings, a kind,
 * a content rating, a description and the Channel it belongs to. It is a plain mutable holder. One
 * constructor fills every field, getters and setters read and replace fields one at a time, and
 * toString prints them all, including the channel's own string form. It implements Serializable,
 * so a non-null Channel is written along with it, and Channel is declared Serializable too.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

public class Card implements Serializable {
    /**
     * Both ids start at 0x80000000, which as an int is Integer.MIN_VALUE, and the strings start
     * empty. Field initializers run before the constructor body, and the only constructor
     * overwrites every one of these values.
     */
    private int id = 0x80000000;
    private int id_cms = 0x80000000;
    private String title = "";
    private String image = "";
    private String image_cropped = "";
    private String image_tv = "";
    private String background_image = "";
    private String background_image_tv_cropped = "";
    private String kind = "";
    private String content_rating = "";
    private String description = "";
    /**
     * Has no initializer, so it holds whatever the constructor was given, including null.
     */
    private Channel channel;

    /**
     * Assigns the arguments in the same order as the field declarations, with no checks, so null
     * strings replace the empty defaults.
     */
    public Card(int id, int id_cms, String title, String image, String image_cropped, String image_tv, String background_image, String background_image_tv_cropped, String kind, String content_rating, String description, Channel channel) {
        this.id = id;
        this.id_cms = id_cms;
        this.title = title;
        this.image = image;
        this.image_cropped = image_cropped;
        this.image_tv = image_tv;
        this.background_image = background_image;
        this.background_image_tv_cropped = background_image_tv_cropped;
        this.kind = kind;
        this.content_rating = content_rating;
        this.description = description;
        this.channel = channel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_cms() {
        return id_cms;
    }

    public void setId_cms(int id_cms) {
        this.id_cms = id_cms;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_cropped() {
        return image_cropped;
    }

    public void setImage_cropped(String image_cropped) {
        this.image_cropped = image_cropped;
    }

    public String getImage_tv() {
        return image_tv;
    }

    public void setImage_tv(String image_tv) {
        this.image_tv = image_tv;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getBackground_image_tv_cropped() {
        return background_image_tv_cropped;
    }

    public void setBackground_image_tv_cropped(String background_image_tv_cropped) {
        this.background_image_tv_cropped = background_image_tv_cropped;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getContent_rating() {
        return content_rating;
    }

    public void setContent_rating(String content_rating) {
        this.content_rating = content_rating;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Replaces the reference only; the previously held Channel is left unchanged.
     */
    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        // String concatenation renders null fields as "null" and calls Channel.toString for the
        // channel, so the result also contains every featured program of that channel.
        return "Card{" +
                "id=" + id +
                ", id_cms=" + id_cms +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", image_cropped='" + image_cropped + '\'' +
                ", image_tv='" + image_tv + '\'' +
                ", background_image='" + background_image + '\'' +
                ", background_image_tv_cropped='" + background_image_tv_cropped + '\'' +
                ", kind='" + kind + '\'' +
                ", content_rating='" + content_rating + '\'' +
                ", description='" + description + '\'' +
                ", channel=" + channel +
                '}';
    }
}

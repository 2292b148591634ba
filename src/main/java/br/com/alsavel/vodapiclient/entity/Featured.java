/*
 * Represents one featured item that can reference a Media, a Channel, a Program and a
 * Transmission, along with background images, titles, a subtitle, kind and status strings, three
 * flags and two ids. One constructor fills all sixteen fields, each field has a getter and a
 * setter, and toString includes the nested objects' own string forms. It is Serializable, so every
 * non-null object it references must itself be serializable when an instance is written.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

public class Featured implements Serializable {
    /**
     * The four object references have no initializer and may be null; nothing here checks that any
     * of them is set.
     */
    private Media media;
    private Channel channel;
    private Program program;
    private Transmission transmission;
    private String background_image;
    private String background_blur_image;
    private String title;
    private String title_cms;
    private String subtitle;
    private String kind;
    private String status;
    /**
     * The three flags and both ids are primitives, so they can never be null and always hold the
     * values the constructor received.
     */
    private boolean automatic;
    private boolean is_channel_featured;
    private int id;
    /**
     * Stored as an int here, while Channel keeps id_globo_videos as a nullable Integer and
     * AutoComplete uses a long. Converting between them needs a null check or a range check.
     */
    private int id_globo_videos;
    private boolean subscriber_only;

    /**
     * Arguments follow field declaration order. With seven adjacent String parameters, swapped
     * arguments still compile.
     */
    public Featured(Media media, Channel channel, Program program, Transmission transmission, String background_image, String background_blur_image, String title, String title_cms, String subtitle, String kind, String status, boolean automatic, boolean is_channel_featured, int id, int id_globo_videos, boolean subscriber_only) {
        this.media = media;
        this.channel = channel;
        this.program = program;
        this.transmission = transmission;
        this.background_image = background_image;
        this.background_blur_image = background_blur_image;
        this.title = title;
        this.title_cms = title_cms;
        this.subtitle = subtitle;
        this.kind = kind;
        this.status = status;
        this.automatic = automatic;
        this.is_channel_featured = is_channel_featured;
        this.id = id;
        this.id_globo_videos = id_globo_videos;
        this.subscriber_only = subscriber_only;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public Transmission getTransmission() {
        return transmission;
    }

    public void setTransmission(Transmission transmission) {
        this.transmission = transmission;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getBackground_blur_image() {
        return background_blur_image;
    }

    public void setBackground_blur_image(String background_blur_image) {
        this.background_blur_image = background_blur_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_cms() {
        return title_cms;
    }

    public void setTitle_cms(String title_cms) {
        this.title_cms = title_cms;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isAutomatic() {
        return automatic;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }

    /**
     * This accessor keeps the field's name instead of an is-prefixed bean form, unlike isAutomatic
     * and isSubscriber_only.
     */
    public boolean is_channel_featured() {
        return is_channel_featured;
    }

    public void setIs_channel_featured(boolean is_channel_featured) {
        this.is_channel_featured = is_channel_featured;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_globo_videos() {
        return id_globo_videos;
    }

    public void setId_globo_videos(int id_globo_videos) {
        this.id_globo_videos = id_globo_videos;
    }

    public boolean isSubscriber_only() {
        return subscriber_only;
    }

    public void setSubscriber_only(boolean subscriber_only) {
        this.subscriber_only = subscriber_only;
    }

    @Override
    public String toString() {
        // Concatenation calls toString on each non-null nested object, so the full Channel,
        // including its featured programs, is printed. Null references print as "null".
        return "Featured{" +
                "media=" + media +
                ", channel=" + channel +
                ", program=" + program +
                ", transmission=" + transmission +
                ", background_image='" + background_image + '\'' +
                ", background_blur_image='" + background_blur_image + '\'' +
                ", title='" + title + '\'' +
                ", title_cms='" + title_cms + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", kind='" + kind + '\'' +
                ", status='" + status + '\'' +
                ", automatic=" + automatic +
                ", is_channel_featured=" + is_channel_featured +
                ", id=" + id +
                ", id_globo_videos=" + id_globo_videos +
                ", subscriber_only=" + subscriber_only +
                '}';
    }
}

/*
 * Represents one transmission entry with a string id, an image, a slug, a title, a numeric video
 * id, a status string and a subscriber-only flag. The constructor sets every field, and each
 * getter and setter pair passes values straight through. The status therefore accepts any string,
 * including null.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

public class TransmissionItem implements Serializable{

    /**
     * This id is a String, while id_globo_videos is a separate int. The two are stored
     * independently and never compared.
     */
    private String id;
    private String image;
    private String slug;
    private String title;
    private int id_globo_videos;
    private String status;
    private boolean subscriber_only;

    public TransmissionItem(String id, String image, String slug, String title, int id_globo_videos, String status, boolean subscriber_only) {
        this.id = id;
        this.image = image;
        this.slug = slug;
        this.title = title;
        this.id_globo_videos = id_globo_videos;
        this.status = status;
        this.subscriber_only = subscriber_only;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId_globo_videos() {
        return id_globo_videos;
    }

    public void setId_globo_videos(int id_globo_videos) {
        this.id_globo_videos = id_globo_videos;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSubscriber_only() {
        return subscriber_only;
    }

    public void setSubscriber_only(boolean subscriber_only) {
        this.subscriber_only = subscriber_only;
    }

    @Override
    public String toString() {
        // Wraps id_globo_videos in quotes even though it is an int, so 42 prints as
        // id_globo_videos='42', and the line ends with subscriber_only unquoted.
        return "TransmissionItem{" +
                "id='" + id + '\'' +
                ", image='" + image + '\'' +
                ", slug='" + slug + '\'' +
                ", title='" + title + '\'' +
                ", id_globo_videos='" + id_globo_videos + '\'' +
                ", status='" + status + '\'' +
                ", subscriber_only=" + subscriber_only +
                '}';
    }
}

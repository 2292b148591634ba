/*
 * Models a category record: two ids, a media count, a title, a slug, a kind, a parent id, a
 * description and a revance value. Every numeric field is a boxed Integer, so any of them can be
 * null, and callers must check before unboxing into an int. There are two constructors: an empty
 * one that leaves every field null for later setters, and a full one that sets all nine fields.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

public class Category implements Serializable {
    /**
     * These are boxed, unlike Card's int ids, so an absent value stays null instead of becoming 0.
     */
    private Integer id;
    private Integer media_count;
    private String title;
    private String slug;
    private Integer id_cms;
    private String kind;
    private Integer parent;
    private String description;
    private Integer revance;


    /**
     * Leaves all nine fields null; set them before any Integer getter is unboxed, or a
     * NullPointerException follows.
     */
    public Category() {
    }

    /**
     * Arguments map one-to-one onto fields in declaration order, with no checks.
     */
    public Category(Integer id, Integer media_count, String title, String slug, Integer id_cms, String kind, Integer parent, String description, Integer revance) {
        this.id = id;
        this.media_count = media_count;
        this.title = title;
        this.slug = slug;
        this.id_cms = id_cms;
        this.kind = kind;
        this.parent = parent;
        this.description = description;
        this.revance = revance;
    }







    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMedia_count() {
        return media_count;
    }

    public void setMedia_count(Integer media_count) {
        this.media_count = media_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Integer getId_cms() {
        return id_cms;
    }

    public void setId_cms(Integer id_cms) {
        this.id_cms = id_cms;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public Integer getParent() {
        return parent;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getRevance() {
        return revance;
    }

    public void setRevance(Integer revance) {
        this.revance = revance;
    }

    @Override
    public String toString() {
        // Null fields print as "null" here, and Integer fields print their numbers.
        return "Category{" +
                "id=" + id +
                ", media_count=" + media_count +
                ", title='" + title + '\'' +
                ", id_cms=" + id_cms +
                ", kind='" + kind + '\'' +
                ", parent=" + parent +
                ", description='" + description + '\'' +
                ", revance=" + revance +
                '}';
    }
}

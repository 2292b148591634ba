/*
 * Describes a channel: numeric ids, a title, colors, several logo and background image strings, a
 * featured flag, a slug, an Android package name, app and URL texts, a snapshot string, and a list
 * of featured programs. FeaturedProgram is a non-static inner class, so each one is created
 * through an existing Channel instance and keeps a hidden reference to it. One constructor sets
 * all nineteen fields, each field has a getter and a setter, and toString prints everything,
 * including every program in the list. Both classes are Serializable, so a Channel is serialized
 * together with its program list.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Channel implements Serializable {


    /**
     * The ids are boxed Integers and may be null; is_featured is the only primitive field.
     */
    private Integer id;
    private Integer id_cms;
    private Integer id_globo_videos;
    private String title;
    private String color;
    private String color_logo;
    private String white_logo;
    private String white_horizontal_logo;
    private String white_vertical_logo;
    private String background_image;
    private boolean is_featured;
    private String slug;
    private String cross_image;
    private String android_package;
    private String app_title;
    private String url_title;
    private String url_description;
    /**
     * Declared as the concrete ArrayList type, so the constructor and setter accept only an
     * ArrayList. The list is stored by reference, so later changes to the caller's list show up
     * here.
     */
    private ArrayList<FeaturedProgram> featured_programs;
    private String url_snapshot;

    public String getUrl_snapshot() {
        return url_snapshot;
    }

    public void setUrl_snapshot(String url_snapshot) {
        this.url_snapshot = url_snapshot;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this channel's
     * programs. It returns null if null was passed in.
     */
    public ArrayList<FeaturedProgram> getFeatured_programs() {
        return featured_programs;
    }

    /**
     * Replaces the reference without copying, and null is accepted.
     */
    public void setFeatured_programs(ArrayList<FeaturedProgram> featured_programs) {
        this.featured_programs = featured_programs;
    }

    /**
     * Arguments follow the field declaration order, ending with featured_programs and then
     * url_snapshot. With nineteen positional parameters, many of them adjacent Strings, swapped
     * arguments still compile.
     */
    public Channel(Integer id, Integer id_cms, Integer id_globo_videos, String title, String color, String color_logo, String white_logo, String white_horizontal_logo, String white_vertical_logo, String background_image, boolean is_featured, String slug, String cross_image, String android_package, String app_title, String url_title, String url_description, ArrayList<FeaturedProgram> featured_programs,String url_snapshot) {
        this.id = id;
        this.id_cms = id_cms;
        this.id_globo_videos = id_globo_videos;
        this.title = title;
        this.color = color;
        this.color_logo = color_logo;
        this.white_logo = white_logo;
        this.white_horizontal_logo = white_horizontal_logo;
        this.white_vertical_logo = white_vertical_logo;
        this.background_image = background_image;
        this.is_featured = is_featured;
        this.slug = slug;
        this.cross_image = cross_image;
        this.android_package = android_package;
        this.app_title = app_title;
        this.url_title = url_title;
        this.url_description = url_description;
        this.featured_programs = featured_programs;
        this.url_snapshot = url_snapshot ;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId_cms() {
        return id_cms;
    }

    public void setId_cms(Integer id_cms) {
        this.id_cms = id_cms;
    }

    public Integer getId_globo_videos() {
        return id_globo_videos;
    }

    public void setId_globo_videos(Integer id_globo_videos) {
        this.id_globo_videos = id_globo_videos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor_logo() {
        return color_logo;
    }

    public void setColor_logo(String color_logo) {
        this.color_logo = color_logo;
    }

    public String getWhite_logo() {
        return white_logo;
    }

    public void setWhite_logo(String white_logo) {
        this.white_logo = white_logo;
    }

    public String getWhite_horizontal_logo() {
        return white_horizontal_logo;
    }

    public void setWhite_horizontal_logo(String white_horizontal_logo) {
        this.white_horizontal_logo = white_horizontal_logo;
    }

    public String getWhite_vertical_logo() {
        return white_vertical_logo;
    }

    public void setWhite_vertical_logo(String white_vertical_logo) {
        this.white_vertical_logo = white_vertical_logo;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public boolean is_featured() {
        return is_featured;
    }

    public void setIs_featured(boolean is_featured) {
        this.is_featured = is_featured;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getCross_image() {
        return cross_image;
    }

    public void setCross_image(String cross_image) {
        this.cross_image = cross_image;
    }

    public String getAndroid_package() {
        return android_package;
    }

    public void setAndroid_package(String android_package) {
        this.android_package = android_package;
    }

    public String getApp_title() {
        return app_title;
    }

    public void setApp_title(String app_title) {
        this.app_title = app_title;
    }

    public String getUrl_title() {
        return url_title;
    }

    public void setUrl_title(String url_title) {
        this.url_title = url_title;
    }

    public String getUrl_description() {
        return url_description;
    }

    public void setUrl_description(String url_description) {
        this.url_description = url_description;
    }


    @Override
    public String toString() {
        // Concatenating featured_programs calls ArrayList.toString, which lists each
        // FeaturedProgram's toString in brackets. It prints "null" when the list is null.
        return "Channel{" +
                "id=" + id +
                ", id_cms=" + id_cms +
                ", id_globo_videos=" + id_globo_videos +
                ", title='" + title + '\'' +
                ", color='" + color + '\'' +
                ", color_logo='" + color_logo + '\'' +
                ", white_logo='" + white_logo + '\'' +
                ", white_horizontal_logo='" + white_horizontal_logo + '\'' +
                ", white_vertical_logo='" + white_vertical_logo + '\'' +
                ", background_image='" + background_image + '\'' +
                ", is_featured=" + is_featured +
                ", slug='" + slug + '\'' +
                ", cross_image='" + cross_image + '\'' +
                ", android_package='" + android_package + '\'' +
                ", app_title='" + app_title + '\'' +
                ", url_title='" + url_title + '\'' +
                ", url_description='" + url_description + '\'' +
                ", featured_programs=" + featured_programs +
                ", url_snapshot='" + url_snapshot + '\'' +
                '}';
    }

    /**
     * Non-static, so it must be created through an enclosing instance, as in channel.new
     * FeaturedProgram(...). Java serialization also writes the hidden outer reference, so
     * serializing one program brings in its whole Channel.
     */
    public class FeaturedProgram implements Serializable {
        private Integer id ;
        private String slug;
        private String title;
        private Integer id_cms;
        /**
         * Holds a channel id as an Integer, not a Channel object; the constructor fills it from
         * its channelId parameter.
         */
        private Integer channel;
        private Integer program;
        private boolean active;

        /**
         * Stores every argument as given; the channelId argument ends up in the channel field,
         * which getChannel and setChannel expose.
         */
        public FeaturedProgram(Integer id, String slug, String title, Integer id_cms, Integer channelId, Integer program, boolean active) {
            this.id = id;
            this.slug = slug;
            this.title = title;
            this.id_cms = id_cms;
            this.channel = channelId;
            this.program = program;
            this.active = active;
        }

        @Override
        public String toString() {
            // Prints only the channel id number, never the enclosing Channel, so Channel.toString
            // does not recurse when it prints its programs.
            return "FeaturedProgram{" +
                    "id=" + id +
                    ", slug='" + slug + '\'' +
                    ", title='" + title + '\'' +
                    ", id_cms=" + id_cms +
                    ", channel=" + channel +
                    ", program=" + program +
                    ", active=" + active +
                    '}';
        }


        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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

        public Integer getId_cms() {
            return id_cms;
        }

        public void setId_cms(Integer id_cms) {
            this.id_cms = id_cms;
        }

        public Integer getChannel() {
            return channel;
        }

        public void setChannel(Integer channel) {
            this.channel = channel;
        }

        public Integer getProgram() {
            return program;
        }

        public void setProgram(Integer program) {
            this.program = program;
        }

        /**
         * This boolean getter uses the isX form, unlike Channel's is_featured().
         */
        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

    }


}

/*
 * Holds an event's presentation data: an id, a name, start and end date-times kept as raw strings,
 * a program id, several image strings, banner texts, four color strings, three tab names, a logo
 * and the ids of its channels. The class is marked @Deprecated and, unlike most entities beside
 * it, is not Serializable. Gson's SerializedName maps the JSON key "channels" onto channelsIds.
 * Some fields have two accessors with different names: the channel ids through
 * getChannels/setChannels and getChannel_ids/setChannel_ids, and banner_image through
 * setBanner_image and setBanner_url. Either name changes the same field.
 */
package br.com.alsavel.vodapiclient.entity;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class Event {

    private int id;
    private String name;
    /**
     * The date-times are plain Strings; nothing here parses or validates them, so ordering or
     * comparing them needs parsing elsewhere.
     */
    private String start_datetime;
    private String end_datetime;
    private int program_id;
    private String main_image;
    private String banner_title;
    private String banner_description;
    private String primary_color;
    private String secondary_color;
    private String first_tab_name;
    private String second_tab_name;
    private String third_tab_name;
    private String banner_image;
    private String logo;
    private String simulcast_image;
    /**
     * When Gson maps JSON, the field named "channels" fills this array; without the annotation
     * Gson would match the key "channelsIds".
     */
    @SerializedName("channels")
    private Integer[] channelsIds;
    private String tertiary_color;
    private String quaternary_color;
    private String header_image;



    /**
     * One of two setters for banner_image; setBanner_url has the same effect.
     */
    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getHeader_image() {
        return header_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    /**
     * Returns the stored array itself, the same one getChannel_ids returns, so writing into it
     * changes this event.
     */
    public Integer[] getChannels() {
        return channelsIds;
    }

    public void setChannels(Integer[] channels) {
        this.channelsIds = channels;
    }

    /**
     * Parameter order differs from field order: banner_image comes right after main_image here but
     * is declared after third_tab_name. Callers must follow this signature, because many adjacent
     * String parameters let swapped arguments compile.
     */
    public Event(int id, String name, String start_datetime, String end_datetime, int program_id, String main_image, String banner_image, String banner_title, String banner_description, String primary_color, String secondary_color, String first_tab_name, String second_tab_name, String third_tab_name, String logo, String simulcast_image, Integer[] channels, String tertiary_color, String quaternary_color, String header_image) {
        this.id = id;
        this.name = name;
        this.start_datetime = start_datetime;
        this.end_datetime = end_datetime;
        this.program_id = program_id;
        this.main_image = main_image;
        this.banner_title = banner_title;
        this.banner_description = banner_description;
        this.primary_color = primary_color;
        this.secondary_color = secondary_color;
        this.first_tab_name = first_tab_name;
        this.second_tab_name = second_tab_name;
        this.third_tab_name = third_tab_name;
        this.banner_image = banner_image;
        this.logo = logo;
        this.simulcast_image = simulcast_image;
        // The array is assigned without copying, so the caller and this event share it.
        this.channelsIds = channels;
        this.tertiary_color = tertiary_color;
        this.quaternary_color = quaternary_color;
        this.header_image = header_image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public int getProgram_id() {
        return program_id;
    }

    public void setProgram_id(int program_id) {
        this.program_id = program_id;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public String getBanner_description() {
        return banner_description;
    }

    public void setBanner_description(String banner_description) {
        this.banner_description = banner_description;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public String getSecondary_color() {
        return secondary_color;
    }

    public void setSecondary_color(String secondary_color) {
        this.secondary_color = secondary_color;
    }

    public String getFirst_tab_name() {
        return first_tab_name;
    }

    public void setFirst_tab_name(String first_tab_name) {
        this.first_tab_name = first_tab_name;
    }

    public String getSecond_tab_name() {
        return second_tab_name;
    }

    public void setSecond_tab_name(String second_tab_name) {
        this.second_tab_name = second_tab_name;
    }

    public String getThird_tab_name() {
        return third_tab_name;
    }

    public void setThird_tab_name(String third_tab_name) {
        this.third_tab_name = third_tab_name;
    }

    public String getBanner_image() {
        return banner_image;
    }

    /**
     * Writes banner_image, exactly like setBanner_image; there is no separate banner URL field.
     */
    public void setBanner_url(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Another name for getChannels, reading the same channelsIds field.
     */
    public Integer[] getChannel_ids() {
        return channelsIds;
    }

    /**
     * Replaces the shared reference that both getChannels and getChannel_ids read.
     */
    public void setChannel_ids(Integer[] channel_ids) {
        this.channelsIds = channel_ids;
    }

    public String getSimulcast_image() {
        return simulcast_image;
    }

    public void setSimulcast_image(String simulcast_image) {
        this.simulcast_image = simulcast_image;
    }

    public String getTertiary_color() {
        return tertiary_color;
    }

    public void setTertiary_color(String tertiary_color) {
        this.tertiary_color = tertiary_color;
    }

    public String getQuaternary_color() {
        return quaternary_color;
    }

    public void setQuaternary_color(String quaternary_color) {
        this.quaternary_color = quaternary_color;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }
}

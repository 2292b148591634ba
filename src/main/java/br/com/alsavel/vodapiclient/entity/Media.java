/*
 * Holds one media item's metadata as a mutable bean: numeric ids and counters, flags, image and
 * subtitle references, text, dates, and nested Channel, Program, Season, People and CuePoint
 * objects. Gson maps JSON keys straight onto the snake_case field names, and cue_points is the
 * only key renamed through @SerializedName. Numeric ids start at Integer.MIN_VALUE and most
 * strings start empty, so a value that was never written reads back as that default rather than as
 * 0 or null. Callers either create it empty and fill it through setters, or fill it in one step
 * through the all-arguments constructor; neither path checks or copies its inputs.
 */
package br.com.alsavel.vodapiclient.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field therefore makes instances serialized before the change
 * unreadable.
 */
public class Media implements Serializable {

    /**
     * Integer.MIN_VALUE marks an id or count that was never set, so a missing value reads as
     * Integer.MIN_VALUE and never as 0, which can be a real value.
     */
    private int id = Integer.MIN_VALUE;
    private int duration = Integer.MIN_VALUE;
    /**
     * Held apart from duration and never computed from it, so setting one leaves the other
     * unchanged.
     */
    private int duration_in_milliseconds = Integer.MIN_VALUE;
    private int video_views = Integer.MIN_VALUE;
    private int id_cms = Integer.MIN_VALUE;
    private int id_globo_videos = Integer.MIN_VALUE;
    private int watched_seconds = Integer.MIN_VALUE;
    private int id_globo_videos_preview = Integer.MIN_VALUE;
    private int id_globo_videos_dubbed = Integer.MIN_VALUE;
    private int id_ibms = Integer.MIN_VALUE;
    private int year = Integer.MIN_VALUE;
    /**
     * The boolean flags default to false, so a flag that is absent cannot be told apart from one
     * explicitly set to false.
     */
    private boolean adult = false;
    private boolean blocked = false;
    private boolean hd = false;
    private boolean expired = false;
    /**
     * Strings start as "" so that getters on a default-built instance return "" rather than null.
     * The all-arguments constructor and the setters still accept and store null.
     */
    private String slug = "";
    private String content_rating = "";
    private String background_image = "";
    private String background_blur_image_cropped = "";
    private String card_image = "";
    private String thumb_image = "";
    private String horizontal_card_image = "";
    private String image = "";
    private String image_cropped = "";
    private String kind = "";
    private String subtitle_sub = "";
    private String subtitle_srt = "";
    private String subtitle_xml = "";
    private String subtitle_ttml = "";
    private String audio = "";
    private String original_title = "";
    private String title = "";
    private String url = "";
    private String subtitle = "";
    private String description = "";
    private String country = "";
    /**
     * This flag has no initializer but still defaults to false, just like the flags above it.
     */
    private boolean published_globo_videos;
    /**
     * Date fields have no default, so they stay null until set, and toString prints them as
     * "null".
     */
    private Date exhibition_date;
    private Date effective_date_start;
    /**
     * Unlike the three Date fields, this end date is kept as raw text with no parsing, and it
     * defaults to null, not "".
     */
    private String effective_date_end;
    private Date first_publish_date;
    /**
     * The nested objects stay null when absent, so callers must check getChannel, getProgram and
     * getSeason before using the result.
     */
    private Channel channel;
    private Program program;
    private Season season;
    /**
     * The list fields are declared as ArrayList, so setters take only an ArrayList. They stay null
     * when absent and are held by reference.
     */
    private ArrayList<String> categories;
    private ArrayList<String> content_rating_description;
    private ArrayList<People> cast;
    private ArrayList<People> director;
    /**
     * These two have no sentinel initializer, so an absent progress or number reads as 0, the same
     * as a real zero.
     */
    private int progress;
    private int number;


    /**
     * Maps the JSON key cue_points onto the camelCase name. Declared as List rather than
     * ArrayList, so any List implementation is accepted.
     */
    @SerializedName("cue_points")
    private List<CuePoint> cuePoints;


    /**
     * Gson calls this no-argument constructor, so the field initializers run and keys missing from
     * the JSON keep their Integer.MIN_VALUE or "" defaults. Without it Gson would allocate the
     * object without running initializers, and those fields would fall to 0 or null.
     */
    public Media() {
    }

    /**
     * Assigns every field from a positional argument, replacing all initializer defaults, so
     * passing null strings leaves them null. The argument order differs from the field order:
     * published_globo_videos follows expired, and cuePoints comes last. Many neighbouring
     * parameters share a type, so swapping two of them, for example id_cms and id_globo_videos,
     * compiles silently.
     */
    public Media(int id, int
            duration, int duration_in_milliseconds, int video_views, int id_cms, int id_globo_videos, int watched_seconds, int id_globo_videos_preview, int id_globo_videos_dubbed, int id_ibms, int year, boolean adult, boolean blocked, boolean hd, boolean expired, boolean published_globo_videos, String slug, String content_rating, String background_image,
                 String background_blur_image_cropped, String card_image, String thumb_image, String horizontal_card_image, String image, String image_cropped, String kind, String subtitle_sub, String subtitle_srt, String subtitle_xml, String subtitle_ttml, String audio,
                 String original_title, String title, String url, String subtitle, String description, String country, Date exhibition_date, Date effective_date_start, String effective_date_end, Date first_publish_date, Channel channel, Program program, Season season, ArrayList<String> categories,
                 ArrayList<String> content_rating_description, ArrayList<People> cast, ArrayList<People> director, int progress, int number, List<CuePoint> cuePoints) {

        this.id = id;
        this.duration = duration;
        this.duration_in_milliseconds = duration_in_milliseconds;
        this.video_views = video_views;
        this.id_cms = id_cms;
        this.id_globo_videos = id_globo_videos;
        this.watched_seconds = watched_seconds;
        this.id_globo_videos_preview = id_globo_videos_preview;
        this.id_globo_videos_dubbed = id_globo_videos_dubbed;
        this.id_ibms = id_ibms;
        this.year = year;
        this.adult = adult;
        this.blocked = blocked;
        this.hd = hd;
        this.expired = expired;
        this.published_globo_videos = published_globo_videos;
        this.slug = slug;
        this.content_rating = content_rating;
        this.background_image = background_image;
        this.background_blur_image_cropped = background_blur_image_cropped;
        this.card_image = card_image;
        this.thumb_image = thumb_image;
        this.horizontal_card_image = horizontal_card_image;
        this.image = image;
        this.image_cropped = image_cropped;
        this.kind = kind;
        this.subtitle_sub = subtitle_sub;
        this.subtitle_srt = subtitle_srt;
        this.subtitle_xml = subtitle_xml;
        this.subtitle_ttml = subtitle_ttml;
        this.audio = audio;
        this.original_title = original_title;
        this.title = title;
        this.url = url;
        this.subtitle = subtitle;
        this.description = description;
        this.country = country;
        this.exhibition_date = exhibition_date;
        this.effective_date_start = effective_date_start;
        this.effective_date_end = effective_date_end;
        this.first_publish_date = first_publish_date;
        this.channel = channel;
        this.program = program;
        this.season = season;
        this.categories = categories;
        this.content_rating_description = content_rating_description;
        this.cast = cast;
        this.director = director;
        this.progress = progress;
        this.number = number;
        this.cuePoints = cuePoints;
    }

    /**
     * Returns Integer.MIN_VALUE when the id was never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Reads only the millisecond field, which is independent of getDuration.
     */
    public int getDuration_in_milliseconds() {
        return duration_in_milliseconds;
    }

    /**
     * Writes the same field as setDuration_in_milliseconds further down; either name has the same
     * effect.
     */
    public void setDuration_in_millisenconds(int duration_in_milliseconds) {
        this.duration_in_milliseconds = duration_in_milliseconds;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideo_views() {
        return video_views;
    }

    public void setVideo_views(int video_views) {
        this.video_views = video_views;
    }

    public int getId_cms() {
        return id_cms;
    }

    public void setId_cms(int id_cms) {
        this.id_cms = id_cms;
    }

    public int getId_globo_videos() {
        return id_globo_videos;
    }

    public void setId_globo_videos(int id_globo_videos) {
        this.id_globo_videos = id_globo_videos;
    }

    /**
     * Returns Integer.MIN_VALUE when unset. No code here ties it to getProgress.
     */
    public int getWatched_seconds() {
        return watched_seconds;
    }

    public void setWatched_seconds(int watched_seconds) {
        this.watched_seconds = watched_seconds;
    }

    public int getId_globo_videos_preview() {
        return id_globo_videos_preview;
    }

    public void setId_globo_videos_preview(int id_globo_videos_preview) {
        this.id_globo_videos_preview = id_globo_videos_preview;
    }

    public int getId_globo_videos_dubbed() {
        return id_globo_videos_dubbed;
    }

    public void setId_globo_videos_dubbed(int id_globo_videos_dubbed) {
        this.id_globo_videos_dubbed = id_globo_videos_dubbed;
    }

    public int getId_ibms() {
        return id_ibms;
    }

    public void setId_ibms(int id_ibms) {
        this.id_ibms = id_ibms;
    }

    /**
     * Returns Integer.MIN_VALUE for an unknown year, so arithmetic on it wraps around: for
     * example, getYear() - 1 on an unset year gives 2147483647.
     */
    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isHd() {
        return hd;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /**
     * Returns false both when the value is absent and when it is false.
     */
    public boolean isPublished_globo_videos() {
        return published_globo_videos;
    }

    public void setPublished_globo_videos(boolean published_globo_videos) {
        this.published_globo_videos = published_globo_videos;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getContent_rating() {
        return content_rating;
    }

    public void setContent_rating(String content_rating) {
        this.content_rating = content_rating;
    }

    public String getBackground_blur_image_cropped() {
        return background_blur_image_cropped;
    }

    public void setBackground_blur_image_cropped(String background_blur_image_cropped) {
        this.background_blur_image_cropped = background_blur_image_cropped;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getCard_image() {
        return card_image;
    }

    public void setCard_image(String card_image) {
        this.card_image = card_image;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public String getHorizontal_card_image() {
        return horizontal_card_image;
    }

    public void setHorizontal_card_image(String horizontal_card_image) {
        this.horizontal_card_image = horizontal_card_image;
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

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getSubtitle_sub() {
        return subtitle_sub;
    }

    public void setSubtitle_sub(String subtitle_sub) {
        this.subtitle_sub = subtitle_sub;
    }

    public String getSubtitle_srt() {
        return subtitle_srt;
    }

    public void setSubtitle_srt(String subtitle_srt) {
        this.subtitle_srt = subtitle_srt;
    }

    public String getSubtitle_xml() {
        return subtitle_xml;
    }

    public void setSubtitle_xml(String subtitle_xml) {
        this.subtitle_xml = subtitle_xml;
    }

    public String getSubtitle_ttml() {
        return subtitle_ttml;
    }

    public void setSubtitle_ttml(String subtitle_ttml) {
        this.subtitle_ttml = subtitle_ttml;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getOriginal_title() {
        return original_title;
    }

    public void setOriginal_title(String original_title) {
        this.original_title = original_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Date getExhibition_date() {
        return exhibition_date;
    }

    public void setExhibition_date(Date exhibition_date) {
        this.exhibition_date = exhibition_date;
    }

    public Date getEffective_date_start() {
        return effective_date_start;
    }

    public void setEffective_date_start(Date effective_date_start) {
        this.effective_date_start = effective_date_start;
    }

    /**
     * Returns the end date as unparsed text, which may be null even on a default-built instance.
     */
    public String getEffective_date_end() {
        return effective_date_end;
    }

    public void setEffective_date_end(String effective_date_end) {
        this.effective_date_end = effective_date_end;
    }

    public Date getFirst_publish_date() {
        return first_publish_date;
    }

    public void setFirst_publish_date(Date first_publish_date) {
        this.first_publish_date = first_publish_date;
    }

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this Media as well.
     */
    public ArrayList<String> getCategories() {
        return categories;
    }

    /**
     * Stores the given reference without a copy, so the caller and this object share one list.
     */
    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public ArrayList<String> getContent_rating_description() {
        return content_rating_description;
    }

    public void setContent_rating_description(ArrayList<String> content_rating_description) {
        this.content_rating_description = content_rating_description;
    }

    public ArrayList<People> getCast() {
        return cast;
    }

    public void setCast(ArrayList<People> cast) {
        this.cast = cast;
    }

    public ArrayList<People> getDirector() {
        return director;
    }

    public void setDirector(ArrayList<People> director) {
        this.director = director;
    }

    /**
     * Returns 0 when unset, since progress has no sentinel default.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Season getSeason() {
        return season;
    }

    public void setSeason(Season season) {
        this.season = season;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Prints every field, including cuePoints. Strings are wrapped in single quotes, Dates go
     * through Date.toString, nested objects and lists go through their own toString, and nulls
     * print as "null". Because it includes the description and the whole program, the output can
     * be very long.
     */
    @Override
    public String toString() {
        return "Media{" +
                "id=" + id +
                ", duration=" + duration +
                ", duration_in_milliseconds=" + duration_in_milliseconds +
                ", video_views=" + video_views +
                ", id_cms=" + id_cms +
                ", id_globo_videos=" + id_globo_videos +
                ", watched_seconds=" + watched_seconds +
                ", id_globo_videos_preview=" + id_globo_videos_preview +
                ", id_globo_videos_dubbed=" + id_globo_videos_dubbed +
                ", id_ibms=" + id_ibms +
                ", year=" + year +
                ", adult=" + adult +
                ", blocked=" + blocked +
                ", hd=" + hd +
                ", expired=" + expired +
                ", published_globo_videos=" + published_globo_videos +
                ", slug='" + slug + '\'' +
                ", content_rating='" + content_rating + '\'' +
                ", background_image='" + background_image + '\'' +
                ", background_blur_image_cropped='" + background_blur_image_cropped + '\'' +
                ", card_image='" + card_image + '\'' +
                ", thumb_image='" + thumb_image + '\'' +
                ", horizontal_card_image='" + horizontal_card_image + '\'' +
                ", image='" + image + '\'' +
                ", image_cropped='" + image_cropped + '\'' +
                ", kind='" + kind + '\'' +
                ", subtitle_sub='" + subtitle_sub + '\'' +
                ", subtitle_srt='" + subtitle_srt + '\'' +
                ", subtitle_xml='" + subtitle_xml + '\'' +
                ", subtitle_ttml='" + subtitle_ttml + '\'' +
                ", audio='" + audio + '\'' +
                ", original_title='" + original_title + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", description='" + description + '\'' +
                ", country='" + country + '\'' +
                ", exhibition_date=" + exhibition_date +
                ", effective_date_start=" + effective_date_start +
                ", effective_date_end='" + effective_date_end + '\'' +
                ", first_publish_date=" + first_publish_date +
                ", channel=" + channel +
                ", program=" + program +
                ", season=" + season +
                ", categories=" + categories +
                ", content_rating_description=" + content_rating_description +
                ", cast=" + cast +
                ", director=" + director +
                ", progress=" + progress +
                ", number=" + number +
                ", cuePoints=" + cuePoints +
                '}';
    }

    /**
     * This is the setter whose name matches getDuration_in_milliseconds; it writes the same field
     * as setDuration_in_millisenconds.
     */
    public void setDuration_in_milliseconds(int duration_in_milliseconds) {
        this.duration_in_milliseconds = duration_in_milliseconds;
    }



    /**
     * Returns null when the JSON had no cue_points key, and otherwise the stored list itself.
     */
    public List<CuePoint> getCuePoints() {
        return cuePoints;
    }

    public void setCuePoints(List<CuePoint> cuePoints) {
        this.cuePoints = cuePoints;
    }
}

/*
 * Turns catalogue objects into display text and into Media objects. The season and metadata
 * methods write to a TextView or return a string, hiding or skipping missing parts instead of
 * failing. getData gets its duration part from formatMediaDuration. The conversion methods map two
 * kinds of live simulcast objects and a domain media entity onto Media, filling fields the source
 * lacks with zeros, empty strings, nulls or fixed flags. Every method is static, and the only
 * shared state is the season format.
 */
package telvelin.globo.com.globosatplay.refactor.Utils;

import android.view.View;
import android.widget.TextView;

import br.com.alsavel.android.simulcast.Simulcast;
import br.com.alsavel.android.simulcast.SimulcastChannel;
import br.com.alsavel.vodapiclient.MediaKind;
import br.com.alsavel.vodapiclient.entity.Channel;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.People;
import br.com.alsavel.vodapiclient.entity.Program;
import br.com.alsavel.vodapiclient.entity.SearchEpisode;

import java.text.ParseException;
import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

public class MediaUtils {

    /**
     * Positional format: the first argument is the season number and the second the episode
     * number, filled in that order.
     */
    private static String season_string = "Temporada %1$s - Episódio %2$s";

    /**
     * Shows the season line only when both the season and episode numbers are positive. Any
     * exception while reading them, such as a missing season, hides the view instead.
     */
    public static void getDataSeasonForSearchEpisode(SearchEpisode searchEpisode, TextView tv_season) {
        try {
            if (searchEpisode.getSeason().getNumber() > 0 && searchEpisode.getNumber() > 0){
                tv_season.setText(String.format(season_string, searchEpisode.getSeason().getNumber(), searchEpisode.getNumber()));
                tv_season.setVisibility(View.VISIBLE);
            }else{
                tv_season.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tv_season.setVisibility(View.GONE);
        }
    }

    /**
     * Works like the search variant but also requires the program to be linear. Only a
     * NullPointerException is caught here, so other exceptions reach the caller.
     */
    public static void getDataSeason(Media media, TextView tv_season){
        try {
            if (media.getProgram().isLinear() && media.getSeason().getNumber() > 0 && media.getNumber() > 0){
                tv_season.setText(String.format(season_string, media.getSeason().getNumber(), media.getNumber()));
                tv_season.setVisibility(View.VISIBLE);
            }else{
                tv_season.setVisibility(View.GONE);
            }
        }catch (NullPointerException e){
            tv_season.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a pipe-separated line of duration, year, country, categories and end-of-availability
     * date, adding each part only when it is present. Example: 5400000 ms, year 2015 and one
     * category Drama give "1h 30 min | 2015 | Drama", followed by the date part.
     */
    public static String getData(Media media) {
        String dados = MediaUtils.formatMediaDuration(media.getDuration_in_milliseconds());
        // Integer.MIN_VALUE marks an unknown year, so that year is left out.
        if (media.getYear() != Integer.MIN_VALUE) {
            dados += " | " + media.getYear();
        }
        if (media.getCountry() != null && !media.getCountry().isEmpty()) {
            dados += " | " + media.getCountry();
        }

        ArrayList<String> categories = media.getCategories();
        if (categories != null && categories.size() > 0) {

            String json = "";

            // The separator is added only once the joined text is non-empty, so no ", " comes
            // before the first category.
            for(String s : categories) {
                json += (json.isEmpty() ? "" : ", ") + s;
            }

            dados += " | " + json;

        }

        // A missing or unparseable end date leaves this part out; the error is only printed.
        try {
            dados += " | " + "Disponível até " + DateUtils.formatDate(media.getEffective_date_end());
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return dados;
    }

    /**
     * Joins names with newlines when isOrientation is true and with ", " otherwise. No separator
     * follows the last name, and an empty list gives an empty string.
     */
    public static String getPeople(ArrayList<People> caracter, boolean isOrientation) {
        String people = "";
        for (int i = 0; i < caracter.size(); i++) {
            People people1 = caracter.get(i);
            // The position in the list decides whether a separator follows the name.
            if (i < caracter.size() - 1) {
                if (isOrientation) {
                    people += people1.getName() + '\n';
                } else {
                    people += people1.getName() + ", ";
                }
            } else {
                people += people1.getName();
            }
        }

        return people;
    }

    /**
     * Builds a broadcast Media through the positional constructor. A null duration becomes 0, the
     * title fills two positions and the image URL three, and the channel comes from
     * channelMapperfrom.
     */
    public static Media convertSimulcastToMedia(Simulcast simulcast) {
        Media media = new Media(0, 0, (simulcast.durationInMilli != null ? simulcast.durationInMilli.intValue() : 0), 0, 0, simulcast.mediaID, 0, 0, 0, 0, 0, false, simulcast.isSubscriberOnly, true, false,
                true, simulcast.title, null, simulcast.imageUrl, "", "", simulcast.imageUrl, "",
                simulcast.imageUrl, "", MediaKind.BROADCAST.toString(), "", "", "", "", "", "", simulcast.title, "", "", simulcast.description, "", null,
                null, null, null, channelMapperfrom(simulcast.channel), null, null, null, null, null, null, 0, 0, null);
        return media;
    }

    /**
     * Copies id, title, colour, logo, featured flag and slug. A null channel throws
     * NullPointerException.
     */
    private static Channel channelMapperfrom(SimulcastChannel channel) {
        Channel channel1 = new Channel(null, null, channel.id, channel.title, channel.color, null, channel.logoURL, null, null, null, channel.isFeatured, channel.slug, null, null, null, null, null, null, null);

        return channel1;
    }

    /**
     * Same mapping as the Simulcast overload, with two differences. The position that takes
     * isSubscriberOnly there gets the negation of isOpen here. The channel carries only id, title
     * and slug, with featured set to false.
     */
    public static Media convertSimulcastToMedia(SimulcastEntity simulcast) {
        Channel channel = new Channel(null, null, simulcast.channel.id, simulcast.channel.title, null, null, null, null, null, null, false, simulcast.channel.slug, null, null, null, null, null, null, null);

        Media media = new Media(0, 0, (simulcast.durationInMilli != null ? simulcast.durationInMilli.intValue() : 0), 0, 0, simulcast.mediaID, 0, 0, 0, 0, 0, false,
                (!simulcast.isOpen), true, false, true,
                simulcast.title, null, simulcast.imageURL, "", "",
                simulcast.imageURL, "", simulcast.imageURL, "", MediaKind.BROADCAST.toString(), "", "",
                "", "", "", "", simulcast.title,"", "", simulcast.description, "", null, null, null, null,
                channel, null, null, null, null, null, null, 0, 0, null);
        return media;
    }

    /**
     * Truncates milliseconds to whole seconds and then to minutes. Anything under one second, zero
     * or negative gives "--:--", and up to 60 s gives "1 min". For example, 3725000 ms is 3725 s,
     * which is 62 min and prints "1h 2 min".
     */
    public static String formatMediaDuration(int time) {
        time = time / 1000;
        if (time <= 0)
            return "--:--";

        if (time <= 60)
            return "1 min";
        else {
            time = time / 60;
        }

        // From 60 minutes the hours are shown and the minute part is always printed, so 3600000 ms
        // gives "1h 0 min".
        if (time < 60) {
            return time + " min";
        } else {
            int horasInt = time / 60;
            int minInt = time % 60;
            return horasInt + "h " + minInt + " min";
        }
    }


    /**
     * Fills a new Media through setters rather than the constructor. A null programId becomes 0,
     * and the categories are copied into a fresh list. The kind is stored upper-cased, and blocked
     * is the negation of isOpen. Null categories or a null kind throw NullPointerException.
     */
    public static Media convertMediaEntityToMedia(MediaEntity mediaEntity) {
        Channel channel = new Channel(null, null, mediaEntity.channelId, mediaEntity.channelName, null, null, null, null, null, null, false, mediaEntity.channelSlug, null, null, null, null, null, null, null);
        Program program = new Program(mediaEntity.programId != null ? mediaEntity.programId.intValue() : 0,
                mediaEntity.programSlug, mediaEntity.programName, null, true, null, null, null,
                null, null, null, null, null, mediaEntity.programIsLinear, false, null);
        Media media = new Media();
        media.setId_globo_videos(mediaEntity.idGloboVideos);
        media.setId_cms(mediaEntity.idCms);
        media.setProgram(program);
        media.setChannel(channel);
        media.setThumb_image(mediaEntity.thumbImageUrl);
        media.setSubtitle(mediaEntity.subtitle);
        media.setExhibition_date(mediaEntity.exhibition_date);
        media.setBackground_image(mediaEntity.backgroundImageUrl);
        ArrayList<String> categories = new ArrayList<>(mediaEntity.categories);
        media.setCategories(categories);
        media.setDuration(mediaEntity.durationinMilli);
        media.setKind(mediaEntity.kind.toString().toUpperCase());
        media.setBlocked(!mediaEntity.isOpen);
        media.setTitle(mediaEntity.name);

        return media;
    }
}

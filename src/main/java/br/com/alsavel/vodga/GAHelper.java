/*
 * Reports app usage to Google Analytics by turning screen names, user actions and video playback
 * state into hits, sending each one to two trackers, a specific one and a unified one. One of the
 * init overloads must run first, because it fills the shared static trackers that every other
 * method uses. Most event methods build a positional label by appending fields separated by sep.
 * They normalise free text with slugfy and comma lists with categoryGaFormat, then pass category,
 * action and label to eventGeneric, which cleans, logs and sends. The setDimensions methods,
 * setCustomMetrics and the screen methods send hits straight to the trackers instead.
 */
package br.com.alsavel.vodga;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.Tracker;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

public class GAHelper {

    /**
     * Appended raw to manufacturer and model in the device dimension, and passed through slugfy in
     * the login and first-access labels, where it becomes "android".
     */
    public static final String OS = "Android";
    private static String TAG = "GOOGLE ANALYTICS - GAHelper";
    /**
     * Set only by the Context-based init; the overload that takes trackers leaves it as it was.
     */
    public static GoogleAnalytics analytics;
    /**
     * Receives every hit this class sends. It is null until init runs, so any send before then
     * throws NullPointerException.
     */
    public static Tracker sSpecificTracker;
    /**
     * Receives a copy of each hit right after the specific tracker, within the same call.
     */
    public static Tracker sUnifiedTracker;
    /**
     * Delimiter between label fields. It is not final, so reassigning it changes the layout of
     * every label sent afterwards. An empty slot shows up as two delimiters in a row, which keeps
     * later fields at fixed positions.
     */
    protected static String sep = "|";

    /**
     * Creates both trackers from tracking IDs. Only this overload sets the dispatch period and the
     * tracker options.
     */
    public static void init(Context context, String specificTrackingId, String unifiedTrackingId) {
        analytics = GoogleAnalytics.getInstance(context);
        // The dispatch period is given in seconds, so queued hits go out every 1800 s, which is
        // every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        sSpecificTracker = analytics.newTracker(specificTrackingId);
        sSpecificTracker.enableExceptionReporting(true);
        sSpecificTracker.enableAdvertisingIdCollection(true);
        // Automatic activity tracking is off, so screen views reach Analytics only through
        // sendScreen or sendScreenGsat.
        sSpecificTracker.enableAutoActivityTracking(false);

        // Set up with the same three options as the specific tracker, so both collect the same
        // kinds of data.
        sUnifiedTracker = analytics.newTracker(unifiedTrackingId);
        sUnifiedTracker.enableExceptionReporting(true);
        sUnifiedTracker.enableAdvertisingIdCollection(true);
        sUnifiedTracker.enableAutoActivityTracking(false);

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "UA - " + specificTrackingId);
        Log.d("GOOGLE ANALYTICS", "=========================================================");
    }

    /**
     * Takes trackers that were built elsewhere and stores them as they are. It changes no tracker
     * option and does not touch analytics.
     */
    public static void init(Context context, com.google.android.gms.analytics.Tracker speccificTracker, Tracker unifiedTracker) {
    	sSpecificTracker = speccificTracker;
        sUnifiedTracker = unifiedTracker;
    }

    /**
     * Shared sink for every label-based event. Category and action are sent unchanged, but the
     * label is cleaned first.
     */
    private static void eventGeneric(String category, String action, String label) {
    	// A null label becomes "". Otherwise the label is trimmed and lowercased with the device
    	// locale, so " Novela|LIVE " is sent as "novela|live". Fields that callers add without
    	// slugfy are lowercased only here.
    	label = label != null ? label.trim().toLowerCase(Locale.getDefault()) : "";
        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "category - " + category);
        Log.d("GOOGLE ANALYTICS", "action   - " + action);
        Log.d("GOOGLE ANALYTICS", "label    - " + label);
        Log.d("GOOGLE ANALYTICS", "=========================================================");
        // Each tracker gets a hit from its own fresh builder, with the same category, action and
        // label.
        sSpecificTracker.send(new EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        sUnifiedTracker.send(new EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    /**
     * Sends a hit that carries only custom dimensions for a logged-in session. Dimensions 1, 2, 3,
     * 7, 9 and 11 are always set, 4 is set only with showDevice, and 8 is set only when category
     * is not null.
     */
    public static void setDimensionsGsat(String os, String productionCompany, String contentType, boolean showDevice, String category, boolean photo, boolean video) {
    	// An empty category becomes "indefinida". A null category stays null, and then dimension 8
    	// is left out below.
    	category = category != null && category.isEmpty() ? "indefinida" : category;

        EventBuilder builder = new EventBuilder()
                .setCustomDimension(1, os)
                .setCustomDimension(2, productionCompany + "_" + os)
                .setCustomDimension(3, "logado")
                .setCustomDimension(7, contentType + "_" + os);
        if (category != null) {
            // The category is slugged before use. For example, company "estudio" with category
            // "Ação e Drama" gives "estudio_acao-e-drama".
            builder.setCustomDimension(8, productionCompany + "_" + slugfy(category));
        }
        // These flags use "sim" and "nao" without the accent. setDimensions writes "não" instead.
        builder.setCustomDimension(9, photo ? "sim" : "nao");
        builder.setCustomDimension(11, video ? "sim" : "nao");

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "setDimensions");
        Log.d("GOOGLE ANALYTICS", "customdimension1 = " + os);
        Log.d("GOOGLE ANALYTICS", "customdimension2 = " + productionCompany + "_" + os);
        Log.d("GOOGLE ANALYTICS", "customdimension3 = logado");

        if (showDevice) {
	        // Built from the raw Build fields without slugfy. For example, manufacturer "Maker"
	        // and model "M1" give "Maker-M1|Android".
	        builder.setCustomDimension(4, Build.MANUFACTURER + "-" + Build.MODEL + "|"+OS);
	        Log.d("GOOGLE ANALYTICS", "customdimension4 = " + Build.MANUFACTURER + "-" + Build.MODEL + "|"+OS);
        }
        Log.d("GOOGLE ANALYTICS", "customdimension7 = " + contentType + "_" + os);
        if (category != null) {
            Log.d("GOOGLE ANALYTICS", "customdimension8 = " + productionCompany + "_" + category);
        }
        Log.d("GOOGLE ANALYTICS", "customdimension9 = " + (photo ? "sim" : "nao"));
        Log.d("GOOGLE ANALYTICS", "customdimension11 = " + (video ? "sim" : "nao"));
        Log.d("GOOGLE ANALYTICS", "=========================================================");

        // build() runs once for each tracker on the same builder, so both hits carry the same
        // dimensions.
        sSpecificTracker.send(builder.build());
        sUnifiedTracker.send(builder.build());
    }

    /**
     * Version of the method above for users who are not logged in. Dimensions 1, 2 and 7 are fixed
     * to "indefinida", 3 is "não logado", and no device dimension is sent. Category, photo and
     * video are handled as in the logged-in version.
     */
    public static void setDimensionsGsat(String category, boolean photo, boolean video) {
    	category = category != null && category.isEmpty() ? "indefinida" : category;

        EventBuilder builder = new EventBuilder()
                .setCustomDimension(1, "indefinida")
                .setCustomDimension(2, "indefinida")
                .setCustomDimension(3, "não logado")
                .setCustomDimension(7, "indefinida");
        if (category != null) {
            // The company part is fixed, so the category "Ação" gives "indefinida_acao".
            builder.setCustomDimension(8, "indefinida" + "_" + slugfy(category));
        }
        builder.setCustomDimension(9, photo ? "sim" : "nao");
        builder.setCustomDimension(11, video ? "sim" : "nao");

        // This version sends the hits before it logs; the logged-in version logs first.
        sSpecificTracker.send(builder.build());
        sUnifiedTracker.send(builder.build());

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "setDimensions");
        Log.d("GOOGLE ANALYTICS", "customdimension1 = " + "indefinida");
        Log.d("GOOGLE ANALYTICS", "customdimension2 = " + "indefinida");
        Log.d("GOOGLE ANALYTICS", "customdimension3 = " + "não logado");
        Log.d("GOOGLE ANALYTICS", "customdimension7 = " + "indefinida");
        if (category != null) {
            Log.d("GOOGLE ANALYTICS", "customdimension8 = " + "indefinida" + "_" + slugfy(category));
        }
        Log.d("GOOGLE ANALYTICS", "customdimension9 = " + (photo ? "sim" : "nao"));
        Log.d("GOOGLE ANALYTICS", "customdimension11 = " + (video ? "sim" : "nao"));
        Log.d("GOOGLE ANALYTICS", "=========================================================");
    }

    /**
     * Sends a dimension-only hit for a logged-in user, built separately for each tracker.
     * Dimension 4 always holds the raw device string. numberProfile is turned into a string, so 3
     * becomes "3". Dimension 7 is size and os joined with "_".
     */
    public static void setDimensions(String os, String productionCompany, int numberProfile, boolean photo, boolean video, String size) {

        sSpecificTracker.send(new EventBuilder()
                .setCustomDimension(1, os)
                .setCustomDimension(2, productionCompany + "_" + os)
                .setCustomDimension(3, "logado")
                .setCustomDimension(4, Build.MANUFACTURER + "-" + Build.MODEL + "|"+OS)
                .setCustomDimension(5, String.valueOf(numberProfile))
                .setCustomDimension(6, (photo ? "sim" : "não") + "|" + (video ? "sim" : "não"))
                .setCustomDimension(7, size + "_" + os)
                .build());

        sUnifiedTracker.send(new EventBuilder()
                .setCustomDimension(1, os)
                .setCustomDimension(2, productionCompany + "_" + os)
                .setCustomDimension(3, "logado")
                .setCustomDimension(4, Build.MANUFACTURER + "-" + Build.MODEL + "|"+OS)
                .setCustomDimension(5, String.valueOf(numberProfile))
                .setCustomDimension(6, (photo ? "sim" : "não") + "|" + (video ? "sim" : "não"))
                .setCustomDimension(7, size + "_" + os)
                .build());


        Log.d("GOOGLE ANALYTICS", "=========================================================");
           Log.d("GOOGLE ANALYTICS", "setDimensions");
           Log.d("GOOGLE ANALYTICS", "customdimension1 = " + os);
           Log.d("GOOGLE ANALYTICS", "customdimension2 = " + productionCompany + "_" + os);
           Log.d("GOOGLE ANALYTICS", "customdimension3 = " + Build.MANUFACTURER + "-" + Build.MODEL + "|"+OS);
           Log.d("GOOGLE ANALYTICS", "customdimension4 = " + String.valueOf(numberProfile));
           Log.d("GOOGLE ANALYTICS", "customdimension5 = " + String.valueOf(numberProfile));
           Log.d("GOOGLE ANALYTICS", "customdimension6 = " + (photo ? "sim" : "não") + "|" + (video ? "sim" : "não"));
           Log.d("GOOGLE ANALYTICS", "customdimension7 = " + size + "_" + os);
           Log.d("GOOGLE ANALYTICS", "=========================================================");
    }

    /**
     * Version of setDimensions for users who are not logged in. Every dimension except the device
     * one gets a fixed value. Dimensions 2 and 7 become "indefinida_indefinida", and dimension 3
     * becomes "não logado".
     */
    public static void setDimensions() {

        sSpecificTracker.send(new EventBuilder()
                .setCustomDimension(1, "indefinida")
                .setCustomDimension(2, "indefinida" + "_" + "indefinida")
                .setCustomDimension(3, "não logado")
                .setCustomDimension(4, Build.MANUFACTURER + "-" + Build.MODEL + "|"+OS)
                .setCustomDimension(5, "indefinida")
                .setCustomDimension(6, "indefinida")
                .setCustomDimension(7, "indefinida" + "_" + "indefinida")
                .build());

        sUnifiedTracker.send(new EventBuilder()
                .setCustomDimension(1, "indefinida")
                .setCustomDimension(2, "indefinida" + "_" + "indefinida")
                .setCustomDimension(3, "não logado")
                .setCustomDimension(4, Build.MANUFACTURER + "-" + Build.MODEL + "|"+OS)
                .setCustomDimension(5, "indefinida")
                .setCustomDimension(6, "indefinida")
                .setCustomDimension(7, "indefinida" + "_" + "indefinida")
                .build());

        Log.d("GOOGLE ANALYTICS", "=========================================================");
           Log.d("GOOGLE ANALYTICS", "setDimensions");
           Log.d("GOOGLE ANALYTICS", "customdimension1 = " + "indefinida");
           Log.d("GOOGLE ANALYTICS", "customdimension2 = " + "indefinida" + "_" + "indefinida");
           Log.d("GOOGLE ANALYTICS", "customdimension3 = " + Build.MANUFACTURER + "-" + Build.MODEL + "|"+OS);
           Log.d("GOOGLE ANALYTICS", "customdimension4 = " + "indefinida");
           Log.d("GOOGLE ANALYTICS", "customdimension5 = " + "indefinida");
           Log.d("GOOGLE ANALYTICS", "customdimension6 = " + "indefinida" );
           Log.d("GOOGLE ANALYTICS", "customdimension7 = " + "indefinida" + "_" + "indefinida");
           Log.d("GOOGLE ANALYTICS", "=========================================================");
    }

    /**
     * Sends custom metric 1 with the given value on a hit that has no category, action or
     * dimensions. The value is passed on as is, so its unit is whatever the caller uses.
     */
    public static void setCustomMetrics(long time) {
    	sSpecificTracker.send(new EventBuilder().setCustomMetric(1, time).build());
		sUnifiedTracker.send(new EventBuilder().setCustomMetric(1, time).build());

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "CustomMetric");
        Log.d("GOOGLE ANALYTICS", "metric1 = " + time);
        Log.d("GOOGLE ANALYTICS", "=========================================================");
    }

    /**
     * Slugs the name, for example "Minha Lista" becomes "minha-lista" and null becomes "". It then
     * stores the name on both trackers and sends a screen view. The stored name stays on each
     * tracker, so later hits from that tracker also carry it until the next call.
     */
    public static void sendScreen(String name) {
        name = slugfy(name);
        Log.d("GOOGLE ANALYTICS SCREEN", "============================================");
        Log.d("GOOGLE ANALYTICS SCREEN", "screenName - " + name);
        Log.d("GOOGLE ANALYTICS SCREEN", "============================================");

        sSpecificTracker.setScreenName(name);
        sSpecificTracker.send(new HitBuilders.ScreenViewBuilder().build());
    	sUnifiedTracker.setScreenName(name);
    	sUnifiedTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Works like sendScreen but keeps the name exactly as given, with no slugfy step.
     */
    public static void sendScreenGsat(String name) {
        Log.d("GOOGLE ANALYTICS SCREEN", "============================================");
        Log.d("GOOGLE ANALYTICS SCREEN", "screenName - " + name);
        Log.d("GOOGLE ANALYTICS SCREEN", "============================================");

        sSpecificTracker.setScreenName(name);
        sSpecificTracker.send(new HitBuilders.ScreenViewBuilder().build());
        sUnifiedTracker.setScreenName(name);
        sUnifiedTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Play click with an 11-field label and the raw title as the action. For example, root "Novela
     * X", live, channel 12, off air, title "Cap 1", category "Drama,Ação" and layout "Grid" give
     * "novela-x|live|12||fechado|cap-1|drama-acao||||grid".
     */
    public static void eventPlay(String root, boolean live, int channelId, boolean onAir, String title, String category, String layout) {
        String label = "";
        label += slugfy(root) + sep; // rootPath - nome do programa
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        // This vertical slot is always empty in every label here that has one.
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(title) + sep;
        label += categoryGaFormat(category) + sep;
        // Three empty slots in a row, so the layout ends up as the eleventh field.
        label += sep; // subtitulo
        label += sep; // plataforma
        label += sep;
        label += slugfy(layout); // layout
        eventGeneric(Constants.CLICK_PLAY, title, label);
    }

    /**
     * Play click with a 13-field label, no root, and the category as the action. season and
     * episode print as empty slots when they are 0. The binge field comes from the video flag.
     */
    public static void eventPlayGsat(boolean live, int channelId, boolean onAir, String category, String subcategory, String title, int season, int episode, String interviewee, String subtitle, boolean video, String action) {
        String label = "";
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label +=  sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(category) + sep;
        label += categoryGaFormat(subcategory) + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        // A zero season leaves an empty slot. For example, season 0 and episode 5 give "|5|".
        label += (season == 0? "" : season) + sep; //temporada
        label += (episode == 0? "" : episode) + sep; //episodio
        label += slugfy(interviewee) + sep; //entrevistado
        label += (video ? "binge-sim" : "binge-nao") + sep; //binge
        label += slugfy(subtitle) + sep; // subtitulo (pre,pos,td)
        label += slugfy(action);

        eventGeneric(Constants.CLICK_PLAY, category, label);
    }

    /**
     * Login click with the action passed through. The device part uses "/" rather than sep, so
     * root "Inicio" on manufacturer "Maker" and model "M 1" gives "inicio|maker-m-1/android".
     */
    public static void eventLogin(String root, String action) {
        String label = "";
        label += slugfy(root) + sep; // rootPath - nome do programa
        label += slugfy(Build.MANUFACTURER) + "-" + slugfy(Build.MODEL) + "/" + slugfy(OS);

        eventGeneric(Constants.CLICK_LOGIN, action, label);

    }

    /**
     * Watch-later add with an 11-field label: root, content type, channel, empty vertical, air
     * state, title, categories, program, season, episode and layout. The raw title is the action.
     * The delete, favorite and history methods below repeat this layout with other categories.
     */
    public static void eventAddListWatchLater(String root, boolean live, int channelId, boolean onAir, String title, String category, String program, int season, int episode, String layout) {
        String label = "";
        label += slugfy(root) + sep; // rootPath - nome do programa
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        label += categoryGaFormat(category) + sep;
        label += slugfy(program) + sep; // nome do programa
        label += (season == 0? "" : season) + sep; // temporada
        label += (episode == 0? "" : episode) + sep; // episodio
        label += slugfy(layout); // layout

        eventGeneric(Constants.CLICK_ADD_LIST_WATCH_LATER, title, label);
    }

    /**
     * Version of the watch-later add without a root. The slugged category comes before the
     * subcategory list and the title, localAdd is the action, and the label has 10 fields.
     */
    public static void eventAddListWatchLaterGsat(String localAdd, boolean live, int channelId, boolean onAir, String category, String subcategory, String title, int season, int episode, String layout) {
        String label = "";
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(category) + sep; // nome do programa
        label += categoryGaFormat(subcategory) + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        label += (season == 0? "" : season) + sep; // temporada
        label += (episode == 0? "" : episode) + sep; // episodio
        label += slugfy(layout); // layout

        eventGeneric(Constants.CLICK_ADD_LIST_WATCH_LATER, localAdd, label);
    }

    /**
     * Same label as eventAddListWatchLater, sent under the remove-from-watch-later category.
     */
    public static void eventDeleteListWatchLater(String root, boolean live, int channelId, boolean onAir, String title, String category, String program, int season, int episode, String layout) {
        String label = "";
        label += slugfy(root) + sep; // rootPath - nome do programa
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        label += categoryGaFormat(category) + sep;
        label += slugfy(program) + sep; // nome do programa
        label += (season == 0? "" : season) + sep; // temporada
        label += (episode == 0? "" : episode) + sep; // episodio
        label += slugfy(layout); // layout

        eventGeneric(Constants.CLICK_DELETE_LIST_WATCH_LATER, title, label);
    }

    /**
     * Same label as eventAddListWatchLaterGsat, with localDelete as the action and the remove
     * category.
     */
    public static void eventDeleteListWatchLaterGsat(String localDelete, boolean live, int channelId, boolean onAir, String category, String subcategory, String title, int season, int episode, String layout) {
        String label = "";
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(category) + sep; // nome do programa
        label += categoryGaFormat(subcategory) + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        label += (season == 0? "" : season) + sep; // temporada
        label += (episode == 0? "" : episode) + sep; // episodio
        label += slugfy(layout); // layout

        eventGeneric(Constants.CLICK_DELETE_LIST_WATCH_LATER, localDelete, label);
    }

    /**
     * Same 11-field layout as eventAddListWatchLater, sent under the add-to-favorites category.
     */
    public static void eventAddListFavorite(String root, boolean live, int channelId, boolean onAir, String title, String category, String program, int season, int episode, String layout) {
        String label = "";
        label += slugfy(root) + sep; // rootPath - nome do programa
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        label += categoryGaFormat(category) + sep;
        label += slugfy(program) + sep; // nome do programa
        label += (season == 0? "" : season) + sep; // temporada
        label += (episode == 0? "" : episode) + sep; // episodio
        label += slugfy(layout); // layout

        eventGeneric(Constants.CLICK_ADD_LIST_FAVORITE, title, label);
    }

    /**
     * Same 11-field layout, sent under the remove-from-favorites category.
     */
    public static void eventDeleteListFavorite(String root, boolean live, int channelId, boolean onAir, String title, String category, String program, int season, int episode, String layout) {
        String label = "";
        label += slugfy(root) + sep; // rootPath - nome do programa
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        label += categoryGaFormat(category) + sep;
        label += slugfy(program) + sep; // nome do programa
        label += (season == 0? "" : season) + sep; // temporada
        label += (episode == 0? "" : episode) + sep; // episodio
        label += slugfy(layout); // layout

        eventGeneric(Constants.CLICK_DELETE_LIST_FAVORITE, title, label);
    }

    /**
     * Same 10-field layout as the other Gsat list methods, sent under the add-to-favorites
     * category.
     */
    public static void eventAddListFavoriteGsat(String localAdd, boolean live, int channelId, boolean onAir, String category, String subcategory, String title, int season, int episode, String layout) {
        String label = "";
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(category) + sep; // nome do programa
        label += categoryGaFormat(subcategory) + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        label += (season == 0? "" : season) + sep; // temporada
        label += (episode == 0? "" : episode) + sep; // episodio
        label += slugfy(layout); // layout

        eventGeneric(Constants.CLICK_ADD_LIST_FAVORITE, localAdd, label);
    }

    /**
     * Same 10-field layout, with localDelete as the action and the remove-from-favorites category.
     */
    public static void eventDeleteListFavoriteGsat(String localDelete, boolean live, int channelId, boolean onAir, String category, String subcategory, String title, int season, int episode, String layout) {
        String label = "";
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(category) + sep; // nome do programa
        label += categoryGaFormat(subcategory) + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        label += (season == 0? "" : season) + sep; // temporada
        label += (episode == 0? "" : episode) + sep; // episodio
        label += slugfy(layout); // layout

        eventGeneric(Constants.CLICK_DELETE_LIST_FAVORITE, localDelete, label);
    }

    /**
     * Same 11-field layout as eventAddListWatchLater, sent under the remove-from-history category.
     */
    public static void eventDeleteHistory(String root, boolean live, int channelId, boolean onAir, String title, String category, String program, int season, int episode, String layout) {
        String label = "";
        label += slugfy(root) + sep; // rootPath - nome do programa
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        label += categoryGaFormat(category) + sep;
        label += slugfy(program) + sep; // nome do programa
        label += (season == 0? "" : season) + sep; // temporada
        label += (episode == 0? "" : episode) + sep; // episodio
        label += slugfy(layout); // layout

        eventGeneric(Constants.CLICK_DELETE_HISTORY, title, label);
    }

    /**
     * Same 10-field layout as the other Gsat list methods, sent under the remove-from-history
     * category.
     */
    public static void eventDeleteHistoryGsat(String localDelete, boolean live, int channelId, boolean onAir, String category, String subcategory, String title, int season, int episode, String layout) {
        String label = "";
        label += (live ? "live" : "vod") + sep; // tipo de conteudo
        label += channelId + sep; // channelId - id do programa
        label += sep; // vertical
        label += (onAir ? "aberto" : "fechado") + sep;
        label += slugfy(category) + sep; // nome do programa
        label += categoryGaFormat(subcategory) + sep;
        label += slugfy(title) + sep; // titulo do vídeo
        label += (season == 0? "" : season) + sep; // temporada
        label += (episode == 0? "" : episode) + sep; // episodio
        label += slugfy(layout); // layout

        eventGeneric(Constants.CLICK_DELETE_HISTORY, localDelete, label);
    }

    /**
     * Share click with the sharing client as the action. Only the URL is slugged, so its
     * punctuation and slashes collapse into single hyphens. The content name goes in raw and is
     * only trimmed and lowercased by eventGeneric.
     */
    public static void eventShare(String contentName, String shareUrl, String sharingClient) {
        String label = "";
        label += contentName + sep; // nome do programa
        label += slugfy(shareUrl);
        eventGeneric(Constants.CLICK_SHARE, sharingClient, label);
    }

    /**
     * Label is the slugged search term and the slugged title, with the page as the action. For
     * example, "Novela" and "Cap 1" give "novela|cap-1".
     */
    public static void eventSearchResult(String term, String title, String page) {
        String event = "";
        event += slugfy(term) + sep;
        event += slugfy(title);
        eventGeneric(Constants.CLICK_RESULT_SEARCH, page, event);
    }

    /**
     * The whole label is the formatted category list. For example, "Drama, Comédia" gives
     * "drama-comedia".
     */
    public static void eventCategory(String categories, String page) {
        eventGeneric(Constants.CLICK_CATEGORY, page , categoryGaFormat(categories));
    }

    /**
     * Two category lists followed by the title. Hyphens join the items inside each list and sep
     * separates the three fields.
     */
    public static void eventVideoCategory(String category, String subcategory, String title, String page) {
        String event = "";
        event += categoryGaFormat(category) + sep;
        event += categoryGaFormat(subcategory) + sep;
        event += slugfy(title);
        eventGeneric(Constants.CLICK_VIDEO_CATEGORY, page , event);
    }

    /**
     * Label is the slugged name and the slugged category, with the page as the action.
     */
    public static void eventCast(String name, String category, String page) {
        String event = "";
        event += slugfy(name) + sep;
        event += slugfy(category);
        eventGeneric(Constants.CLICK_CAST, page , event);
    }

    /**
     * The order value is formatted as a comma list, so "Nome, Data" gives "nome-data". The feature
     * follows after sep.
     */
    public static void eventOrder(String order, String feature, String page) {
        String event = "";
        event += categoryGaFormat(order) + sep;
        event += slugfy(feature);
        eventGeneric(Constants.CLICK_ORDER, page , event);
    }

    /**
     * root goes in unslugged. Only the title is slugged.
     */
    public static void eventEditorial(String root, String title, String page) {
        String event = "";
        event += root + sep;
        event += slugfy(title);
        eventGeneric(Constants.CLICK_EDITORIAL, page , event);
    }

    /**
     * Label is the slugged profile name, and the action is passed through unchanged.
     */
    public static void eventProfile(String name, String action) {
        eventGeneric(Constants.PROFILE, action , slugfy(name));
    }

    /**
     * Private helper called from eventVideoPlay. It sends the slugged title and type under the
     * content category.
     */
    private static void eventRTContent(String title, String type, String action) {
        String event = "";
        event += slugfy(title) + sep;
        event += slugfy(type);
        eventGeneric(Constants.RT_CONTENT, action , event);
    }

    /**
     * Private helper called from eventVideoPlay. The label is the provider, slugged again.
     */
    private static void eventRTProvider(String provedor, String action) {
        eventGeneric(Constants.RT_PROVIDER, action , slugfy(provedor));
    }

    /**
     * Label is the slugged menu name, and location is the action.
     */
    public static void eventMenuDegustation(String name, String location) {
        eventGeneric(Constants.CLICK_MENU_DEGISTATION, location , slugfy(name));
    }

    /**
     * Sends nothing when any argument is null. The trim calls run before slugfy, which trims
     * again.
     */
    public static void eventRelated(String name, String page, String feature) {
        if (name == null || page == null || feature == null)
            return;

        String event = "";
        event += slugfy(name.trim()) + sep;
        event += slugfy(page.trim());

        eventGeneric(Constants.CLICK_RELATED, feature , event);
    }

    /**
     * Related-media click with a 12-field label. The program comes first, then the channel,
     * content type and numeric list position, then an empty slot. The title goes in raw. category
     * is both the seventh field and the action.
     */
    public static void eventClickRelatedMedia(String program, int channelID, boolean live, int orderpostion, boolean onAir, String category, String location, String title, int season, int episode, String interviewee) {
        String event = "";
        event += slugfy(program) + sep;
        event += channelID + sep;
        event += (live ? "live" : "vod") + sep; // tipo de conteudo
        event += orderpostion + sep;
        event += sep;
        event += (onAir ? "aberto" : "fechado") + sep;
        event += slugfy(category) + sep;
        event += categoryGaFormat(location) + sep;
        event += title + sep;
        event += (season == 0? "" : season) + sep; //temporada
        event += (episode == 0? "" : episode) + sep; //episodio
        event += slugfy(interviewee);

        eventGeneric(Constants.CLICK_RELATED, category , event);
    }

    /**
     * Video-finished event with a 13-field label. The title goes in raw, location is formatted as
     * a comma list, and category is both the fifth field and the action.
     */
    public static void eventVideoFinish(boolean live, int channelId, boolean onAir, String category, String location, String title, int season, int episode, String interviewee, String subtitle, boolean video, String action) {
        String event = "";
        event += (live ? "live" : "vod") + sep; // tipo de conteudo
        event += channelId + sep; // channelId - id do programa
        event += sep; // vertical
        event += (onAir ? "aberto" : "fechado") + sep;
        event += slugfy(category) + sep; //nome do programa
        event += categoryGaFormat(location) + sep;
        event += title + sep; // titulo do vídeo
        event += (season == 0? "" : season) + sep; //temporada
        event += (episode == 0? "" : episode) + sep; //episodio
        event += slugfy(interviewee) + sep; //entrevistado
        event += (video ? "binge-sim" : "binge-nao") + sep; //binge
        event += slugfy(subtitle) + sep; // subtitulo (pre,pos,td)
        event += slugfy(action);
        eventGeneric(Constants.VIDEO_FINISH, category, event);
    }

    /**
     * Sends three hits in a row. The first is the video-play event with a 14-field label, where
     * program, category, location and the other text fields are normalised. The second is a
     * provider hit and the third a content hit, and both use category as their action. provider
     * appears only in the provider hit.
     */
    public static void eventVideoPlay(String program, boolean live, int channelId, boolean onAir, String category, String location, String title, int season, int episode, String interviewee, String provider, String subTitle, boolean binge, String origin) {
        String event = "";
        // slugfy returns "" for null, so a null program leaves the first field empty.
        event += slugfy(program) !=null ? slugfy(program):"";// nome do programa
        event += sep;
        event += (live ? "live" : "vod") + sep; // tipo de conteudo
        event += channelId + sep; // channelId - id do programa
        event += sep; // vertical
        event += (onAir ? "aberto" : "fechado") + sep;
        event += slugfy(category) + sep;
        event += categoryGaFormat(location) + sep;
        event += slugfy(title) + sep; // titulo do vídeo
        event += (season == 0? "" : season) + sep; //temporada
        event += (episode == 0? "" : episode)+ sep; //episodio
        event += slugfy(interviewee) + sep; //entrevistado
        event += (binge ? "binge-sim" : "binge-nao") + sep; //binge
        event += slugfy(subTitle) + sep; // subtitulo (pre,pos,td)
        event += slugfy(origin);
        eventGeneric(Constants.VIDEO_PLAY, category, event);
        eventRTProvider(slugfy(provider), category);
        // interviewee is slugged here and again inside eventRTContent, which gives the same text.
        eventRTContent(title, slugfy(interviewee), category);
    }

    /**
     * First-play event with a 10-field label. program is both the fifth field and the action, and
     * location is formatted as a comma list.
     */
    public static void eventVideoFirstPlay(boolean live, int channelId, String category, boolean onAir, String program, String location, String title, int season, int episode, String interviewee) {
        String event = "";
        event += (live ? "live" : "vod") + sep; // tipo de conteudo
        event += channelId + sep; // channelId - id do programa
        event += sep; // vertical
        event += (onAir ? "aberto" : "fechado") + sep;
        event += slugfy(program) + sep; // nome do programa
        event += categoryGaFormat(location) + sep;
        event += slugfy(title) + sep; // titulo do vídeo
        event += (season == 0? "" : season) + sep; // temporada
        event += (episode == 0? "" : episode) + sep; // episodio
        event += slugfy(interviewee); // entrevistado
        eventGeneric(Constants.VIDEO_FIRST_PLAY, program, event);
    }

    /**
     * Stop event with a 13-field label. Unlike the other video events, the third slot holds the
     * slugged category instead of staying empty. program is the action.
     */
    public static void eventVideoStop(boolean live, int channelId, String category, boolean onAir, String program, String location, String title, int season, int episode, String interviewee, String subtitle, boolean video, String action) {
        String event = "";
        event += (live ? "live" : "vod") + sep; // tipo de conteudo
        event += channelId + sep; // channelId - id do programa
        event += slugfy(category) + sep;
        event += (onAir ? "aberto" : "fechado") + sep;
        event += slugfy(program) + sep; //nome do programa
        event += categoryGaFormat(location) + sep;
        event += slugfy(title) + sep; // titulo do vídeo
        event += (season == 0? "" : season) + sep; //temporada
        event += (episode == 0? "" : episode) + sep; //episodio
        event += slugfy(interviewee) + sep; //entrevistado
        event += (video ? "binge-sim" : "binge-nao") + sep; //binge
        event += slugfy(subtitle) + sep; // subtitulo (pre,pos,td)
        event += slugfy(action);
        eventGeneric(Constants.VIDEO_STOP, program, event);
    }

    /**
     * Pause event with a 12-field label. program is formatted as a comma list and page sits in the
     * sixth slot. category is both a field and the action.
     */
    public static void eventVideoPause(boolean live, int channelId, boolean onAir, String category, String program, String page, int season, int episode, String interviewee, boolean video, String subTitle, String origin) {
        String event = "";
        event += (live ? "live" : "vod") + sep; // tipo de conteudo
        event += channelId + sep; // channelId - id do programa
        event += sep; // vertical
        event += (onAir ? "aberto" : "fechado") + sep;
        event += slugfy(category) + sep;
        event += categoryGaFormat(program) + sep;
        event += slugfy(page) + sep;
        event += (season == 0? "" : season) + sep; //temporada
        event += (episode == 0? "" : episode) + sep; //episodio
        event += slugfy(interviewee) + sep; //entrevistado
        event += (video ? "binge-sim" : "binge-nao") + sep; //binge
        event += slugfy(subTitle) + sep; // subtitulo (pre,pos,td)
        event += slugfy(origin);
        eventGeneric(Constants.VIDEO_PAUSE, category, event);
    }

    /**
     * Both strings are passed through unchanged. The label is only trimmed and lowercased by
     * eventGeneric.
     */
    public static void eventClickBinge(String remoteBinge, String mediaNextLabel) {
        eventGeneric(Constants.CLICK_BINGE, remoteBinge, mediaNextLabel);
    }

    /**
     * Same 14-field layout as eventVideoPlay, except that the last field is the slugged time, so
     * "00:30" becomes "00-30". Only one hit is sent.
     */
    public static void eventVideoTime(String program, boolean live, int channelId, boolean onAir, String category, String location, String title, int season, int episode, String interviewee, String subTitle, boolean binge, String time) {
        String event = "";
        event += slugfy(program) !=null ? slugfy(program):"";// nome do programa
        event += sep;
        event += (live ? "live" : "vod") + sep; // tipo de conteudo
        event += channelId + sep; // channelId - id do programa
        event += sep; // vertical
        event += (onAir ? "aberto" : "fechado") + sep;
        event += slugfy(category) + sep;
        event += categoryGaFormat(location) + sep;
        event += slugfy(title) + sep; // titulo do vídeo
        event += (season == 0? "" : season) + sep; //temporada
        event += (episode == 0? "" : episode)+ sep; //episodio
        event += slugfy(interviewee) + sep; //entrevistado
        event += (binge ? "binge-sim" : "binge-nao") + sep; //binge
        event += slugfy(subTitle) + sep; // subtitulo (pre,pos,td)
        event += slugfy(time);
        eventGeneric(Constants.VIDEO_TIME, category, event);
    }

    /**
     * Only a count of exactly 0 adds the no-result marker, so "Novela" with 0 gives
     * "novela|nenhum-resultado". Any other count, negative ones included, sends just the term.
     */
    public static void eventSearch(String argumento, int result, String sufix) {
        String event = "";
        event += slugfy(argumento);
        if (result == 0) {
            event += sep + "nenhum-resultado";
        }
        eventGeneric(Constants.GERAL_SEARCH, sufix , event);
    }

    /**
     * Device label with a hyphen inside the device part and sep before the OS. For example,
     * manufacturer "Maker" and model "M 1" give "maker-m-1|android".
     */
    public static void eventFirstAcess(String localScreen) {
        String event = "";
        event += slugfy(Build.MANUFACTURER) + "-" +slugfy(Build.MODEL) + sep;
        event += slugfy(OS);
        eventGeneric(Constants.GERAL_FIRST, localScreen , event);
    }

    public static void eventPositionFeatureHome(String rootPath, int linePosition, int linePostionType, String type, int cardPosition, String action) {
        String event = "";
        event += linePosition + sep;
        event += slugfy(getOrientation(linePostionType)) + sep;
        event += slugfy(type) + sep;
        event += cardPosition + sep;
        event += slugfy(action);
        eventGeneric(Constants.POSITION_FEATURE_HOME, rootPath , event);
    }

    /**
     * Label is the letter, the live name and the order, each slugged. rootPath is the action.
     */
    public static void eventClickSimulcastLive(String rootPath, String letter, String liveName, String order) {
        String event = "";
        event += slugfy(letter) + sep;
        event += slugfy(liveName) + sep;
        event += slugfy(order);
        eventGeneric(Constants.CLICK_LIVE_FEATURE, rootPath , event);
    }

    /**
     * Label is the slugged action, and the category text becomes the event action.
     */
    public static void eventClickOnAir(String category, String action) {
        eventGeneric(Constants.CLICK_ON_AIR, category , slugfy(action));
    }

    /**
     * Channel position, then the orientation word, then the action. The channel name becomes the
     * event action.
     */
    public static void eventClickHomeChannel(int channelPosition, int lineScreenType, String channel, String action) {
        String event = "";
        event += channelPosition + sep;
        event += slugfy(getOrientation(lineScreenType)) + sep;
        event += slugfy(action);
        eventGeneric(Constants.CLICK_HOME_CHANNEL, channel , event);
    }

    /**
     * The raw rootPath runs straight into the channel id with no delimiter. For example, "aovivo"
     * and 7 give "aovivo7|", followed by the slugged live name.
     */
    public static void eventClickLiveChannel(String rootPath, int channelId, String liveName) {
        String event = "";
        event += rootPath + channelId + sep;
        event += slugfy(liveName);
        eventGeneric(Constants.CLICK_LIVE_CHANNEL, rootPath , event);
    }

    /**
     * Label is the slugged section, sep, and the slugged subsection. rootPath is the action.
     */
    public static void eventClickMenu(String rootPath, String section, String subSection) {
        eventGeneric(Constants.CLICK_MENU, rootPath , slugfy(section) + sep + slugfy(subSection));
    }

    /**
     * Season and episode are slugged from their string form, so 0 stays "0" here instead of
     * becoming an empty slot as in the list and video methods.
     */
    public static void eventClickEpisode(String mediaName, String program, int season, int episode, String content) {
        String event = "";
        event += slugfy(program) + sep;
        event += slugfy(String.valueOf(season)) + sep;
        event += slugfy(String.valueOf(episode)) + sep;
        event += slugfy(content);
        eventGeneric(Constants.CLICK_EPISODE, mediaName , event);
    }

    /**
     * Label is three slugged fields: the target, the media and the button. location is the action.
     */
    public static void eventClickCrossApp(String location, String cross, String media, String button) {
        String event = "";
        event += slugfy(cross) + sep;
        event += slugfy(media) + sep;
        event += slugfy(button);
        eventGeneric(Constants.CLICK_CROSS_APP, location , event);
    }

    /**
     * Label is the media and the root path, both slugged. liveName is the action.
     */
    public static void eventClickAboutProgram(String liveName, String media, String rootPath) {
        eventGeneric(Constants.CLICK_ABOUT_PROGRAM, liveName , slugfy(media) + sep + slugfy(rootPath));
    }

    /**
     * The int in front of sep makes the whole expression a string, so position 3 with "Topo" gives
     * "3|topo". typePosition is also the action.
     */
    public static void eventChannelLive(String typePosition, int channelPosition) {
        eventGeneric(Constants.CLICK_CHANNEL_LIVE, typePosition, channelPosition + sep + slugfy(typePosition));
    }

    /**
     * Both values are passed through unchanged, apart from the label cleanup in eventGeneric.
     */
    public static void eventViewReview(String origin, String atuation) {
        eventGeneric(Constants.VIEW_REVIEW, origin, atuation);
    }

    /**
     * Label is the subcategory, the title, the numeric position and the type. localSection is the
     * action.
     */
    public static void eventClickCardPosition(String localSection, String subcategory, String title, int postion, String type) {
        String event = "";
        event += slugfy(subcategory) + sep;
        event += slugfy(title) + sep;
        event += postion + sep;
        event += slugfy(type);
        eventGeneric(Constants.CLICK_CARD_POSITION, localSection , event) ;
    }

    /**
     * Event category names used by eventGeneric callers. They are compile-time constants, so the
     * static methods above can read them without an instance of this inner class. Because they are
     * private, only GAHelper can use them. CLICK_LIVE_CHANNEL and CLICK_CHANNEL_LIVE hold the same
     * text, so both of their events share one category.
     */
    public class Constants {
        private static final String CLICK_MENU = "Clique - Menu";
        private static final String CLICK_LIVE_CHANNEL = "Clique - Canal Live";
        private static final String CLICK_CHANNEL_LIVE = "Clique - Canal Live";
        private static final String CLICK_HOME_CHANNEL = "Posicao - Canal na Home";
        private static final String CLICK_ON_AIR = "Clique - No Ar";
        private static final String CLICK_LIVE_FEATURE = "Clique - Destaque Live";
        private static final String POSITION_FEATURE_HOME = "Posicao - Destaque na Home";
        private static final String VIDEO_TIME = "Video - Tempo";
        private static final String VIDEO_PAUSE = "Video - Pause";
        private static final String VIDEO_STOP = "Video - Stop";
        private static final String VIDEO_FIRST_PLAY = "Video - Primeiro Play";
        private static final String CLICK_CROSS_APP = "Clique - Cross App";
        private static final String CLICK_BINGE = "Clique - Foguete";
        private static final String CLICK_EPISODE = "Clique - Episódio";
        private static final String CLICK_ABOUT_PROGRAM = "Clique - Sobre Programa";
        private static final String GERAL_SEARCH = "Geral - Busca";
        private static final String GERAL_FIRST = "Geral - Primeiro Acesso";
        private static final String VIDEO_FINISH = "Video - Finalizado";
        private static final String VIDEO_PLAY = "Video - Play";
        private static final String RT_PROVIDER = "RT - Operadora";
        private static final String RT_CONTENT = "RT - Conteudo";
        private static final String CLICK_RELATED = "Clique - Relacionados";
        private static final String CLICK_MENU_DEGISTATION = "Clique - Menu Degustação";
        private static final String PROFILE = "Clique - Perfil";
        private static final String CLICK_EDITORIAL = "Clique - Editorial";
        private static final String CLICK_ORDER = "Clique - Ordenação";
        private static final String CLICK_CAST = "Clique - Atores e Diretores";
        private static final String CLICK_VIDEO_CATEGORY = "Clique - Vídeo Gênero";
        private static final String CLICK_CATEGORY = "Clique - Gênero";
        private static final String CLICK_RESULT_SEARCH = "Clique - Resultado de Busca";
        private static final String CLICK_SHARE = "Clique - Compartilhamento";
        private static final String CLICK_ADD_LIST_WATCH_LATER = "Clique - Adicionar à Lista Assistir Mais Tarde";
        private static final String CLICK_DELETE_LIST_WATCH_LATER = "Clique - Remover da Lista Assistir Mais Tarde";
        private static final String CLICK_ADD_LIST_FAVORITE = "Clique - Adicionar à Lista Favoritos";
        private static final String CLICK_DELETE_LIST_FAVORITE = "Clique - Remover da Lista Favoritos";
        private static final String CLICK_LOGIN = "Clique - Entrar";
        private static final String CLICK_DELETE_HISTORY = "Clique - Remover do Histórico";
        private static final String CLICK_PLAY = "Clique - Play";
        private static final String CLICK_CARD_POSITION = "Clique - Posição do Card";
        private static final String VIEW_REVIEW = "Tela de avaliação";
    }

    /**
     * Splits on commas, slugs each piece and joins the pieces with hyphens. For example, "Ação,
     * Drama" splits into "Ação" and " Drama", then becomes "acao" and "drama", and the result is
     * "acao-drama". A null input returns "".
     */
    public static String categoryGaFormat(String category) {
        if (category == null) return "";
        String[] listCategories = TextUtils.split(category, ",");
        ArrayList<String> tempCategories = new ArrayList<String>();
        for (String c : listCategories) {
            tempCategories.add(slugfy(c));
        }
        return TextUtils.join("-",tempCategories);
    }

    /**
     * Converte caracteres especiais Unicode para caracteres ASCII
     */
    public static String slugfy(String word) {
        // A null input gives "", which keeps callers from getting the text "null" in labels.
        if (word == null) return "";

        // Step by step, "  Ação & Drama " is trimmed, NFD splits the accents into separate
        // combining marks, and those marks are dropped to leave "Acao & Drama". Every character
        // that is not a letter, digit, underscore or plus becomes "-", which gives "Acao---Drama".
        // The runs of "-" collapse and the text is lowercased, so the result is "acao-drama".
        return Normalizer
                .normalize(word.trim(), Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "") // Exclui caracteres não ASCII
                .replaceAll("[^\\w+]", "-") // Substitui caracteres especiais por -
                .replaceAll("\\s+", "-") // Substitui espaços por um único -
                .replaceAll("[-]+", "-") // Substitui mais de um - por um único -
                .replaceAll("^-", "") // Se o texto iniciar com um -, remove - (start)
                .replaceAll("-$", "") // Se o texto terminar com um -, remove - (end)
                .toLowerCase(); // Deixa tudo minúsculo
    }

    /**
     * Only Configuration.ORIENTATION_PORTRAIT maps to "portrait". Every other value, including
     * undefined ones, returns "landscape".
     */
    public static String getOrientation(int orientation){
        switch (orientation){
            case Configuration.ORIENTATION_PORTRAIT:
                return "portrait";
            default:
                return "landscape";
        }
    }

}

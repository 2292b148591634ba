/*
 * Static routing helpers that build an Intent for each app screen or outside destination and
 * launch it. Most methods name an in-app activity by class, attach what that screen needs as
 * string-keyed extras, and pass the Intent to the private startActivity wrapper. The rest fire
 * implicit VIEW intents for URLs, store listings, system location settings or other packages, and
 * some of these call Context.startActivity directly. No state is kept between calls, so each
 * method stands alone. The extra keys written here must match the keys the target screens read, so
 * renaming one on only one side silently loses the value.
 */
package telvelin.globo.com.globosatplay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.Program;

import java.io.Serializable;
import java.util.List;

import telvelin.globo.com.globosatplay.bandwidthcontrol.playbacksettings.BandwidthControllSettingsActivity;
import telvelin.globo.com.globosatplay.cross.CrossProductActivity;
import telvelin.globo.com.globosatplay.dispatch.DispatchActivity;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.media.MediaKind;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeEntity;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieEntity;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramEntity;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowEntity;
import telvelin.globo.com.globosatplay.errorreport.ErrorReportActivity;
import telvelin.globo.com.globosatplay.events.event.EventActivity;
import telvelin.globo.com.globosatplay.geofencing.LocationRequestActivity;
import telvelin.globo.com.globosatplay.geofencing.LocationRequestActivityState;
import telvelin.globo.com.globosatplay.live.StandaloneLiveActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.EpisodeSmartActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.FacebookTrialActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.NonEpisodeActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.ProfileActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.ProfileShowAllActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.ProgramActivity;
import telvelin.globo.com.globosatplay.refactor.Activity.VideoLiveActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.fragment.ProfileListsFragment;
import telvelin.globo.com.globosatplay.search.search.SearchActivity;
import telvelin.globo.com.globosatplay.search.showall.SearchShowAllActivity;
import telvelin.globo.com.globosatplay.settings.SettingsActivity;
import telvelin.globo.com.globosatplay.settings.WebViewActivity;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;
import telvelin.globo.com.globosatplay.startuptip.StartupTipActivity;
import telvelin.globo.com.globosatplay.tracks.showall.ShowAllActivity;
import telvelin.globo.com.globosatplay.tracks.showall.ShowAllType;
import telvelin.globo.com.globosatplay.tracks.uxtracks.UXTrackType;
import telvelin.globo.com.globosatplay.tutorial.TutorialActivity;

public class Navigation {

    public static void goToHome(@NonNull Activity activity, @Nullable ChannelEntity channelEntity){
        // CLEAR_TOP removes any activities stacked above an existing SimulcastActivity in the
        // task, so returning home unwinds the back stack instead of piling up another copy on top.
        Intent intent = new Intent(activity, SimulcastActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The home flag is always set here, which separates this entry from goToChannel, whose
        // Intent carries only the channel.
        intent.putExtra("SIMULCAST_ACTIVITY_IS_HOME_EXTRA", true);

        // The channel is optional: with null, only the home flag is sent and the receiving screen
        // picks its own channel.
        if (channelEntity != null) {
            intent.putExtra("SIMULCAST_ACTIVITY_CHANNEL_EXTRA", channelEntity);
        }

        startActivity(activity, intent);
    }

    public static void goToChannel(@NonNull Context context, @NonNull ChannelEntity channelEntity) {
        // No NEW_TASK flag is added, so the context passed in is expected to be an Activity;
        // starting an activity from a non-Activity context without that flag is refused by the
        // platform.
        Intent intent = new Intent(context, SimulcastActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SIMULCAST_ACTIVITY_CHANNEL_EXTRA", channelEntity);
        startActivity(context, intent);
    }

    public static void goToPremiumChannel(Context context, PremiumChannelProduct product) {
        Intent intent = new Intent(context, CrossProductActivity.class);
        intent.putExtra("PRODUCT_EXTRA", product);
        startActivity(context, intent);
    }

    public static void goToProgram(Context context, int id) {
        // Delegates with a null media, which makes the overload below skip the SELECTED_MEDIA
        // extra.
        goToProgram(context, id, null);
    }

    public static void goToProgram(Context context, int id, Media mediaToAutoPlay) {
        Intent intent = new Intent(context, ProgramActivity.class);
        intent.putExtra("PROGRAM_ID", id);
        // The media to auto-play is attached only on tablets; on a phone, or with null media,
        // ProgramActivity gets just PROGRAM_ID.
        if ( mediaToAutoPlay != null && DeviceUtils.isTablet(context) ) {
            intent.putExtra("SELECTED_MEDIA", mediaToAutoPlay);
        }
        startActivity(context, intent);
    }

    public static void goToProgram(Context context, int id, int mediaToAutoPlayId) {
        Intent intent = new Intent(context, ProgramActivity.class);
        intent.putExtra("PROGRAM_ID", id);
        // Unlike the Media and slug overloads, this one sends the media ID on every device type,
        // with no tablet check.
        intent.putExtra("SELECTED_MEDIA_ID_EXTRA", mediaToAutoPlayId);
        startActivity(context, intent);
    }

    public static void goToProgram(Context context, Program program) {
        Intent intent = new Intent(context, ProgramActivity.class);
        // Passes the whole Program object, so the receiver reads PROGRAM instead of PROGRAM_ID or
        // SLUG.
        intent.putExtra("PROGRAM", program);
        startActivity(context, intent);
    }

    public static void goToProgram(Context context, String slug, Integer mediaToAutoPlayId) {
        Intent intent = new Intent(context, ProgramActivity.class);
        intent.putExtra("SLUG", slug);
        // Same tablet gate as the Media overload: a non-null ID on a phone is dropped and only
        // SLUG is sent.
        if (mediaToAutoPlayId != null && DeviceUtils.isTablet(context) ) {
            intent.putExtra("SELECTED_MEDIA_ID_EXTRA", mediaToAutoPlayId);
        }
        startActivity(context, intent);
    }

    public static void goToEpisode(Activity activity, int idMedia, String title) {
        Intent intent = new Intent(activity, EpisodeSmartActivity.class);
        // The ID goes under the CMS key; goToEpisodeByIDGloboVideos sends the same kind of int
        // under a different key, so the receiver can tell which ID space it belongs to.
        intent.putExtra("EPISODE_ID_CMS_EXTRA", idMedia);
        intent.putExtra("FROM", title);
        startActivity(activity, intent);
    }

    public static void goToEpisodeByIDGloboVideos(Activity activity, int idMedia, String title) {
        Intent intent = new Intent(activity, EpisodeSmartActivity.class);
        intent.putExtra("EPISODE_ID_GLOBO_VIDEOS_EXTRA", idMedia);
        intent.putExtra("FROM", title);
        startActivity(activity, intent);
    }

    /**
     * Same CMS key as goToEpisode, plus the from_binge flag and its origin, so
     * EpisodeSmartActivity can tell a binge hand-off from a normal open.
     */
    public static void goToEpisodeFromBinge(Activity activity, int id, String title, String bingeOrigin) {
        Intent intent = new Intent(activity, EpisodeSmartActivity.class);
        intent.putExtra("EPISODE_ID_CMS_EXTRA", id);
        intent.putExtra("FROM", title);
        intent.putExtra("from_binge", true);
        intent.putExtra("binge_origin", bingeOrigin);
        startActivity(activity, intent);
    }

    /**
     * The three goToNonEpisode variants differ only in how the media is named: a CMS ID under
     * MEDIA_ID, the other ID space under MEDIA_ID_GLOBOVIDEOS, or the full Media object under
     * MEDIA. The from argument is stored under MEDIA_KIND.
     */
    public static void goToNonEpisode(Activity activity, int mediaId, String from, boolean autoPlay) {
        Intent intent = new Intent(activity, NonEpisodeActivity.class);
        intent.putExtra("MEDIA_ID", mediaId);
        intent.putExtra("MEDIA_KIND", from);
        intent.putExtra("AUTOPLAY", autoPlay);
        startActivity(activity, intent);
    }

    public static void goToNonEpisodeByIDGloboVideos(Activity activity, int mediaId, String from, boolean autoPlay) {
        Intent intent = new Intent(activity, NonEpisodeActivity.class);
        intent.putExtra("MEDIA_ID_GLOBOVIDEOS", mediaId);
        intent.putExtra("MEDIA_KIND", from);
        intent.putExtra("AUTOPLAY", autoPlay);
        startActivity(activity, intent);
    }

    public static void goToNonEpisode(Activity activity, Media media, String from, boolean autoPlay) {
        Intent intent = new Intent(activity, NonEpisodeActivity.class);
        intent.putExtra("MEDIA", media);
        intent.putExtra("MEDIA_KIND", from);
        intent.putExtra("AUTOPLAY", autoPlay);
        startActivity(activity, intent);
    }

    public static void goToProfile(Activity activity) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        startActivity(activity, intent);
    }

    public static void goToVideoLive(Context context, Media media, boolean isGeofenced) {
        Intent intent = new Intent(context, VideoLiveActivity.class);
        intent.putExtra("MEDIA", media);
        // The geofencing flag travels with the media, so VideoLiveActivity knows whether a
        // location check applies.
        intent.putExtra("IS_GEOFENCED", isGeofenced);
        startActivity(context, intent);
    }

    public static void goToSearch(Context context, String channel) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("CHANNEL_EXTRA", channel);
        startActivity(context, intent);
    }

    /**
     * Every in-app launch goes through here. ActivityCompat.startActivity with null options
     * behaves like context.startActivity, so a missing handler still throws
     * ActivityNotFoundException to the caller.
     */
    private static void startActivity(Context context, Intent intent) {
        ActivityCompat.startActivity(context, intent, null);
    }

    public static void goToSearchShowAllProgram(Context context, String query, List<SearchProgramEntity> entityList, int count) {
        Intent intent = new Intent(context, SearchShowAllActivity.class);
        // The four show-all search methods differ only in the MediaKind tag and the element type
        // of the list.
        intent.putExtra("MEDIA_KIND_EXTRA", MediaKind.PROGRAM);
        intent.putExtra("QUERY_EXTRA", query);
        // The cast makes putExtra take the Serializable overload, so the list passed in must be a
        // Serializable implementation such as ArrayList; otherwise the cast throws
        // ClassCastException.
        intent.putExtra("ITEM_EXTRA", (Serializable) entityList);
        // The count is sent separately from the list and is not checked against its size.
        intent.putExtra("COUNT_EXTRA", count);
        startActivity(context, intent);
    }

    public static void goToSearchShowAllMovie(Context context, String query, List<SearchMovieEntity> entityList, int count) {
        Intent intent = new Intent(context, SearchShowAllActivity.class);
        intent.putExtra("MEDIA_KIND_EXTRA", MediaKind.MOVIE);
        intent.putExtra("QUERY_EXTRA", query);
        intent.putExtra("ITEM_EXTRA", (Serializable) entityList);
        intent.putExtra("COUNT_EXTRA", count);
        startActivity(context, intent);
    }

    public static void goToSearchShowAllShow(Context context, String query, List<SearchShowEntity> entityList, int count) {
        Intent intent = new Intent(context, SearchShowAllActivity.class);
        intent.putExtra("MEDIA_KIND_EXTRA", MediaKind.SHOW);
        intent.putExtra("QUERY_EXTRA", query);
        intent.putExtra("ITEM_EXTRA", (Serializable) entityList);
        intent.putExtra("COUNT_EXTRA", count);
        startActivity(context, intent);
    }

    public static void goToSearchShowAllEpisode(Context context, String query, List<SearchEpisodeEntity> entityList, int count) {
        Intent intent = new Intent(context, SearchShowAllActivity.class);
        intent.putExtra("MEDIA_KIND_EXTRA", MediaKind.EPISODES);
        intent.putExtra("QUERY_EXTRA", query);
        intent.putExtra("ITEM_EXTRA", (Serializable) entityList);
        intent.putExtra("COUNT_EXTRA", count);
        startActivity(context, intent);
    }

    public static void goToShowAllProfile(Activity activity, ProfileListsFragment.Type type) {
        Intent intent = new Intent(activity, ProfileShowAllActivity.class);
        intent.putExtra("TYPE", type);
        startActivity(activity, intent);
    }

    public static void welcomeTrial(Activity activity) {
        Intent intent = new Intent(activity, FacebookTrialActivity.class);
        startActivity(activity, intent);
    }

    public static void goToTutorial(Context context) {
        Intent intent = new Intent(context, TutorialActivity.class);
        startActivity(context, intent);
    }

    public static void goToReportError(Activity activity) {
        Intent intent = new Intent(activity, ErrorReportActivity.class);
        startActivity(activity, intent);
    }

    public static void goToPlayStore(Activity activity) {
        final String appPackageName = "br.com.alsavel.android.sportvplay";
        // This opens the listing of the fixed package above, not this app's own.
        goToMarket(activity, appPackageName);
    }

    public static void gotoSettings(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        startActivity(activity, intent);
    }

    public static void gotoLocationRequestActivity(Activity activity, LocationRequestActivityState state) {
        Intent intent = new Intent(activity, LocationRequestActivity.class);
        // The enum is sent by name, so the receiver must convert it back with valueOf; a null
        // state throws NullPointerException here.
        intent.putExtra("STATE", state.name());
        startActivity(activity, intent);
    }

    public static void gotoGpsSetting(Activity activity) {
        // Implicit Intent with no component: the system's location settings screen handles it, and
        // no app activity is named.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(activity, intent);
    }

    public static void goToDispatch(Context context) {
        Intent intent = new Intent(context, DispatchActivity.class);
        startActivity(context, intent);
    }

    public static void goToShowAllFromUXTracks(@NonNull Context context,
                                               @NonNull ShowAllType type,
                                               @NonNull UXTrackType uxTrackType,
                                               @NonNull String title) {
        // This variant sends no ID extra, only the title, show-all type and UX track type.
        Intent intent = new Intent(context, ShowAllActivity.class);
        intent.putExtra("SHOW_ALL_TITLE_EXTRA", title);
        intent.putExtra("SHOW_ALL_TYPE_EXTRA", type);
        intent.putExtra("SHOW_ALL_UX_TRACK_TYPE", uxTrackType);
        startActivity(context, intent);
    }

    public static void goToShowAllFromCards(@NonNull Context context,
                                            @NonNull Integer id,
                                            @NonNull ShowAllType type, @NonNull String title) {
        Intent intent = new Intent(context, ShowAllActivity.class);
        // Cards and tracks both send an ID; goToShowAllFromTracks adds the media kind on top of
        // the same three extras.
        intent.putExtra("SHOW_ALL_ID_EXTRA", id);
        intent.putExtra("SHOW_ALL_TITLE_EXTRA", title);
        intent.putExtra("SHOW_ALL_TYPE_EXTRA", type);
        startActivity(context, intent);
    }

    public static void goToShowAllFromTracks(@NonNull Context context, @NonNull Integer id, @NonNull ShowAllType type, @NonNull String title, @NonNull MediaKind mediaKind) {
        Intent intent = new Intent(context, ShowAllActivity.class);
        intent.putExtra("SHOW_ALL_ID_EXTRA", id);
        intent.putExtra("SHOW_ALL_TITLE_EXTRA", title);
        intent.putExtra("SHOW_ALL_TYPE_EXTRA", type);
        intent.putExtra("SHOW_ALL_MEDIA_KIND_EXTRA", mediaKind);
        startActivity(context, intent);
    }

    public static void goToEvent(@NonNull Context context, @NonNull EventEntity eventEntity) {
        Intent at = new Intent(context, EventActivity.class);
        at.putExtra("EVENT_EXTRA", eventEntity);
        startActivity(context, at);
    }

    public static void goToEvent(@NonNull Context context, @NonNull EventEntity eventEntity, @NonNull int mediaIdToAutoPlay) {
        Intent at = new Intent(context, EventActivity.class);
        at.putExtra("EVENT_EXTRA", eventEntity);
        // Shares the SELECTED_MEDIA_ID_EXTRA key with goToProgram, here naming the media inside
        // the event to start playing.
        at.putExtra("SELECTED_MEDIA_ID_EXTRA", mediaIdToAutoPlay);
        startActivity(context, at);
    }

    public static void openUrl(Context context, String url) {
        // The URL, path and query included, is parsed as given, with its case kept.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(context, i);
    }

    public static void goToFacebookMessenger(Context context, String arrobaId) {
        String url = "http://m.me/" + arrobaId;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toLowerCase()));
        startActivity(context, i);
    }

    public static void goToBandwidthControlSettings(Context context) {
        startActivity(context, new Intent(context, BandwidthControllSettingsActivity.class));
    }

    public static void goCrossViaChrome(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this run from any context, because it calls context.startActivity directly
        // rather than the wrapper.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage limits the VIEW Intent to that one package, so if it is not installed,
        // ActivityNotFoundException is thrown and not caught here.
        i.setPackage("com.android.chrome");
        context.startActivity(i);
    }

    public static void doCrossViaApp(@NonNull Context context, @NonNull String appId) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, so callers must make sure appId names an installed, launchable app.
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(appId));
    }

    public static void goToMarket(@NonNull Context context, @NonNull String appId) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    public static void goToBandwidthStartupTip(Context context) {
        startActivity(context, new Intent(context, StartupTipActivity.class));
    }

    public static void goToDispatch(Context context, String url) {
        Intent intent = new Intent(context, DispatchActivity.class);
        intent.putExtra("deeplink", url);
        // Its caller is the Application (AppsFlyer), which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(context, intent);
    }

    public static void gotoPlayServicesStore(@NonNull Context context) {

        final String PLAY_SERVICES_URL = "play.google.com/store/apps/details?id=";
        final String PLAY_SERVICES_APP_ID = "com.google.android.gms";
        final String PLAY_SERVICES_QUERY = "&hl=en";

        try {
            // Goes through the wrapper, so ActivityNotFoundException from the market URI reaches
            // the catch below. Unlike goToMarket, the market URI here keeps the host and path of
            // the web link.
            startActivity(context,
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(new StringBuilder()
                                    .append("market://")
                                    .append(PLAY_SERVICES_URL)
                                    .append(PLAY_SERVICES_APP_ID)
                                    .append(PLAY_SERVICES_QUERY)
                                    .toString())));

        } catch (ActivityNotFoundException anfe) {
            startActivity(context,
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(new StringBuilder()
                                    .append("https://")
                                    .append(PLAY_SERVICES_URL)
                                    .append(PLAY_SERVICES_APP_ID)
                                    .append(PLAY_SERVICES_QUERY)
                                    .toString())));
        }
    }

    public static void goToStandaloneVideoLive(Context context) {
        startActivity(context, new Intent(context, StandaloneLiveActivity.class));
    }

    public static void navigatePrivacyPolicy(@NonNull final Context context) {
        // The URL comes from a string resource, so it can change without code edits, and it opens
        // inside the app's WebViewActivity rather than an external browser.
        String url = context.getString(R.string.privacy_policy_url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_EXTRA, url);
        // Calls context.startActivity directly without NEW_TASK, so like the wrapper-based
        // launches it expects an Activity context.
        context.startActivity(intent);
    }

    public static void navigateUseTerms(@NonNull final Context context) {
        // Same flow as navigatePrivacyPolicy, reading a different string resource under the same
        // URL_EXTRA key.
        String url = context.getString(R.string.use_terms_url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_EXTRA, url);
        context.startActivity(intent);
    }
}

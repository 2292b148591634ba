/*
 * Parses the data file after putting the base address in place of each "{base}". Channel
 * references on movies, shows, programs and episodes become the matching channel object, or JSON
 * null when none matches. Episodes are lifted out of their seasons into one flat list. Each points
 * at its season, whose episode array is replaced by a count, and at a copy of its program without
 * seasons, shared by that program's episodes. Searches fold text to unaccented lower case.
 * Autocomplete and suggestions walk the kinds in a fixed order and return at most the size given.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Replacement server (stubs/, not the product's): the catalog data file loaded once, and the
 * look-ups, filters and searches the app's clients ask of it. Medias name their channel by its
 * id_globo_videos; episodes sit in the seasons of their program. Loading joins them into the
 * shapes of the client's entities.
 */
class Catalog {

    final JsonObject root;
    final List<JsonObject> channels = new ArrayList<>();
    final List<JsonObject> programs = new ArrayList<>();
    final List<JsonObject> movies = new ArrayList<>();
    final List<JsonObject> shows = new ArrayList<>();
    final List<JsonObject> episodes = new ArrayList<>();

    /**
     * @param text the data file; "{base}" in it stands for the server's own address.
     */
    Catalog(String text, String baseUrl) {
        root = new JsonParser().parse(text.replace("{base}", baseUrl)).getAsJsonObject();
        for (JsonElement c : root.getAsJsonArray("channels")) channels.add(c.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("movies")) movies.add(join(e.getAsJsonObject(), "movie"));
        for (JsonElement e : root.getAsJsonArray("shows")) shows.add(join(e.getAsJsonObject(), "show"));
        for (JsonElement p : root.getAsJsonArray("programs")) {
            JsonObject program = p.getAsJsonObject();
            program.add("channel", channel(program.get("channel")));
            JsonObject summary = program.deepCopy();
            summary.remove("seasons");
            for (JsonElement s : program.getAsJsonArray("seasons")) {
                JsonObject season = s.getAsJsonObject();
                JsonArray list = season.has("episodes") ? season.remove("episodes").getAsJsonArray() : new JsonArray();
                season.addProperty("episodes_number", list.size());
                for (JsonElement e : list) {
                    JsonObject episode = e.getAsJsonObject();
                    episode.add("channel", program.get("channel").getAsJsonObject().get("id_globo_videos"));
                    episode.add("program", summary);
                    episode.add("season", season);
                    episodes.add(join(episode, "episode"));
                }
            }
            programs.add(program);
        }
    }

    JsonArray array(String name) {
        return root.has(name) ? root.getAsJsonArray(name) : new JsonArray();
    }

    private JsonObject join(JsonObject media, String kind) {
        if (!media.has("kind")) media.addProperty("kind", kind);
        media.add("channel", channel(media.get("channel")));
        return media;
    }

    /** The channel object for an id_globo_videos (or id), or JSON null. */
    JsonElement channel(JsonElement ref) {
        if (ref == null || ref.isJsonNull()) return JsonNull.INSTANCE;
        if (ref.isJsonObject()) return ref;
        int id = ref.getAsInt();
        for (JsonObject c : channels)
            if (integer(c, "id_globo_videos") == id || integer(c, "id") == id) return c;
        return JsonNull.INSTANCE;
    }

    List<JsonObject> allMedias() {
        List<JsonObject> all = new ArrayList<>(movies);
        all.addAll(shows);
        all.addAll(episodes);
        return all;
    }

    /** Movies, shows and episodes by their video id. */
    JsonObject mediaByVideoId(int videoId) {
        for (JsonObject m : allMedias())
            if (integer(m, "id_globo_videos") == videoId) return m;
        return null;
    }

    static JsonObject byInt(List<JsonObject> list, String key, int value) {
        for (JsonObject o : list)
            if (integer(o, key) == value) return o;
        return null;
    }

    static JsonObject byString(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list)
            if (value != null && value.equals(string(o, key))) return o;
        return null;
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    static int integer(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? Integer.MIN_VALUE : e.getAsInt();
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The channel's id_globo_videos of a joined media or program. */
    static int channelOf(JsonObject o) {
        JsonElement c = o.get("channel");
        return c != null && c.isJsonObject() ? integer(c.getAsJsonObject(), "id_globo_videos") : Integer.MIN_VALUE;
    }

    // ---- search

    /** Lower case without accents, for matching typed text against titles. */
    static String fold(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Every word of the query appears in the title (or original title). */
    static boolean matches(JsonObject media, String query) {
        String text = fold(string(media, "title")) + " " + fold(string(media, "original_title"));
        for (String word : fold(query).split("\\s+"))
            if (!word.isEmpty() && !text.contains(word)) return false;
        return true;
    }

    /** A word of the title starts with the typed text. */
    static boolean startsWord(String title, String typed) {
        String t = fold(title), q = fold(typed);
        if (q.isEmpty()) return false;
        for (String word : t.split("[^\\p{Alnum}]+"))
            if (word.startsWith(q)) return true;
        return t.startsWith(q);
    }

    List<JsonObject> searchable(String kind) {
        switch (kind) {
            case "movies": return movies;
            case "shows": return shows;
            case "episodes": return episodes;
            case "programs": return programs;
            default: return null;
        }
    }

    /** One hit in the shape of the search client's entity for that kind. */
    static JsonObject searchHit(String kind, JsonObject m) {
        JsonObject hit = new JsonObject();
        copy(m, hit, "title", "description", "slug", "id_globo_videos");
        JsonObject channel = new JsonObject();
        JsonElement c = m.get("channel");
        if (c != null && c.isJsonObject()) {
            channel.add("id", c.getAsJsonObject().get("id_globo_videos"));
            channel.add("title", c.getAsJsonObject().get("title"));
        }
        hit.add("channel", channel);
        switch (kind) {
            case "movies":
                copy(m, hit, "background_image", "card_image", "image_cropped", "country", "content_rating",
                        "original_title", "year", "categories", "blocked");
                hit.add("director", names(m.getAsJsonArray("director")));
                hit.add("cast", names(m.getAsJsonArray("cast")));
                break;
            case "shows":
                copy(m, hit, "card_image");
                break;
            case "episodes":
                copy(m, hit, "number", "thumb_image", "image_cropped");
                hit.add("duration", m.get("duration_in_milliseconds"));
                JsonObject season = new JsonObject();
                season.addProperty("id", string(m.getAsJsonObject("season"), "id"));
                season.add("number", m.getAsJsonObject("season").get("number"));
                hit.add("season", season);
                JsonObject program = new JsonObject();
                copy(m.getAsJsonObject("program"), program, "id", "title");
                hit.add("program", program);
                break;
            case "programs":
                copy(m, hit, "linear", "poster_image", "image_cropped");
                break;
        }
        return hit;
    }

    private static JsonArray names(JsonArray people) {
        JsonArray names = new JsonArray();
        if (people != null)
            for (JsonElement p : people) names.add(p.getAsJsonObject().get("name"));
        return names;
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys)
            if (from != null && from.has(key)) to.add(key, from.get(key));
    }

    /** Titles of every kind whose words start with the typed text, movie/show/episode/program. */
    List<JsonObject> autocomplete(String typed, Integer channel, int size) {
        List<JsonObject> out = new ArrayList<>();
        String[] kinds = {"movies", "shows", "programs", "episodes"};
        for (String kind : kinds)
            for (JsonObject m : searchable(kind)) {
                if (out.size() >= size) return out;
                if (channel != null && channelOf(m) != channel) continue;
                if (!startsWord(string(m, "title"), typed)) continue;
                JsonObject a = new JsonObject();
                a.add("title", m.get("title"));
                a.addProperty("type", kind.substring(0, kind.length() - 1));
                a.addProperty("id_globo_videos", integer(m, "id_globo_videos"));
                out.add(a);
            }
        return out;
    }

    /** Distinct titles (and program titles) close to the typed text, as a misspelling of them. */
    List<String> suggestions(String typed, Integer channel, int size) {
        Set<String> out = new LinkedHashSet<>();
        for (String kind : new String[]{"programs", "movies", "shows", "episodes"})
            for (JsonObject m : searchable(kind)) {
                if (channel != null && channelOf(m) != channel) continue;
                if (close(string(m, "title"), typed) && out.size() < size) out.add(string(m, "title"));
            }
        return new ArrayList<>(out);
    }

    /** Each typed word is a word of the title, up to a letter off (from three letters) or two (from six). */
    static boolean close(String title, String typed) {
        String[] words = fold(title).split("[^\\p{Alnum}]+");
        boolean any = false;
        for (String q : fold(typed).split("[^\\p{Alnum}]+")) {
            if (q.isEmpty()) continue;
            boolean found = false;
            for (String w : words) found |= distance(q, w) <= Math.min(2, q.length() / 3);
            if (!found) return false;
            any = true;
        }
        return any;
    }

    /** Edit distance: the fewest letters inserted, deleted or replaced to turn a into b. */
    static int distance(String a, String b) {
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) row[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                row[j] = Math.min(Math.min(above, row[j - 1]) + 1, diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diagonal = above;
            }
        }
        return row[b.length()];
    }

    // ---- live line-up

    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat(ISO, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long parseIso(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(ISO, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(s).getTime();
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
    }

    static long dayStart(long millis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The slots of a live channel's daily grid (start "HH:mm" UTC, minutes) laid over the days of
     * [from, to): each occurrence as {start, end, slot} in milliseconds.
     */
    static List<long[]> occurrences(JsonObject live, long from, long to) {
        List<long[]> out = new ArrayList<>();
        JsonArray slots = live.getAsJsonArray("slots");
        for (long day = dayStart(from) - 86400000L; day < to; day += 86400000L)
            for (int i = 0; i < slots.size(); i++) {
                JsonObject slot = slots.get(i).getAsJsonObject();
                String[] hm = string(slot, "start").split(":");
                long start = day + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60000L;
                long end = start + integer(slot, "minutes") * 60000L;
                if (end > from && start < to) out.add(new long[]{start, end, i});
            }
        return out;
    }
}

package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Replacement server (stubs/, not the product's): one local HTTP and websocket server standing in
 * for every outside server the app's clients call, served from the catalog data file beside it
 * (stubs/server/catalog.json). Each outside host is a path prefix here, and the app's settings
 * (src/main/res/values/servers.xml) point at it:
 * <pre>
 *   /vod/{product}/...                 VOD catalogue API (api_base_url)
 *   /home/{product}/                   featured home
 *   /simulcast/v1/{product}/           live line-up now
 *   /search/v2/{product}/...           search, autocomplete, suggestions
 *   /events/api/v1/...  and  /cable    events REST and websocket (ActionCable frames)
 *   /user-experience/v1/{product}/...  personal lists and user info
 *   /plataforma/{p}/aplicacao/{a}/versao/{v}   app-version check (AVC)
 *   /oauth/..., /perfis/...            sign-in stand-in, authorizers, premium products
 *   /urban-airship/{env}/{app}/...     named-user association
 *   /zapier/hooks/catch/{account}/{product}/   error reports
 *   /?format=json                      the caller's address
 *   /termos-de-uso/, /politica-de-privacidade/   the settings' web pages
 *   /player/..., /epg/v2/programs/     the player's playlist, CDN router, hash, HLS manifests, EPG
 * </pre>
 * Ads and analytics paths (/player/stats, /player/horizon, /player/profile) get nothing (204).
 * In process: {@code ReplacementServer s = ReplacementServer.start(0, file); s.url(); s.stop();}.
 * On its own: {@code main(port, data file)}.
 */
public class ReplacementServer extends NanoWSD {

    /** The port the shipped settings name. */
    public static final int PORT = 8765;
    public static final String DATA_FILE = "stubs/server/catalog.json";

    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();

    private final String baseUrl;
    private final Catalog catalog;
    private final Accounts accounts;
    private final List<EventSocket> sockets = Collections.synchronizedList(new ArrayList<EventSocket>());
    private Timer pinger;

    private ReplacementServer(int port, String catalogText) throws IOException {
        super("127.0.0.1", port);
        // port 0 picks a free port: the address is known only after the socket is bound, so the
        // catalog is read once the server listens.
        start(0, true);
        baseUrl = "http://127.0.0.1:" + getListeningPort();
        catalog = new Catalog(catalogText, baseUrl);
        accounts = new Accounts(catalog);
        pinger = new Timer("cable-ping", true);
        pinger.schedule(new TimerTask() {
            @Override
            public void run() {
                JsonObject ping = new JsonObject();
                ping.addProperty("type", "ping");
                ping.addProperty("message", System.currentTimeMillis() / 1000);
                for (EventSocket s : new ArrayList<>(sockets)) s.sendQuietly(ping);
            }
        }, 3000, 3000);
    }

    /** Starts on 127.0.0.1 (port 0: any free port) with the given data file. */
    public static ReplacementServer start(int port, File dataFile) throws IOException {
        return new ReplacementServer(port, read(new FileInputStream(dataFile)));
    }

    /** http://127.0.0.1:port, with no trailing slash. */
    public String url() {
        return baseUrl;
    }

    @Override
    public void stop() {
        pinger.cancel();
        super.stop();
    }

    /**
     * The live account behind an access token, or null. Tests may change it (e.g. give it a
     * package); the server itself never adds one.
     */
    public JsonObject account(String token) {
        return accounts.byToken(token);
    }

    /** A sign-in as the login page does it: the code the page hands the app. */
    public String signIn(String email, String duid) {
        return accounts.signIn(email, duid);
    }

    /** The error reports received, oldest first. */
    public List<Map<String, String>> errorReports() {
        synchronized (accounts) {
            return new ArrayList<>(accounts.errorReports);
        }
    }

    /** The named users associated, by "env/app/channel id". */
    public Map<String, String> associations() {
        synchronized (accounts) {
            return new LinkedHashMap<>(accounts.associations);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        File data = new File(args.length > 1 ? args[1] : DATA_FILE);
        ReplacementServer server = start(port, data);
        System.out.println("Replacement server on " + server.url() + " serving " + data);
        Thread.currentThread().join();
    }

    static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    // ---- HTTP

    /** One request: its path segments, query and form values. */
    private static final class Request {
        final Method method;
        final String path;
        final String[] parts;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers;
        final String remote;

        Request(IHTTPSession session) throws IOException {
            method = session.getMethod();
            path = session.getUri();
            String trimmed = path.replaceAll("^/+|/+$", "");
            parts = trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
            headers = session.getHeaders();
            remote = session.getRemoteIpAddress();
            if (method == Method.POST || method == Method.PUT || method == Method.DELETE) {
                try {
                    session.parseBody(new HashMap<String, String>());
                } catch (ResponseException e) {
                    throw new IOException(e);
                }
            }
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet())
                if (!e.getValue().isEmpty()) params.put(e.getKey(), e.getValue().get(0));
        }

        String part(int i) {
            return i < parts.length ? parts[i] : null;
        }

        String get(String name) {
            return params.get(name);
        }

        Integer integer(String name) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        int integer(String name, int fallback) {
            Integer v = integer(name);
            return v == null ? fallback : v;
        }

        /** The path without its last segment's ".json". */
        String file(int i) {
            String p = part(i);
            return p == null ? null : p.endsWith(".json") ? p.substring(0, p.length() - 5) : p;
        }

        String cookie(String name) {
            String cookies = headers.get("cookie");
            if (cookies == null) return null;
            for (String c : cookies.split(";\\s*"))
                if (c.startsWith(name + "=")) return c.substring(name.length() + 1);
            return null;
        }
    }

    private static final class Status implements Response.IStatus {
        private final int code;

        Status(int code) {
            this.code = code;
        }

        @Override
        public String getDescription() {
            // NanoHTTPD writes this description after "HTTP/1.1 " on the status line, so the
            // reason phrases here are coarse: 201 and 204 read "OK" and 404 reads "Error", where
            // NanoHTTPD's own Response.Status gives "Created", "No Content" and "Not Found".
            return code + " " + (code < 300 ? "OK" : code < 400 ? "Found" : "Error");
        }

        @Override
        public int getRequestStatus() {
            return code;
        }
    }

    static Response json(int code, Object body) {
        String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
        return newFixedLengthResponse(new Status(code), "application/json; charset=utf-8", text);
    }

    static Response json(Object body) {
        return json(200, body);
    }

    static Response notFound() {
        JsonObject error = new JsonObject();
        error.addProperty("detail", "Not found.");
        return json(404, error);
    }

    static Response nothing() {
        return newFixedLengthResponse(new Status(204), "text/plain", "");
    }

    static Response html(String body) {
        return newFixedLengthResponse(new Status(200), "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                        + body + "</body></html>");
    }

    static Response redirect(String location) {
        Response r = newFixedLengthResponse(new Status(302), "text/plain", "");
        r.addHeader("Location", location);
        return r;
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        try {
            Request r = new Request(session);
            Response response = route(r);
            return response == null ? notFound() : response;
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("detail", String.valueOf(e));
            return json(500, error);
        }
    }

    private Response route(Request r) throws Exception {
        String first = r.part(0);
        if (first == null) return ip(r);
        switch (first) {
            case "vod": return vod(r, 2);
            case "home": return featured();
            case "simulcast": return simulcast();
            case "search": return search(r);
            case "events": return events(r);
            case "user-experience": return personal(r, r.file(3));
            case "plataforma": return appVersion(r);
            case "oauth":
            case "perfis": return auth(r);
            case "urban-airship": return association(r);
            case "zapier": return errorReport(r);
            case "player": return player(r);
            case "epg": return epg(r);
            default: return page(first);
        }
    }

    /** A page of the data file's "pages" (settings' terms of use, privacy policy): its title and paragraphs. */
    private Response page(String path) {
        JsonObject page = catalog.root.has("pages") ? catalog.root.getAsJsonObject("pages").getAsJsonObject(path) : null;
        if (page == null) return null;
        StringBuilder body = new StringBuilder("<h3>").append(Catalog.string(page, "title")).append("</h3>");
        for (JsonElement p : page.getAsJsonArray("text")) body.append("<p>").append(p.getAsString()).append("</p>");
        return html(body.toString());
    }

    // ---- VOD catalogue: /vod/{product}/...

    /** count/next/previous/results over one page of a list, the page numbers from 1. */
    private JsonObject page(Request r, List<JsonObject> all) {
        int size = Math.max(1, r.integer("page_size", PAGE_SIZE));
        int page = Math.max(1, r.integer("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("count", all.size());
        envelope.addProperty("next", to < all.size() ? pageUrl(r, page + 1) : null);
        envelope.addProperty("previous", page > 1 ? pageUrl(r, page - 1) : null);
        envelope.add("results", GSON.toJsonTree(all.subList(from, to)));
        return envelope;
    }

    private String pageUrl(Request r, int page) {
        StringBuilder url = new StringBuilder(baseUrl).append(r.path).append("?page=").append(page);
        try {
            for (Map.Entry<String, String> e : r.params.entrySet())
                if (!e.getKey().equals("page"))
                    url.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        } catch (IOException ignored) {
        }
        return url.toString();
    }

    /** Filters a list by "a|b|c" of id_globo_videos, when given. */
    private static List<JsonObject> byVideoIds(List<JsonObject> list, String ids) {
        if (ids == null || ids.isEmpty()) return list;
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split("\\|"))
            for (JsonObject m : list)
                if (String.valueOf(Catalog.integer(m, "id_globo_videos")).equals(id.trim())) out.add(m);
        return out;
    }

    private static List<JsonObject> published(Request r, List<JsonObject> list) {
        if (r.integer("published", 0) != 1) return list;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list)
            if (!m.has("published_globo_videos") || m.get("published_globo_videos").getAsBoolean()) out.add(m);
        return out;
    }

    private Response vod(Request r, int at) {
        String resource = r.file(at);
        String id = r.file(at + 1);
        if (resource == null) return null;
        switch (resource) {
            case "movies":
            case "shows":
            case "episodes": {
                List<JsonObject> list = resource.equals("movies") ? catalog.movies
                        : resource.equals("shows") ? catalog.shows : catalog.episodes;
                if (id != null) return one(Catalog.byInt(list, "id_cms", Integer.parseInt(id)));
                list = published(r, byVideoIds(list, r.get("id_globo_videos")));
                List<JsonObject> out = new ArrayList<>();
                Integer season = r.integer("season_id"), program = r.integer("program_id"), channel = r.integer("channel");
                String categories = r.get("categories");
                for (JsonObject m : list) {
                    if (season != null && Catalog.integer(m.getAsJsonObject("season"), "id_cms") != season) continue;
                    if (program != null && Catalog.integer(m.getAsJsonObject("program"), "id") != program) continue;
                    if (channel != null && Catalog.channelOf(m) != channel) continue;
                    if (categories != null && !categories.isEmpty() && !String.valueOf(m.get("categories")).contains("\"" + categories + "\"")) continue;
                    out.add(m);
                }
                sort(out, r.get("ordering"));
                return json(page(r, out));
            }
            case "medias":
                return json(page(r, byVideoIds(catalog.allMedias(), r.get("id_globo_videos"))));
            case "channels":
                return json(page(r, catalog.channels));
            case "cards": {
                Integer channel = r.integer("channel_id");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : Catalog.list(catalog.array("cards"))) {
                    JsonObject card = c.deepCopy();
                    card.add("channel", catalog.channel(card.get("channel")));
                    JsonObject ch = card.get("channel").isJsonObject() ? card.getAsJsonObject("channel") : null;
                    if (channel == null || channel <= 0 || Catalog.integer(ch, "id") == channel
                            || Catalog.integer(ch, "id_cms") == channel
                            || Catalog.integer(ch, "id_globo_videos") == channel) out.add(card);
                }
                return json(page(r, out));
            }
            case "programs": {
                if (id != null) return one(Catalog.byInt(catalog.programs, "id", Integer.parseInt(id)));
                List<JsonObject> out = new ArrayList<>();
                Integer videoId = r.integer("id_globo_videos");
                String slug = r.get("slug");
                for (JsonObject p : catalog.programs) {
                    if (videoId != null && Catalog.integer(p, "id_globo_videos") != videoId) continue;
                    if (slug != null && !slug.isEmpty() && !slug.equals(Catalog.string(p, "slug"))
                            && !String.valueOf(p.get("categories")).contains("\"" + slug + "\"")) continue;
                    out.add(p);
                }
                return json(page(r, out));
            }
            case "categories": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : Catalog.list(catalog.array("categories"))) {
                    if (r.get("slug") != null && !r.get("slug").isEmpty() && !r.get("slug").equals(Catalog.string(c, "slug"))) continue;
                    if (r.get("kind") != null && !r.get("kind").isEmpty() && !r.get("kind").equals(Catalog.string(c, "kind"))) continue;
                    JsonObject category = c.deepCopy();
                    int count = 0;
                    for (JsonObject m : catalog.movies)
                        if (String.valueOf(m.get("categories")).contains("\"" + Catalog.string(c, "slug") + "\"")) count++;
                    category.addProperty("media_count", count);
                    out.add(category);
                }
                sort(out, r.get("ordering"));
                return json(page(r, out));
            }
            case "related_medias": {
                JsonObject media = Catalog.byInt(catalog.allMedias(), "id", r.integer("id", Integer.MIN_VALUE));
                if (media == null) media = catalog.mediaByVideoId(r.integer("id", Integer.MIN_VALUE));
                if (media == null) return notFound();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject m : catalog.allMedias())
                    if (m != media && related(media, m) && out.size() < r.integer("limit", PAGE_SIZE)) out.add(m);
                return json(page(r, out));
            }
            case "tracks": {
                if (id != null) return track(r, Integer.parseInt(id));
                String channel = r.get("channel_id"), kind = r.get("kind");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject t : Catalog.list(catalog.array("tracks"))) {
                    if (channel != null && !channel.equals(Catalog.string(t, "channel_id"))) continue;
                    if (kind != null && !kind.isEmpty() && !kind.equals(Catalog.string(t, "kind"))) continue;
                    JsonObject track = new JsonObject();
                    Catalog.copy(t, track, "id", "title", "kind");
                    out.add(track);
                }
                return json(page(r, out));
            }
            case "language":
            case "user_info":
                return userInfo(r, resource);
            case "watch_history":
            case "watch_later":
            case "watch_favorite":
            case "devices_registration":
                return personal(r, resource);
            default:
                return null;
        }
    }

    private static Response one(JsonObject o) {
        return o == null ? notFound() : json(o);
    }

    private static boolean related(JsonObject a, JsonObject b) {
        if (a.has("program") && b.has("program") && a.get("program").isJsonObject() && b.get("program").isJsonObject()
                && Catalog.integer(a.getAsJsonObject("program"), "id") == Catalog.integer(b.getAsJsonObject("program"), "id"))
            return true;
        if (a.has("categories") && b.has("categories"))
            for (JsonElement c : a.getAsJsonArray("categories"))
                for (JsonElement d : b.getAsJsonArray("categories"))
                    if (c.equals(d)) return true;
        return false;
    }

    /** "title", "-year", ...: the named field, "-" for descending. */
    private static void sort(List<JsonObject> list, final String ordering) {
        if (ordering == null || ordering.isEmpty()) return;
        final boolean descending = ordering.startsWith("-");
        final String key = descending ? ordering.substring(1) : ordering;
        Collections.sort(list, (a, b) -> {
            JsonElement x = a.get(key), y = b.get(key);
            int c;
            if (x == null || y == null || x.isJsonNull() || y.isJsonNull()) c = x == null || x.isJsonNull() ? (y == null || y.isJsonNull() ? 0 : -1) : 1;
            else if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber()) c = Double.compare(x.getAsDouble(), y.getAsDouble());
            else c = Catalog.fold(x.getAsString()).compareTo(Catalog.fold(y.getAsString()));
            return descending ? -c : c;
        });
    }

    /** The medias of a track, each with its media and program. */
    private Response track(Request r, int id) {
        JsonObject track = Catalog.byInt(Catalog.list(catalog.array("tracks")), "id", id);
        if (track == null) return notFound();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement v : track.getAsJsonArray("medias")) {
            int videoId = v.getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("id_globo_videos", videoId);
            JsonObject media = catalog.mediaByVideoId(videoId);
            JsonObject program = Catalog.byInt(catalog.programs, "id_globo_videos", videoId);
            if (media != null) {
                item.add("kind", media.get("kind"));
                item.add("media", media);
                if (media.has("program")) item.add("program", media.get("program"));
            } else if (program != null) {
                item.addProperty("kind", "program");
                item.add("program", program);
            } else continue;
            out.add(item);
        }
        return json(page(r, out));
    }

    private Response userInfo(Request r, String resource) {
        JsonObject account = accounts.byToken(r.get("token"));
        JsonObject info = catalog.root.getAsJsonObject("user_info").deepCopy();
        if (account != null) info.getAsJsonObject("language").add("title", account.getAsJsonObject("usuario").get("nome"));
        return json(resource.equals("language") ? info.get("language") : info);
    }

    // ---- personal lists and devices, under /vod/{product}/ and /user-experience/v1/{product}/

    private Response personal(Request r, String resource) {
        String token = r.get("token");
        if (token == null || token.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("detail", "token required");
            return json(401, error);
        }
        if ("user_info".equals(resource)) return userInfo(r, resource);
        if ("devices_registration".equals(resource)) {
            if (r.method == Method.POST || r.method == Method.PUT) accounts.putDevice(token, r.get("udid"), r.get("title"));
            else if (r.method == Method.DELETE && !accounts.removeDevice(token, r.get("udid"))) return notFound();
            if (r.method != Method.GET) return json(done());
            return json(GSON.toJsonTree(accounts.devices(token)));
        }
        boolean known = false;
        for (String name : Accounts.LISTS) known |= name.equals(resource);
        if (!known) return null;
        switch (r.method) {
            case POST: {
                Integer id = r.integer("id");
                if (id == null || !accounts.add(token, resource, id, r.integer("watched_seconds"))) return notFound();
                return json(201, done());
            }
            case DELETE: {
                Integer id = r.integer("id");
                if (id == null || !accounts.remove(token, resource, id)) return notFound();
                return json(done());
            }
            default: {
                List<JsonObject> entries = accounts.entries(token, resource, r.integer("channel_id"));
                int size = Math.max(1, r.integer("per_page", PAGE_SIZE));
                int page = Math.max(1, r.integer("page", 1));
                int from = Math.min(entries.size(), (page - 1) * size), to = Math.min(entries.size(), from + size);
                JsonObject body = new JsonObject();
                body.addProperty("code", 200);
                body.addProperty("status", "success");
                body.addProperty("count", entries.size());
                body.addProperty("next", to < entries.size() ? pageUrl(r, page + 1) : null);
                body.addProperty("previous", page > 1 ? pageUrl(r, page - 1) : null);
                body.add("data", GSON.toJsonTree(entries.subList(from, to)));
                return json(body);
            }
        }
    }

    private static JsonObject done() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("status", "success");
        body.addProperty("message", "ok");
        return body;
    }

    // ---- featured, live line-up, search

    private Response featured() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", catalog.array("featured"));
        return json(body);
    }

    /** For each live channel, the slot of its daily grid on the air now. */
    private Response simulcast() {
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonObject live : Catalog.list(catalog.array("live"))) {
            List<long[]> current = Catalog.occurrences(live, now, now + 1);
            if (current.isEmpty()) continue;
            long[] on = current.get(0);
            JsonObject slot = live.getAsJsonArray("slots").get((int) on[2]).getAsJsonObject();
            JsonObject channel = catalog.channel(live.get("channel")).getAsJsonObject();
            JsonObject c = new JsonObject();
            Catalog.copy(channel, c, "color", "is_featured", "title", "slug");
            c.add("default_logo", channel.get("color_logo"));
            c.add("globovideos_id", channel.get("id_globo_videos"));
            c.add("geofencing", live.get("geofencing"));
            JsonObject item = new JsonObject();
            item.add("channel", c);
            item.add("name", slot.get("name"));
            item.add("description", slot.get("description"));
            item.addProperty("duration", on[1] - on[0]);
            item.addProperty("starts_at", Catalog.iso(on[0]));
            item.addProperty("live", true);
            item.add("media_globovideos_id", live.get("media_globovideos_id"));
            item.add("image_url", channel.get("background_image"));
            item.add("snapshot_url", channel.get("url_snapshot"));
            item.add("subscriber_only", live.get("subscriber_only"));
            out.add(item);
        }
        return json(out);
    }

    /** /search/v2/{product}/search/{kind}, /autocomplete, /suggest. */
    private Response search(Request r) {
        String what = r.part(3);
        if (what == null) return null;
        String q = r.get("q") == null ? "" : r.get("q");
        Integer channel = r.integer("channel.id_globo_videos");
        int size = Math.max(1, r.integer("size", 20));
        if (what.equals("autocomplete")) return json(GSON.toJsonTree(catalog.autocomplete(q, channel, size)));
        if (what.equals("suggest")) return json(GSON.toJsonTree(catalog.suggestions(q, channel, size)));
        if (!what.equals("search") || r.part(4) == null) return null;
        List<JsonObject> list = catalog.searchable(r.part(4));
        if (list == null) return null;
        String filters = r.get("filters");
        Integer filterChannel = null;
        if (filters != null && filters.startsWith("channel.id_globo_videos:"))
            filterChannel = Integer.valueOf(filters.substring("channel.id_globo_videos:".length()).trim());
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : list)
            if (Catalog.matches(m, q) && (filterChannel == null || Catalog.channelOf(m) == filterChannel))
                hits.add(Catalog.searchHit(r.part(4), m));
        int page = Math.max(1, r.integer("page", 1));
        int from = Math.min(hits.size(), (page - 1) * size), to = Math.min(hits.size(), from + size);
        Response response = json(GSON.toJsonTree(hits.subList(from, to)));
        response.addHeader("X-Total-Count", String.valueOf(hits.size()));
        return response;
    }

    // ---- events REST: /events/api/v1/...

    private Response events(Request r) {
        String what = r.part(3);
        if (what == null) return null;
        switch (what) {
            case "events":
                return json(eventList());
            case "externals": {
                int id = Integer.parseInt(r.part(4));
                for (JsonObject e : Catalog.list(catalog.array("externals")))
                    if (Catalog.integer(e, "event_id") == id) return json(e);
                return notFound();
            }
            case "schedule_grids":
                return json(select(catalog.array("schedule_grids"), "day_id", r.integer("day_id")));
            case "schedules":
                return json(select(catalog.array("schedules"), "schedule_grid_id", r.integer("schedule_grid_id")));
            default:
                return null;
        }
    }

    private static JsonArray select(JsonArray all, String key, Integer value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all)
            if (value != null && Catalog.integer(e.getAsJsonObject(), key) == value) out.add(e);
        return out;
    }

    private JsonArray eventList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalog.array("events")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.remove("days");
            out.add(event);
        }
        return out;
    }

    /** The event's day on the air now, else the next one to come; {} when none is left. */
    private JsonObject nextDay(int eventId) {
        long now = System.currentTimeMillis();
        JsonObject best = null;
        for (JsonElement e : catalog.array("events")) {
            JsonObject event = e.getAsJsonObject();
            if (Catalog.integer(event, "id") != eventId) continue;
            for (JsonElement d : event.getAsJsonArray("days")) {
                JsonObject day = d.getAsJsonObject();
                if (Catalog.parseIso(Catalog.string(day, "end_datetime")) <= now) continue;
                if (best == null || Catalog.parseIso(Catalog.string(day, "start_datetime"))
                        < Catalog.parseIso(Catalog.string(best, "start_datetime"))) best = day;
            }
        }
        if (best == null) return new JsonObject();
        JsonObject day = best.deepCopy();
        day.addProperty("event_id", eventId);
        if (!day.has("featured_media_id")) day.addProperty("featured_media_id", "");
        return day;
    }

    private JsonArray dayMedias(int dayId) {
        JsonArray out = new JsonArray();
        for (JsonElement m : catalog.array("event_medias"))
            for (JsonElement d : m.getAsJsonObject().getAsJsonArray("days"))
                if (d.getAsInt() == dayId) {
                    out.add(m);
                    break;
                }
        return out;
    }

    // ---- events websocket (ActionCable frames): /cable

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new EventSocket(handshake);
    }

    private final class EventSocket extends WebSocket {
        /** The identifier strings subscribed, as the client wrote them. */
        private final List<String> subscriptions = Collections.synchronizedList(new ArrayList<String>());

        EventSocket(IHTTPSession handshake) {
            super(handshake);
        }

        void sendQuietly(JsonObject frame) {
            try {
                if (isOpen()) send(frame.toString());
            } catch (IOException ignored) {
            }
        }

        @Override
        protected void onOpen() {
            if (!"/cable".equals(getHandshakeRequest().getUri())) {
                try {
                    close(WebSocketFrame.CloseCode.PolicyViolation, "unknown path", false);
                } catch (IOException ignored) {
                }
                return;
            }
            sockets.add(this);
            JsonObject welcome = new JsonObject();
            welcome.addProperty("type", "welcome");
            sendQuietly(welcome);
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            JsonObject command;
            JsonObject identifier;
            String id;
            try {
                command = new JsonParser().parse(frame.getTextPayload()).getAsJsonObject();
                id = command.get("identifier").getAsString();
                identifier = new JsonParser().parse(id).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            String name = Catalog.string(command, "command");
            if ("unsubscribe".equals(name)) {
                subscriptions.remove(id);
                return;
            }
            if (!"subscribe".equals(name)) return;
            JsonElement data;
            switch (String.valueOf(Catalog.string(identifier, "channel"))) {
                case "EventsChannel":
                    data = eventList();
                    break;
                case "NextDaysChannel":
                    data = identifier.has("event_id") ? nextDay(identifier.get("event_id").getAsInt()) : null;
                    break;
                case "MediaChannel":
                    data = identifier.has("day_id") ? dayMedias(identifier.get("day_id").getAsInt()) : null;
                    break;
                default:
                    data = null;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("identifier", id);
            if (data == null) {
                answer.addProperty("type", "reject_subscription");
                sendQuietly(answer);
                return;
            }
            subscriptions.add(id);
            answer.addProperty("type", "confirm_subscription");
            sendQuietly(answer);
            JsonObject message = new JsonObject();
            message.addProperty("identifier", id);
            message.add("message", data);
            sendQuietly(message);
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            sockets.remove(this);
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            sockets.remove(this);
        }
    }

    // ---- app version (AVC)

    /** The answer for the version asked: up to date, or the level of the oldest rule it falls under. */
    private Response appVersion(Request r) {
        // /plataforma/{p}/aplicacao/{a}/versao/{v}
        if (!"aplicacao".equals(r.part(2)) || !"versao".equals(r.part(4)) || r.part(5) == null) return null;
        int platform = Integer.parseInt(r.part(1)), app = Integer.parseInt(r.part(3)), version = Integer.parseInt(r.part(5));
        for (JsonObject rule : Catalog.list(catalog.array("app_versions"))) {
            if (Catalog.integer(rule, "plataforma") != platform || Catalog.integer(rule, "aplicacao") != app) continue;
            JsonObject body = new JsonObject();
            boolean upToDate = version >= Catalog.integer(rule, "latest");
            int level = 0;
            for (JsonElement l : rule.getAsJsonArray("levels")) {
                JsonObject below = l.getAsJsonObject();
                if (version < Catalog.integer(below, "below")) level = Math.max(level, Catalog.integer(below, "level"));
            }
            body.addProperty("atualizado", upToDate);
            body.addProperty("level", level);
            body.add("mensagem", upToDate ? JsonNull.INSTANCE : rule.get("mensagem"));
            body.add("redirect", rule.get("redirect"));
            body.add("erro", JsonNull.INSTANCE);
            return json(body);
        }
        JsonObject body = new JsonObject();
        body.addProperty("erro", "aplicacao desconhecida");
        return json(404, body);
    }

    // ---- sign-in stand-in, authorizers, premium

    private Response auth(Request r) throws IOException {
        String path = r.path.replaceAll("/+$", "") + "/";
        if (path.startsWith("/oauth/authorize/")) {
            // Only the e-mail is read. The password field is never checked, and any address signs
            // in, with an unknown one getting a new account; OAuth 2.0 has the authorization
            // server authenticate the user at this step. client_id is only carried through the
            // form. A state parameter is neither kept nor sent back with the code, though OAuth
            // 2.0 returns it.
            if (r.method == Method.POST && r.get("email") != null && !r.get("email").trim().isEmpty())
                return redirect(callback(r.get("redirect_uri"), accounts.signIn(r.get("email").trim(), r.get("duid"))));
            return html("<h3>Entrar</h3><form method=\"post\" action=\"/oauth/authorize/\">"
                    + hidden("redirect_uri", r.get("redirect_uri")) + hidden("duid", r.get("duid"))
                    + hidden("client_id", r.get("client_id"))
                    + "<input type=\"email\" name=\"email\" placeholder=\"e-mail\"> "
                    + "<input type=\"password\" name=\"password\" placeholder=\"senha\"> "
                    + "<button type=\"submit\">Entrar</button></form>");
        }
        if (path.startsWith("/oauth/callback/")) return html("<p>Pronto.</p>");
        if (path.startsWith("/perfis/")) {
            String token = r.get("access_token");
            // Tokens never lapse here: byToken keeps answering for a token for as long as the
            // server runs, although the account it came with gives expires_in 3600 and an expiry
            // one hour on. Under OAuth 2.0, a bearer token past its lifetime is refused.
            if (accounts.byToken(token) == null) return json(401, "invalid token");
            String profile = r.get("profile");
            if (profile == null && r.parts.length > 2) profile = r.part(2);
            if (r.method == Method.POST || r.get("profile") != null)
                return redirect(callback(r.get("redirect_uri"), accounts.reissue(token, profile)));
            StringBuilder list = new StringBuilder("<h3>Perfis</h3>");
            for (JsonElement p : accounts.byToken(token).getAsJsonObject("usuario").getAsJsonArray("perfis")) {
                String id = Catalog.string(p.getAsJsonObject(), "id");
                list.append("<form method=\"post\" action=\"/perfis/\">").append(hidden("access_token", token))
                        .append(hidden("redirect_uri", r.get("redirect_uri"))).append(hidden("profile", id))
                        .append("<button type=\"submit\">").append(Catalog.string(p.getAsJsonObject(), "nome"))
                        .append("</button></form>");
            }
            return html(list.toString());
        }
        // The token endpoint reads only grant_type and code. It does no client authentication and
        // checks neither client_id nor redirect_uri against the authorize request, which OAuth 2.0
        // requires when redirect_uri was sent there. Its answers also lack the Cache-Control:
        // no-store header that OAuth 2.0 puts on token responses.
        if (path.equals("/oauth/token/")) {
            // Errors here come back as a bare JSON string, such as "invalid_grant" in quotes,
            // because json() has Gson serialize the String; OAuth 2.0 answers with an object whose
            // "error" member holds that code.
            if (!"authorization_code".equals(r.get("grant_type"))) return json(400, "unsupported_grant_type");
            JsonObject account = r.get("code") == null ? null : accounts.exchange(r.get("code"));
            return account == null ? json(400, "invalid_grant") : json(account);
        }
        if (path.equals("/oauth/sso/login/")) {
            JsonObject account = accounts.ssoAccount(r.get("duid"));
            return account == null ? json(401, "no session") : json(account);
        }
        if (path.equals("/oauth/sso/logout/")) {
            accounts.ssoLogout(r.get("duid"));
            JsonObject body = new JsonObject();
            body.addProperty("successo", true);
            return json(body);
        }
        if (path.equals("/oauth/autorizadores/")) return json(catalog.array("authorizers"));
        if (path.equals("/oauth/relacionados/")) {
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject p : Catalog.list(catalog.array("premium")))
                if (!String.valueOf(r.get("client_id")).equals(Catalog.string(p, "client_id"))) {
                    JsonObject item = new JsonObject();
                    Catalog.copy(p, item, "title", "client_id", "colored_logo", "white_logo", "color", "slug");
                    related.add(item);
                }
            JsonObject body = new JsonObject();
            body.addProperty("count", related.size());
            body.add("next", JsonNull.INSTANCE);
            body.add("previous", JsonNull.INSTANCE);
            body.add("results", GSON.toJsonTree(related));
            return json(body);
        }
        if (path.startsWith("/oauth/produtos/") && r.parts.length == 3)
            return one(Catalog.byString(Catalog.list(catalog.array("premium")), "slug", r.part(2)));
        return null;
    }

    /**
     * A page of this server whose address holds the redirect sentinel and ends with the code, as
     * the sign-in web view looks for.
     */
    private String callback(String redirect, String code) throws IOException {
        if (code == null) return baseUrl + "/oauth/callback/?error=invalid";
        return baseUrl + "/oauth/callback/?r=" + (redirect == null ? "" : redirect) + "&code=" + code;
    }

    private static String hidden(String name, String value) {
        return value == null ? "" : "<input type=\"hidden\" name=\"" + name + "\" value=\""
                + value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\">";
    }

    // ---- notification association, error reports, IP echo

    private Response association(Request r) {
        // /urban-airship/{env}/{app}/associate|disassociate
        if (r.method != Method.POST || r.parts.length != 4 || r.get("channel_id") == null) return null;
        String key = r.part(1) + "/" + r.part(2) + "/" + r.get("channel_id");
        JsonObject body = new JsonObject();
        synchronized (accounts) {
            if (r.part(3).equals("associate")) accounts.associations.put(key, r.get("named_user_id"));
            else if (r.part(3).equals("disassociate")) accounts.associations.remove(key);
            else return null;
        }
        body.addProperty("ok", true);
        return json(body);
    }

    private Response errorReport(Request r) {
        // /zapier/hooks/catch/{account}/{product}/
        if (r.method != Method.POST || r.parts.length != 5) return null;
        JsonObject body = new JsonObject();
        if (r.get("message") == null || r.get("duid") == null) {
            body.addProperty("status", "error");
            return json(400, body);
        }
        Map<String, String> report = new LinkedHashMap<>(r.params);
        report.put("product", r.part(4));
        synchronized (accounts) {
            accounts.errorReports.add(report);
        }
        body.addProperty("status", "success");
        body.addProperty("id", String.valueOf(accounts.errorReports.size()));
        return json(body);
    }

    private Response ip(Request r) {
        if (!"json".equals(r.get("format")) && r.get("format") != null)
            return newFixedLengthResponse(new Status(200), "text/plain", r.remote);
        JsonObject body = new JsonObject();
        body.addProperty("ip", r.remote);
        return json(body);
    }

    // ---- player: /player/video/videos/{id}/playlist, /player/router/cdn, /player/security/videos/{id}/hash

    private Response player(Request r) throws Exception {
        String what = r.part(1);
        if (what == null) return null;
        switch (what) {
            case "video":
                return "videos".equals(r.part(2)) && "playlist".equals(r.part(4)) ? playlist(Integer.parseInt(r.part(3))) : null;
            case "router": {
                JsonObject video = video(r.integer("video_id", Integer.MIN_VALUE));
                if (video == null) return notFound();
                JsonObject cdn = new JsonObject();
                cdn.addProperty("cdn", catalog.root.getAsJsonObject("player").getAsJsonArray("cdns").get(0).getAsString());
                return json(cdn);
            }
            case "security":
                return "videos".equals(r.part(2)) && "hash".equals(r.part(4)) ? hash(r, Integer.parseInt(r.part(3))) : null;
            case "cdn":
                return r.parts.length == 5 ? manifest(Integer.parseInt(r.part(3)), r.part(4)) : null;
            case "stats":
            case "horizon":
            case "profile":
                return nothing();
            default:
                return null;
        }
    }

    /**
     * The HLS playlists at a resource's path. The index.m3u8 of a media whose data names its audio
     * languages and subtitles ("renditions") is a master playlist: a rendition per language, and
     * media.m3u8. Any other is a media playlist of 10 s segments: over the media's duration, or,
     * live, over the programme on the air so far as the line-up says, from the segment before its
     * start (so that start-over finds the start inside the window; the last three segments when
     * nothing is on), dated from the first. No segment is served: there is no picture to send.
     */
    private Response manifest(int videoId, String file) {
        JsonObject video = video(videoId);
        if (video == null || !file.endsWith(".m3u8")) return notFound();
        JsonObject media = catalog.mediaByVideoId(videoId);
        JsonObject live = Catalog.byInt(Catalog.list(catalog.array("live")), "media_globovideos_id", videoId);
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (file.equals("index.m3u8") && media != null && media.has("renditions")) {
            StringBuilder variant = new StringBuilder("#EXT-X-STREAM-INF:BANDWIDTH=2000000");
            for (String group : new String[]{"audio", "subtitles"}) {
                JsonArray languages = media.getAsJsonObject("renditions").getAsJsonArray(group);
                if (languages == null) continue;
                String type = group.toUpperCase(Locale.ROOT);
                for (JsonElement language : languages)
                    m3u8.append("#EXT-X-MEDIA:TYPE=").append(type).append(",GROUP-ID=\"").append(group)
                            .append("\",NAME=\"").append(language.getAsString()).append("\",LANGUAGE=\"").append(language.getAsString())
                            .append("\",URI=\"").append(group).append('-').append(language.getAsString()).append(".m3u8\"\n");
                variant.append(',').append(type).append("=\"").append(group).append('"');
            }
            m3u8.append(variant).append("\nmedia.m3u8\n");
        } else {
            m3u8.append("#EXT-X-TARGETDURATION:10\n");
            long now = System.currentTimeMillis(), first = 0;
            long count = Math.max(1, (Catalog.integer(video, "duration") + 9999) / 10000);
            if (live != null) {
                List<long[]> onAir = Catalog.occurrences(live, now, now + 1);
                first = onAir.isEmpty() ? now / 10000 - 3 : onAir.get(0)[0] / 10000 - 1;
                count = now / 10000 - first;
                m3u8.append("#EXT-X-PROGRAM-DATE-TIME:").append(Catalog.iso(first * 10000)).append('\n');
            }
            m3u8.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
            for (long i = first; i < first + count; i++) m3u8.append("#EXTINF:10.0,\nsegment").append(i).append(".ts\n");
            if (live == null) m3u8.append("#EXT-X-ENDLIST\n");
        }
        return newFixedLengthResponse(new Status(200), "application/vnd.apple.mpegurl", m3u8.toString());
    }

    /** The playlist entry of a catalog media or live channel, in the fields the player reads. */
    private JsonObject video(int videoId) {
        JsonObject media = catalog.mediaByVideoId(videoId);
        JsonObject live = Catalog.byInt(Catalog.list(catalog.array("live")), "media_globovideos_id", videoId);
        if (media == null && live == null) return null;
        JsonObject channel = media != null ? (media.get("channel").isJsonObject() ? media.getAsJsonObject("channel") : null)
                : catalog.channel(live.get("channel")).getAsJsonObject();
        JsonObject program = media != null && media.has("program") && media.get("program").isJsonObject()
                ? media.getAsJsonObject("program") : null;
        JsonObject v = new JsonObject();
        v.addProperty("id", videoId);
        v.addProperty("title", media != null ? Catalog.string(media, "title") : Catalog.string(channel, "title"));
        v.addProperty("kind", media != null ? Catalog.string(media, "kind") : "live");
        v.addProperty("type", live != null ? "Live" : "Video");
        v.addProperty("program", program != null ? Catalog.string(program, "title") : "");
        v.addProperty("program_id", program != null ? Catalog.integer(program, "id") : 0);
        v.addProperty("channel", Catalog.string(channel, "title"));
        v.addProperty("channel_id", Catalog.integer(channel, "id_globo_videos"));
        v.addProperty("category", media != null && media.has("categories") && media.getAsJsonArray("categories").size() > 0
                ? media.getAsJsonArray("categories").get(0).getAsString() : "");
        String date = media != null && media.has("first_publish_date") ? Catalog.string(media, "first_publish_date") : Catalog.iso(0);
        v.addProperty("created_at", date);
        v.addProperty("exhibited_at", media != null && media.has("exhibition_date") ? Catalog.string(media, "exhibition_date") : date);
        if (media != null) v.addProperty("duration", Catalog.integer(media, "duration_in_milliseconds"));
        v.addProperty("subscriber_only", media != null ? media.has("blocked") && media.get("blocked").getAsBoolean()
                : live.get("subscriber_only").getAsBoolean());
        v.addProperty("adult", media != null && media.has("adult") && media.get("adult").getAsBoolean());
        v.addProperty("geofencing", live != null && live.get("geofencing").getAsBoolean());
        v.addProperty("archived", false);
        if (live != null) v.add("transmission_id", live.get("transmission_id"));

        JsonObject player = catalog.root.getAsJsonObject("player");
        JsonObject cdns = new JsonObject();
        for (JsonElement name : player.getAsJsonArray("cdns")) {
            JsonObject domain = new JsonObject();
            domain.addProperty("domain", baseUrl + "/player/cdn/" + name.getAsString());
            cdns.add(name.getAsString(), domain);
        }
        JsonArray resources = new JsonArray();
        JsonObject stream = new JsonObject();
        stream.addProperty("_id", "r" + videoId);
        stream.add("players", player.get("players"));
        stream.addProperty("encrypted", false);
        stream.addProperty("path", "/" + videoId + (live != null ? "/live.m3u8" : "/index.m3u8"));
        stream.add("cdns", cdns);
        if (live != null) stream.add("transmission_id", live.get("transmission_id"));
        resources.add(stream);
        JsonObject thumbs = new JsonObject();
        thumbs.addProperty("_id", "t" + videoId);
        thumbs.addProperty("type", "thumbs-preview");
        thumbs.addProperty("path", "/" + videoId + "/thumbs");
        thumbs.add("cdns", cdns);
        resources.add(thumbs);
        v.add("resources", resources);

        JsonArray cuepoints = new JsonArray();
        if (media != null && media.has("cue_points"))
            for (JsonElement c : media.getAsJsonArray("cue_points")) cuepoints.add(c);
        v.add("cuepoints", cuepoints);
        return v;
    }

    private Response playlist(int videoId) {
        JsonObject video = video(videoId);
        if (video == null) return notFound();
        JsonObject body = new JsonObject();
        JsonArray videos = new JsonArray();
        videos.add(video);
        body.add("videos", videos);
        return json(body);
    }

    /**
     * The playback hash: refused ("http_status_code" 403, code "AUT", in a 200 answer without a
     * hash, as the player reads refusals) for a subscribers-only video unless the token's account
     * holds a package with the video's channel.
     */
    private Response hash(Request r, int videoId) throws Exception {
        JsonObject video = video(videoId);
        if (video == null) return notFound();
        String token = r.cookie("GLBID");
        if (token == null)
            for (String cookie : String.valueOf(r.headers.get("cookie")).split(";\\s*"))
                if (cookie.startsWith("WMPTOKEN_")) token = cookie.substring(cookie.indexOf('=') + 1);
        JsonObject account = accounts.byToken(token);
        if (video.get("subscriber_only").getAsBoolean() && !entitled(account, Catalog.integer(video, "channel_id"))) {
            JsonObject error = new JsonObject();
            error.addProperty("http_status_code", 403);
            error.addProperty("code", "AUT");
            error.addProperty("message", account == null ? "Authentication required" : "No package for this channel");
            return json(error);
        }
        String resource = r.get("resource_id") == null ? "r" + videoId : r.get("resource_id");
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] digest = sha.digest((videoId + "|" + resource + "|" + r.get("udid") + "|" + r.get("ts") + "|" + token).getBytes("UTF-8"));
        // "04", the issue time in epoch seconds, then the digest: the form the player signs
        StringBuilder hash = new StringBuilder("04").append(String.format("%010d", System.currentTimeMillis() / 1000));
        for (int i = 0; i < 18; i++) hash.append(String.format("%02x", digest[i]));
        JsonObject body = new JsonObject();
        body.addProperty("hash", hash.toString());
        body.addProperty("user", account == null ? null : account.getAsJsonObject("usuario").get("uid").getAsString());
        if (video.has("transmission_id")) body.add("transmission_id", video.get("transmission_id"));
        return json(body);
    }

    private static boolean entitled(JsonObject account, int channelId) {
        if (account == null) return false;
        for (JsonElement p : account.getAsJsonArray("pacotes"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("canais"))
                if (Catalog.integer(c.getAsJsonObject(), "id_globo_videos") == channelId) return true;
        return false;
    }

    // ---- EPG: /epg/v2/programs/?transmission_id=&start_time=&end_time= (seconds)

    private Response epg(Request r) {
        if (!"programs".equals(r.part(2))) return null;
        JsonObject live = Catalog.byInt(Catalog.list(catalog.array("live")), "transmission_id", r.integer("transmission_id", Integer.MIN_VALUE));
        if (live == null) return notFound();
        long from = r.integer("start_time", 0) * 1000L, to = (r.integer("end_time", 0) + 1) * 1000L;
        JsonObject channel = catalog.channel(live.get("channel")).getAsJsonObject();
        JsonArray programs = new JsonArray();
        for (long[] on : Catalog.occurrences(live, from, to)) {
            JsonObject slot = live.getAsJsonArray("slots").get((int) on[2]).getAsJsonObject();
            JsonObject p = new JsonObject();
            p.add("program_id", slot.get("program_id"));
            p.add("program", slot.get("name"));
            p.add("channel_id", channel.get("id_globo_videos"));
            p.add("channel", channel.get("title"));
            p.addProperty("start_time", on[0] / 1000);
            p.addProperty("end_time", on[1] / 1000);
            programs.add(p);
        }
        JsonObject body = new JsonObject();
        body.add("programs", programs);
        return json(body);
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement server (stubs/, not the product's): a plain stand-in for the sign-in service and the
 * user state kept behind the app's personal calls. A sign-in makes a one-time code for an account
 * (found by e-mail among the data file's accounts, or made for a new e-mail with the data file's
 * first authorizer as its operator); the code is
 * exchanged for the account with a fresh access token. Accounts hold no paid package and no
 * trial: nothing here adds one. Personal lists (history, watch later, favourites) and devices are
 * kept per user, found by token.
 */
class Accounts {

    static final String[] LISTS = {"watch_history", "watch_later", "watch_favorite"};

    private final Catalog catalog;
    private final Map<String, JsonObject> byEmail = new LinkedHashMap<>();
    private final Map<String, JsonObject> byCode = new HashMap<>();
    private final Map<String, JsonObject> byToken = new HashMap<>();
    private final Map<String, JsonObject> byDuid = new HashMap<>();
    /** user key → list name → id_globo_videos → entry, in the order of the last change. */
    private final Map<String, Map<String, LinkedHashMap<Integer, JsonObject>>> lists = new HashMap<>();
    private final Map<String, List<JsonObject>> devices = new HashMap<>();
    final List<Map<String, String>> errorReports = new ArrayList<>();
    /** "env/app/channel id" → named user. */
    final Map<String, String> associations = new LinkedHashMap<>();

    Accounts(Catalog catalog) {
        this.catalog = catalog;
        for (JsonElement a : catalog.array("accounts")) {
            JsonObject user = a.getAsJsonObject();
            byEmail.put(Catalog.string(user, "email"), user);
        }
    }

    /** Signs in by e-mail and returns the one-time code for the token exchange. */
    synchronized String signIn(String email, String duid) {
        JsonObject user = byEmail.get(email);
        if (user == null) {
            user = new JsonObject();
            String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            user.addProperty("email", email);
            user.addProperty("nome", name);
            user.add("autorizador", catalog.array("authorizers").get(0));
            byEmail.put(email, user);
        }
        return issueCode(user, duid, null);
    }

    /** A new code for the account that holds this token, with another profile selected. */
    synchronized String reissue(String token, String profileId) {
        JsonObject account = byToken.get(token);
        if (account == null) return null;
        return issueCode(byEmail.get(account.getAsJsonObject("usuario").get("email").getAsString()), null, profileId);
    }

    private String issueCode(JsonObject user, String duid, String profileId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        JsonObject pending = new JsonObject();
        pending.add("user", user);
        if (duid != null) pending.addProperty("duid", duid);
        if (profileId != null) pending.addProperty("profile", profileId);
        byCode.put(code, pending);
        return code;
    }

    /** The account for a code, once; null for an unknown or used code. */
    synchronized JsonObject exchange(String code) {
        JsonObject pending = byCode.remove(code);
        if (pending == null) return null;
        JsonObject account = account(pending.getAsJsonObject("user"), Catalog.string(pending, "profile"));
        byToken.put(Catalog.string(account, "access_token"), account);
        if (pending.has("duid")) byDuid.put(pending.get("duid").getAsString(), account);
        return account;
    }

    synchronized JsonObject ssoAccount(String duid) {
        return duid == null ? null : byDuid.get(duid);
    }

    synchronized void ssoLogout(String duid) {
        if (duid != null) byDuid.remove(duid);
    }

    synchronized JsonObject byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** The account JSON the auth client reads, with no package. */
    private JsonObject account(JsonObject user, String profileId) {
        String email = Catalog.string(user, "email");
        String uid = Integer.toHexString(email.hashCode());
        JsonObject account = new JsonObject();
        account.addProperty("access_token", UUID.randomUUID().toString());
        account.addProperty("token_type", "Bearer");
        account.addProperty("expires_in", 3600);
        account.addProperty("token_ttl", 3600);
        account.addProperty("revalidation_delta", 600);
        account.addProperty("request_token", UUID.randomUUID().toString());
        account.addProperty("data_expiracao", Catalog.iso(System.currentTimeMillis() + 3600000L));

        JsonArray profiles = user.has("perfis") ? user.getAsJsonArray("perfis").deepCopy() : new JsonArray();
        if (profiles.size() == 0) {
            JsonObject profile = new JsonObject();
            profile.addProperty("id", uid + "-1");
            profile.addProperty("principal", true);
            profile.add("nome", user.get("nome"));
            profiles.add(profile);
        }
        JsonObject selected = profiles.get(0).getAsJsonObject();
        for (JsonElement p : profiles) {
            JsonObject profile = p.getAsJsonObject();
            String name = Catalog.string(profile, "nome");
            if (!profile.has("peid")) profile.addProperty("peid", "PE" + Catalog.string(profile, "id"));
            if (!profile.has("email")) profile.addProperty("email", email);
            if (!profile.has("primeiro_nome")) profile.addProperty("primeiro_nome", name.split(" ")[0]);
            if (!profile.has("nome_formatado")) profile.addProperty("nome_formatado", name);
            if (profileId != null && profileId.equals(Catalog.string(profile, "id"))) selected = profile;
        }

        JsonObject globoid = new JsonObject();
        globoid.addProperty("id", uid);
        globoid.addProperty("glbid", Catalog.string(account, "access_token"));
        globoid.addProperty("glbid_expires_at", Catalog.string(account, "data_expiracao"));

        JsonObject usuario = new JsonObject();
        usuario.addProperty("uid", uid);
        usuario.add("nome", user.get("nome"));
        usuario.addProperty("email", email);
        usuario.addProperty("ueid", "UE" + uid);
        usuario.addProperty("anonimo", false);
        usuario.addProperty("perfis_utilizados", profiles.size());
        usuario.add("globoid", globoid);
        usuario.add("perfil", selected);
        usuario.add("perfis", profiles);
        account.add("usuario", usuario);
        account.add("pacotes", new JsonArray());
        account.add("autorizador", user.has("autorizador") ? user.get("autorizador") : null);
        account.add("produto", catalog.root.get("produto"));
        return account;
    }

    /** Personal state belongs to the user behind the token, or to the token itself. */
    private String userKey(String token) {
        JsonObject account = byToken.get(token);
        return account == null ? "token:" + token : account.getAsJsonObject("usuario").get("uid").getAsString();
    }

    private LinkedHashMap<Integer, JsonObject> list(String token, String name) {
        Map<String, LinkedHashMap<Integer, JsonObject>> mine = lists.get(userKey(token));
        if (mine == null) lists.put(userKey(token), mine = new HashMap<>());
        LinkedHashMap<Integer, JsonObject> list = mine.get(name);
        if (list == null) mine.put(name, list = new LinkedHashMap<>());
        return list;
    }

    /** Adds (or moves to the front) a media; history keeps the watched seconds. */
    synchronized boolean add(String token, String name, int videoId, Integer watchedSeconds) {
        JsonObject media = catalog.mediaByVideoId(videoId);
        if (media == null) return false;
        LinkedHashMap<Integer, JsonObject> list = list(token, name);
        list.remove(videoId);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", videoId);
        entry.addProperty("watched_date", Catalog.iso(System.currentTimeMillis()).replace("Z", ""));
        int seconds = watchedSeconds == null ? 0 : watchedSeconds;
        int duration = Math.max(1, Catalog.integer(media, "duration_in_milliseconds") / 1000);
        entry.addProperty("watched_seconds", seconds);
        entry.addProperty("progress", Math.min(100, seconds * 100 / duration));
        entry.add("title", media.get("title"));
        entry.add("channel_id", Catalog.channelOf(media) == Integer.MIN_VALUE ? null
                : new com.google.gson.JsonPrimitive(Catalog.channelOf(media)));
        list.put(videoId, entry);
        return true;
    }

    synchronized boolean remove(String token, String name, int videoId) {
        return list(token, name).remove(videoId) != null;
    }

    /** Newest first, optionally only one channel's medias. */
    synchronized List<JsonObject> entries(String token, String name, Integer channelId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : list(token, name).values())
            if (channelId == null || Catalog.integer(e, "channel_id") == channelId) out.add(0, e);
        return out;
    }

    synchronized List<JsonObject> devices(String token) {
        String key = userKey(token);
        if (!devices.containsKey(key)) devices.put(key, new ArrayList<JsonObject>());
        return devices.get(key);
    }

    synchronized void putDevice(String token, String udid, String title) {
        List<JsonObject> mine = devices(token);
        removeDevice(token, udid);
        JsonObject device = new JsonObject();
        device.addProperty("udid", udid);
        device.addProperty("title", title);
        device.addProperty("binded", true);
        device.addProperty("is_removable", true);
        device.addProperty("can_be_removed_in", "");
        mine.add(device);
    }

    synchronized boolean removeDevice(String token, String udid) {
        for (JsonObject d : devices(token))
            if (udid != null && udid.equals(Catalog.string(d, "udid"))) return devices(token).remove(d);
        return false;
    }
}

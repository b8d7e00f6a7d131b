/*
 * Stand-in for the social network's API server that the social SDK (com.meltavex.mobile.rmsdk) calls: POST /api/
 * with the signed form or multipart body of BeanRequest. It checks the api_key, the signature (sig) and the access
 * token it issued, answers every method the SDK's request beans name in the API's JSON form ({"error_code",
 * "error_msg"} on errors, gzipped when gz=compression), keeps what the write calls post (statuses, feeds, gossip,
 * messages, shares, friend requests, photos) and answers the read calls from that and from its data file
 * (stubs/data/social_api.json). Its authorize page /mlogin/auth/auth signs in the data's login_uid: it redirects to
 * redirect_uri with access_token and scope. /img/ serves the photos uploaded to it, and a plain PNG for any other.
 * Point the SDK at it with the system property rmsdk.api.url = apiUrl().
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public class SocialApiServer extends LoopbackServer {

    static final int UNKNOWN_METHOD = 3, BAD_PARAM = 100, BAD_KEY = 101, BAD_TOKEN = 102, BAD_SIG = 104,
            NO_LOGIN = 200, NOT_FOUND = 300, NOT_ALLOWED = 301;

    /** Methods answered without a signed-in user. */
    private static final Set<String> OPEN = Set.of("client.getCount", "client.getErrorMessage", "app.getAppList",
            "app.getInfo", "phoneclient.actionLog");

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(; filename=\"[^\"]*\")?");

    private static final String[] PRIVATE_KEYS = { "friends", "apps", "visitors", "api_key", "secret", "comments" };

    private final JSONObject db;
    private final JSONObject kinds;
    private final Map<String, List<JSONObject>> store = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, byte[]> photoBytes = new HashMap<>();
    private final List<String> methods = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 900000;

    /** Thrown by a method's answer: the API error it gives. */
    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code) {
            this.code = code;
        }
    }

    /** One API call: its parameters and files, the calling app and the signed-in user (0: none). */
    private static final class Call {
        final Map<String, String> p;
        final Map<String, byte[]> files;
        final JSONObject app;
        final long me;

        Call(Map<String, String> p, Map<String, byte[]> files, JSONObject app, long me) {
            this.p = p;
            this.files = files;
            this.app = app;
            this.me = me;
        }

        String str(String key) {
            String v = p.get(key);
            if (v == null || v.isEmpty()) throw new ApiError(BAD_PARAM);
            return v;
        }

        String opt(String key) {
            return p.getOrDefault(key, "");
        }

        long num(String key, long otherwise) {
            try {
                return Long.parseLong(p.get(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        long id(String key) {
            long v = num(key, -1);
            if (v < 0) throw new ApiError(BAD_PARAM);
            return v;
        }

        List<Long> ids(String key) {
            try {
                return Arrays.stream(str(key).split(",")).map(s -> Long.valueOf(s.trim())).collect(Collectors.toList());
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_PARAM);
            }
        }
    }

    public SocialApiServer() throws IOException {
        this(new File("stubs/data/social_api.json"));
    }

    public SocialApiServer(File data) throws IOException {
        try {
            db = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)
                    .replace("{base}", url()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        kinds = db.optJSONObject("kinds");
        route("/api/", this::api);
        route("/mlogin/auth/", this::authorize);
        route("/img/", r -> {
            byte[] photo;
            synchronized (this) {
                photo = photoBytes.get(numberIn(r.path));
            }
            // Any path under /img/ that names no uploaded photo (numberIn gives -1, or an id with
            // no bytes) still gets 200 and a plain 16x16 PNG, where a real image host would answer
            // with an error.
            return photo != null ? new Response(200, "image/jpeg", photo) : new Response(200, "image/png", png());
        });
    }

    /** The address to set as rmsdk.api.url. */
    public String apiUrl() {
        return url() + "/api/";
    }

    /** The methods called so far, in order. */
    public synchronized List<String> methods() {
        return new ArrayList<>(methods);
    }

    public static void main(String[] args) throws IOException {
        SocialApiServer server = new SocialApiServer();
        server.start();
        System.out.println("-Drmsdk.api.url=" + server.apiUrl());
        System.out.println("authorize page: " + server.url() + "/mlogin/auth/auth?client_id=<api_key>&redirect_uri=<url>");
    }

    // ---- HTTP

    private Response authorize(Request r) throws IOException {
        // Only paths ending in /auth or /authing issue a token; any other path under /mlogin/auth/
        // just gets a plain "ok".
        if (!r.path.endsWith("/auth") && !r.path.endsWith("/authing")) {
            return Response.text(200, "text/plain", "ok"); // the swipe page of a WAP proxy
        }
        JSONObject app = find(all("apps"), "api_key", r.params.get("client_id"));
        String redirect = r.params.get("redirect_uri");
        if (app == null || redirect == null) {
            return Response.text(400, "text/html; charset=utf-8", "<html><body>Unknown client</body></html>");
        }
        String token;
        synchronized (this) {
            // Unlike a real OAuth authorize page, no one is asked to sign in: every token is
            // issued for the data file's login_uid, whatever client asks, and tokens stay valid
            // until the server stops, with no expiry.
            token = app.optLong("app_id") + "." + db.optLong("login_uid") + "." + Long.toHexString(random.nextLong());
            tokens.put(token, db.optLong("login_uid"));
        }
        Response answer = new Response(302, null, null);
        answer.headers.put("Location", redirect + (redirect.contains("?") ? "&" : "?") + "access_token="
                + URLEncoder.encode(token, StandardCharsets.UTF_8) + "&scope="
                + URLEncoder.encode(r.params.getOrDefault("scope", ""), StandardCharsets.UTF_8));
        return answer;
    }

    private Response api(Request r) throws IOException {
        Map<String, String> p = new HashMap<>(r.params);
        Map<String, byte[]> files = new HashMap<>();
        String type = r.header("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(r.body, type.substring(type.indexOf("boundary=") + 9), p, files);
        }
        JSONObject answer;
        synchronized (this) {
            methods.add(p.get("method"));
            try {
                answer = answer(p, files);
            } catch (ApiError e) {
                JSONObject error = find(all("errors"), "error_code", String.valueOf(e.code));
                answer = obj("error_code", e.code, "error_msg", error.optString("error_msg"));
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        if (!"compression".equals(p.get("gz"))) {
            return new Response(200, "text/plain; charset=utf-8", body);
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write(body);
        }
        Response response = new Response(200, "text/plain; charset=utf-8", zipped.toByteArray());
        response.headers.put("Content-Encoding", "gzip");
        return response;
    }

    private JSONObject answer(Map<String, String> p, Map<String, byte[]> files) {
        JSONObject app = find(all("apps"), "api_key", p.get("api_key"));
        if (app == null) throw new ApiError(BAD_KEY);
        if (!sign(p, app.optString("secret")).equals(p.get("sig"))) throw new ApiError(BAD_SIG);
        Long signedIn = p.containsKey("access_token") ? tokens.get(p.get("access_token")) : Long.valueOf(0);
        if (signedIn == null) throw new ApiError(BAD_TOKEN);
        long me = signedIn;
        String method = String.valueOf(p.get("method"));
        if (me == 0 && !OPEN.contains(method)) throw new ApiError(NO_LOGIN);
        Call c = new Call(p, files, app, me);
        switch (method) {
            // users
            case "user.getInfo":
                return copy(user(c.num("uid", me)), PRIVATE_KEYS);
            case "user.getOnlineStatus":
                return counted("friend_list", c.ids("user_id_list").stream()
                        .map(id -> obj("user_id", id, "is_online", user(id).optInt("is_online"))).collect(Collectors.toList()));
            case "user.getVisitors": {
                List<JSONObject> visitors = list(user(c.num("uid", me)).optJSONArray("visitors")).stream()
                        .map(v -> with(who(v.optLong("uid")), "user_head", user(v.optLong("uid")).optString("head_url"),
                                "time", v.optLong("time"), "is_online", user(v.optLong("uid")).optInt("is_online"),
                                "gender", user(v.optLong("uid")).optInt("gender"), "is_friend", friends(me, v.optLong("uid")) ? 1 : 0,
                                "share_friends_count", shared(me, v.optLong("uid")).size()))
                        .collect(Collectors.toList());
                return obj("count", visitors.size(), "page_size", c.num("page_size", 10),
                        "visitor_list", page(visitors, c, "page", "page_size", 10));
            }
            // friends
            case "friends.getFriends": {
                List<JSONObject> friends = people(friendsOf(c.num("userId", 0) > 0 ? c.num("userId", 0) : me), me);
                return obj("count", friends.size(), "friend_list", page(friends, c, "page", "pageSize", 30));
            }
            case "friends.getOnlineFriends": {
                List<JSONObject> friends = people(friendsOf(c.num("userId", 0) > 0 ? c.num("userId", 0) : me), me);
                friends.removeIf(f -> "1".equals(c.opt("isOnline")) && f.optInt("is_online") == 0);
                return obj("count", friends.size(), "friend_list", page(friends, c, "page", "pageSize", 30));
            }
            case "friends.areFriends": {
                List<Long> first = c.ids("user_id_list_1"), second = c.ids("user_id_list_2");
                if (first.size() != second.size()) throw new ApiError(BAD_PARAM);
                List<JSONObject> pairs = new ArrayList<>();
                for (int i = 0; i < first.size(); i++) {
                    pairs.add(obj("user_id_1", first.get(i), "user_id_2", second.get(i), "are_friends",
                            friends(first.get(i), second.get(i)) ? 1 : 0));
                }
                return with(counted("friend_info_list", pairs), "are_friends",
                        pairs.stream().allMatch(x -> x.optInt("are_friends") == 1) ? 1 : 0);
            }
            case "friends.recommend": {
                Set<Long> candidates = new HashSet<>();
                friendsOf(me).forEach(f -> candidates.addAll(friendsOf(f)));
                candidates.removeAll(friendsOf(me));
                candidates.remove(me);
                List<JSONObject> people = people(candidates, me);
                return obj("total", people.size(), "friends", page(people, c, "page", "pageSize", 30));
            }
            case "friends.getRequests": {
                List<JSONObject> requests = where("requests", q -> q.optLong("to") == me).stream()
                        .map(q -> with(who(q.optLong("from")), "content", q.optString("content"),
                                "share_count", shared(me, q.optLong("from")).size()))
                        .collect(Collectors.toList());
                return obj("count", requests.size(), "page_size", c.num("page_size", 10),
                        "friend_apply_list", page(requests, c, "page", "page_size", 10));
            }
            case "friends.getSharedFriends": {
                List<JSONObject> people = people(shared(me, c.id("userId")), me);
                return obj("count", people.size(), "friend_list", page(people, c, "page", "pageSize", 30));
            }
            case "friends.search": {
                String name = c.str("name").toLowerCase();
                List<JSONObject> found = all("users").stream()
                        .filter(u -> u.optLong("uid") != me && u.optString("user_name").toLowerCase().contains(name))
                        .map(u -> with(person(u.optLong("uid"), me), "shared_friends_count", shared(me, u.optLong("uid")).size()))
                        .collect(Collectors.toList());
                return obj("total", found.size(), "friends", page(found, c, "page", "page_size", 30));
            }
            case "friends.request": {
                long to = c.id("uid");
                user(to);
                if (to == me || friends(me, to)) throw new ApiError(NOT_ALLOWED);
                all("requests").add(obj("id", ++nextId, "from", me, "to", to, "content", c.opt("content"), "time", now()));
                notify(to, "news_friend_request", me, nextId, c.opt("content"));
                return obj("result", 1);
            }
            case "friends.accept":
            case "friends.deny": {
                long from = c.id("user_id");
                JSONObject request = find(where("requests", q -> q.optLong("to") == me), "from", String.valueOf(from));
                if (request == null) throw new ApiError(NOT_FOUND);
                all("requests").remove(request);
                if (method.equals("friends.accept")) {
                    user(me).optJSONArray("friends").put(from);
                    user(from).optJSONArray("friends").put(me);
                }
                return obj("result", 1);
            }
            // apps
            case "app.getAppList":
                return obj("list", page(apps(a -> true), c, "page_num", "page_size", 10));
            case "app.getAppListByFriendPlay": {
                Set<Long> played = new HashSet<>();
                friendsOf(c.num("uid", me)).forEach(f -> played.addAll(longs(user(f).optJSONArray("apps"))));
                return obj("list", page(apps(a -> played.contains(a.optLong("app_id"))), c, "page_num", "page_size", 10));
            }
            case "app.getFriendsInApp":
                return obj("friends_list", friendsInApp(c.num("uid", me), c.num("app_id", c.app.optLong("app_id"))));
            case "app.getFriendsInApps": {
                List<JSONObject> perApp = c.ids("app_ids").stream()
                        .map(a -> obj("app_id", a, "friends_list", friendsInApp(c.num("uid", me), a)))
                        .collect(Collectors.toList());
                return obj("app_ids", c.str("app_ids"), "friends_in_apps_list", new JSONArray(perApp));
            }
            case "app.getInfo":
                return obj("page_id", c.app.optLong("page_id"));
            // blogs
            case "blog.get":
                return with(copy(owned("blogs", c.id("id"), c.id("user_id"))), "user_name",
                        user(c.id("user_id")).optString("user_name"), "head_url", user(c.id("user_id")).optString("head_url"));
            case "blog.privacy":
                return obj("privacy_level", owned("blogs", c.id("id"), c.id("owner_id")).optInt("visible"));
            // feeds
            case "feed.get": {
                List<Long> types = c.ids("type");
                long uid = c.num("uid", 0);
                List<JSONObject> feeds = newest(where("feeds", f -> types.contains(f.optLong("type"))
                        && (uid > 0 ? f.optLong("user_id") == uid : f.optLong("user_id") == me || friends(me, f.optLong("user_id")))));
                JSONArray page = page(feeds, c, "page", "pageSize", 30);
                return obj("feed_list", page, "has_more", feeds.size() > c.num("page", 1) * c.num("pageSize", 30) ? 1 : 0,
                        "is_mini_feed", uid > 0 ? 1 : 0, "code", 0);
            }
            case "feed.publishFeed": {
                JSONObject feed = feed(me, "feed_publish", 0, c.str("title"), c.str("url"), c.str("content"));
                with(feed, "prefix", c.opt("message"), "attachement_list", c.opt("image_src").isEmpty() ? new JSONArray()
                        : new JSONArray(List.of(obj("src", c.opt("image_src"), "url", c.str("url"), "type", "photo"))));
                return obj("id", feed.optLong("id"));
            }
            case "feed.read":
                return obj("result", find(all("feeds"), "id", String.valueOf(c.id("id"))) != null ? 1 : 0);
            // gossip
            case "gossip.gets": {
                long owner = c.id("user_id");
                List<JSONObject> gossip = newest(where("gossip", g -> g.optLong("owner") == owner
                        && (g.optInt("whisper") == 0 || me == owner || me == g.optLong("user_id"))));
                return obj("count", gossip.size(), "page_size", c.num("page_size", 10), "has_more",
                        gossip.size() > c.num("page", 1) * c.num("page_size", 10) ? 1 : 0,
                        "gossip_list", page(gossip, c, "page", "page_size", 10));
            }
            case "gossip.postGossip": {
                long owner = c.id("userId");
                user(owner);
                all("gossip").add(with(who(me), "id", ++nextId, "owner", owner, "content", c.str("content"), "time", now(),
                        "whisper", c.num("isWhisper", 0), "source", 0, "large_url", user(me).optString("large_url")));
                if (owner != me) notify(owner, "news_gossip", me, nextId, c.str("content"));
                return obj("result", 1);
            }
            case "gossip.delete": {
                JSONObject gossip = find(where("gossip", g -> g.optLong("owner") == c.id("user_id")), "id", c.str("id"));
                if (gossip == null) throw new ApiError(NOT_FOUND);
                if (me != gossip.optLong("owner") && me != gossip.optLong("user_id")) throw new ApiError(NOT_ALLOWED);
                all("gossip").remove(gossip);
                return obj("result", 1);
            }
            // photos
            case "graph.publish":
                if (c.files.containsKey("data")) return upload(c);
                all("statuses").add(obj("id", ++nextId, "user_id", me, "content", c.str("caption"), "time", now()));
                with(user(me), "status", c.str("caption"));
                feed(me, "feed_status", nextId, c.str("caption"), "", c.str("caption"));
                return obj("result", 1);
            case "photos.uploadbin":
                if (!c.files.containsKey("data")) throw new ApiError(BAD_PARAM);
                return upload(c);
            case "photos.getAlbums": {
                long uid = c.id("uid"), aid = c.num("aid", 0);
                List<JSONObject> albums = where("albums", a -> a.optLong("user_id") == uid && (aid == 0 || a.optLong("id") == aid))
                        .stream().map(a -> with(copy(a), "size", where("photos", x -> x.optLong("album_id") == a.optLong("id")).size()))
                        .collect(Collectors.toList());
                return obj("album_list", page(albums, c, "page", "page_size", 10), "count", albums.size());
            }
            case "photos.get": {
                long uid = c.id("uid"), pid = c.num("pid", 0);
                List<JSONObject> photos = newest(where("photos", x -> x.optLong("user_id") == uid && (pid == 0 || x.optLong("id") == pid)));
                if (photos.isEmpty()) throw new ApiError(NOT_FOUND);
                JSONObject photo = photos.get(0);
                return with(copy(photo, PRIVATE_KEYS), "user_name", user(uid).optString("user_name"), "album_name",
                        owned("albums", photo.optLong("album_id"), uid).optString("title"));
            }
            case "photos.getComments": {
                List<JSONObject> comments = list(owned("photos", c.id("pid"), c.id("uid")).optJSONArray("comments")).stream()
                        .map(x -> with(copy(x), "user_name", user(x.optLong("user_id")).optString("user_name"),
                                "head_url", user(x.optLong("user_id")).optString("head_url")))
                        .collect(Collectors.toList());
                return obj("count", comments.size(), "comment_list", page(comments, c, "page", "page_size", 10));
            }
            case "photos.privacy": {
                long album = c.num("is_album", 0) == 1 ? c.id("id") : owned("photos", c.id("id"), c.id("owner_id")).optLong("album_id");
                return obj("privacy_level", owned("albums", album, c.id("owner_id")).optInt("visible"));
            }
            // shares
            case "share.publishLink":
                return share(c, kinds.optInt("share_link"), 0, me, c.str("title"), c.opt("desc"), c.str("url"), c.opt("thumb_url"));
            case "share.publish": {
                int type = (int) c.id("source_type");
                if (type == kinds.optInt("share_link")) return share(c, type, 0, me, c.str("url"), "", c.str("url"), "");
                JSONObject source = source(type, c.id("id"), c.id("uid"));
                return share(c, type, source.optLong("id"), c.id("uid"), source.optString("title", source.optString("caption")),
                        source.optString("description", source.optString("content")), "", source.optString("img_main"));
            }
            case "share.gets": {
                List<JSONObject> shares = newest(where("shares", s -> s.optLong("user_id") == me
                        && (c.num("type", 0) == 0 || s.optLong("type") == c.num("type", 0))));
                return obj("count", shares.size(), "item_list", page(shares, c, "page", "pageSize", 10));
            }
            case "share.get": {
                JSONObject share = copy(owned("shares", c.id("id"), c.id("uid")));
                int type = share.optInt("type");
                if (type != kinds.optInt("share_link")) {
                    JSONObject source = source(type, share.optLong("source_id"), share.optLong("source_owner_id"));
                    String key = type == kinds.optInt("share_photo") ? "photo_info" : type == kinds.optInt("share_blog") ? "blog_info" : "album_info";
                    with(share, key, with(copy(source, PRIVATE_KEYS), "user_name", user(source.optLong("user_id")).optString("user_name")));
                }
                return share;
            }
            case "share.getLink": {
                JSONObject share = find(all("shares"), "url", c.str("url"));
                if (share == null) throw new ApiError(NOT_FOUND);
                String content = share.optString("description");
                int size = (int) c.num("content_size", content.length());
                return obj("title", share.optString("title"), "content", content.substring(0, Math.min(size, content.length())),
                        "imageUrl_list", new JSONArray(share.optString("photo").isEmpty() ? List.of() : List.of(share.optString("photo"))));
            }
            // messages
            case "message.send": {
                long to = c.id("user_id");
                user(to);
                all("messages").add(obj("id", ++nextId, "from", me, "to", to, "title", c.str("title"), "content", c.str("content"),
                        "time", now(), "rid", c.num("rid", 0), "is_read", 0));
                notify(to, "news_message", me, nextId, c.str("title"));
                return obj("result", 1);
            }
            case "message.getList": {
                boolean out = c.num("box", 1) == 2;
                List<JSONObject> box = newest(where("messages", m -> out ? m.optLong("from") == me && !m.optBoolean("del_from")
                        : m.optLong("to") == me && !m.optBoolean("del_to")));
                List<JSONObject> items = box.stream().map(m -> with(who(out ? m.optLong("to") : m.optLong("from")), "id", m.optLong("id"),
                        "time", m.optLong("time"), "title", m.optString("title"), "content", m.optString("content"),
                        "is_read", m.optInt("is_read"), "is_out_message", out ? 1 : 0)).collect(Collectors.toList());
                return obj("unread_count", where("messages", m -> m.optLong("to") == me && m.optInt("is_read") == 0).size(),
                        "count", items.size(), "page_size", c.num("page_size", 10), "message_list", page(items, c, "page", "page_size", 10));
            }
            case "message.get": {
                JSONObject first = message(c.id("id"), me);
                List<JSONObject> thread = where("messages", m -> m == first || m.optLong("rid") == first.optLong("id"));
                thread.sort(Comparator.comparingLong(m -> m.optLong("time")));
                thread.stream().filter(m -> m.optLong("to") == me).forEach(m -> with(m, "is_read", 1));
                return obj("count", thread.size(), "title", first.optString("title"), "is_out_message", first.optLong("from") == me ? 1 : 0,
                        "reply_list", new JSONArray(thread.stream().map(m -> with(who(m.optLong("from")), "time", m.optLong("time"),
                                "content", m.optString("content"))).collect(Collectors.toList())));
            }
            case "message.delete": {
                JSONObject message = message(c.id("id"), me);
                with(message, message.optLong("from") == me && c.num("box", 1) == 2 ? "del_from" : "del_to", true);
                return obj("result", 1);
            }
            case "message.mark":
                for (long id : c.ids("id_list")) with(message(id, me), "is_read", c.num("type", 1));
                return obj("result", 1);
            // news
            case "news.friendRequestList": {
                List<JSONObject> news = newest(where("news", n -> n.optLong("owner_id") == me
                        && n.optInt("type") == kinds.optInt("news_friend_request")));
                return obj("news_list", page(aggregated(news), c, "page", "count", 10), "count", news.size(), "page_size", c.num("count", 10));
            }
            case "news.getCount": {
                List<Long> types = c.ids("sub_types");
                return obj("friend_request_count", where("requests", q -> q.optLong("to") == me).size(),
                        "gossip_reply_count", unread(me, Set.of((long) kinds.optInt("news_gossip"))).size(),
                        "message_count", where("messages", m -> m.optLong("to") == me && m.optInt("is_read") == 0).size(),
                        "news_count", unread(me, types).size());
            }
            case "news.newsList": {
                List<Long> types = c.opt("sub_types").isEmpty() ? null : c.ids("sub_types");
                return obj("news_list", page(aggregated(newest(where("news", n -> n.optLong("owner_id") == me
                        && (types == null || types.contains(n.optLong("type")))))), c, "page", "page_size", 10));
            }
            case "news.push": {
                List<JSONObject> news = newest(unread(me, c.ids("sub_types")));
                news.removeIf(n -> n.optBoolean("pushed"));
                news.forEach(n -> with(n, "pushed", true));
                return obj("news_list", new JSONArray(news));
            }
            case "news.readNewsById": {
                JSONObject news = find(where("news", n -> n.optLong("owner_id") == me), "id", c.str("news_id"));
                if (news == null) throw new ApiError(NOT_FOUND);
                with(news, "is_read", 1);
                return obj("result", 1);
            }
            // the SDK's own calls
            case "client.getLoginInfo": {
                JSONObject user = user(me);
                with(user, "login_count", user.optLong("login_count") + 1);
                return obj("uid", me, "ticket", md5(p.get("access_token") + c.str("uniq_id")), "user_name", user.optString("user_name"),
                        "head_url", user.optString("head_url"), "now", now(), "login_count", user.optLong("login_count"),
                        "fill_stage", user.optLong("fill_stage"));
            }
            case "client.getCount": {
                long since = c.num("last_time_1", 0);
                // The app invite, page feed, official feed and activity counts are always 0 here,
                // since this server keeps no such items; without a signed-in user (me 0) the other
                // counts are 0 too, and only now is real.
                return obj("gossip_reply_count", me == 0 ? 0 : unread(me, Set.of((long) kinds.optInt("news_gossip"))).size(),
                        "friend_request_count", where("requests", q -> me != 0 && q.optLong("to") == me).size(),
                        "app_invite_count", 0, "app_page_feed_count", 0, "app_official_feed_count", 0, "app_activity_count", 0,
                        "home_feed_count", where("feeds", f -> me != 0 && f.optLong("time") > since && friends(me, f.optLong("user_id"))).size(),
                        "now", now());
            }
            case "client.getErrorMessage":
                return obj("app_id", c.app.optLong("app_id"), "count", all("errors").size(), "error_list", new JSONArray(all("errors")));
            case "page.becomeFan":
                // Only checks that page_id is a non-negative number before answering success; no
                // fan relation is stored, so no later call reflects it.
                c.id("page_id");
                return obj("result", 1);
            case "phoneclient.actionLog":
                all("action_log").add(obj("data", c.str("data"), "fromId", c.opt("fromId"), "time", now()));
                return obj("result", 1);
            default:
                throw new ApiError(UNKNOWN_METHOD);
        }
    }

    // ---- what the write calls keep

    private JSONObject upload(Call c) {
        long aid = c.num("aid", 0);
        JSONObject album = find(where("albums", a -> a.optLong("user_id") == c.me), "id", String.valueOf(aid));
        if (album == null) { // no album given: the user's upload album, made on the first upload
            album = find(where("albums", a -> a.optLong("user_id") == c.me), "album_type", "5");
            if (album == null) {
                all("albums").add(album = obj("id", ++nextId, "user_id", c.me, "title", "Mobile uploads", "album_type", 5,
                        "visible", 99, "has_password", 0, "create_time", now()));
            }
        }
        long id = ++nextId;
        String img = url() + "/img/photo" + id + ".jpg";
        JSONObject photo = obj("id", id, "album_id", album.optLong("id"), "user_id", c.me, "caption", c.opt("caption"),
                "time", now(), "view_count", 0, "comment_count", 0, "img_tiny", img, "img_head", img, "img_main", img, "img_large", img);
        all("photos").add(photo);
        // The uploaded bytes are kept as sent, with no check that they form an image, and
        // /img/photo<id>.jpg later serves them as image/jpeg.
        photoBytes.put(id, c.files.get("data"));
        with(album, "upload_time", now(), "img", img);
        feed(c.me, "feed_photo", id, c.opt("caption"), img, c.opt("caption"));
        return with(copy(photo), "photo_id", id);
    }

    private JSONObject share(Call c, int type, long sourceId, long sourceOwner, String title, String description, String url,
            String photo) {
        long id = ++nextId;
        all("shares").add(with(who(c.me), "id", id, "type", type, "time", now(), "source_id", sourceId, "source_owner_id",
                sourceOwner, "source_owner_name", user(sourceOwner).optString("user_name"), "title", title, "description",
                description, "url", url, "photo", photo, "comment", c.opt("comment"), "comment_count", 0, "share_count", 0,
                "view_count", 0, "video_support", 0));
        feed(c.me, "feed_share", id, title, url, c.opt("comment"));
        return obj("result", 1);
    }

    private JSONObject feed(long uid, String kind, long sourceId, String title, String url, String description) {
        JSONObject feed = with(who(uid), "id", ++nextId, "source_id", sourceId, "type", kinds.optInt(kind), "time", now(),
                "title", title, "url", url, "description", description, "comment_count", 0);
        all("feeds").add(feed);
        return feed;
    }

    private void notify(long to, String kind, long from, long sourceId, String title) {
        all("news").add(with(who(from), "id", ++nextId, "type", kinds.optInt(kind), "time", now(), "owner_id", to,
                "owner_name", user(to).optString("user_name"), "source_id", sourceId, "title", title, "user_count", 1, "is_read", 0));
    }

    // ---- reading the data

    private List<JSONObject> all(String name) {
        // Each list is read from the data file on first use, then kept and changed in memory only;
        // the file is never written, so each new server starts again from the same data.
        return store.computeIfAbsent(name, k -> list(db.optJSONArray(k)));
    }

    private List<JSONObject> where(String name, Predicate<JSONObject> test) {
        return all(name).stream().filter(test).collect(Collectors.toList());
    }

    private static JSONObject find(List<JSONObject> items, String key, String value) {
        return items.stream().filter(o -> o.has(key) && String.valueOf(o.opt(key)).equals(value)).findFirst().orElse(null);
    }

    /** Item {@code id} of {@code name}, which must belong to {@code owner}. */
    private JSONObject owned(String name, long id, long owner) {
        JSONObject item = find(where(name, o -> o.optLong("user_id") == owner), "id", String.valueOf(id));
        if (item == null) throw new ApiError(NOT_FOUND);
        return item;
    }

    private JSONObject source(int type, long id, long owner) {
        return owned(type == kinds.optInt("share_photo") ? "photos" : type == kinds.optInt("share_blog") ? "blogs" : "albums", id, owner);
    }

    private JSONObject message(long id, long me) {
        JSONObject message = find(where("messages", m -> m.optLong("from") == me || m.optLong("to") == me), "id", String.valueOf(id));
        if (message == null) throw new ApiError(NOT_FOUND);
        return message;
    }

    private JSONObject user(long uid) {
        JSONObject user = find(all("users"), "uid", String.valueOf(uid));
        if (user == null) throw new ApiError(NOT_FOUND);
        return user;
    }

    private JSONObject who(long uid) {
        JSONObject user = user(uid);
        return obj("user_id", uid, "user_name", user.optString("user_name"), "head_url", user.optString("head_url"));
    }

    /** A user as the friend lists show them to {@code viewer}. */
    private JSONObject person(long uid, long viewer) {
        JSONObject user = user(uid);
        return with(who(uid), "is_online", user.optInt("is_online"), "online", user.optInt("is_online"), "is_friend",
                friends(viewer, uid) ? 1 : 0, "network", user.optString("network"), "group", user.optString("group"),
                "gender", user.optString("gender"), "status", user.optString("status"), "tiny_url", user.optString("tiny_url"));
    }

    private List<JSONObject> people(Set<Long> uids, long viewer) {
        return uids.stream().sorted().map(u -> person(u, viewer)).collect(Collectors.toList());
    }

    private Set<Long> friendsOf(long uid) {
        return longs(user(uid).optJSONArray("friends"));
    }

    private boolean friends(long a, long b) {
        return friendsOf(a).contains(b);
    }

    private Set<Long> shared(long a, long b) {
        Set<Long> both = new HashSet<>(friendsOf(a));
        both.retainAll(friendsOf(b));
        return both;
    }

    private JSONArray friendsInApp(long uid, long appId) {
        return new JSONArray(friendsOf(uid).stream().sorted().filter(f -> longs(user(f).optJSONArray("apps")).contains(appId))
                .map(f -> obj("id", f, "name", user(f).optString("user_name"), "tiny_url", user(f).optString("tiny_url")))
                .collect(Collectors.toList()));
    }

    private List<JSONObject> apps(Predicate<JSONObject> test) {
        return all("apps").stream().filter(test).map(a -> copy(a, PRIVATE_KEYS)).collect(Collectors.toList());
    }

    private List<JSONObject> unread(long me, Collection<Long> types) {
        return where("news", n -> n.optLong("owner_id") == me && n.optInt("is_read") == 0 && types.contains(n.optLong("type")));
    }

    private static List<JSONObject> newest(List<JSONObject> items) {
        items.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("time")).reversed());
        return items;
    }

    /** News as the lists give it: each item an aggregate whose ids and actors are arrays, here of one each. */
    private static List<JSONObject> aggregated(List<JSONObject> news) {
        return news.stream().map(n -> {
            JSONObject item = new JSONObject();
            n.keys().forEachRemaining(k -> with(item, k,
                    List.of("id", "user_id", "user_name", "head_url").contains(k) ? new JSONArray().put(n.opt(k)) : n.opt(k)));
            return item;
        }).collect(Collectors.toList());
    }

    private static JSONArray page(List<JSONObject> items, Call c, String pageKey, String sizeKey, int size) {
        int n = (int) c.num(sizeKey, size);
        n = n > 0 ? n : size;
        int from = (int) Math.min(items.size(), Math.max(0, (c.num(pageKey, 1) - 1) * n));
        return new JSONArray(items.subList(from, Math.min(from + n, items.size())));
    }

    private static JSONObject counted(String key, List<JSONObject> items) {
        return obj("count", items.size(), key, new JSONArray(items));
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) items.add(array.optJSONObject(i));
        return items;
    }

    private static Set<Long> longs(JSONArray array) {
        Set<Long> values = new HashSet<>();
        for (int i = 0; array != null && i < array.length(); i++) values.add(array.optLong(i));
        return values;
    }

    private static JSONObject obj(Object... keysAndValues) {
        return with(new JSONObject(), keysAndValues);
    }

    private static JSONObject with(JSONObject o, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static JSONObject copy(JSONObject o, String... drop) {
        JSONObject copy = new JSONObject();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!Arrays.asList(drop).contains(key)) with(copy, key, o.opt(key));
        }
        return copy;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static long numberIn(String text) {
        Matcher m = Pattern.compile("photo(\\d+)").matcher(text);
        return m.find() ? Long.parseLong(m.group(1)) : -1;
    }

    // ---- signature, multipart, images

    /** MD5 of the sorted "key=value" pairs (values cut to 50 characters) but sig, then the app's secret. */
    static String sign(Map<String, String> params, String secret) {
        List<String> pairs = new ArrayList<>();
        params.forEach((k, v) -> {
            // Values longer than 50 characters are signed by their first 50 only, so two requests
            // that differ only past that point carry the same sig and both pass the check in
            // answer.
            if (!k.equals("sig")) pairs.add(k + "=" + (v.length() > 50 ? v.substring(0, 50) : v));
        });
        Collections.sort(pairs);
        return md5(String.join("", pairs) + secret);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = DISPOSITION.matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) continue;
            // The body was read as ISO-8859-1, so this round trip back to bytes keeps binary file
            // content unchanged; the last two characters cut here are the CRLF before the next
            // boundary.
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) != null) files.put(m.group(1), content);
            else params.put(m.group(1), new String(content, StandardCharsets.UTF_8));
        }
    }

    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++)
            for (int y = 0; y < 16; y++)
                image.setRGB(x, y, 0x3B5998);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

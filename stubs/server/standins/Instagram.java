// Stand-in for Instagram's web pages, JSON, graphql and mobile API, computed from data/instagram.json.
package standins;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static standins.StandIns.o;

final class Instagram {
    /** Posts on a first page when the request names no count. */
    static final int PAGE = 4;
    static final long DAY = 86400;
    static final String FEED = "08574cc2c79c937fbb6da1c0972c7b39", FEED_PAGE = "8f0a6bb6a0450ede10d2f0d46fd6c771",
            TRAY = "5ff0ea71b469b0c684df3e608a5af0b3", REELS = "90709b530ea0969f002c86a89b4f2b8d";
    static final String WWW = "https://www.instagram.com";

    static final class User {
        String id, username, full_name, password, picture, biography, external_url;
        boolean is_private;
        List<String> follows = new ArrayList<>();
    }

    static class Media {
        String id, image, video;
    }

    static final class Post {
        String id, shortcode, owner, caption, product_type, title;
        long taken_at;
        int likes;
        List<Media> media;
    }

    static final class Story extends Media {
        String owner;
        long age_minutes;
    }

    static final class Highlight {
        String id, owner, title;
        long taken_at;
        List<Media> items;
    }

    final User[] users;
    final Post[] posts;
    final Story[] stories;
    final Highlight[] highlights;
    /** Stories are as old as the data says when the server starts. */
    final long started = System.currentTimeMillis() / 1000;
    private final Map<String, int[]> sizes = new ConcurrentHashMap<>();

    Instagram(JsonElement json) {
        JsonObject d = json.getAsJsonObject();
        users = StandIns.GSON.fromJson(d.get("users"), User[].class);
        posts = StandIns.GSON.fromJson(d.get("posts"), Post[].class);
        stories = StandIns.GSON.fromJson(d.get("stories"), Story[].class);
        highlights = StandIns.GSON.fromJson(d.get("highlights"), Highlight[].class);
    }

    void handle(StandIns.Call c) throws Exception {
        User viewer = viewer(c);
        String[] s = c.path.replaceAll("^/+|/+$", "").split("/");
        if (c.path.startsWith("/api/v1/")) {
            api(c, viewer);
        } else if (c.path.equals("/") || c.path.isEmpty()) {
            if (viewer == null) {
                loginPage(c);
            } else {
                c.html(200, page("Instagram", viewer, o("FeedPage", List.of(o("graphql", o("user", o("id", viewer.id,
                        "username", viewer.username, "profile_pic_url", url(viewer.picture)))))), List.of(), ""));
            }
        } else if (s[0].equals("accounts") && s.length > 1 && s[1].equals("login")) {
            if (s.length > 2 && s[2].equals("ajax") && c.method.equals("POST")) {
                login(c);
            } else {
                loginPage(c);
            }
        } else if (c.path.startsWith("/graphql/query")) {
            graphql(c, viewer);
        } else if (c.path.startsWith("/web/search/topsearch")) {
            topsearch(c, viewer);
        } else if (s[0].equals("p") || s[0].equals("reel") || s[0].equals("tv")) {
            post(c, viewer, s.length == 2 ? byCode(s[1]) : null);
        } else if (s[0].equals("stories") && s.length >= 2) {
            storiesPage(c, viewer, user(s[1]), s.length > 2 ? s[2] : null);
        } else if (s.length == 1) {
            profile(c, viewer, user(s[0]));
        } else {
            notFound(c, false);
        }
    }

    // ---- sessions

    static String hash(String text, int length) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.substring(0, length);
    }

    /** The cookies the login sets, in the order a browser sends them back. */
    static String cookies(User u) throws Exception {
        return "sessionid=" + u.id + "%3A" + hash("session:" + u.id + ":" + u.password, 20)
                + "; ds_user_id=" + u.id + "; csrftoken=" + hash("csrf:" + u.id + ":" + u.password, 32);
    }

    /** The user whose sessionid cookie came with the request, else null. */
    User viewer(StandIns.Call c) throws Exception {
        String session = c.cookie("sessionid");
        User u = session == null ? null : byId(session.replace("%3A", ":").split(":")[0]);
        return u != null && cookies(u).startsWith("sessionid=" + session.replace(":", "%3A") + ";") ? u : null;
    }

    void login(StandIns.Call c) throws Exception {
        Map<String, String> form = c.form();
        // Whatever version and timestamp the #PWD_INSTAGRAM_BROWSER prefix carries, what follows
        // it is compared as the plain password, whereas Instagram decrypts it when the version
        // marks it as encrypted.
        String password = form.getOrDefault("password", form.getOrDefault("enc_password", ""))
                .replaceFirst("^#PWD_INSTAGRAM_BROWSER:\\d+:\\d+:", "");
        User u = user(form.get("username"));
        if (u == null || !u.password.equals(password)) {
            c.json(200, o("user", u != null, "authenticated", false, "status", "ok"));
            return;
        }
        for (String cookie : cookies(u).split("; ")) {
            c.header("Set-Cookie", cookie + "; Domain=.instagram.com; Path=/; Max-Age=31536000; Secure");
        }
        c.json(200, o("user", true, "userId", u.id, "authenticated", true, "oneTapPrompt", false, "status", "ok"));
    }

    void loginPage(StandIns.Call c) throws Exception {
        c.html(200, page("Login • Instagram", null, o("LoginAndSignupPage", List.of(o("captcha", o("enabled", false)))), List.of(),
                "<form method=\"post\" action=\"/accounts/login/ajax/\"><input name=\"username\">"
                        + "<input name=\"password\" type=\"password\"><button type=\"submit\">Log In</button></form>\n"));
    }

    void loginRequired(StandIns.Call c) throws IOException {
        c.json(403, o("message", "login_required", "logout_reason", 2, "status", "fail"));
    }

    /** Pages and ?__a=1 answer a request without a session as Instagram does: the login page. */
    void toLogin(StandIns.Call c) throws IOException {
        c.redirect(WWW + "/accounts/login/?next=" + c.path);
    }

    void notFound(StandIns.Call c, boolean json) throws Exception {
        if (json) {
            c.json(404, o("message", "Page not found", "status", "fail"));
        } else {
            c.html(404, page("Page Not Found • Instagram", null, o("HttpErrorPage", List.of(o())), List.of(), ""));
        }
    }

    // ---- the data

    User user(String username) {
        for (User u : users) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    User byId(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    Post byCode(String code) {
        for (Post p : posts) {
            if (p.shortcode.equals(code)) {
                return p;
            }
        }
        return null;
    }

    static boolean follows(User a, User b) {
        return a != null && b != null && a.follows.contains(b.username);
    }

    /** Whether the viewer may see the owner's posts and stories. */
    static boolean sees(User viewer, User owner) {
        return !owner.is_private || owner == viewer || follows(viewer, owner);
    }

    /** Newest first. */
    List<Post> postsOf(User u) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if (p.owner.equals(u.username)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong((Post p) -> -p.taken_at));
        return list;
    }

    long takenAt(Story s) {
        return started - s.age_minutes * 60;
    }

    /** The user's stories of the last day, oldest first. */
    List<Story> storiesOf(User u) {
        List<Story> list = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (Story s : stories) {
            if (s.owner.equals(u.username) && takenAt(s) + DAY > now) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingLong(this::takenAt));
        return list;
    }

    static String url(String file) {
        return StandIns.MEDIA + file;
    }

    /** {width, height} of an image file. */
    int[] size(String file) {
        return sizes.computeIfAbsent(file, f -> {
            try {
                BufferedImage image = ImageIO.read(StandIns.data.resolve("media").resolve(f).toFile());
                return new int[]{image.getWidth(), image.getHeight()};
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A clip's length from its mp4 movie header (mvhd: timescale, then duration). */
    static double seconds(String file) throws IOException {
        byte[] mp4 = Files.readAllBytes(StandIns.data.resolve("media").resolve(file));
        int i = new String(mp4, ISO_8859_1).indexOf("mvhd");
        return (double) ByteBuffer.wrap(mp4).getInt(i + 20) / ByteBuffer.wrap(mp4).getInt(i + 16);
    }

    static List<String> hashtags(String caption) {
        List<String> tags = new ArrayList<>();
        Matcher m = Pattern.compile("#(\\w+)").matcher(caption == null ? "" : caption);
        while (m.find()) {
            tags.add(m.group(1));
        }
        return tags;
    }

    // ---- web shapes (window._sharedData, ?__a=1, graphql)

    String page(String title, User viewer, Map<String, Object> entryData, List<String> tags, String body) throws Exception {
        StringBuilder meta = new StringBuilder();
        for (String tag : tags) {
            meta.append("<meta property=\"instapp:hashtags\" content=\"").append(tag).append("\" />\n");
        }
        // Country and language are always US and English here, whereas Instagram sets them from
        // the visitor's location and language settings.
        Map<String, Object> shared = o("config", o("csrf_token", viewer == null ? "missing" : cookies(viewer).replaceFirst(".*csrftoken=", ""),
                        "viewer", viewer == null ? null : o("id", viewer.id, "username", viewer.username, "full_name", viewer.full_name,
                                "profile_pic_url", url(viewer.picture)), "viewerId", viewer == null ? null : viewer.id),
                "country_code", "US", "language_code", "en", "entry_data", entryData);
        return "<!DOCTYPE html>\n<html lang=\"en\"><head><meta charset=\"utf-8\">\n<title>"
                + title.replace("&", "&amp;").replace("<", "&lt;") + "</title>\n" + meta + "</head><body>\n" + body
                + "<script type=\"text/javascript\">window._sharedData = " + StandIns.GSON.toJson(shared) + ";</script>\n</body></html>\n";
    }

    /**
     * The verified, requested and blocking flags are always false here, whereas Instagram reports
     * each from the account and its relation to the viewer.
     */
    Map<String, Object> ownerGql(User u, User viewer) {
        return o("__typename", "GraphUser", "id", u.id, "username", u.username, "full_name", u.full_name,
                "profile_pic_url", url(u.picture), "is_private", u.is_private, "is_verified", false,
                "followed_by_viewer", follows(viewer, u), "requested_by_viewer", false, "blocked_by_viewer", false,
                "has_blocked_viewer", false, "restricted_by_viewer", false);
    }

    /** One picture or clip, as a sidecar child. */
    Map<String, Object> mediaGql(Media m, String id) throws IOException {
        int[] size = size(m.image);
        Map<String, Object> node = o("__typename", m.video == null ? "GraphImage" : "GraphVideo", "id", id,
                "dimensions", o("height", size[1], "width", size[0]), "display_url", url(m.image),
                "display_resources", List.of(o("src", url(m.image), "config_width", size[0], "config_height", size[1])),
                "accessibility_caption", null, "is_video", m.video != null, "tracking_token", null,
                "edge_media_to_tagged_user", o("edges", List.of()));
        if (m.video != null) {
            node.put("video_url", url(m.video));
            // Every clip reports zero views and no audio here, whereas Instagram reports the
            // clip's actual view count and whether it has sound.
            node.put("video_view_count", 0);
            node.put("video_duration", seconds(m.video));
            node.put("has_audio", false);
            node.put("dash_info", o("is_dash_eligible", false, "video_dash_manifest", null, "number_of_qualities", 0));
        }
        return node;
    }

    Map<String, Object> postGql(Post p, User viewer) throws IOException {
        Map<String, Object> node = mediaGql(p.media.get(0), p.id);
        if (p.media.size() > 1) {
            node.put("__typename", "GraphSidecar");
            node.put("is_video", false);
            node.keySet().removeAll(List.of("video_url", "video_view_count", "video_duration", "has_audio", "dash_info"));
            List<Object> children = new ArrayList<>();
            for (Media m : p.media) {
                children.add(o("node", mediaGql(m, m.id)));
            }
            node.put("edge_sidecar_to_children", o("edges", children));
        }
        // Comment counts and location are always zero or null here, and the viewer's like and save
        // flags are always false, whereas Instagram reports them from the post and from what the
        // viewer has done.
        node.putAll(o("shortcode", p.shortcode, "edge_media_to_caption", o("edges", p.caption == null ? List.of() : List.of(o("node", o("text", p.caption)))),
                "edge_media_preview_like", o("count", p.likes, "edges", List.of()),
                "edge_media_preview_comment", o("count", 0, "page_info", o("has_next_page", false, "end_cursor", null), "edges", List.of()),
                "edge_media_to_sponsor_user", o("edges", List.of()), "comments_disabled", false, "taken_at_timestamp", p.taken_at,
                "location", null, "owner", ownerGql(byOwner(p), viewer), "viewer_has_liked", false, "viewer_has_saved", false,
                "viewer_has_saved_to_collection", false, "viewer_in_photo_of_you", false, "viewer_can_reshare", true,
                "sharing_friction_info", o("should_have_sharing_friction", false, "bloks_app_url", null)));
        if (p.product_type != null) {
            node.put("product_type", p.product_type);
            node.put("title", p.title);
        }
        return node;
    }

    User byOwner(Post p) {
        return user(p.owner);
    }

    Map<String, Object> userGql(User u, User viewer) throws IOException {
        List<Post> list = postsOf(u);
        List<Object> edges = new ArrayList<>();
        for (Post p : sees(viewer, u) ? list.subList(0, Math.min(12, list.size())) : List.<Post>of()) {
            edges.add(o("node", postGql(p, viewer)));
        }
        boolean more = edges.size() < (sees(viewer, u) ? list.size() : 0);
        Map<String, Object> user = ownerGql(u, viewer);
        user.putAll(o("biography", u.biography, "external_url", u.external_url, "profile_pic_url_hd", url(u.picture),
                "follows_viewer", follows(u, viewer), "highlight_reel_count", highlightsOf(u).size(),
                "edge_followed_by", o("count", followers(u)), "edge_follow", o("count", following(u)),
                "edge_owner_to_timeline_media", o("count", list.size(),
                        "page_info", o("has_next_page", more, "end_cursor", more ? list.get(11).id : null), "edges", edges)));
        return user;
    }

    int followers(User u) {
        int n = 0;
        for (User other : users) {
            n += follows(other, u) ? 1 : 0;
        }
        return n;
    }

    int following(User u) {
        int n = 0;
        for (User other : users) {
            n += follows(u, other) ? 1 : 0;
        }
        return n;
    }

    void post(StandIns.Call c, User viewer, Post p) throws Exception {
        boolean json = "1".equals(c.q("__a"));
        if (p == null) {
            notFound(c, json);
        } else if ((json && viewer == null) || !sees(viewer, byOwner(p))) {
            if (viewer == null) {
                toLogin(c);
            } else {
                notFound(c, json);
            }
        } else {
            Map<String, Object> media = o("graphql", o("shortcode_media", postGql(p, viewer)));
            if (json) {
                c.json(200, media);
            } else {
                c.html(200, page(byOwner(p).full_name + " on Instagram: \"" + p.caption + "\"", viewer,
                        o("PostPage", List.of(media)), hashtags(p.caption), ""));
            }
        }
    }

    void profile(StandIns.Call c, User viewer, User u) throws Exception {
        boolean json = "1".equals(c.q("__a"));
        if (u == null) {
            notFound(c, json);
        } else if (json && viewer == null) {
            toLogin(c);
        } else {
            Map<String, Object> body = o("logging_page_id", "profilePage_" + u.id, "graphql", o("user", userGql(u, viewer)));
            if (json) {
                c.json(200, body);
            } else {
                c.html(200, page(u.full_name + " (@" + u.username + ") • Instagram photos and videos", viewer,
                        o("ProfilePage", List.of(body)), List.of(), ""));
            }
        }
    }

    void storiesPage(StandIns.Call c, User viewer, User u, String storyId) throws Exception {
        List<Story> list = u == null ? List.of() : storiesOf(u);
        if (u != null && !sees(viewer, u) && viewer == null) {
            toLogin(c);
        } else if (u == null || !sees(viewer, u) || list.isEmpty()
                || (storyId != null && list.stream().noneMatch(s -> s.id.equals(storyId)))) {
            notFound(c, false);
        } else {
            c.html(200, page("Stories • Instagram", viewer, o("StoriesPage", List.of(o("user", o("id", u.id, "username", u.username,
                    "profile_pic_url", url(u.picture)), "highlight", null))), List.of(), ""));
        }
    }

    void graphql(StandIns.Call c, User viewer) throws Exception {
        if (viewer == null) {
            loginRequired(c);
            return;
        }
        JsonObject variables = c.q("variables") == null ? new JsonObject() : JsonParser.parseString(c.q("variables")).getAsJsonObject();
        switch (String.valueOf(c.q("query_hash"))) {
            case FEED:
            case FEED_PAGE:
                feed(c, viewer, variables);
                break;
            case TRAY:
                tray(c, viewer);
                break;
            case REELS:
                List<Object> reels = new ArrayList<>();
                for (JsonElement id : variables.has("reel_ids") ? variables.getAsJsonArray("reel_ids") : new com.google.gson.JsonArray()) {
                    User u = byId(id.getAsString());
                    if (u != null && sees(viewer, u) && !storiesOf(u).isEmpty()) {
                        reels.add(reelGql(u, viewer));
                    }
                }
                c.json(200, o("data", o("reels_media", reels), "status", "ok"));
                break;
            default:
                c.json(400, o("message", "Invalid query_hash", "status", "fail"));
        }
    }

    /** The posts of the viewer and of whom they follow, newest first, paged by the last post's id. */
    void feed(StandIns.Call c, User viewer, JsonObject variables) throws Exception {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            User owner = byOwner(p);
            if ((owner == viewer || follows(viewer, owner)) && sees(viewer, owner)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong((Post p) -> -p.taken_at));
        JsonElement count = variables.get("fetch_media_item_count"), cursor = variables.get("fetch_media_item_cursor");
        int from = 0;
        if (cursor != null && !cursor.isJsonNull() && !cursor.getAsString().isEmpty()) {
            from = list.size();
            for (int i = 0; i < list.size(); i++) {
                from = list.get(i).id.equals(cursor.getAsString()) ? i + 1 : from;
            }
        }
        List<Post> page = list.subList(from, Math.min(list.size(), from + (count == null ? PAGE : count.getAsInt())));
        List<Object> edges = new ArrayList<>();
        for (Post p : page) {
            edges.add(o("node", postGql(p, viewer)));
        }
        boolean more = from + page.size() < list.size();
        c.json(200, o("data", o("user", o("id", viewer.id, "username", viewer.username, "profile_pic_url", url(viewer.picture),
                "edge_web_feed_timeline", o("page_info", o("has_next_page", more, "end_cursor", more ? page.get(page.size() - 1).id : null),
                        "edges", edges))), "status", "ok"));
    }

    Map<String, Object> reelUser(User u, User viewer) {
        return o("id", u.id, "profile_pic_url", url(u.picture), "username", u.username,
                "followed_by_viewer", follows(viewer, u), "requested_by_viewer", false);
    }

    Map<String, Object> reelOwner(User u, User viewer) {
        Map<String, Object> owner = o("__typename", "GraphUser");
        owner.putAll(reelUser(u, viewer));
        return owner;
    }

    /** The viewer's own and followed users' current stories, newest reel first. */
    void tray(StandIns.Call c, User viewer) throws Exception {
        List<User> owners = new ArrayList<>();
        for (User u : users) {
            if ((u == viewer || follows(viewer, u)) && sees(viewer, u) && !storiesOf(u).isEmpty()) {
                owners.add(u);
            }
        }
        owners.sort(Comparator.comparingLong((User u) -> -latest(u)));
        List<Object> edges = new ArrayList<>();
        for (User u : owners) {
            edges.add(o("node", o("__typename", "GraphReel", "id", u.id, "latest_reel_media", latest(u), "expiring_at", latest(u) + DAY,
                    "can_reply", true, "can_reshare", true, "seen", null, "has_besties_media", false, "has_pride_media", false,
                    "items", List.of(), "prefetch_count", 0, "owner", reelOwner(u, viewer), "user", reelUser(u, viewer))));
        }
        c.json(200, o("data", o("user", o("feed_reels_tray", o("edge_reels_tray_to_reel", o("edges", edges)))), "status", "ok"));
    }

    long latest(User u) {
        List<Story> list = storiesOf(u);
        return list.isEmpty() ? 0 : takenAt(list.get(list.size() - 1));
    }

    Map<String, Object> reelGql(User u, User viewer) throws IOException {
        List<Object> items = new ArrayList<>();
        for (Story s : storiesOf(u)) {
            int[] size = size(s.image);
            Map<String, Object> item = o("audience", "MediaAudience.DEFAULT",
                    "edge_story_media_viewers", o("count", 0, "page_info", o("has_next_page", false, "end_cursor", null), "edges", List.of()),
                    "__typename", s.video == null ? "GraphStoryImage" : "GraphStoryVideo", "id", s.id,
                    "dimensions", o("height", size[1], "width", size[0]), "display_url", url(s.image),
                    "display_resources", List.of(o("src", url(s.image), "config_width", size[0], "config_height", size[1])),
                    "media_preview", null, "gating_info", null, "fact_check_overall_rating", null, "fact_check_information", null,
                    "media_overlay_info", null, "sensitivity_friction_info", null, "taken_at_timestamp", takenAt(s),
                    "expiring_at_timestamp", takenAt(s) + DAY, "story_cta_url", null, "story_view_count", null,
                    "is_video", s.video != null, "owner", reelOwner(u, viewer), "tracking_token", null, "has_audio", false,
                    "tappable_objects", List.of(), "story_app_attribution", null, "edge_media_to_sponsor_user", o("edges", List.of()),
                    "muting_info", null);
            if (s.video != null) {
                item.put("video_duration", seconds(s.video));
                item.put("video_resources", List.of(o("src", url(s.video), "config_width", size[0], "config_height", size[1],
                        "mime_type", "video/mp4; codecs=\"avc1.42E01E\"", "profile", "BASELINE")));
            }
            items.add(item);
        }
        return o("__typename", "GraphReel", "id", u.id, "latest_reel_media", latest(u), "can_reply", true,
                "owner", reelOwner(u, viewer), "can_reshare", true, "expiring_at", latest(u) + DAY, "has_besties_media", false,
                "has_pride_media", false, "seen", null, "user", reelUser(u, viewer), "items", items);
    }

    /** Users whose username or full name holds the query. */
    void topsearch(StandIns.Call c, User viewer) throws IOException {
        String query = String.valueOf(c.q("query")).trim().toLowerCase();
        List<Object> found = new ArrayList<>();
        for (User u : users) {
            if (!query.isEmpty() && (u.username.toLowerCase().contains(query) || u.full_name.toLowerCase().contains(query))) {
                Map<String, Object> user = userV1(u, viewer);
                user.put("latest_reel_media", latest(u));
                found.add(o("position", found.size(), "user", user));
            }
        }
        // Places and hashtags always come back empty, and matching users keep the data's order,
        // whereas Instagram's search also returns places and hashtags and ranks its results.
        c.json(200, o("users", found, "places", List.of(), "hashtags", List.of(), "has_more", false,
                "rank_token", c.q("rank_token"), "clear_client_cache", false, "status", "ok"));
    }

    // ---- mobile API shapes (i.instagram.com/api/v1)

    static final Pattern USER_FEED = Pattern.compile("/api/v1/feed/user/(\\w+)/?"),
            USER_REEL = Pattern.compile("/api/v1/feed/user/(\\w+)/reel_media/?"),
            REELS_MEDIA = Pattern.compile("/api/v1/feed/reels_media/?"),
            HIGHLIGHTS = Pattern.compile("/api/v1/highlights/(\\w+)/highlights_tray/?");

    void api(StandIns.Call c, User viewer) throws Exception {
        Matcher m;
        if (viewer == null) {
            loginRequired(c);
        } else if (REELS_MEDIA.matcher(c.path).matches()) {
            reelsMedia(c, viewer);
        } else if (!(m = USER_FEED.matcher(c.path)).matches() && !(m = USER_REEL.matcher(c.path)).matches()
                && !(m = HIGHLIGHTS.matcher(c.path)).matches()) {
            notFound(c, true);
        } else if (byId(m.group(1)) == null) {
            c.json(404, o("message", "User not found", "status", "fail"));
        } else if (!sees(viewer, byId(m.group(1)))) {
            c.json(400, o("message", "Not authorized to view user", "status", "fail"));
        } else if (m.pattern() == USER_FEED) {
            userFeed(c, viewer, byId(m.group(1)));
        } else if (m.pattern() == USER_REEL) {
            User u = byId(m.group(1));
            Map<String, Object> reel = reelV1(u.id, u, viewer, "user_reel", new ArrayList<>(storiesOf(u)), 0);
            reel.put("status", "ok");
            c.json(200, reel);
        } else {
            highlightsTray(c, viewer, byId(m.group(1)));
        }
    }

    Map<String, Object> userV1(User u, User viewer) {
        // outgoing_request is always false because no follow requests exist here; Instagram sets
        // it while a request to follow a private account is pending.
        return o("pk", Long.parseLong(u.id), "username", u.username, "full_name", u.full_name, "is_private", u.is_private,
                "profile_pic_url", url(u.picture), "is_verified", false, "has_anonymous_profile_picture", false,
                "friendship_status", o("following", follows(viewer, u), "is_private", u.is_private, "outgoing_request", false));
    }

    /** One picture or clip in the mobile API's shape. */
    Map<String, Object> mediaV1(Media m, String pk, User owner) throws IOException {
        int[] size = size(m.image);
        Map<String, Object> item = o("pk", Long.parseLong(pk), "id", pk + "_" + owner.id, "media_type", m.video == null ? 1 : 2,
                "image_versions2", o("candidates", List.of(o("width", size[0], "height", size[1], "url", url(m.image)))),
                "original_width", size[0], "original_height", size[1]);
        if (m.video != null) {
            item.put("video_versions", List.of(o("type", 101, "width", size[0], "height", size[1], "url", url(m.video), "id", pk)));
            item.put("video_duration", seconds(m.video));
            item.put("has_audio", false);
        }
        return item;
    }

    Map<String, Object> postV1(Post p, User owner, User viewer) throws IOException {
        Map<String, Object> item = mediaV1(p.media.get(0), p.id, owner);
        if (p.media.size() > 1) {
            item.remove("video_versions");
            List<Object> children = new ArrayList<>();
            for (Media m : p.media) {
                children.add(mediaV1(m, m.id, owner));
            }
            item.putAll(o("media_type", 8, "carousel_media_count", children.size(), "carousel_media", children));
        }
        // comment_count is always zero here, unlike Instagram, which counts the post's comments.
        item.putAll(o("code", p.shortcode, "taken_at", p.taken_at, "user", userV1(owner, viewer), "like_count", p.likes,
                "comment_count", 0, "caption", p.caption == null ? null : o("text", p.caption),
                "product_type", p.product_type != null ? p.product_type : p.media.size() > 1 ? "carousel_container" : "feed"));
        return item;
    }

    /** A user's posts, newest first, paged by max_id = the id of the last item of the page before. */
    void userFeed(StandIns.Call c, User viewer, User u) throws IOException {
        List<Post> list = postsOf(u);
        String maxId = c.q("max_id");
        int from = 0;
        if (maxId != null && !maxId.isEmpty()) {
            from = list.size();
            for (int i = 0; i < list.size(); i++) {
                from = (list.get(i).id + "_" + u.id).equals(maxId) ? i + 1 : from;
            }
        }
        List<Post> page = list.subList(from, Math.min(list.size(), from + (c.q("count") == null ? PAGE : Integer.parseInt(c.q("count")))));
        List<Object> items = new ArrayList<>();
        for (Post p : page) {
            items.add(postV1(p, u, viewer));
        }
        boolean more = from + page.size() < list.size();
        c.json(200, o("items", items, "num_results", items.size(), "more_available", more,
                "next_max_id", more ? page.get(page.size() - 1).id + "_" + u.id : null, "auto_load_more_enabled", true,
                "user", userV1(u, viewer), "status", "ok"));
    }

    /** Stories carry their own time; highlight items get the highlight's. */
    Map<String, Object> reelV1(String id, User u, User viewer, String type, List<Media> media, long takenAt) throws IOException {
        List<Object> items = new ArrayList<>();
        long latest = 0;
        for (Media m : media) {
            Map<String, Object> item = mediaV1(m, m.id, u);
            long taken = m instanceof Story ? takenAt((Story) m) : takenAt;
            latest = Math.max(latest, taken);
            item.putAll(o("taken_at", taken, "user", userV1(u, viewer)));
            if (m instanceof Story) {
                item.put("expiring_at", taken + DAY);
            }
            items.add(item);
        }
        return o("id", id, "latest_reel_media", latest, "expiring_at", latest == 0 ? 0 : latest + DAY, "seen", 0,
                "can_reply", true, "can_reshare", true, "reel_type", type, "user", userV1(u, viewer), "items", items,
                "media_count", items.size(), "prefetch_count", 0);
    }

    List<Highlight> highlightsOf(User u) {
        return java.util.Arrays.stream(highlights).filter(h -> h.owner.equals(u.username)).collect(Collectors.toList());
    }

    /** user_ids: user ids (their current stories) and highlight:ids (that highlight's items). */
    void reelsMedia(StandIns.Call c, User viewer) throws IOException {
        Map<String, Object> reels = new LinkedHashMap<>();
        for (String id : String.valueOf(c.q("user_ids")).split(",")) {
            for (Highlight h : highlights) {
                User u = user(h.owner);
                if (id.equals("highlight:" + h.id) && sees(viewer, u)) {
                    Map<String, Object> reel = reelV1(id, u, viewer, "highlight_reel", h.items, h.taken_at);
                    reel.putAll(o("title", h.title, "expiring_at", null, "cover_media", cover(h)));
                    reels.put(id, reel);
                }
            }
            User u = byId(id);
            if (u != null && sees(viewer, u) && !storiesOf(u).isEmpty()) {
                reels.put(id, reelV1(id, u, viewer, "user_reel", new ArrayList<>(storiesOf(u)), 0));
            }
        }
        c.json(200, o("reels", reels, "reels_media", new ArrayList<>(reels.values()), "status", "ok"));
    }

    Map<String, Object> cover(Highlight h) {
        int[] size = size(h.items.get(0).image);
        return o("cropped_image_version", o("width", size[0], "height", size[0], "url", url(h.items.get(0).image)),
                "media_id", h.items.get(0).id + "_" + user(h.owner).id);
    }

    void highlightsTray(StandIns.Call c, User viewer, User u) throws IOException {
        List<Object> tray = new ArrayList<>();
        for (Highlight h : highlightsOf(u)) {
            tray.add(o("id", "highlight:" + h.id, "title", h.title, "cover_media", cover(h), "latest_reel_media", h.taken_at,
                    "media_count", h.items.size(), "reel_type", "highlight_reel", "user", userV1(u, viewer), "items", List.of()));
        }
        c.json(200, o("tray", tray, "show_empty_state", tray.isEmpty(), "status", "ok"));
    }
}

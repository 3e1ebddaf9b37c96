/*
 * Replacement server for the app's tests and start, written from the app's calls: the forum, a
 * Flarum-style JSON:API under api/ (tags; discussions listed by tag or by user, paged with an
 * absolute links.next, created, hidden; the user's posts and their likes). The caller is the
 * header "authorization: Token <token>" or the access_token query; errors are JSON:API "errors"
 * with an HTTP status.
 */
package replacement.server;

import static replacement.server.ReplacementServer.encode;
import static replacement.server.ReplacementServer.list;
import static replacement.server.ReplacementServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ForumRoutes {

    /** Markdown images as the post editor writes them: "![]( url)". */
    static final Pattern IMAGE = Pattern.compile("!\\[[^\\]]*\\]\\(\\s*([^)\\s]+)\\s*\\)");

    private ForumRoutes() {
    }

    static void register(ReplacementServer s) {
        Store st = s.store;
        s.route("api/tags", r -> {
            Store.User u = r.user();
            List<Object> data = new ArrayList<>();
            for (Store.Tag t : st.seed.tags) {
                data.add(tagResource(t, u));
            }
            r.json(map("data", data));
        });
        s.route("api/discussions", r -> {
            if (r.method.equals("POST")) {
                create(r, st);
            } else {
                listDiscussions(r, st);
            }
        });
        // Any request method reaches this handler, and a discussion is returned only to its author
        // (401 without a caller, 403 for anyone else), whereas Flarum's GET api/discussions/{id}
        // shows a discussion to every viewer allowed to see it; an isHidden in the body is applied
        // before the answer, whatever the method.
        s.routePrefix("api/discussions/", r -> {
            Store.User u = r.user();
            Store.Discussion d = st.discussions.get(idAfter(r.path, "api/discussions/"));
            if (d == null) {
                error(r, 404, "not_found");
            } else if (u == null) {
                error(r, 401, "not_authenticated");
            } else if (!u.uid.equals(d.uid)) {
                error(r, 403, "permission_denied");
            } else {
                JsonElement hidden = attributes(r).get("isHidden");
                if (hidden != null) {
                    d.hidden = hidden.getAsString().equals("true");
                }
                r.json(map("data", discussion(st, d, u)));
            }
        });
        s.route("api/posts", r -> {
            String who = r.param("filter[user]");
            List<Store.Post> found = new ArrayList<>();
            for (Store.Post p : st.posts.values()) {
                Store.User author = st.users.get(p.uid);
                if (who.isEmpty() || who.equals(p.uid) || who.equals(author.user_name)) {
                    found.add(0, p);
                }
            }
            Collections.sort(found, (a, b) -> b.time.equals(a.time) ? b.id - a.id : b.time.compareTo(a.time));
            List<Object> data = new ArrayList<>();
            Map<String, Object> included = new LinkedHashMap<>();
            Map<String, Object> links = paged(r, found, p -> {
                Store.Discussion d = st.discussions.get(p.discussion);
                data.add(post(st, p));
                included.put("users" + p.uid, user(st.users.get(p.uid)));
                included.put("discussions" + d.id, map("type", "discussions", "id", String.valueOf(d.id),
                        "attributes", map("title", d.title, "h5_detail_url", "/h5/discussion?id=" + d.id)));
            });
            r.json(map("links", links, "data", data, "included", new ArrayList<>(included.values())));
        });
        // Guests get 401 even when only reading, unlike Flarum, where a visible post can be
        // fetched without signing in; with a body, isLiked "true" adds the caller's like and any
        // other value removes it, whatever the method.
        s.routePrefix("api/posts/", r -> {
            Store.User u = r.user();
            Store.Post p = st.posts.get(idAfter(r.path, "api/posts/"));
            if (p == null) {
                error(r, 404, "not_found");
            } else if (u == null) {
                error(r, 401, "not_authenticated");
            } else {
                JsonElement liked = attributes(r).get("isLiked");
                if (liked != null && liked.getAsString().equals("true")) {
                    p.likes.add(u.uid);
                } else if (liked != null) {
                    p.likes.remove(u.uid);
                }
                r.json(map("data", post(st, p)));
            }
        });
    }

    /** GET api/discussions: filter[q] terms "-is:hidden", "tag:<slug>", "user:<id or name>"; sticky first, newest first. */
    private static void listDiscussions(ReplacementServer.Req r, Store st) throws IOException {
        Store.User viewer = r.user();
        List<String> terms = Arrays.asList(r.param("filter[q]").trim().split("\\s+"));
        List<Store.Discussion> found = new ArrayList<>();
        for (Store.Discussion d : st.discussions.values()) {
            // Hidden discussions are listed to everyone unless the query holds "-is:hidden",
            // whereas Flarum's visibility rules leave them out for users without moderation rights
            // whatever the query.
            boolean keep = !(d.hidden && terms.contains("-is:hidden"));
            for (String t : terms) {
                if (t.startsWith("tag:")) {
                    Store.Tag tag = tagBy(st, t.substring(4));
                    keep &= tag != null && tag.id.equals(d.tag);
                } else if (t.startsWith("user:")) {
                    Store.User author = st.users.get(d.uid);
                    keep &= t.substring(5).equals(d.uid) || t.substring(5).equals(author.user_name);
                }
            }
            if (keep) {
                found.add(d);
            }
        }
        // Sticky first, then by start time newest first, with the higher id winning ties; a sort
        // parameter is ignored here, whereas Flarum orders by it and otherwise by the last post's
        // time.
        Collections.sort(found, (a, b) -> a.sticky != b.sticky ? (a.sticky ? -1 : 1) : b.time.equals(a.time) ? b.id - a.id : b.time.compareTo(a.time));
        List<Object> data = new ArrayList<>();
        Map<String, Object> included = new LinkedHashMap<>();
        Map<String, Object> links = paged(r, found, d -> {
            data.add(discussion(st, d, viewer));
            Store.Post start = st.postsOf(d).get(0);
            included.put("users" + d.uid, user(st.users.get(d.uid)));
            included.put("posts" + start.id, post(st, start));
            Store.Tag tag = tagBy(st, d.tag);
            included.put("tags" + tag.id, tagResource(tag, viewer));
        });
        r.json(map("links", links, "data", data, "included", new ArrayList<>(included.values())));
    }

    /** POST api/discussions: title, content and one tag the user may post to; the content's images are kept. */
    private static void create(ReplacementServer.Req r, Store st) throws IOException {
        Store.User u = r.user();
        JsonObject data = r.json().has("data") ? r.json().getAsJsonObject("data") : new JsonObject();
        JsonObject attrs = data.has("attributes") ? data.getAsJsonObject("attributes") : new JsonObject();
        String title = attrs.has("title") ? attrs.get("title").getAsString().trim() : "";
        String content = attrs.has("content") && !attrs.get("content").isJsonNull() ? attrs.get("content").getAsString() : "";
        Store.Tag tag = null;
        try {
            tag = tagBy(st, data.getAsJsonObject("relationships").getAsJsonObject("tags")
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
        } catch (RuntimeException e) {
            // no tag given
        }
        if (u == null) {
            error(r, 401, "not_authenticated");
        } else if (title.isEmpty() || tag == null) {
            error(r, 422, "validation_error");
        } else if (!tag.postable) {
            error(r, 403, "permission_denied");
        } else {
            Store.Discussion d = new Store.Discussion();
            d.id = st.newId();
            d.tag = tag.id;
            d.uid = u.uid;
            d.title = title;
            d.time = Store.now();
            st.discussions.put(d.id, d);
            Store.Post start = st.addPost(d, u.uid, content, d.time);
            r.json(201, map("data", discussion(st, d, u), "included", list(post(st, start))));
        }
    }

    private static Map<String, Object> discussion(Store st, Store.Discussion d, Store.User viewer) {
        List<Store.Post> posts = st.postsOf(d);
        Store.Post last = posts.get(posts.size() - 1);
        boolean own = viewer != null && viewer.uid.equals(d.uid);
        return map("type", "discussions", "id", String.valueOf(d.id),
                "attributes", map("title", d.title, "slug", "d" + d.id, "h5_detail_url", "/h5/discussion?id=" + d.id,
                        "commentsCount", posts.size(), "participantsCount", posts.stream().map(p -> p.uid).distinct().count(),
                        "startTime", d.time, "lastTime", last.time, "lastPostNumber", last.number,
                        "canReply", viewer != null, "canHide", own, "canDelete", own, "isApproved", true,
                        "isHidden", d.hidden, "isSticky", d.sticky, "readCount", d.reads, "startUserId", Integer.parseInt(d.uid)),
                "relationships", map("startUser", rel("users", d.uid), "lastUser", rel("users", last.uid),
                        "startPost", rel("posts", String.valueOf(posts.get(0).id)),
                        "tags", map("data", list(map("type", "tags", "id", d.tag)))));
    }

    /** The image URLs of a post's content. */
    static List<String> images(String content) {
        List<String> images = new ArrayList<>();
        Matcher m = IMAGE.matcher(content);
        while (m.find()) {
            images.add(m.group(1));
        }
        return images;
    }

    /** A post's text without its images. */
    static String description(String content) {
        return IMAGE.matcher(content).replaceAll("").trim();
    }

    private static Map<String, Object> post(Store st, Store.Post p) {
        List<Object> likes = new ArrayList<>();
        for (String uid : p.likes) {
            likes.add(map("type", "users", "id", uid));
        }
        return map("type", "posts", "id", String.valueOf(p.id),
                "attributes", map("id", p.id, "number", p.number, "time", p.time, "contentType", "comment",
                        "content", p.content, "description", description(p.content),
                        "images", images(p.content), "likeCount", p.likes.size()),
                "relationships", map("user", rel("users", p.uid), "discussion", rel("discussions", String.valueOf(p.discussion)),
                        "likes", map("data", likes)));
    }

    private static Map<String, Object> user(Store.User u) {
        return map("type", "users", "id", u.uid, "attributes", map("username", u.user_name, "avatarUrl", u.avatar));
    }

    private static Map<String, Object> tagResource(Store.Tag t, Store.User viewer) {
        return map("type", "tags", "id", t.id,
                "attributes", map("name", t.name, "slug", t.slug, "canStartDiscussion", viewer != null && t.postable));
    }

    private static Map<String, Object> rel(String type, String id) {
        return map("data", map("type", type, "id", id));
    }

    private static Store.Tag tagBy(Store st, String idOrSlug) {
        for (Store.Tag t : st.seed.tags) {
            if (t.id.equals(idOrSlug) || t.slug.equals(idOrSlug)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Feeds page[offset]..+page[limit] of all to each (the limit defaults to the data file's
     * page_size); returns links with an absolute next if more remain.
     */
    private static <T> Map<String, Object> paged(ReplacementServer.Req r, List<T> all, java.util.function.Consumer<T> each) {
        int offset = Math.max(0, r.intParam("page[offset]", 0));
        // There is no upper bound on page[limit], and a limit below 1 becomes 1; Flarum caps the
        // limit at its list controller's maximum.
        int limit = Math.max(1, r.intParam("page[limit]", r.server.store.seed.page_size));
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            each.accept(all.get(i));
        }
        Map<String, Object> links = map("first", link(r, 0, limit));
        if (offset + limit < all.size()) {
            links.put("next", link(r, offset + limit, limit));
        }
        return links;
    }

    private static String link(ReplacementServer.Req r, int offset, int limit) {
        StringBuilder sb = new StringBuilder(r.base()).append('/').append(r.path).append('?');
        for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
            String k = e.getKey();
            if ((k.equals("include") || k.equals("sort") || k.startsWith("filter[")) && !e.getValue().isEmpty()) {
                sb.append(encode(k)).append('=').append(encode(e.getValue().get(0))).append('&');
            }
        }
        return sb.append(encode("page[offset]")).append('=').append(offset)
                .append('&').append(encode("page[limit]")).append('=').append(limit).toString();
    }

    private static JsonObject attributes(ReplacementServer.Req r) {
        JsonObject body = r.json();
        try {
            return body.getAsJsonObject("data").getAsJsonObject("attributes");
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static int idAfter(String path, String prefix) {
        try {
            return Integer.parseInt(path.substring(prefix.length()).replace("/", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void error(ReplacementServer.Req r, int status, String code) throws IOException {
        r.json(status, map("errors", list(map("status", String.valueOf(status), "code", code))));
    }
}

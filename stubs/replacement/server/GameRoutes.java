/*
 * Replacement server for the app's tests and start, written from the app's calls: the game API,
 * paths apk/report/* (activation, remote config, update, feedback) and wm/* (game list and page,
 * novice articles, videos, ratings, the user's comments and collections, comment likes) of
 * util.ApiUrls. Lists are paged by "page" (from 1) with has_more "1"/"0"; the page size is
 * page_size of the data file.
 */
package replacement.server;

import static replacement.server.ReplacementServer.map;
import static replacement.server.ReplacementServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

final class GameRoutes {

    private GameRoutes() {
    }

    static void register(ReplacementServer s) {
        Store st = s.store;
        s.route("apk/report/activate", r -> {
            String cuid = r.param("cuid");
            if (cuid.isEmpty()) {
                r.json(reply(3001, "缺少设备标识"));
            } else {
                st.activations.putIfAbsent(cuid, System.currentTimeMillis() / 1000);
                r.json(reply(0, "", "time", st.activations.get(cuid)));
            }
        });
        s.route("apk/report/openapk", r -> {
            Map<String, Object> m = reply(0, "");
            for (Map.Entry<String, JsonElement> e : st.seed.config.entrySet()) {
                m.put(e.getKey(), e.getValue());
            }
            r.json(m);
        });
        s.route("apk/report/checkupdate", r -> {
            JsonObject u = st.seed.update;
            int latest = u.get("version_code").getAsInt();
            Map<String, Object> item = map("update_url", "/files/" + st.apkName, "hash", st.apkMd5,
                    "has_new_version", r.intParam("version_code", 0) < latest ? 1 : 0);
            for (Map.Entry<String, JsonElement> e : u.entrySet()) {
                item.put(e.getKey(), e.getValue());
            }
            r.json(reply(0, "", "has_new_version", item.get("has_new_version"), "list", item));
        });
        s.route("apk/report/feedback", r -> {
            String content = r.param("content").trim();
            if (content.isEmpty() || content.length() > 150) {
                r.json(reply(3002, "反馈内容为空或超过150字"));
            } else {
                Store.User u = r.user();
                st.feedback.add(map("content", content, "contact", r.param("contact"), "uid", u == null ? "" : u.uid));
                r.json(reply(0, "感谢您的反馈"));
            }
        });
        s.route("wm/game/list", r -> {
            List<Object> games = new ArrayList<>();
            for (Store.Game g : st.seed.games) {
                games.add(map("game_id", g.game_id, "game_name", g.game_name, "icon", g.icon));
            }
            r.json(reply(0, "", "list", games));
        });
        s.route("wm/game/index", r -> {
            Store.Game g = st.game(r.param("game_id"));
            if (g == null) {
                r.json(reply(2001, "游戏不存在"));
                return;
            }
            List<Object> tags = new ArrayList<>();
            for (int i = 0; i < g.tags.size(); i++) {
                tags.add(map("tag_id", String.valueOf(i + 1), "tag_name", g.tags.get(i)));
            }
            Map<String, Object> info = map("game_id", g.game_id, "game_name", g.game_name, "game_icon", g.icon,
                    "developer", g.developer, "operator", g.operator, "tags", tags, "icons", g.icons);
            info.putAll(rating(g, null));
            Page feeds = page(r, st, items(st, g, "feed", null), i -> row(st, i, null));
            r.json(reply(0, "", "data", map("banners", g.banners, "gameinfo", info,
                    "feeds", map("has_more", feeds.hasMore, "list", feeds.list))));
        });
        s.route("wm/game/novice", r -> {
            Page p = page(r, st, items(st, st.game(r.param("game_id")), "novice", r.param("keyword_id")),
                    i -> row(st, i, null));
            r.json(reply(0, "", "has_more", p.hasMore, "list", p.list));
        });
        s.route("wm/video/list", r -> {
            Page p = page(r, st, items(st, st.game(r.param("game_id")), "video", r.param("k_id")),
                    i -> row(st, i, null));
            r.json(reply(0, "", "page", r.intParam("page", 1), "has_more", p.hasMore, "list", p.list));
        });
        s.route("wm/game/inquire", r -> {
            Store.Game g = st.game(r.param("game_id"));
            if (g == null) {
                r.json(reply(2001, "游戏不存在"));
                return;
            }
            Map<String, Object> data = map("game_name", g.game_name, "game_icon", g.icon,
                    "bg_img", g.banners.isEmpty() ? g.icon : g.banners.get(0).get("url").getAsString());
            data.putAll(rating(g, r.user()));
            r.json(reply(0, "", "data", data));
        });
        s.route("wm/game/score", r -> {
            Store.Game g = st.game(r.param("game_id"));
            Store.User u = r.user();
            float star;
            try {
                star = Float.parseFloat(r.param("rating_star"));
            } catch (NumberFormatException e) {
                star = 0;
            }
            if (u == null) {
                r.json(reply(1008, "请先登录"));
            } else if (g == null || star < 0.5f || star > 5f) {
                r.json(reply(2002, "评分无效"));
            } else {
                g.ratings.put(u.uid, star);
                r.json(reply(0, "评分成功", "rating_star", rating(g, u).get("rating_star")));
            }
        });
        s.route("wm/mine/comment_feed", r -> mine(r, st, false, true));
        s.route("wm/mine/comment_video", r -> mine(r, st, true, true));
        s.route("wm/mine/collect_feed", r -> mine(r, st, false, false));
        s.route("wm/mine/collect_video", r -> mine(r, st, true, false));
        s.route("wm/comment/thumbs", r -> {
            Store.User u = r.user();
            Store.Comment c = st.comments.get(r.intParam("comment_id", -1));
            if (u == null) {
                r.json(reply(1008, "请先登录"));
            } else if (c == null) {
                r.json(reply(2003, "评论不存在"));
            } else {
                if ("1".equals(r.param("thumbs_up"))) {
                    c.thumbs.add(u.uid);
                } else {
                    c.thumbs.remove(u.uid);
                }
                r.json(reply(0, "", "thumbs_up", String.valueOf(c.thumbs.size())));
            }
        });
    }

    /** The signed-in user's comments (on videos or on other items) or collections, newest first. */
    private static void mine(ReplacementServer.Req r, Store st, boolean videos, boolean comments)
            throws java.io.IOException {
        Store.User u = r.user();
        if (u == null) {
            r.json(reply(1008, "请先登录"));
            return;
        }
        Predicate<Store.Item> kind = i -> i != null && videos == "video".equals(i.kind);
        Page p;
        if (comments) {
            List<Store.Comment> mineList = new ArrayList<>();
            for (Store.Comment c : st.comments.values()) {
                if (c.uid.equals(u.uid) && kind.test(st.items.get(c.item_id))) {
                    mineList.add(0, c);
                }
            }
            p = page(r, st, mineList, c -> row(st, st.items.get(c.item_id), c));
        } else {
            List<Store.Item> mineList = new ArrayList<>();
            Set<Integer> ids = st.collections.get(u.uid);
            for (Integer id : ids == null ? new ArrayList<Integer>() : ids) {
                if (kind.test(st.items.get(id))) {
                    mineList.add(0, st.items.get(id));
                }
            }
            p = page(r, st, mineList, i -> row(st, i, null));
        }
        r.json(reply(0, "", "page", r.intParam("page", 1), "has_more", p.hasMore, "list", p.list));
    }

    /** Items of a game and kind, optionally of one keyword (empty or "0" means all). */
    private static List<Store.Item> items(Store st, Store.Game g, String kind, String keyword) {
        List<Store.Item> out = new ArrayList<>();
        for (Store.Item i : st.items.values()) {
            if (g != null && g.game_id.equals(i.game_id) && kind.equals(i.kind)
                    && (keyword == null || keyword.isEmpty() || "0".equals(keyword) || keyword.equals(i.keyword_id))) {
                out.add(i);
            }
        }
        return out;
    }

    /** One list row as the app's ListBean / VideoList read it; with a comment, the comment's fields too. */
    static Map<String, Object> row(Store st, Store.Item i, Store.Comment c) {
        Map<String, Object> m = map("module_id", i.kind, "title", i.title, "description", i.description,
                "content", i.content, "show_type", i.show_type, "cover", i.cover, "thumb_img", i.thumb_img,
                "show_tags_type", i.show_tags_type, "tags_name", i.tags_name, "keyword_id", i.keyword_id,
                "keyword_name", i.keyword_name, "module_type", i.module_type, "is_top", i.is_top,
                "view_type", i.view_type, "source", i.source, "source_type", i.source_type,
                "video_url", i.video_url, "ctime", i.ctime, "view_num", String.valueOf(i.view_num),
                "comment_num", String.valueOf(st.commentCount(i)), "detail_url", "/h5/item?id=" + i.id);
        if (c != null) {
            Store.User author = st.users.get(c.uid);
            m.putAll(map("comment_id", c.id, "comment_type", "1".equals(i.show_type) ? "1" : "0",
                    "content", c.content, "img", c.img, "images", c.img, "ctime", c.ctime,
                    "user_name", author.user_name, "avatar", author.avatar,
                    "thumbs_up", String.valueOf(c.thumbs.size()),
                    // these lists show the user's own comments: liked by the user who wrote them
                    "is_thums_up", c.thumbs.contains(c.uid) ? "1" : "0"));
        }
        return m;
    }

    /** Rating fields: stars 0-5, score 0-10, number of raters, the viewer's stars and each level's share. */
    private static Map<String, Object> rating(Store.Game g, Store.User viewer) {
        float sum = 0;
        int[] perLevel = new int[6];
        for (float f : g.ratings.values()) {
            sum += f;
            perLevel[(int) Math.ceil(f)]++;
        }
        int n = g.ratings.size();
        float avg = n == 0 ? 0 : sum / n;
        List<Object> stars = new ArrayList<>();
        for (int level = 5; level >= 1; level--) {
            stars.add(map("level", String.valueOf(level),
                    "percent", String.valueOf(n == 0 ? 0 : Math.round(100f * perLevel[level] / n))));
        }
        Float mine = viewer == null ? null : g.ratings.get(viewer.uid);
        return map("rating_star", String.format(Locale.US, "%.1f", avg),
                "rating_num", String.format(Locale.US, "%.1f", avg * 2), "rating_sum", String.valueOf(n),
                "mystar", mine == null ? "0" : String.valueOf(mine), "stars", stars);
    }

    static final class Page {
        List<Object> list = new ArrayList<>();
        String hasMore;
    }

    private static <T> Page page(ReplacementServer.Req r, Store st, List<T> all, Function<T, Object> toRow) {
        int size = st.seed.page_size;
        int from = Math.max(0, (r.intParam("page", 1) - 1) * size);
        Page p = new Page();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            p.list.add(toRow.apply(all.get(i)));
        }
        p.hasMore = from + size < all.size() ? "1" : "0";
        return p;
    }
}

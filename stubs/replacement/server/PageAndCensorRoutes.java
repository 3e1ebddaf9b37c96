/*
 * Replacement server for the app's tests and start, written from the app's calls: the H5 pages the
 * web view opens (register/agreement, about/us, the detail pages of feed items and discussions,
 * where a signed-in reader collects, comments and replies), file upload and the files served back
 * (seeded images, uploads, the update APK), and the Baidu image-censor service the censor client
 * calls (token, antiporn detect, user_defined), whose verdict comes from the image's md5 against
 * the lists "porn" and "sexy" of the data file.
 */
package replacement.server;

import static replacement.server.ReplacementServer.list;
import static replacement.server.ReplacementServer.map;
import static replacement.server.ReplacementServer.reply;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PageAndCensorRoutes {

    private static long logId = 1000;

    private PageAndCensorRoutes() {
    }

    static void register(ReplacementServer s) {
        Store st = s.store;
        for (Map.Entry<String, com.google.gson.JsonElement> e : st.seed.pages.entrySet()) {
            JsonObject page = e.getValue().getAsJsonObject();
            s.route(e.getKey(), r -> r.html(page(page.get("title").getAsString(),
                    "<p>" + esc(page.get("text").getAsString()) + "</p>")));
        }
        s.routePrefix("files/", r -> {
            String name = r.path.substring("files/".length());
            byte[] data = st.files.get(name);
            if (data == null) {
                r.send(404, "text/plain", "no such file".getBytes("UTF-8"));
            } else {
                r.send(200, name.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : "image/" + ext(data, "octet-stream").replace("jpg", "jpeg"), data);
            }
        });
        // Multipart with any number of file parts; gives back one URL per file, in order.
        s.route("upload", r -> {
            List<String> urls = new ArrayList<>();
            for (byte[] data : r.fileParts) {
                String name = "u" + st.newId() + "." + ext(data, "bin");
                st.files.put(name, data);
                urls.add("/files/" + name);
            }
            r.json(urls.isEmpty() ? reply(4001, "没有收到文件") : reply(0, "", "urls", urls));
        });
        s.route("h5/item", r -> {
            Store.Item i = st.items.get(r.intParam("id", -1));
            if (i == null) {
                r.html(page("内容不存在", ""));
                return;
            }
            i.view_num++;
            Store.User u = r.user();
            StringBuilder body = new StringBuilder();
            if (i.cover != null) {
                body.append("<img src=\"").append(esc(abs(r, i.cover))).append("\" width=\"100%\">");
            }
            body.append("<p>").append(esc(i.description)).append("</p>");
            if (i.content != null) {
                body.append("<p>").append(esc(i.content)).append("</p>");
            }
            body.append("<p>浏览 ").append(i.view_num).append(" · 评论 ").append(st.commentCount(i)).append("</p>");
            for (Store.Comment c : st.comments.values()) {
                if (c.item_id == i.id) {
                    body.append("<p><b>").append(esc(st.users.get(c.uid).user_name)).append("</b>: ")
                            .append(esc(c.content)).append(" (").append(c.thumbs.size()).append(" 赞)</p>");
                }
            }
            if (u != null) {
                Set<Integer> mine = st.collections.get(u.uid);
                boolean collected = mine != null && mine.contains(i.id);
                body.append(form("/h5/item/collect", i.id, r.token(), "", collected ? "取消收藏" : "收藏"));
                body.append(form("/h5/item/comment", i.id, r.token(), "content", "评论"));
            }
            r.html(page(i.title, body.toString()));
        });
        s.route("h5/item/collect", r -> {
            Store.User u = r.user();
            Store.Item i = st.items.get(r.intParam("id", -1));
            if (u != null && i != null) {
                Set<Integer> mine = st.collections.computeIfAbsent(u.uid, k -> new java.util.LinkedHashSet<>());
                if (!mine.remove(i.id)) {
                    mine.add(i.id);
                }
            }
            back(r, "/h5/item");
        });
        s.route("h5/item/comment", r -> {
            Store.User u = r.user();
            Store.Item i = st.items.get(r.intParam("id", -1));
            String content = r.param("content").trim();
            if (u != null && i != null && !content.isEmpty()) {
                Store.Comment c = new Store.Comment();
                c.id = st.newId();
                c.item_id = i.id;
                c.uid = u.uid;
                c.content = content;
                c.ctime = Store.now();
                st.comments.put(c.id, c);
            }
            back(r, "/h5/item");
        });
        s.route("h5/discussion", r -> {
            Store.Discussion d = st.discussions.get(r.intParam("id", -1));
            if (d == null || d.hidden) {
                r.html(page("帖子不存在", ""));
                return;
            }
            d.reads++;
            StringBuilder body = new StringBuilder();
            for (Store.Post p : st.postsOf(d)) {
                body.append("<p>#").append(p.number).append(" <b>").append(esc(st.users.get(p.uid).user_name))
                        .append("</b>: ").append(esc(ForumRoutes.description(p.content))).append(" (")
                        .append(p.likes.size()).append(" 赞)</p>");
                for (String img : ForumRoutes.images(p.content)) {
                    body.append("<img src=\"").append(esc(abs(r, img))).append("\" width=\"30%\">");
                }
            }
            if (r.user() != null) {
                body.append(form("/h5/discussion/reply", d.id, r.token(), "content", "回复"));
            }
            r.html(page(d.title, body.toString()));
        });
        s.route("h5/discussion/reply", r -> {
            Store.User u = r.user();
            Store.Discussion d = st.discussions.get(r.intParam("id", -1));
            String content = r.param("content").trim();
            if (u != null && d != null && !d.hidden && !content.isEmpty()) {
                st.addPost(d, u.uid, content, Store.now());
            }
            back(r, "/h5/discussion");
        });

        // Baidu AIP: a token for any client id and secret, then censor calls that must carry it.
        s.route("oauth/2.0/token", r -> {
            String client = r.param("client_id");
            // Any non-empty client id and secret get a token here, and the token is derived from
            // the client id. Baidu's OAuth endpoint issues a token only for a registered API key
            // and secret pair.
            if (!r.param("grant_type").equals("client_credentials") || client.isEmpty()
                    || r.param("client_secret").isEmpty()) {
                r.json(401, map("error", "invalid_client", "error_description", "unknown client id"));
            } else {
                r.json(map("access_token", censorToken(st, client), "expires_in", 2592000, "scope", "public brain_all_scope",
                        "session_key", st.newToken(), "session_secret", st.newToken(), "refresh_token", "25." + st.newToken()));
            }
        });
        // The verdict here depends only on whether the image's md5 is listed in the data file, and
        // each verdict has fixed probabilities. Baidu's antiporn service scores the content of the
        // image itself.
        s.route("rest/2.0/antiporn/v1/detect", r -> {
            byte[] image = censorImage(r, st);
            if (image != null) {
                String verdict = verdict(st, image);
                double[] p = probabilities(verdict);
                r.json(map("log_id", ++logId, "result_fine", list(),
                        "result", list(map("class_name", "色情", "probability", p[0]),
                                map("class_name", "性感", "probability", p[1]),
                                map("class_name", "正常", "probability", p[2])),
                        "conclusion", verdict.equals("porn") ? "色情" : verdict.equals("sexy") ? "性感" : "正常",
                        "confidence_coefficient", "确定"));
            }
        });
        s.route("rest/2.0/solution/v1/img_censor/user_defined", r -> {
            byte[] image = censorImage(r, st);
            if (image != null) {
                String verdict = verdict(st, image);
                double[] p = probabilities(verdict);
                Map<String, Object> m = map("log_id", ++logId);
                if (verdict.equals("normal")) {
                    m.putAll(map("conclusion", "合规", "conclusionType", 1));
                } else {
                    boolean porn = verdict.equals("porn");
                    String conclusion = porn ? "不合规" : "疑似";
                    m.putAll(map("conclusion", conclusion, "conclusionType", porn ? 2 : 3,
                            "data", list(map("type", 1, "subType", porn ? 0 : 1,
                                    "conclusion", conclusion, "conclusionType", porn ? 2 : 3,
                                    "msg", porn ? "存在色情内容" : "存在性感内容", "probability", porn ? p[0] : p[1]))));
                }
                r.json(m);
            }
        });
    }

    /** The image of a censor call (base64 "image", or "imgUrl" of a file served here); replies the error and gives null when none. */
    private static byte[] censorImage(ReplacementServer.Req r, Store st) throws IOException {
        String[] token = r.param("access_token").split("\\.", 3);
        if (token.length < 3 || !r.param("access_token").equals(censorToken(st, token[2]))) {
            r.json(map("error_code", 110, "error_msg", "Access token invalid or no longer valid"));
            return null;
        }
        String url = r.param("imgUrl");
        byte[] image = null;
        if (!url.isEmpty()) {
            // Only URLs that point into this server's own /files/ store resolve to an image.
            // Baidu's censor service downloads the image from any reachable URL.
            int at = url.indexOf("/files/");
            image = at < 0 ? null : st.files.get(url.substring(at + 7).split("[?#]")[0]);
            if (image == null) {
                r.json(map("error_code", 282112, "error_msg", "image download failed"));
            }
            return image;
        }
        try {
            image = Base64.getDecoder().decode(r.param("image").replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            image = null;
        }
        if (image == null || image.length == 0 || ext(image, null) == null) {
            r.json(map("error_code", 216201, "error_msg", "image format error"));
            return null;
        }
        return image;
    }

    /** "24.<md5 of the data file's censor_key and the client id>.<client id>". */
    private static String censorToken(Store st, String client) throws IOException {
        return "24." + Store.md5((st.seed.censor_key + ":" + client).getBytes("UTF-8")) + "." + client;
    }

    private static String verdict(Store st, byte[] image) {
        String md5 = Store.md5(image);
        for (String v : new String[]{"porn", "sexy"}) {
            List<String> listed = st.seed.censor.get(v);
            if (listed != null && listed.contains(md5)) {
                return v;
            }
        }
        return "normal";
    }

    /** Probabilities of porn, sexy and normal for a verdict. */
    private static double[] probabilities(String verdict) {
        return verdict.equals("porn") ? new double[]{0.93, 0.05, 0.02}
                : verdict.equals("sexy") ? new double[]{0.06, 0.9, 0.04} : new double[]{0.01, 0.03, 0.96};
    }

    /** File type by the first bytes: png, jpg, gif or bmp; otherwise def. */
    static String ext(byte[] d, String def) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "png";
        } else if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "jpg";
        } else if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return "gif";
        } else if (d.length > 1 && d[0] == 'B' && d[1] == 'M') {
            return "bmp";
        }
        return def;
    }

    /** A "/files/..." path of the data file as a URL on the request's address. */
    private static String abs(ReplacementServer.Req r, String url) {
        return url.startsWith("/") ? r.base() + url : url;
    }

    private static void back(ReplacementServer.Req r, String page) throws IOException {
        r.ex.getResponseHeaders().set("Location", page + "?id=" + r.param("id") + "&access_token=" + r.token());
        r.send(303, "text/plain", new byte[0]);
    }

    private static String form(String action, int id, String token, String field, String button) {
        return "<form method=\"post\" action=\"" + action + "\"><input type=\"hidden\" name=\"id\" value=\"" + id
                + "\"><input type=\"hidden\" name=\"access_token\" value=\"" + esc(token) + "\">"
                + (field.isEmpty() ? "" : "<input name=\"" + field + "\">")
                + "<button type=\"submit\">" + button + "</button></form>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

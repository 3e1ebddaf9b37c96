/*
 * Replacement server for the app's tests and start, written from the app's calls: its in-memory
 * state (users, tokens, verification codes, games, feed items, comments, collections, ratings,
 * forum tags, discussions and posts, uploaded files), seeded from one data file (seed.json).
 * Images named in the data file are made here as small solid PNGs; the update APK is built here
 * and its md5 taken from the bytes served.
 */
package replacement.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.Adler32;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Store {

    static final class User {
        String uid, mobile, password, user_name, avatar, oauth;
    }

    static final class Game {
        String game_id, game_name, icon, developer, operator;
        List<String> tags = new ArrayList<>();
        List<JsonObject> banners = new ArrayList<>(), icons = new ArrayList<>();
        /** uid -> stars given (0.5 to 5). */
        Map<String, Float> ratings = new LinkedHashMap<>();
    }

    /** A feed row, novice article or video ("kind": feed, novice, video). */
    static final class Item {
        int id, view_num;
        String game_id, kind, show_type, title, description, content, cover, keyword_id, keyword_name,
                tags_name, show_tags_type, module_type, is_top, view_type, source, source_type, video_url, ctime;
        List<String> thumb_img = new ArrayList<>();
    }

    static final class Comment {
        int id, item_id;
        String uid, content, ctime;
        List<String> img = new ArrayList<>();
        Set<String> thumbs = new LinkedHashSet<>();
    }

    static final class Tag {
        String id, name, slug;
        boolean postable;
    }

    static final class Discussion {
        int id, reads;
        String tag, uid, title, time;
        boolean sticky, hidden;
        /** Seed only: the posts, the first being the start post. */
        List<Post> posts;
    }

    static final class Post {
        int id, number, discussion;
        String uid, content, time;
        Set<String> likes = new LinkedHashSet<>();
    }

    static final class Seed {
        Map<String, String> images = new LinkedHashMap<>();
        Map<String, List<String>> censor = new HashMap<>();
        /** Signs the censor service's access tokens, so they stay good across server restarts. */
        String censor_key = "";
        JsonObject config, update, pages;
        int page_size = 10;
        List<Game> games = new ArrayList<>();
        List<Item> items = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        Map<String, List<Integer>> collections = new HashMap<>();
        List<Tag> tags = new ArrayList<>();
        List<Discussion> discussions = new ArrayList<>();
    }

    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** "mobile/type" -> code. */
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, Item> items = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, Set<Integer>> collections = new HashMap<>();
    final Map<Integer, Discussion> discussions = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** device cuid -> first activation, in seconds. */
    final Map<String, Long> activations = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    /** WeChat authorization codes already exchanged. */
    final Set<String> wechatCodes = new LinkedHashSet<>();
    String apkName, apkMd5;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    private Store(Seed seed) {
        this.seed = seed;
    }

    static Store load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        Store s = new Store(ReplacementServer.GSON.fromJson(text, Seed.class));
        s.fill();
        return s;
    }

    private void fill() {
        for (Map.Entry<String, String> e : seed.images.entrySet()) {
            files.put(e.getKey(), solidPng(Integer.parseInt(e.getValue(), 16)));
        }
        for (User u : seed.users) {
            users.put(u.uid, u);
        }
        for (Item i : seed.items) {
            items.put(i.id, i);
        }
        for (Comment c : seed.comments) {
            comments.put(c.id, c);
        }
        for (Map.Entry<String, List<Integer>> e : seed.collections.entrySet()) {
            collections.put(e.getKey(), new LinkedHashSet<>(e.getValue()));
        }
        for (Discussion d : seed.discussions) {
            discussions.put(d.id, d);
            for (Post p : d.posts) {
                addPost(d, p.uid, p.content, p.time).likes.addAll(p.likes);
            }
            d.posts = null;
        }
        byte[] apk = apk(seed.update.get("version").getAsString());
        apkName = "app-" + seed.update.get("version").getAsString() + ".apk";
        files.put(apkName, apk);
        apkMd5 = md5(apk);
    }

    int newId() {
        return ++nextId;
    }

    String newToken() {
        return String.format("%032x", new java.math.BigInteger(128, random));
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    User userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** Checks and uses up the code issued for this phone and purpose. */
    boolean takeCode(String mobile, String type, String code) {
        String key = mobile + "/" + type;
        if (!code.isEmpty() && code.equals(codes.get(key))) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    Game game(String id) {
        for (Game g : seed.games) {
            if (g.game_id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    Post addPost(Discussion d, String uid, String content, String time) {
        Post p = new Post();
        p.id = newId();
        p.discussion = d.id;
        p.number = 1 + (int) posts.values().stream().filter(x -> x.discussion == d.id).count();
        p.uid = uid;
        p.content = content;
        p.time = time;
        posts.put(p.id, p);
        return p;
    }

    List<Post> postsOf(Discussion d) {
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.discussion == d.id) {
                out.add(p);
            }
        }
        return out;
    }

    int commentCount(Item i) {
        int n = 0;
        for (Comment c : comments.values()) {
            n += c.item_id == i.id ? 1 : 0;
        }
        return n;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 64x64 PNG of one colour, written with stored (uncompressed) zlib blocks so its bytes never vary. */
    static byte[] solidPng(int rgb) {
        int side = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < side; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < side; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        byte[] pixels = raw.toByteArray();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        z.write(0x78);
        z.write(0x01);
        for (int off = 0; off < pixels.length; off += 65535) {
            int len = Math.min(65535, pixels.length - off);
            z.write(off + len == pixels.length ? 1 : 0);
            z.write(len);
            z.write(len >> 8);
            z.write(~len);
            z.write(~len >> 8);
            z.write(pixels, off, len);
        }
        Adler32 adler = new Adler32();
        adler.update(pixels);
        writeInt(z, (int) adler.getValue());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, side);
        writeInt(ihdr, side);
        ihdr.write(8); // bit depth
        ihdr.write(2); // colour type: RGB
        ihdr.write(0);
        ihdr.write(0);
        ihdr.write(0);
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** The update package: a zip holding a note of its version. */
    private static byte[] apk(String version) {
        // The bytes built here are a zip with one stored text entry, `assets/version.txt`, and
        // nothing else. It has no AndroidManifest.xml, no classes.dex and no signature, so unlike
        // a real Android APK it cannot be installed. Any test can rely only on its name, its size
        // and the md5 that `fill` takes of these same bytes. The entry time is fixed at 0, so the
        // same version always gives the same bytes and the same md5.
        try {
            byte[] note = ("replacement update package, version " + version + "\n").getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry e = new ZipEntry("assets/version.txt");
                e.setMethod(ZipEntry.STORED);
                e.setTime(0);
                e.setSize(note.length);
                CRC32 crc = new CRC32();
                crc.update(note);
                e.setCrc(crc.getValue());
                zip.putNextEntry(e);
                zip.write(note);
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Replacement server for the app's tests and start, written from the app's calls: the passport
 * (accounts) server, paths v2/user/* of util.ApiUrls. Verification codes are issued per phone and
 * purpose and used up when checked; registering makes the login work; a login gives a token that
 * the later calls check (query or form access_token). Replies follow the app's convention:
 * error_code 0 on success, else error_msg.
 */
package replacement.server;

import static replacement.server.ReplacementServer.map;
import static replacement.server.ReplacementServer.reply;

import java.io.IOException;

final class PassportRoutes {

    static final int EXPIRE_SECONDS = 30 * 24 * 3600;

    private PassportRoutes() {
    }

    static void register(ReplacementServer s) {
        Store st = s.store;
        s.route("v2/user/createverify", r -> {
            String mobile = mobile(r);
            String type = r.param("type");
            Store.User owner = st.userByMobile(mobile);
            if (mobile.length() != 11) {
                r.json(reply(1001, "手机号格式不正确"));
            } else if (!type.equals("register") && !type.equals("forget") && !type.equals("chphone")) {
                r.json(reply(1002, "验证码类型不正确"));
            } else if (owner != null && !type.equals("forget")) {
                r.json(reply(1003, "该手机号已注册"));
            } else if (owner == null && type.equals("forget")) {
                r.json(reply(1004, "该手机号未注册"));
            } else {
                String code = st.newCode();
                st.codes.put(mobile + "/" + type, code);
                System.out.println("replacement server: code " + code + " for " + mobile + " (" + type + ")");
                r.json(reply(0, ""));
            }
        });
        s.route("v2/user/register", r -> {
            String mobile = mobile(r);
            String password = password(r);
            String again = r.param("repassword");
            if (st.userByMobile(mobile) != null) {
                r.json(reply(1003, "该手机号已注册"));
            } else if (password.length() < 6 || (!again.isEmpty() && !again.equals(password))) {
                r.json(reply(1005, "密码不能少于6位或两次输入不一致"));
            } else if (!st.takeCode(mobile, "register", code(r))) {
                r.json(reply(1006, "验证码错误"));
            } else {
                Store.User u = new Store.User();
                u.uid = String.valueOf(st.newId());
                u.mobile = mobile;
                u.password = password;
                u.user_name = "玩家" + mobile.substring(mobile.length() - 4);
                u.avatar = "";
                st.users.put(u.uid, u);
                r.json(reply(0, ""));
            }
        });
        s.route("v2/user/login", r -> {
            Store.User u = st.userByMobile(mobile(r));
            if (u == null || u.password == null || !u.password.equals(password(r))) {
                r.json(reply(1007, "账号或密码错误"));
            } else {
                loggedIn(r, st, u);
            }
        });
        s.route("v2/user/forgetPassword", r -> {
            String mobile = mobile(r);
            Store.User u = st.userByMobile(mobile);
            String password = password(r);
            if (u == null) {
                r.json(reply(1004, "该手机号未注册"));
            } else if (password.length() < 6) {
                r.json(reply(1005, "密码不能少于6位"));
            } else if (!st.takeCode(mobile, "forget", code(r))) {
                r.json(reply(1006, "验证码错误"));
            } else {
                u.password = password;
                r.json(reply(0, ""));
            }
        });
        s.route("v2/user/changePhone", r -> {
            Store.User u = r.user();
            String mobile = mobile(r);
            Store.User owner = st.userByMobile(mobile);
            if (u == null) {
                r.json(reply(1008, "请先登录"));
            } else if (owner != null && owner != u) {
                r.json(reply(1003, "该手机号已被绑定"));
            } else if (!st.takeCode(mobile, "chphone", code(r))) {
                r.json(reply(1006, "验证码错误"));
            } else {
                u.mobile = mobile;
                r.json(reply(0, ""));
            }
        });
        s.route("v2/user/getUserInfo", r -> {
            Store.User u = r.user();
            if (u == null) {
                r.json(reply(1009, "登录已失效,请重新登录"));
            } else {
                r.json(reply(0, "", "info", map("uid", u.uid, "user_name", u.user_name,
                        "avatar", nz(u.avatar), "mobile", nz(u.mobile))));
            }
        });
        s.route("v2/user/changeAvatar", r -> {
            Store.User u = r.user();
            String avatar = r.param("avatar");
            if (u == null) {
                r.json(reply(1008, "请先登录"));
            } else if (!avatar.startsWith("http")) {
                r.json(reply(1010, "头像地址不正确"));
            } else {
                u.avatar = avatar;
                r.json(reply(0, "头像修改成功"));
            }
        });
        s.route("v2/user/changeNickName", r -> {
            Store.User u = r.user();
            String name = r.param("user_name").trim();
            if (u == null) {
                r.json(reply(1008, "请先登录"));
            } else if (name.isEmpty() || name.length() > 15) {
                r.json(reply(1011, "昵称不能为空且不超过15个字"));
            } else {
                u.user_name = name;
                r.json(reply(0, "昵称修改成功"));
            }
        });
        // QQ (oauth_type 1) and Weibo (2): the platform already gave the open id and profile.
        s.route("v2/user/QqOauthLogin", r -> {
            String type = r.param("oauth_type");
            String openId = r.param("open_id");
            if (openId.isEmpty() || !(type.equals("1") || type.equals("2"))) {
                r.json(reply(1012, "第三方登录信息不完整"));
            } else {
                oauthLogin(r, st, type + ":" + openId, r.param("user_name"), r.param("avatar"));
            }
        });
        // WeChat (3): the app sends the SendAuth code; its exchange stands for WeChat's, one use per code.
        s.route("v2/user/WxOauthLogin", r -> {
            String code = r.param("code");
            if (code.isEmpty() || !st.wechatCodes.add(code)) {
                r.json(reply(1013, "微信授权码无效"));
            } else {
                oauthLogin(r, st, "3:" + Store.md5(code.getBytes("UTF-8")), "", "");
            }
        });
    }

    private static void oauthLogin(ReplacementServer.Req r, Store st, String key, String name, String avatar)
            throws IOException {
        Store.User found = null;
        for (Store.User u : st.users.values()) {
            if (key.equals(u.oauth)) {
                found = u;
            }
        }
        if (found == null) {
            found = new Store.User();
            found.uid = String.valueOf(st.newId());
            found.oauth = key;
            found.user_name = name.isEmpty() ? "玩家" + found.uid : name;
            found.avatar = avatar;
            found.mobile = "";
            st.users.put(found.uid, found);
        }
        loggedIn(r, st, found);
    }

    private static void loggedIn(ReplacementServer.Req r, Store st, Store.User u) throws IOException {
        String token = st.newToken();
        st.tokens.put(token, u.uid);
        r.json(reply(0, "", "access_token", token, "expire", EXPIRE_SECONDS));
    }

    private static String mobile(ReplacementServer.Req r) {
        return r.param("mobile").trim();
    }

    private static String password(ReplacementServer.Req r) {
        return r.param("password");
    }

    private static String code(ReplacementServer.Req r) {
        return r.param("code").trim();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}

/*
 * A bean filled only through setters, one per field, with no checks and no getters. UserStore
 * writes it out with Gson, which takes the Java field names as JSON keys, so the saved JSON uses
 * these camelCase names. Fields never set keep the Java defaults: null for strings and status, 0
 * for numbers and false for flags. A 0 count or a false flag therefore cannot tell an unset value
 * from a real one.
 */
package app.user;

import org.json.JSONObject;

/**
 * Profile of a Weibo login, as users/show returns it.
 */
public class WeiboUser {
    /**
     * idstr and id are set separately; nothing here keeps the text and the number in agreement.
     */
    private String idstr;
    private int id;
    private String screenName;
    private String name;
    /**
     * province and city are numbers, while location holds text; each one is set on its own.
     */
    private int province;
    private int city;
    private String location;
    private String description;
    private String url;
    private String profileImageUrl;
    private String profileUrl;
    private String domain;
    private String weihao;
    private String gender;
    /**
     * These counts start at 0 and change only through their setters.
     */
    private int followersCount;
    private int friendsCount;
    private int statusesCount;
    private int favouritesCount;
    private String createdAt;
    private boolean following;
    private boolean allowAllActMsg;
    private boolean geoEnabled;
    private boolean verified;
    private int verifiedType;
    private String remark;
    /**
     * Kept as an org.json JSONObject, so its contents stay untyped; no bean here describes them.
     */
    private JSONObject status;
    private boolean allowAllComment;
    /**
     * Together with profileImageUrl, these are separate image fields; filling one does not fill
     * the others.
     */
    private String avatarLarge;
    private String avatarHd;
    private String verifiedReason;
    private boolean followMe;
    private int onlineStatus;
    private int biFollowersCount;
    private String lang;

    public void setIdstr(String idstr) {
        this.idstr = idstr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setWeihao(String weihao) {
        this.weihao = weihao;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    public void setStatusesCount(int statusesCount) {
        this.statusesCount = statusesCount;
    }

    public void setFavouritesCount(int favouritesCount) {
        this.favouritesCount = favouritesCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setAllowAllActMsg(boolean allowAllActMsg) {
        this.allowAllActMsg = allowAllActMsg;
    }

    public void setGeoEnabled(boolean geoEnabled) {
        this.geoEnabled = geoEnabled;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setVerifiedType(int verifiedType) {
        this.verifiedType = verifiedType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(JSONObject status) {
        this.status = status;
    }

    public void setAllowAllComment(boolean allowAllComment) {
        this.allowAllComment = allowAllComment;
    }

    public void setAvatarLarge(String avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public void setAvatarHd(String avatarHd) {
        this.avatarHd = avatarHd;
    }

    public void setVerifiedReason(String verifiedReason) {
        this.verifiedReason = verifiedReason;
    }

    public void setFollowMe(boolean followMe) {
        this.followMe = followMe;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setBiFollowersCount(int biFollowersCount) {
        this.biFollowersCount = biFollowersCount;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}

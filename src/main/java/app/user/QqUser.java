/*
 * A write-only bean: it has setters but no getters. UserStore serialises it with Gson, which reads
 * the fields directly, so the field names become the keys of the saved JSON. Renaming a field
 * therefore changes what is stored. Every value, including level and the flags, is kept as a
 * String.
 */
package app.user;

/**
 * Profile of a QQ login, as get_user_info returns it.
 */
public class QqUser {
    private String vipLevel;
    private String vip;
    private String level;
    private String isYellowYearVip;
    private String isYellowVip;
    private String nickname;
    private String gender;
    private String province;
    private String city;
    private String avatar;

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setIsYellowYearVip(String isYellowYearVip) {
        this.isYellowYearVip = isYellowYearVip;
    }

    public void setIsYellowVip(String isYellowVip) {
        this.isYellowVip = isYellowVip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

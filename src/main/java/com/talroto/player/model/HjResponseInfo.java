/*
 * Holds app-wide settings from a server response: update and error codes, request pacing limits,
 * feature switches, splash screens and hot search words. Numeric settings are private with getter
 * and setter pairs, while the QQ group values, the string switches, splash and hot_words are
 * public fields read directly. It also implements AppMarker.
 */
package com.talroto.player.model;

import com.talroto.player.AppMarker;

import java.util.ArrayList;

public class HjResponseInfo implements AppMarker {

    private int compel_update;
    /**
     * time and request_interval are longs while the other numeric settings are ints.
     */
    private long time;
    private int error_code;
    private long request_interval;
    /**
     * A per-day request limit, kept separate from request_interval.
     */
    private int max_request_oneday;// 一天最多多少次请求
    private int report_error_log;
    private int ssp_ad_switch;
    private int up_apps;
    public String qq_group; //QQ群
    /**
     * Both switches are strings, so whether a switch is on is decided by comparing its text.
     */
    public String image_sexy_switch; //性图片开关
    public String qq_group_switch; //QQ群开关
    /**
     * Stays null when the response has no splash entries, and the same holds for hot_words.
     */
    public ArrayList<Splash> splash;
    public ArrayList<String> hot_words;  //热门搜索


    public int getCompel_update() {
        return compel_update;
    }

    public int getError_code() {
        return error_code;
    }

    public int getMax_request_oneday() {
        return max_request_oneday;
    }

    public int getReport_error_log() {
        return report_error_log;
    }

    public long getRequest_interval() {
        return request_interval;
    }

    public int getSsp_ad_switch() {
        return ssp_ad_switch;
    }

    public long getTime() {
        return time;
    }

    public int getUp_apps() {
        return up_apps;
    }

    public void setCompel_update(int compel_update) {
        this.compel_update = compel_update;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMax_request_oneday(int max_request_oneday) {
        this.max_request_oneday = max_request_oneday;
    }

    public void setReport_error_log(int report_error_log) {
        this.report_error_log = report_error_log;
    }

    public void setRequest_interval(long request_interval) {
        this.request_interval = request_interval;
    }

    public void setSsp_ad_switch(int ssp_ad_switch) {
        this.ssp_ad_switch = ssp_ad_switch;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUp_apps(int up_apps) {
        this.up_apps = up_apps;
    }

    @Override
    public String toString() {
        // Leaves out qq_group and qq_group_switch.
        return "HjResponseInfo{" +
                "compel_update=" + compel_update +
                ", time=" + time +
                ", error_code=" + error_code +
                ", request_interval=" + request_interval +
                ", max_request_oneday=" + max_request_oneday +
                ", report_error_log=" + report_error_log +
                ", ssp_ad_switch=" + ssp_ad_switch +
                ", up_apps=" + up_apps +
                ", splash=" + splash +
                ", hot_words=" + hot_words +
                ", image_sexy_switch=" + image_sexy_switch +
                '}';
    }

    /**
     * One splash screen: the image, show_time as an int, where a tap leads through redirect_type
     * and redirect_value, and end_time as a long.
     */
    public static class Splash {
        public String img;
        public int show_time;
        public String redirect_type;
        public String redirect_value;
        public long end_time;


        /**
         * Leaves out end_time.
         */
        @Override
        public String toString() {
            return "Splash{" +
                    "img='" + img + '\'' +
                    ", show_time=" + show_time +
                    ", redirect_type='" + redirect_type + '\'' +
                    ", redirect_value='" + redirect_value + '\'' +
                    '}';
        }
    }
}

/*
 * Holds one page of video or post entries, with an int page number and a has_more string. Each
 * VideoList mixes media fields such as video_url, cover and three separate image lists with social
 * fields such as view, comment and like counts, a like flag and comment details. All of these are
 * strings except comment_id, which is an int.
 */
package com.talroto.player.model;

import java.util.ArrayList;
import java.util.List;

public class VideoListBean {
    @Override
    public String toString() {
        return "VideoListBean{" +
                "error_code='" + error_code + '\'' +
                ", page=" + page +
                ", has_more='" + has_more + '\'' +
                ", list=" + list +
                '}';
    }

    public String error_code;
    public int page;
    public String has_more;
    /**
     * Stays null when a page carries no entries.
     */
    public List<VideoList> list;


    public static class VideoList {

        public String module_id;
        public String source_type;
        public String title;
        public String description;
        public String detail_url;

        public String keyword_id;
        public String keyword_name;
        public String view_num;  //浏览量
        public String comment_num;  //评论量
        public String thumbs_up;

        public String ctime;
        public String avatar;
        public String user_name;
        public String video_url;
        public String content;
        /**
         * An int here, while GamePageBean's feed entry holds comment_id as a string.
         */
        public int comment_id;

        public String is_thums_up; //点赞
        public String comment_type;


        public String cover;  //视频封面
        public String source;

        /**
         * thumb_img, img and images are independent lists, and callers choose which one they read.
         */
        public List<String> thumb_img;
        public ArrayList<String> img;
        public ArrayList<String> images;
        /**
         * Leaves out comment_id, comment_type, img and images.
         */
        @Override
        public String toString() {
            return "VideoList{" +
                    "module_id='" + module_id + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", cover='" + cover + '\'' +
                    ", source='" + source + '\'' +
                    ", source_type='" + source_type + '\'' +
                    ", video_url='" + video_url + '\'' +
                    ", keyword_id='" + keyword_id + '\'' +
                    ", keyword_name='" + keyword_name + '\'' +
                    ", view_num='" + view_num + '\'' +
                    ", comment_num='" + comment_num + '\'' +
                    ", detail_url='" + detail_url + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", thumbs_up='" + thumbs_up + '\'' +
                    ", is_thums_up='" + is_thums_up + '\'' +
                    ", content='" + content + '\'' +
                    ", thumb_img=" + thumb_img +
                    '}';
        }
    }
}

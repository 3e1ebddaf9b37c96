/*
 * Holds a game page made of banners, a game info header and a feed of entries, each paged by a
 * has_more string. Banners and game info always report item type 0, while each feed entry returns
 * whatever itemType was assigned to it, so code that builds the adapter list picks each entry's
 * row kind by setting that field. Almost every value, including counts, flags and ids, is a
 * string, so callers parse or compare text. A top-level list and has_more sit beside the same pair
 * inside feeds.
 */
package com.talroto.player.model;

import java.util.ArrayList;
import java.util.List;

import lib.recycler.adapter.entity.AdapterItem;

public class GamePageBean {

    public String request_id;
    public String error_code;
    public GamePageBean.DataBean data;
    /**
     * Uses the same entry class as feeds.list, so entries from either place can go into one
     * adapter list.
     */
    public ArrayList<GamePageBean.DataBean.FeedsBean.ListBean>  list;
    /**
     * A string rather than a boolean, so whether more pages exist is decided by comparing its
     * text.
     */
    public  String has_more;

    public static class DataBean {

        public List<BannersBean> banners;
        public GamePageBean.DataBean.GameinfoBean gameinfo;
        public GamePageBean.DataBean.FeedsBean feeds;

        public static class GameinfoBean implements AdapterItem {

            public String game_id;
            public String game_name;
            public String game_icon;
            public String operator;
            public String developer;
            public String rating_num;
            public String rating_star;
            public String rating_sum;
            /**
             * Tags and icons may each be null when absent.
             */
            public List<GamePageBean.DataBean.GameinfoBean.TagsBean> tags;
            public List<GamePageBean.DataBean.GameinfoBean.IconsBean> icons;

            @Override
            public int getItemType() {
                // Returns a fixed 0, as BannersBean does, so the type alone does not tell these
                // two rows apart.
                return 0;
            }

            public static class TagsBean {

                public String tag_id;
                public String tag_name;
            }

            public static class IconsBean {

                public String title;
                public String img;
                public String redirect_type;
                public String keyword_id;
                public String redirect_val;
                /**
                 * Each icon can carry its own list of keyword tags, which are parcelable.
                 */
                public ArrayList<VideoTagbean> tags_list;



            }
        }

        public static class BannersBean implements AdapterItem {

            public String title;
            public String url;
            public String banner_id;
            public String redirect_type;
            public String redirect_val;

            @Override
            public int getItemType() {
                // Fixed at 0, the same value game info and unassigned feed entries return.
                return 0;
            }
        }

        public static class FeedsBean {

            public String has_more;
            public List<FeedsBean.ListBean> list ;

            public static class ListBean implements AdapterItem {

                public String module_id;
                public String title;
                public String description;
                public String show_type;
                public String cover;
                public String show_tags_type;
                public String tags_id;
                public String tags_name;
                public String keyword_id;
                public String keyword_name;
                public String module_type;
                public String is_top;
                public String view_num;
                public String comment_num;
                public String detail_url;
                public String view_type;
                public String ctime;
                public String content;

                public String avatar;
                public String user_name;
                /**
                 * thumb_img and img are separate image lists, declared as List and ArrayList
                 * respectively.
                 */
                public List<String> thumb_img;

                public String source;
                public String source_type;
                public String video_url;
                public ArrayList<String> img;
                public String thumbs_up;

                /**
                 * Defaults to an empty string rather than null, so a text comparison on it works
                 * even when nothing set it.
                 */
                public String is_thums_up = "";   //是否点赞
                public String comment_id;


                /**
                 * Prints itemType first and leaves out img, thumbs_up, is_thums_up and comment_id.
                 */
                @Override
                public String toString() {
                    return "ListBean{" +
                            "itemType=" + itemType +
                            ", module_id='" + module_id + '\'' +
                            ", title='" + title + '\'' +
                            ", description='" + description + '\'' +
                            ", show_type='" + show_type + '\'' +
                            ", cover='" + cover + '\'' +
                            ", show_tags_type='" + show_tags_type + '\'' +
                            ", tags_id='" + tags_id + '\'' +
                            ", tags_name='" + tags_name + '\'' +
                            ", keyword_id='" + keyword_id + '\'' +
                            ", keyword_name='" + keyword_name + '\'' +
                            ", module_type='" + module_type + '\'' +
                            ", is_top='" + is_top + '\'' +
                            ", view_num='" + view_num + '\'' +
                            ", comment_num='" + comment_num + '\'' +
                            ", detail_url='" + detail_url + '\'' +
                            ", view_type='" + view_type + '\'' +
                            ", ctime='" + ctime + '\'' +
                            ", content='" + content + '\'' +
                            ", avatar='" + avatar + '\'' +
                            ", user_name='" + user_name + '\'' +
                            ", thumb_img=" + thumb_img +
                            ", source=" + source +
                            ", source_type =" + source_type +
                            ", video_url=" + video_url +
                            '}';
                }

                /**
                 * Stays 0 until assigned; getItemType returns it unchanged, so an entry never
                 * assigned shares type 0 with banners and game info.
                 */
                public int itemType;


                @Override
                public int getItemType() {
                    return itemType;
                }

            }
        }
    }
}

/*
 * Describes a paged list of discussions as nested public-field classes: links holds the first and
 * next page addresses, data holds the discussions, and included holds further records with
 * attributes such as username, avatarUrl and images. Each relationship of a discussion carries
 * only a type and an id, never the record's attributes, so a discussion's author name or avatar is
 * reachable only through the included list. Nothing here fills or checks the fields, so any
 * section absent from the source stays null.
 */
package com.talroto.player.model;

import java.util.ArrayList;
import java.util.List;

public class ChatGsonBean {

    public Links links;
    public List<DataList> data;
    public List<Included> included;

    @Override
    public String toString() {
        return "ChatGsonBean{" +
                "links=" + links +
                ", data=" + data +
                ", included=" + included +
                '}';
    }

    public static class Links {

        public String first;
        public String next;
    }

    public static class DataList {

        public String type;
        public String id;
        public Attributes attributes;
        public Relationships relationships;

        public static class Attributes {

            public String title;
            public String slug;
            public String h5_detail_url;
            /**
             * commentsCount and readCount are strings while participantsCount and lastPostNumber
             * are ints, so numeric use of the first two needs parsing.
             */
            public String commentsCount;
            public int participantsCount;
            public String startTime;
            public String lastTime;
            public int lastPostNumber;
            public boolean canReply;
            public boolean canRename;
            public boolean canDelete;
            public boolean canHide;
            public boolean canTag;
            public boolean canLock;
            public boolean canSticky;
            public boolean isApproved;
            public boolean isHidden;
            public boolean isSticky;
            public boolean isLocked;
            public String readCount;
            public int startUserId;

            public boolean canSelectBestAnswer;
            public boolean canSplit;

        }

        /**
         * Each relationship wraps its type and id in an extra data object, so reaching an id takes
         * two steps, for example relationships.startUser.data.id.
         */
        public static class Relationships {

            public StartUser startUser;
            public LastUser lastUser;
            public StartPost startPost;
            public Tags tags;

            public static class StartUser {

                public StartUserData data;

                public static class StartUserData {

                    public String type;
                    public String id;
                }
            }

            public static class LastUser {

                public LastUserData data;

                public static class LastUserData {

                    public String type;
                    public String id;
                }
            }

            public static class StartPost {

                public StartPostData data;

                public static class StartPostData {

                    public String type;
                    public String id;
                }
            }

            public static class Tags {
                /**
                 * Tags is the only relationship holding a list, so one discussion can point at
                 * several tags, or at none when the list is empty or null.
                 */
                public List<TagsData> data;

                public static class TagsData {
                    public String type;
                    public String id;
                }

            }

        }
    }

    /**
     * Entries here are told apart by the same type and id pair that the relationships above carry.
     */
    public static class Included {

        public String type;
        public String id;
        public Attributes attributes;

        public static class Attributes {

            public String username;
            public String name;
            public String avatarUrl;
            /**
             * likeCount is a string, unlike the int counts elsewhere in this class.
             */
            public String likeCount;

            public String description;
            /**
             * Stays null when no images were supplied, so callers check before iterating.
             */
            public  ArrayList<String> images;


        }
    }
}

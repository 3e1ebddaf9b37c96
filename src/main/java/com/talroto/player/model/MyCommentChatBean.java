/*
 * A plain data holder with getters only, so its fields are filled by reflection from reply keys of
 * the same names. Each comment in data points to its author and discussion by a type and id pair
 * through relationships, and the full record is the entry in included with the same pair; likes
 * lists the likers in the same way. Any key the reply lacks leaves its field null.
 */
package com.talroto.player.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum's list of a user's comments: the comment posts in data, and the users and
 * discussions they point at in included.
 */
public class MyCommentChatBean {

    /**
     * Null when the reply has no data key, so check for it before iterating.
     */
    private List<DataBeanXX> data;
    /**
     * Users and discussions share this one list and are told apart by type. A relation's DataBean
     * gives both type and id, and matching on both picks the right entry.
     */
    private List<IncludedBean> included;

    public List<DataBeanXX> getData() {
        return data;
    }

    public List<IncludedBean> getIncluded() {
        return included;
    }

    /**
     * One comment post.
     */
    public static class DataBeanXX {

        private String type;
        private AttributesBean attributes;
        private RelationshipsBean relationships;

        public String getType() {
            return type;
        }

        public AttributesBean getAttributes() {
            return attributes;
        }

        public RelationshipsBean getRelationships() {
            return relationships;
        }

        /**
         * number is the post's place in its discussion; 1 is the discussion's opening post.
         */
        public static class AttributesBean {

            /**
             * A numeric id, while relation and included ids are strings, so comparing them needs a
             * conversion.
             */
            private int id;
            private int number;
            private String description;
            /**
             * Kept as the string the server sent; no date parsing happens here.
             */
            private String time;
            /**
             * Null if the reply has no images key for this comment.
             */
            private ArrayList<String> images;

            public int getId() {
                return id;
            }

            public int getNumber() {
                return number;
            }

            public String getDescription() {
                return description;
            }

            public String getTime() {
                return time;
            }

            public ArrayList<String> getImages() {
                return images;
            }
        }

        public static class RelationshipsBean {

            private RelationBean user;
            private LikesBean likes;
            /**
             * Its type and id name the included record of the commented discussion, which carries
             * title and h5_detail_url.
             */
            private RelationBean discussion;

            public RelationBean getUser() {
                return user;
            }

            public LikesBean getLikes() {
                return likes;
            }

            public RelationBean getDiscussion() {
                return discussion;
            }

            /**
             * A relation to one record.
             */
            public static class RelationBean {

                /**
                 * Null when the reply gives this relation no data.
                 */
                private DataBean data;

                public DataBean getData() {
                    return data;
                }
            }

            /**
             * The users who liked the comment.
             */
            public static class LikesBean {

                /**
                 * One reference per user who liked the comment, each resolved through included
                 * like any other relation.
                 */
                private List<DataBean> data;

                public List<DataBean> getData() {
                    return data;
                }
            }

            /**
             * A reference to an included record.
             */
            public static class DataBean {

                private String type;
                /**
                 * A string id, matched together with type against IncludedBean ids to find the
                 * full record.
                 */
                private String id;

                public String getType() {
                    return type;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }

    /**
     * A user (avatarUrl, username) or a discussion (title, h5_detail_url) referred to by the
     * comments.
     */
    public static class IncludedBean {

        private String type;
        private String id;
        private AttributesBeanX attributes;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public AttributesBeanX getAttributes() {
            return attributes;
        }

        public static class AttributesBeanX {

            /**
             * One attribute class serves both kinds of record, so for a user title and
             * h5_detail_url stay null, and for a discussion avatarUrl and username do.
             */
            private String avatarUrl;
            private String username;
            private String title;
            /**
             * The snake-case name has to equal the reply's key for the value to be filled in.
             */
            private String h5_detail_url;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getUsername() {
                return username;
            }

            public String getTitle() {
                return title;
            }

            public String getH5_detail_url() {
                return h5_detail_url;
            }
        }
    }
}

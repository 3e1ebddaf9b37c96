/*
 * Describes one discussion in data, plus the posts and other records listed in included. Its
 * relationships point to the first and last post, the first and last user, tags and posts by type
 * and id only, while post text, HTML, likes and edit permissions live in Included attributes.
 * Unlike ChatGsonBean, commentsCount and readCount are ints here, so the two shapes do not share
 * field types.
 */
package com.talroto.player.model;

import java.util.List;

public class SubmitEditBean {

    public DataObj data;
    public List<Included> included;

    public static class DataObj {

        public String type;
        public String id;
        public Attributes attributes;
        public Relationships relationships;

        public static class Attributes {

            public String title;
            public String slug;
            public String h5_detail_url;
            public int commentsCount;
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
            public boolean isSticky;
            public boolean isLocked;
            /**
             * readCount and readNumber are separate ints, and readTime is a string.
             */
            public int readCount;
            public int readNumber;
            public String readTime;

            /**
             * A plain boolean that defaults to false when unset.
             */
            public boolean subscription;
        }

        public static class Relationships {

            /**
             * Last and first post, last and first user each point to a single record, while tags
             * and posts hold lists.
             */
            public LastPost lastPost;
            public StartPost startPost;
            public LastUser lastUser;
            public StartUser startUser;
            public Tags tags;
            public Posts posts;



            public static class LastPost {

                public DataListPost data;


                public static class DataListPost {

                    public String type;
                    public String id;


                }
            }

            public static class StartPost {

                public DataStart data;

                public static class DataStart {

                    public String type;
                    public String id;

                }
            }

            public static class LastUser {

                public DataXX data;

                public static class DataXX {

                    public String type;
                    public String id;

                }
            }

            public static class StartUser {

                public DataX data;

                public static class DataX {

                    public String type;
                    public String id;

                }
            }

            public static class Tags {

                public List<DataTags> data;

                public static class DataTags {

                    public String type;
                    public String id;

                }
            }

            public static class Posts {

                /**
                 * Lists every post linked to the discussion by type and id, whose attributes are
                 * found in included.
                 */
                public List<Data> data;

                public static class Data {

                    public String type;
                    public String id;



                }
            }
        }
    }

    public static class Included {
        public String type;
        public String id;
        public Included.AttributesX attributes;

        public static class AttributesX {

            /**
             * An int id inside the attributes, separate from the string id on the Included entry
             * itself.
             */
            public int id;
            public int number;
            public String time;
            public String contentType;
            /**
             * Both the HTML and the plain content are kept, so the caller chooses which one to
             * show.
             */
            public String contentHtml;
            public String content;
            public boolean canEdit;
            public boolean canDelete;
            public boolean canFlag;
            public boolean canLike;
            public boolean canApprove;
            /**
             * An int here, while ChatGsonBean stores likeCount as a string.
             */
            public int likeCount;
            public boolean isApproved;
            public String description;//文字描述
            /**
             * A wildcard list, so whoever reads the elements must cast them.
             */
            public List<?> images;
        }
    }
}

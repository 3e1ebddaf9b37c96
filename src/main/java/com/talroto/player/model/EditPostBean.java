/*
 * Describes a post edit as nested classes: data holds a type, title and content attributes, and
 * tag relationships given only as type and id pairs.
 */
package com.talroto.player.model;

import java.util.List;

public class EditPostBean {


    public EditData data;
    public String type;

    public static class EditData {

        public String type;
        public EditPostBean.Attributes attributes;
        public EditPostBean.Relationships relationships;
    }

    public static class Attributes {

        public String title;
        public String content;
    }

    public static class Relationships {
        public EditPostBean.Tags tags;
    }

    public static class Tags {
        /**
         * A list, so one post can carry several tags.
         */
        public List<EditPostBean.TagData> data;
    }

    public static class TagData {

        public String type;
        public String id;
    }
}

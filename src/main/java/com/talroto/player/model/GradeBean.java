/*
 * Holds a game's rating summary: overall star rating and counts, the current user's own rating in
 * mystar, and a per-level breakdown in stars as string level and percent pairs.
 */
package com.talroto.player.model;

import java.util.List;

public class GradeBean {

    public Data data;
    /**
     * request_id is a long here while error_code is a string.
     */
    public long request_id;
    public String error_code;

    public static class Data {

        public String rating_star;
        public String game_icon;
        public String bg_img;
        public String mystar;
        public String rating_sum;
        public String rating_num;
        public String game_name;
        public List<Stars> stars;

        public static class Stars {

            public String level;
            public String percent;
        }
    }
}

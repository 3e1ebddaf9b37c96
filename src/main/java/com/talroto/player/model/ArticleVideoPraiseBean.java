/*
 * Holds a single integer error_code, which stays 0 when nothing sets it.
 */
package com.talroto.player.model;

public class ArticleVideoPraiseBean {
    
    public int error_code;
}

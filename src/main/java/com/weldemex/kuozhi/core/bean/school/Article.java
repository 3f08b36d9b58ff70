/*
 * Carries one article's id, title, publish time, body text and three image references; it offers
 * getters only, and being Serializable lets an instance be handed over as a whole.
 */
package com.weldemex.kuozhi.core.bean.school;

import java.io.Serializable;

public class Article implements Serializable {

    private int id;
    private String title;
    private String publishedTime;
    private String body;
    private String thumb;
    private String originalThumb;
    private String picture;


    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The publish time is kept as the raw string, so any parsing or formatting is left to the
     * caller.
     */
    public String getPublishedTime() {
        return publishedTime;
    }

    public String getBody() {
        return body;
    }

    public String getThumb() {
        return thumb;
    }

    public String getOriginalThumb() {
        return originalThumb;
    }

    public String getPicture() {
        return picture;
    }


}

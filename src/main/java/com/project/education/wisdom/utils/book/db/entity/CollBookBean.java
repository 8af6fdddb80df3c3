package com.project.education.wisdom.utils.book.db.entity;

import java.io.Serializable;

/**
 * The book handed to the text reader (ReadActivity) under "extra_coll_book": its id (used to list
 * its chapters) and title.
 */
public class CollBookBean implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

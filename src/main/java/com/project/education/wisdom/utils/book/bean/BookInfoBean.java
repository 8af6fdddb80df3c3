package com.project.education.wisdom.utils.book.bean;

import java.io.Serializable;

/**
 * A book's own fields as the server's findBookInfo answers them: id, name, author and content
 * (the short introduction).
 */
public class BookInfoBean implements Serializable {
    private String id;
    private String name;
    private String author;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

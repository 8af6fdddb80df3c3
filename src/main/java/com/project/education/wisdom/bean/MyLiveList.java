package com.project.education.wisdom.bean;

/**
 * A book in a selectable list (bookshelf, free-book choice): id, name, cover url, price, and
 * whether it is selected; bookrackId and classType are the bookshelf record's id and kind.
 */
public class MyLiveList {

    private String id;
    private String name;
    private String url;
    private String price;
    private String bookrackId;
    private String classType;
    private boolean select;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBookrackId(String bookrackId) {
        this.bookrackId = bookrackId;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

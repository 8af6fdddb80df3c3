package com.project.education.wisdom.utils.book.bean;

import com.project.education.wisdom.utils.book.db.entity.CollBookBean;

/**
 * One book as the copyright page receives it: the record's id, collection flag and times, with
 * the book's own fields in a BookInfoBean. getCollBookBean turns it into what the reader takes.
 */
public class BookBean {
    private String id;
    private String isCollection;
    private String createTime;
    private String updateTime;
    private BookInfoBean bookInfoBean;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setBookInfoBean(BookInfoBean bookInfoBean) {
        this.bookInfoBean = bookInfoBean;
    }

    public CollBookBean getCollBookBean() {
        CollBookBean bean = new CollBookBean();
        bean.setId(bookInfoBean != null && bookInfoBean.getId() != null ? bookInfoBean.getId() : id);
        if (bookInfoBean != null) {
            bean.setTitle(bookInfoBean.getName());
        }
        return bean;
    }
}

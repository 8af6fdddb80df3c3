/*
 * Callbacks for chapter loading that report a chapter list, completion or failure, on top of the
 * inherited load start and stop calls.
 */
package com.project.education.wisdom.utils.book.view;

import com.project.education.wisdom.utils.book.bean.ChatpterBean;

import java.util.List;

public interface IBookChapters  extends IBaseLoadView {
    void bookChapters(List<ChatpterBean> beans);
    void finishChapters();
    void errorChapters();
}

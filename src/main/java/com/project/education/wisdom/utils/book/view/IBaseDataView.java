/*
 * Callbacks a view implements for a network failure, empty data or an error message, plus the load
 * start and stop calls it inherits.
 */
package com.project.education.wisdom.utils.book.view;

public interface IBaseDataView extends IBaseLoadView {
    void NetWorkError();

    void emptyData();

    void errorData(String msg);
}

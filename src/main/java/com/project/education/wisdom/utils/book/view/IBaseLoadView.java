/*
 * A pair of callbacks that bracket a load: one to start showing progress, one to stop it.
 */
package com.project.education.wisdom.utils.book.view;

public interface IBaseLoadView {
    void showLoading();

    void stopLoading();
}

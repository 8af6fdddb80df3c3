/*
 * Keeps RxJava Disposables under tags, so one, several or all requests can be cancelled, or a tag
 * simply dropped.
 */
package com.project.education.wisdom.rxhttputils.manage;

import io.reactivex.disposables.Disposable;

/**
 * 网络订阅关系管理
 */
public interface IRxHttpManager<T> {
    void add(T tag, Disposable subscription);

    void remove(T tag);

    void cancel(T tag);

    void cancel(T... tag);

    /**
     * 一定要在恰当的时候调用该方法 如果在界面退出之后还去刷新界面，则会出现异常
     */
    void cancelAll();
}

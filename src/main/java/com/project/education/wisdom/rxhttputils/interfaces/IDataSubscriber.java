/*
 * Subscriber callbacks for responses wrapped in BaseData, with errors as strings and the
 * Disposable handed over on subscribe.
 */
package com.project.education.wisdom.rxhttputils.interfaces;

import com.project.education.wisdom.rxhttputils.bean.BaseData;

import io.reactivex.disposables.Disposable;

/**
 * 返回数据类型为BaseData的订阅者接口
 */

public interface IDataSubscriber<T> {

    void doOnNext(BaseData<T> response);
    void doOnError(String e);
    void doOnCompleted();
    void doOnSubscribe(Disposable d);
}

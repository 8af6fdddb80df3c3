/*
 * Generic subscriber callbacks for each item, an error message, completion and the Disposable.
 */
package com.project.education.wisdom.rxhttputils.interfaces;

import io.reactivex.disposables.Disposable;

/**
 * 自定订阅者接口
 */
public interface ISubscriber<T> {
    void doOnNext(T response);

    void doOnError(String e);

    void doOnCompleted();

    void doOnSubscribe(Disposable d);
}

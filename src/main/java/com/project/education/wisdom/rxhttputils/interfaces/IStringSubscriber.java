/*
 * Subscriber callbacks where each response arrives as a raw String and errors as messages.
 */
package com.project.education.wisdom.rxhttputils.interfaces;

import io.reactivex.disposables.Disposable;

/**
 * 返回结果为String的订阅者接口
 */

public interface IStringSubscriber {

    void doOnNext(String response);
    void doOnError(String e);
    void doOnCompleted();
    void doOnSubscribe(Disposable d);

}

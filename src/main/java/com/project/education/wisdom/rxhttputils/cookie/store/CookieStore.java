package com.project.education.wisdom.rxhttputils.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 *  Cookie缓存接口
 */

public interface CookieStore {

    /**
     * 保存url对应所有cookie
     * @param url
     * @param cookies
     */
    void saveCookie(HttpUrl url, List<Cookie> cookies);
    /**
     * 保存url对应的单个cookie
     * @param url
     * @param cookie
     */
    void saveCookie(HttpUrl url, Cookie cookie);
    /**
     * 加载url所有cookie
     * @param url
     * @return
     */
    List<Cookie> loadCookie(HttpUrl url);
    /**
     * 获取url对应的所有Cookie
     * @param url
     * @return
     */
    List<Cookie> getCookie(HttpUrl url);
    /**
     * 获取所有Cookie
     *
     * @return
     */
    List<Cookie> getAllCookie();
    /**
     * 移除url对应的所有Cookie
     *
     * @return
     */
    boolean removeCookie(HttpUrl url);
    /**
     * 移除url中特定的Cookie
     *
     * @return
     */
    boolean removeCookie(HttpUrl url, Cookie cookie);
    /**
     * 清除所有的cookie
     *
     * @return
     */
    boolean removeAllCookie();
}

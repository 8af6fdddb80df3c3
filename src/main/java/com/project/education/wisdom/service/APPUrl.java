/*
 * Shared constants: base URLs that request paths are appended to, input patterns, a date pattern,
 * a page size and the book cache directory.
 */
package com.project.education.wisdom.service;

import com.project.education.wisdom.utils.book.utils.FileUtils;

import java.io.File;

public class APPUrl {

    public static final String URL ="http://service.example/app/";
    public static final String URL2 ="http://service.example/auth/app/";
    public static final String APK ="http://192.168.1.179:8080/";
    public static final String IMG ="http://images.example/";
    public static final String IMG_SHOP ="http://203.0.113.10:8585/";  //商城
    public static final String URL_PAD ="http://pad.example/app/";
    /**
     * Matches exactly 11 digits: one of the listed three-digit prefixes followed by eight more
     * digits.
     */
    public static final String REGEX_MOBILEPHONE="^(100|13[0-9]|15[012356789]|17[0-9]|18[0-9]|19[0-9]|14[0-9]|16[0-9])[0-9]{8}$";
    public static final String REGEX_PASSWORD="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,}$";//至少8位，必须包含字母和数字
    public static final String FORMAT_BOOK_DATE="yyyy-MM-dd'T'HH:mm:ss";
    public static final int PAGESIZE=15;
    /**
     * Not final. It is built once when the class loads, with a trailing separator so file names
     * can be appended.
     */
    public static String BOOK_CACHE_PATH =FileUtils.getCachePath() + File.separator + "book_cache" + File.separator;

}

/*
 * Holds two string constants, which as interface fields are implicitly public, static and final.
 */
package com.project.education.wisdom.rxhttputils.constant;

/**
 * SharedPreferences保存的key
 */

public interface SPKeys {
    String COOKIE = "cookie";
    String DATE = "date";
}

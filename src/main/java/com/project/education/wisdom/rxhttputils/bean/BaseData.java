package com.project.education.wisdom.rxhttputils.bean;

/**
 * Wrapper of a server answer whose payload is of type T.
 */
public class BaseData<T> {
}

package com.project.education.wisdom.utils.book.bean;

/**
 * One chapter of a book's chapter list.
 */
public class ChatpterBean {
}

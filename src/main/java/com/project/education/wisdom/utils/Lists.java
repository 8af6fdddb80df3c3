package com.project.education.wisdom.utils;

import java.util.List;

/**
 * Small helpers for lists: first element, last index and a printable form for logs.
 */
public class Lists {

    /**
     * The first element, or null for a null or empty list.
     */
    public static <T> T first(List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Index of the last element; -1 for a null or empty list.
     */
    public static int lastIndex(List<?> list) {
        if (list == null) {
            return -1;
        }
        return list.size() - 1;
    }

    public static String toString(List<?> list) {
        return String.valueOf(list);
    }
}

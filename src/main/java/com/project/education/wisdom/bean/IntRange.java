/*
 * Mutable closed interval of ints with an inclusive bounds check and a bracketed text form.
 */
package com.project.education.wisdom.bean;

import android.support.annotation.NonNull;

/**
 * Closed range of ints, start to end inclusive (e.g. the chapter indexes already loaded).
 */
public class IntRange {

    private int mStart;
    private int mEnd;

    public IntRange(int start, int end) {
        mStart = start;
        mEnd = end;
    }

    public boolean contains(int value) {
        // Both ends count: for [2, 5], 2 and 5 are contained and 6 is not. If start is greater
        // than end, no value is contained.
        return value >= mStart && value <= mEnd;
    }

    public int getStart() {
        return mStart;
    }

    public void setStart(int start) {
        mStart = start;
    }

    public int getEnd() {
        return mEnd;
    }

    public void setEnd(int end) {
        mEnd = end;
    }

    @Override
    @NonNull
    public String toString() {
        // For example, start 2 and end 5 give "[2, 5]".
        return "[" + mStart + ", " + mEnd + "]";
    }
}

package com.project.education.wisdom.bean;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chapter of a picture book, as listed by readClass/listBookCatalogInfo and embedded in each
 * page image as "bookCatalogInfo": id, name, sortName (e.g. "第一章") and number, the 1-based
 * position of the chapter in the book.
 */
public class BookSection {

    private String mId;
    private String mName;
    private String mSortName;
    private int mNumber;

    /**
     * A missing id, name, sortName or number (or a number that is not an integer) throws
     * JSONException.
     */
    public static BookSection parse(JSONObject json) throws JSONException {
        return new BookSection(
                json.getString("id"),
                json.getString("name"),
                json.getString("sortName"),
                json.getInt("number")
        );
    }

    /**
     * Keeps the array order; one bad element makes the whole call throw.
     */
    public static List<BookSection> parseList(JSONArray jsonArray) throws JSONException {
        List<BookSection> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(parse(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    public BookSection(String id, String name, String sortName, int number) {
        mId = id;
        mName = name;
        mSortName = sortName;
        mNumber = number;
    }

    @Override
    @NonNull
    public String toString() {
        return String.format("BookSection(%s, %s %s, #%s)", mId, mSortName, mName, mNumber);
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getSortName() {
        return mSortName;
    }

    public int getNumber() {
        return mNumber;
    }
}

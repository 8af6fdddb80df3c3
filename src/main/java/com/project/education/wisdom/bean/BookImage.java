/*
 * Turns JSON records into image entries, each pairing a full photo URL with the BookSection parsed
 * from the record's bookCatalogInfo object. parseList calls parse on each array element in order,
 * and the first JSONException ends it.
 */
package com.project.education.wisdom.bean;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookImage {

    private String mPhotoUrl;
    private BookSection mSection;

    public static BookImage parse(JSONObject json) throws JSONException {
        // Commas become slashes before a fixed host prefix is added, so a,b.jpg ends the URL as
        // a/b.jpg; getString throws if photo is absent.
        String photo = json.getString("photo").replace(",", "/");
        // getJSONObject throws if the key is missing or its value is not an object.
        JSONObject sectionJson = json.getJSONObject("bookCatalogInfo");
        BookSection section = BookSection.parse(sectionJson);
        return new BookImage(
                "http://cdn.example/" + photo,
                section
        );
    }

    public static List<BookImage> parseList(JSONArray jsonArray) throws JSONException {
        List<BookImage> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            list.add(
                    BookImage.parse(json)
            );
        }
        return list;
    }

    public BookImage(String photoUrl, BookSection section) {
        mPhotoUrl = photoUrl;
        mSection = section;
    }

    @Override
    @NonNull
    public String toString() {
        return String.format("BookImage(%s, %s)", mPhotoUrl, mSection);
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        mPhotoUrl = photoUrl;
    }

    public BookSection getSection() {
        return mSection;
    }

    public void setSection(BookSection section) {
        mSection = section;
    }
}

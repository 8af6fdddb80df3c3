/*
 * Holds one image row read from MediaStore: its id, used as the grid's item id, and its file path.
 */
package com.project.education.wisdom.utils.photopicker.entity;

/**
 * 一张设备上的图片：MediaStore 中的 id 和文件路径
 */
public class Photo {
    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}

/*
 * Plain holder that pairs a drawable resource id with a display name for one menu entry.
 */
package com.project.education.wisdom.bean;

/**
 * A menu entry: icon resource and name.
 */
public class MenuBean {

    /**
     * Stays 0 until setIcon is called.
     */
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

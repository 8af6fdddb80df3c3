package com.project.education.wisdom.bean;

/**
 * One day of the sign-in month; dayType is the server's isSign (1 signed, 0 not).
 */
public class SignEntity {
    private int dayType;

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }
}

/*
 * Calendar adapter that marks each day index as signed or unsigned from a list of SignEntity
 * records.
 */
package com.project.education.wisdom.adapter;

import com.project.education.wisdom.bean.SignEntity;
import com.project.education.wisdom.view.SignView;

import java.util.List;

/**
 * The sign-in month, one entry per day from the 1st.
 */
public class SignAdapter extends CalendarAdapter {
    private final List<SignEntity> datas;

    public SignAdapter(List<SignEntity> datas) {
        this.datas = datas;
    }

    @Override
    public SignView.DayType getType(int position) {
        // A position outside the list, such as a day past its end, is shown as unsigned instead of
        // throwing.
        if (position < 0 || position >= datas.size()) {
            return SignView.DayType.UNSIGNED;
        }
        // Only dayType 1 counts as signed; every other value is treated as unsigned.
        return datas.get(position).getDayType() == 1 ? SignView.DayType.SIGNED : SignView.DayType.UNSIGNED;
    }
}

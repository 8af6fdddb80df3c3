package com.project.education.wisdom.adapter;

import com.project.education.wisdom.view.SignView;

/**
 * <p/>
 * 校历适配器
 */
public abstract class CalendarAdapter {

    // 获取某天的日期属性
    public abstract SignView.DayType getType(int position);
}

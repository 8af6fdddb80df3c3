/*
 * Formats each pie slice's value label as text with at most one decimal and no trailing zero.
 */
package com.project.education.wisdom.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 饼图扇区旁的数值文字：最多一位小数，去掉多余的零（37.5、30）。
 */
public class PieValueFormatter implements IValueFormatter {

    /**
     * The 0 keeps a leading zero (0.5, not .5), and the default half-even rounding turns 30.0 into
     * 30 and 12.25 into 12.2.
     */
    private final DecimalFormat format = new DecimalFormat("#0.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }
}

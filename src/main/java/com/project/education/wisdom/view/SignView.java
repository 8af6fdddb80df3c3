/*
 * Draws the month current when the view was built as a 7×7 grid: row 0 holds the week-day names
 * from Sunday, and rows 1 to 6 hold the days. onDraw and onTouchEvent share one cell size, a
 * seventh of the width and of the height. They also share one mapping of day d to cell
 * firstWeekDay + d − 1, so a tap maps back to a day. The adapter, indexed from 0 for day 1, marks
 * which days are signed.
 */
package com.project.education.wisdom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.project.education.wisdom.adapter.CalendarAdapter;

import java.util.Calendar;

/**
 * The sign-in calendar of the current month: a week-day header and one cell per day, signed days
 * filled in the theme colour, today ringed. Tapping today's cell reports to the
 * OnTodayClickListener.
 */
public class SignView extends View {

    public enum DayType {
        SIGNED, UNSIGNED
    }

    public interface OnTodayClickListener {
        void onTodayClick();
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarAdapter adapter;
    private OnTodayClickListener onTodayClickListener;
    private int today;
    private int daysInMonth;
    private int firstWeekDay;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar counts Sunday as 1, so this is day 1's column in WEEK's order, from 0 to 6. At
        // most 6 + 31 = 37 cells are used, so six day rows always suffice.
        firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        textPaint.setTextAlign(Paint.Align.CENTER);
        signPaint.setColor(Color.parseColor("#E8541E"));
    }

    public void setAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
        int signed = 0;
        // Asks the adapter only for indexes 0 to daysInMonth − 1. A null adapter throws here,
        // while onDraw tolerates one.
        for (int day = 1; day <= daysInMonth; day++) {
            if (adapter.getType(day - 1) == DayType.SIGNED) {
                signed++;
            }
        }
        setContentDescription("本月已签到" + signed + "天");
        invalidate();
    }

    public void setOnTodayClickListener(OnTodayClickListener listener) {
        onTodayClickListener = listener;
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        return getHeight() / 7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = cellWidth(), h = cellHeight();
        textPaint.setTextSize(h / 3);
        for (int i = 0; i < 7; i++) {
            textPaint.setColor(Color.GRAY);
            canvas.drawText(WEEK[i], w * i + w / 2, h / 2, textPaint);
        }
        for (int day = 1; day <= daysInMonth; day++) {
            int cell = firstWeekDay + day - 1;
            // Example: with day 1 on a Wednesday (firstWeekDay 3), day 10 falls in cell 12, which
            // is column 5 and row 2 counting the header row.
            float cx = w * (cell % 7) + w / 2, cy = h * (cell / 7 + 1) + h / 2;
            boolean signed = adapter != null && adapter.getType(day - 1) == DayType.SIGNED;
            if (signed) {
                signPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, Math.min(w, h) / 2.5f, signPaint);
            } else if (day == today) {
                signPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, Math.min(w, h) / 2.5f, signPaint);
            }
            textPaint.setColor(signed ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, cy + h / 8, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / cellWidth());
            int row = (int) (event.getY() / cellHeight()) - 1;
            // This inverts the cell mapping. A tap on the header gives row −1 and a day of at most
            // 0, so it never matches today.
            int day = row * 7 + column - firstWeekDay + 1;
            if (day == today && onTodayClickListener != null) {
                onTodayClickListener.onTodayClick();
            }
        }
        // Consuming every event, ACTION_DOWN included, is what lets the later ACTION_UP reach this
        // view.
        return true;
    }
}

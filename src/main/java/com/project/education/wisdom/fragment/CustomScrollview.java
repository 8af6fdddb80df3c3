/*
 * A ScrollView that takes over a gesture only while it moves more vertically than horizontally,
 * leaving down, up and mostly sideways moves to its children. It keeps the last touch coordinates
 * between calls, so each move is compared against the previous event.
 */
package com.project.education.wisdom.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

//自定义scrollview，和里面的自定义listview的拦截事件处理
public class CustomScrollview extends ScrollView {

    /**
     * Coordinates of the previous event seen here, updated for every action, including down.
     */
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;

    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        final float x = ev.getX();
        final float y = ev.getY();

        int action = ev.getAction();
        //只保留动作类型，去掉触点索引
        action = action & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                intercept=false;
                // Lets ScrollView record the touch start so it can scroll once it intercepts.
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaX = x - mLastXIntercept;
                final float deltaY = y - mLastYIntercept;
                //竖向滑动为主时由本控件拦截
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    intercept = true;
                } else {
                    intercept = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercept = false;
                break;
            default:
                break;
        }
        mLastXIntercept = x;
        mLastYIntercept = y;
        return intercept;
    }
}

/*
 * Base pager adapter that marks when a data-set refresh is running and makes subclasses map a page
 * view back to its data position.
 */
package com.project.education.wisdom.ui.helper;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * 抽象ViewPager适配器
 */
public abstract class GracePagerAdapter extends PagerAdapter{

    private boolean mIsDataSetChanging;

    public boolean isDataSetChanging() {
        return mIsDataSetChanging;
    }

    public void setDataSetChanging(boolean dataSetChanging) {
        this.mIsDataSetChanging = dataSetChanging;
    }

    @Override
    public void notifyDataSetChanged() {
        // The flag is true only while the superclass refresh runs, so code called back during it
        // can tell a refresh from a normal scroll.
        mIsDataSetChanging = true;
        super.notifyDataSetChanged();
        mIsDataSetChanging = false;
    }

    /**
     * 与此View关联的Data在Adapter中位置
     */
    public abstract int getPageViewPosition(View pageView);
}

package com.project.education.wisdom.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The page-turning view of the book-page reader (StudyImageBookPageViewActivity): one book image
 * per page, turned by swiping, fed by the reader's BookImagePagerAdapter.
 */
public class BookPageView extends ViewPager {

    public BookPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Applies the same fade-and-shrink as BookPageViewTransformer, with alpha = 0.5 + (1 - |position|)
 * × 0.5, so position 0.3 gives 0.85, and scale = 1 - |position| clamped at 0.9.
 */
package com.project.education.wisdom.ui.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GalleryTransformer implements ViewPager.PageTransformer{

	private static final float MAX_SCALE = 0.9F;
	private static final float MAX_ALPHA = 0.5F;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			//当position处于(-∞, -1) && (1, +∞)时，page属于不可见状态，不需要运行动画效果
			page.setAlpha(MAX_ALPHA);
			page.setScaleX(MAX_SCALE);
			page.setScaleY(MAX_SCALE);
		} else {
			if(position <= 0){
				page.setAlpha(MAX_ALPHA + (1 + position) * MAX_ALPHA);
			}else{
				page.setAlpha(MAX_ALPHA + (1 - position) * MAX_ALPHA);
			}
			float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}

}

/*
 * Fades and shrinks ViewPager pages by their distance from the centre: at position 0 a page is
 * fully opaque at full size, and alpha falls linearly to 0.5 one page away.
 */
package com.project.education.wisdom.ui.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

public class BookPageViewTransformer implements ViewPager.PageTransformer{
	
	private static final float MAX_SCALE = 0.9F;
	private static final float MAX_ALPHA = 0.5F;
	
	@Override
	public void transformPage(View page, float position) {
		// Off-screen pages get the same alpha 0.5 and scale 0.9 that the branches below reach at
		// ±1, so a page does not jump when it crosses that edge.
		if (position < -1 || position > 1) {
			//当position处于(-∞, -1) && (1, +∞)时，page属于不可见状态，不需要运行动画效果
			page.setAlpha(MAX_ALPHA);
			page.setScaleX(MAX_SCALE);
			page.setScaleY(MAX_SCALE);
		} else if (position <= 0) {
			//当position像左滑动处于(0, -1]时，属于当前显示的Page，、
			//	下一个page即将要显示。alpha渐变为1，，scale渐变为1
			page.setAlpha(MAX_ALPHA + (1 + position) * MAX_ALPHA);
			// Scale is clamped at 0.9, so it only changes while |position| ≤ 0.1; e.g. -0.5 gives
			// max(0.9, 0.5) = 0.9.
			float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
			page.setScaleX(scale);
			page.setScaleY(scale);
		} else {
			//当position像右滑动处于(0, 1]时，属于当前显示的Page，、
			//	上一个page即将要显示。alpha渐变为1，，scale渐变为1
			page.setAlpha(MAX_ALPHA + (1 - position) * MAX_ALPHA);
			float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}

}

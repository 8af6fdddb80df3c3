/*
 * Gives pager pages a card effect. Pages left of centre fade, tilt and slide away. Pages right of
 * centre are held behind the current card and fade to 0.75 alpha at half a page and 0.5 one page
 * away. The viewPager and gracePagerAdapter passed in go to GracePageTransformer, whose hook this
 * overrides.
 */
package com.project.education.wisdom.ui.helper;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer extends GracePageTransformer {

	private static final float		MAX_SCALE	= 0.9f;
	private static final float		MAX_ALPHA	= 1f;
	private static final float		OFFSET		= 0.5f;
	private static final boolean	DEBUG_LOG	= false;

	public CardTransformer( ViewPager viewPager , GracePagerAdapter gracePagerAdapter ) {
		super( viewPager, gracePagerAdapter );
	}

	@Override public void transformPageWithCorrectPosition( @NonNull View paramView, float position ) {
		// Off-screen pages are fully transparent here, unlike the 0.5 alpha used by the other
		// transformers.
		if ( position < -1 || position > 1 ) {
			paramView.setAlpha( 0.0f );
			paramView.setScaleX( MAX_SCALE );
			paramView.setScaleY( MAX_SCALE );
		}
		else if ( position <= 0 ) {
			paramView.setAlpha( ( 1 + MAX_ALPHA * position ) * MAX_ALPHA );
			float scale = Math.max( MAX_SCALE, 1 - Math.abs( position ) );
			paramView.setScaleX( scale );
			paramView.setScaleY( scale );
		}
		else {
			paramView.setAlpha( ( 1 - position * OFFSET ) * MAX_ALPHA );
			float scale = Math.max( MAX_SCALE, 1 - Math.abs( position ) );
			paramView.setScaleX( scale );
			paramView.setScaleY( scale );
		}

		if ( position <= 0 ) {
			// For example, position -0.5 on a 400 px wide page gives rotation -22.5°, translationX
			// -100 px and alpha 0.5.
			paramView.setRotation( 45 * position );
			paramView.setTranslationX( paramView.getWidth() / 2.0f * position );
		}
		else {
			// Shifts the page back by position page widths (0.5 × 400 = 200 px). The scale set
			// below replaces scale from the first block: (400 - 0.25) / 400 ≈ 0.999.
			paramView.setTranslationX( -position * paramView.getWidth() );

			float scale = ( paramView.getWidth() - position * OFFSET ) / paramView.getWidth();
			paramView.setScaleX( scale );
			paramView.setScaleY( scale );
			paramView.setTranslationY( position * OFFSET );
		}

	}

}

// Stand-in for com.ortiz.touch.ExtendedViewPager (a ViewPager of TouchImageViews), written from its callers in com.fendetro.widgets.
package com.ortiz.touch;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ExtendedViewPager extends ViewPager {
	public ExtendedViewPager(Context context) {
		super(context);
	}

	// A zoomed page that can still pan that way keeps the drag.
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		return v instanceof TouchImageView ? v.canScrollHorizontally(-dx) : super.canScroll(v, checkV, dx, x, y);
	}
}

// Stand-in for the mobile ads library's AdView: an empty view the size of its ad (a banner is
// 320x50 dp) that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	AdSize mAdSize;

	public AdView(Context context) {
		super(context);
	}

	/** No ad is loaded, so the unit is not needed. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
		requestLayout();
	}

	/** Loads nothing: there is no ad service here. */
	public void loadAd(AdRequest adRequest) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mAdSize == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(
				resolveSize((int) (mAdSize.mWidth * density), widthMeasureSpec),
				resolveSize((int) (mAdSize.mHeight * density), heightMeasureSpec));
	}
}

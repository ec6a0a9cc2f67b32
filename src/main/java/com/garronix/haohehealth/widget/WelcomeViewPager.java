/*
 * Animates the welcome pager: during a swipe the incoming page grows and spins into place, while
 * the outgoing page is drawn on top. Only pages that the caller registered by position take part.
 */
package com.garronix.haohehealth.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.Map;

/**
 *	@description 引导页 ViewPager 动画控制类
 */
public class WelcomeViewPager extends ViewPager {

	private static final float MIN_SCALE = 0.5f;
	
	private View mLeft, mRight;
	private float mScale;
	private Map<Integer, View> mChilds = new HashMap<>();
	
	public WelcomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setViewForPosition(View child, Integer position) {
		mChilds.put(position, child);
	}
	
	public void removeViewForPosition(Integer position) {
		mChilds.remove(position);
	}
	
	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		mLeft = mChilds.get(position);
		mRight = mChilds.get(position + 1);
		animStack(mLeft, mRight, positionOffset, positionOffsetPixels);
	}
	
	private void animStack(View mLeft, View mRight, float positionOffset, int positionOffsetPixels) {
		if (null != mRight) {
			// The scale rises linearly from MIN_SCALE at offset 0 to 1 at offset 1, so an offset
			// of 0.5 gives 0.75.
			mScale = MIN_SCALE + (1 - MIN_SCALE) * positionOffset;
			ViewHelper.setScaleX(mRight, mScale);
			ViewHelper.setScaleY(mRight, mScale);
			
			// An offset of 0.5 turns the page 180 degrees, and offsets above 0.998 snap to a full
			// 360-degree turn.
			ViewHelper.setRotation(mRight, 360 * (positionOffset > 0.998? 1:positionOffset));
		}
		if (null != mLeft) {
			// Keeps the outgoing page drawn over the growing incoming one.
			mLeft.bringToFront();
		}
	}
}

/*
 * Slide show variant that hides the base dot row and reports each page change to a registered
 * ScorllListener after the base class has handled it.
 */
package com.oblario.modou.view;

import java.util.ArrayList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 发现页的轮播图：圆点由调用者画，翻页时通过 ScorllListener 告知当前页
 */
public class DiscoverSlideShowView extends SlideShowView {

	/** 翻页监听，position 为当前页 */
	public interface ScorllListener {
		void setOnClick(int position);
	}

	private ScorllListener mListener;

	public DiscoverSlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotLayout.setVisibility(View.GONE);
	}

	public void setImageValues(ArrayList<String> imageUrls, ArrayList<String> topicIds, ArrayList<String> topicTypes) {
		// The three-list form passes null for the base method's third list.
		setImageValues(imageUrls, topicIds, null, topicTypes);
	}

	public void scrollListenter(ScorllListener listener) {
		mListener = listener;
	}

	@Override
	protected void onPageChanged(int position) {
		super.onPageChanged(position);
		if (mListener != null) {
			mListener.setOnClick(position);
		}
	}
}

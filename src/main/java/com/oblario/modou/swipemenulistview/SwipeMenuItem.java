/*
 * Stores one swipe menu item's background and pixel size; setBackground resolves the resource id
 * to a Drawable at once through the context given at construction.
 */
package com.oblario.modou.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 滑动菜单中的一项：背景图和宽高（像素）
 */
public class SwipeMenuItem {

	private final Context mContext;
	private Drawable background;
	private int width;
	private int height;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public void setBackground(int resId) {
		this.background = mContext.getResources().getDrawable(resId);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}

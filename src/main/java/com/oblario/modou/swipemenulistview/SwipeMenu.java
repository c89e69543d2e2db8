/*
 * Holds the items of one swipe menu in a list, kept in the order in which addMenuItem is called.
 */
package com.oblario.modou.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项左滑后露出的菜单：按加入顺序排列的菜单项
 */
public class SwipeMenu {

	private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}
}

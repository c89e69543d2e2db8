/*
 * Feeds a fixed list of fragments to a pager; position n returns the nth list entry.
 */
package com.oblario.modou.adapter;

import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager 的 Fragment 适配器：列表顺序即页面顺序
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

	private final List<Fragment> mFragments;

	public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// Only the list reference is kept, so later changes to the caller's list change what the
		// pager sees.
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}

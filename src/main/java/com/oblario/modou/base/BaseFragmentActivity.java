/*
 * Adds only the spannableStrUtil field to BaseActivity. The field stays null until a subclass
 * assigns it.
 */
package com.oblario.modou.base;

import com.oblario.modou.util.SpannableStringUtils;

/**
 * 带 Fragment 的界面基类：生命周期和成员与 BaseActivity 相同，另有话题文字中可点击标签的工具
 */
public abstract class BaseFragmentActivity extends BaseActivity {

	/** 由子类创建：new SpannableStringUtils(mContext) */
	public SpannableStringUtils spannableStrUtil;

	public BaseFragmentActivity(int layoutResId) {
		super(layoutResId);
	}
}

/*
 * Base for list adapters. It keeps the context for inflating and shares the app-wide image
 * options, layout helper and title-bar ratio, all read when the adapter is constructed.
 */
package com.oblario.modou.base;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.util.LayoutUtil;
import com.oblario.modou.util.Logger;

/**
 * 列表适配器基类：上下文、比例布局工具和图片加载
 */
public abstract class MBaseAdapter extends BaseAdapter {

	public Context mContext;
	public LayoutUtil mLayoutUtil = new LayoutUtil();
	/** 标题栏所占屏幕高度的比例 */
	public float ScreenTitle = ApplicationData.ScreenTitle;

	public ImageLoader imageLoader_base = ImageLoader.getInstance();
	public DisplayImageOptions options_base = ApplicationData.options_base;
	public DisplayImageOptions options_roundness = ApplicationData.options_roundness;
	public DisplayImageOptions options_roundness_15 = ApplicationData.options_roundness_15;
	public ImageLoadingListener animateFirstListener_base = ApplicationData.animateFirstListener;

	public MBaseAdapter(Context context) {
		mContext = context;
	}

	public void LOG(String msg) {
		Logger.i("spoort_list", msg);
	}
}

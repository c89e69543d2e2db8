/*
 * Process-wide state held in static fields. onCreate stores the app context and screen size, sets
 * up the image loader once and loads login data; screens then read these fields directly. Draft
 * fields for new posts and ratings also live here so they persist between screens, and clearAdd
 * resets them all together.
 */
package com.oblario.modou.context;

import java.util.ArrayList;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 应用全局数据：登录状态、屏幕尺寸、发帖/评测草稿
 */
public class ApplicationData extends Application {

	/**
	 * Set in onCreate; null until then.
	 */
	public static Context context;

	/** 是否已登录 */
	public static boolean isLogin = false;
	/** 是否已登录聊天 */
	public static boolean isLoginChat = false;
	/** 表情文字是否还需加载，加载结束后清除 */
	public static boolean isFace = true;
	/** "0" 为注册或绑定后的第一次进入 */
	public static String isAPPFirst = "1";

	/** 屏幕宽高（像素） */
	public static int screenWidth;
	public static int screenHeight;
	public static int ScreenTop;
	/** 标题栏所占屏幕高度的比例 */
	public static float ScreenTitle;
	public static float ScreenTitle_title;
	/** 导航栏高度（像素） */
	public static float ScreenTitle_navigationBarHeight;

	/** 首页遮罩图 */
	public static ImageView iv_home_shade_bg;

	/** 发帖、评测草稿 */
	public static boolean addProblem_ANONMITY = false;
	public static String addProblem_Title = "";
	public static String addProblem_Content = "";
	public static String addProblem_Topic = "";
	public static String addProblem_Topic_IsCreate = "";
	public static String addProblem_URL = "";
	public static String addProblem_URL_Description = "";
	public static String addProblem_URL_Start = "";
	public static String addProblem_URL_End = "";
	public static ArrayList<String> addProblem_Image_List = new ArrayList<String>();
	public static ArrayList<String> addProblem_Image_List_Name = new ArrayList<String>();
	public static String addEvaluating_BuyUrl = "";
	public static String addEvaluating_Scope01 = "";
	public static String addEvaluating_Scope02 = "";
	public static String addEvaluating_Scope03 = "";
	public static String addEvaluating_Scope04 = "";

	/** 图片显示方式：普通、圆形（头像）、圆角 15 */
	public static final DisplayImageOptions options_base = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).build();
	/**
	 * A corner radius of 1000 exceeds half the size of any image smaller than 2000 px, which turns
	 * such an image into a circle. The radius of 15 below gives small rounded corners.
	 */
	public static final DisplayImageOptions options_roundness = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(1000)).build();
	public static final DisplayImageOptions options_roundness_15 = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(15)).build();
	/** 每张图第一次显示时淡入 */
	public static final ImageLoadingListener animateFirstListener = new SimpleImageLoadingListener() {
		// shown.add returns true only the first time a URI is seen, so each image fades in once
		// per process; later loads of the same URI show at once.
		private final java.util.Set<String> shown = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Failed loads and non-ImageView targets are skipped before the URI is recorded,
			// because && stops early. A failed first load can therefore still fade in later.
			if (loadedImage != null && view instanceof ImageView && shown.add(imageUri)) {
				FadeInBitmapDisplayer.animate(view, 500);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// The loader singleton must be initialized before any screen displays an image. Doing it
		// here means it runs before any activity starts.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		PreferenceEntity.getLoginData();
	}

	/** 清空发帖、评测草稿 */
	public static void clearAdd() {
		// The lists are cleared in place rather than replaced, so any holder of these list
		// references sees them empty.
		addProblem_ANONMITY = false;
		addProblem_Title = "";
		addProblem_Content = "";
		addProblem_Topic = "";
		addProblem_Topic_IsCreate = "";
		addProblem_URL = "";
		addProblem_URL_Description = "";
		addProblem_URL_Start = "";
		addProblem_URL_End = "";
		addProblem_Image_List.clear();
		addProblem_Image_List_Name.clear();
		addEvaluating_BuyUrl = "";
		addEvaluating_Scope01 = "";
		addEvaluating_Scope02 = "";
		addEvaluating_Scope03 = "";
		addEvaluating_Scope04 = "";
	}
}

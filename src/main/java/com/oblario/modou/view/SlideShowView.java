/*
 * Auto-turning image carousel: setImageValues builds one page per image, with an optional follower
 * count, and hands them to a ViewPager whose adapter reads the shared page list. A page change, by
 * swipe or timer, redraws the dot row. A timer on a static single-thread scheduler posts each turn
 * to the main-thread handler. Attaching to a window restarts the timer and detaching stops it. A
 * page tap looks up the topic id and type at the same index and opens the matching detail screen.
 */
package com.oblario.modou.view;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.context.ApplicationData;

/**
 * 轮播图：每 4 秒自动翻到下一张，下方圆点标出当前页，图上显示关注人数；点击打开对应话题
 */
public class SlideShowView extends FrameLayout {

	/** 所有轮播图共用的自动翻页线程 */
	public static ScheduledExecutorService scheduledExecutorService;

	private final ViewPager viewPager;
	protected final LinearLayout dotLayout;
	/**
	 * The scheduler thread may not touch views, so every timed turn is posted through this
	 * main-looper handler.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * The adapter reads this list live, so clearing and refilling it changes what the pager shows
	 * once a new adapter is set.
	 */
	private final List<View> mPages = new ArrayList<View>();
	/**
	 * Null means no timer is running; detaching sets it back to null so that the next attach
	 * restarts play.
	 */
	private ScheduledFuture<?> mPlayFuture;
	/**
	 * Indexed like the pages: page i opens the topic at index i of both lists.
	 */
	private ArrayList<String> mTopicIds;
	private ArrayList<String> mTopicTypes;

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dotLayout = new LinearLayout(context);
		dotLayout.setGravity(Gravity.CENTER);
		LayoutParams dots = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		addView(dotLayout, dots);
		// Swipes and timed turns both pass through this listener, so the dots follow either.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				onPageChanged(position);
			}
		});
	}

	/**
	 * 设置轮播内容：图片地址、话题id、关注人数（可为 null）、话题类型，按下标一一对应
	 */
	public void setImageValues(ArrayList<String> imageUrls, ArrayList<String> topicIds,
			ArrayList<String> attentionNums, ArrayList<String> topicTypes) {
		// Only references are kept; openTopic reads these lists when a page is tapped, not when
		// the pages are built.
		mTopicIds = topicIds;
		mTopicTypes = topicTypes;
		// Without clearing, a second call would append its pages after the old ones.
		mPages.clear();
		for (int i = 0; i < imageUrls.size(); i++) {
			FrameLayout page = new FrameLayout(getContext());
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundColor(0xffe1e1e1);
			page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			ImageLoader.getInstance().displayImage(imageUrls.get(i), image, ApplicationData.options_base);
			// Counts may be null or shorter than the images: with three images and two counts, the
			// third page shows no count.
			if (attentionNums != null && i < attentionNums.size()) {
				TextView num = new TextView(getContext());
				num.setText(attentionNums.get(i) + "人关注");
				num.setTextColor(0xffffffff);
				num.setBackgroundColor(0x80000000);
				page.addView(num, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			}
			// Each listener captures its own copy of the index, so every page opens its own topic.
			final int position = i;
			page.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openTopic(position);
				}
			});
			mPages.add(page);
		}
		// The page views are kept in mPages and only attached and detached here, so the page
		// object is the view itself and isViewFromObject compares by identity.
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mPages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(mPages.get(position));
				return mPages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Draws the dots for the first page directly, before any page change has been reported.
		onPageChanged(0);
		startPlay();
	}

	/** 翻页后更新圆点 */
	protected void onPageChanged(int position) {
		// The whole row is rebuilt with one dot per page; with no pages the row is empty.
		dotLayout.removeAllViews();
		for (int i = 0; i < mPages.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(i == position ? R.drawable.iv_discover_select_point_draw
					: R.drawable.iv_discover_normal_point_draw);
			dot.setPadding(4, 4, 4, 4);
			dotLayout.addView(dot);
		}
	}

	private void startPlay() {
		// The scheduler is static and shared by every carousel, and it is created again if it is
		// missing or has been shut down.
		if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		}
		// Repeated setImageValues calls would otherwise stack timers; cancel(false) lets a tick
		// that is already running finish.
		if (mPlayFuture != null) {
			mPlayFuture.cancel(false);
		}
		// The first turn comes 4 seconds after start, then one every 4 seconds.
		mPlayFuture = scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// With one page or none nothing turns; the modulo wraps to the start, so
						// with three pages index 2 goes to 0.
						if (mPages.size() > 1) {
							viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mPages.size());
						}
					}
				});
			}
		}, 4, 4, TimeUnit.SECONDS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Play resumes only if pages exist and no timer is already running.
		if (mPlayFuture == null && !mPages.isEmpty()) {
			startPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mPlayFuture != null) {
			mPlayFuture.cancel(false);
			mPlayFuture = null;
		}
		// Also drops any turn that was posted but had not yet run.
		mHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	/** 按话题类型打开详情：1、4 问题，2 评测，3 活动 */
	private void openTopic(int position) {
		// A missing list, or one shorter than the pages, makes the tap do nothing.
		if (mTopicIds == null || mTopicTypes == null || position >= mTopicIds.size() || position >= mTopicTypes.size()) {
			return;
		}
		String type = mTopicTypes.get(position);
		// The literal comes first in each equals, so a null type, like any type other than 1 to 4,
		// gives no target and opens nothing.
		Class<?> target = "2".equals(type) ? EvaluatingDetailsActivity.class
				: "3".equals(type) ? CommodityActionDetailsActivity.class
						: "1".equals(type) || "4".equals(type) ? ProblemDetails01Activity.class : null;
		if (target != null) {
			Intent intent = new Intent(getContext(), target);
			// 发现页的轮播图由 Application 的 context 创建，从这里打开页面需要新任务标记
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The detail screens read the id from the "topic_ids" extra.
			intent.putExtra("topic_ids", mTopicIds.get(position));
			getContext().startActivity(intent);
		}
	}
}

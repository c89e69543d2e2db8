/*
 * Stand-in for the XListView widget (outside code that no registry serves here): a ListView with a
 * pull-to-refresh header at position 0 and a load-more footer, its views and Chinese texts built in code.
 * Pulling the header down past its height and letting go calls onRefresh once; pulling up at the bottom past
 * a threshold, or tapping the footer, calls onLoadMore once while load-more is enabled and not loading. The
 * gestures are read in onTouchEvent, since the app's own touch listeners return false and pass them on.
 */
package org.com.cctest.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XListView extends ListView {

	/** What the list asks of its owner. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int HEADER_HEIGHT_DP = 60;
	private static final int FOOTER_HEIGHT_DP = 50;
	/** how far (dp) the footer must be pulled up to load more */
	private static final int PULL_LOAD_MORE_DP = 50;
	/** a pull moves the header or footer by this fraction of the finger's way */
	private static final float PULL_RATIO = 1.8f;

	private static final String HINT_PULL = "下拉刷新";
	private static final String HINT_RELEASE = "松开刷新数据";
	private static final String HINT_REFRESHING = "正在刷新...";
	private static final String HINT_TIME = "最后更新时间：";
	private static final String FOOT_MORE = "查看更多";
	private static final String FOOT_RELEASE = "松开载入更多";
	private static final String FOOT_LOADING = "正在加载...";
	private static final String FOOT_NO_MORE = "没有更多数据了";
	private static final String FOOT_NO_DATA = "暂无数据";
	private static final String FOOT_NO_RESULT = "没有找到与“%s”相关的结果";

	private IXListViewListener listener;

	private LinearLayout headerView;
	/** the header's visible part; its height grows with the pull */
	private LinearLayout headerContainer;
	private LinearLayout headerContent;
	private ProgressBar headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	private int headerHeight;

	private LinearLayout footerView;
	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerHint;
	/** what the footer says while nothing is pulled or loading */
	private String footerIdleText = FOOT_MORE;
	private int pullLoadMoreDelta;
	private boolean footerAdded;

	private boolean enablePullRefresh = true;
	private boolean enablePullLoad = true;
	private boolean refreshing;
	private boolean loading;
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerHeight = dp(HEADER_HEIGHT_DP);
		pullLoadMoreDelta = dp(PULL_LOAD_MORE_DP);

		// 头部：进度圈、提示、更新时间；外层高度随下拉变化
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.HORIZONTAL);
		headerContent.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(View.GONE);
		headerContent.addView(headerProgress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		headerHint = text(context, HINT_PULL, 14);
		headerTime = text(context, HINT_TIME, 12);
		texts.addView(headerHint);
		texts.addView(headerTime);
		LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textsParams.leftMargin = dp(8);
		headerContent.addView(texts, textsParams);

		headerContainer = new LinearLayout(context);
		headerContainer.setGravity(Gravity.BOTTOM);
		headerContainer.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				headerHeight));
		headerView = new LinearLayout(context);
		headerView.addView(headerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		// 底部：进度圈和提示，第一次 setAdapter 时加入
		footerContent = new LinearLayout(context);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerContent.setGravity(Gravity.CENTER);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footerContent.addView(footerProgress);
		footerHint = text(context, FOOT_MORE, 14);
		LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		hintParams.leftMargin = dp(8);
		footerContent.addView(footerHint, hintParams);
		footerView = new LinearLayout(context);
		footerView.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				dp(FOOTER_HEIGHT_DP)));
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/** Off: the footer is hidden and nothing loads more. */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			footerContent.setVisibility(View.VISIBLE);
			footerIdleText = FOOT_MORE;
			showFooterState(footerIdleText, false);
		} else {
			loading = false;
			footerContent.setVisibility(View.GONE);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(HINT_TIME + time);
	}

	/** Ends a refresh: the header folds away. Does nothing harmful when no refresh runs. */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			showHeaderState(HINT_PULL, false);
			setHeaderVisibleHeight(0);
		}
	}

	/** Ends a load: the footer shows its usual hint again. Does nothing when nothing loads. */
	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footerIdleText = FOOT_MORE;
			showFooterState(footerIdleText, false);
		}
	}

	/** The footer's text: 0 more to load, 1 no more data, 2 no data at all. Loading more stays possible. */
	public void setLoadMoreText(int state) {
		if (state == 1) {
			footerIdleText = FOOT_NO_MORE;
		} else if (state == 2) {
			footerIdleText = FOOT_NO_DATA;
		} else {
			footerIdleText = FOOT_MORE;
		}
		if (!loading) {
			footerHint.setText(footerIdleText);
		}
	}

	/** The footer says that nothing was found for the key. */
	public void setLoadMoreSearchText(String key) {
		footerIdleText = String.format(FOOT_NO_RESULT, key);
		if (!loading) {
			footerHint.setText(footerIdleText);
		}
	}

	/** Puts the header back to idle, folded away; the listener is not called. */
	public void setReferchState() {
		refreshing = false;
		showHeaderState(HINT_PULL, false);
		setHeaderVisibleHeight(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
					&& (headerVisibleHeight() > 0 || deltaY > 0)) {
				// 顶部下拉：头部随手指变高
				setHeaderVisibleHeight((int) (headerVisibleHeight() + deltaY / PULL_RATIO));
				showHeaderState(headerVisibleHeight() > headerHeight ? HINT_RELEASE : HINT_PULL, false);
			} else if (enablePullLoad && !loading && atBottom() && (footerMargin() > 0 || deltaY < 0)) {
				// 底部上拉：底部随手指上移
				setFooterMargin((int) (footerMargin() - deltaY / PULL_RATIO));
				showFooterState(footerMargin() > pullLoadMoreDelta ? FOOT_RELEASE : footerIdleText, false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			boolean refresh = enablePullRefresh && !refreshing && headerVisibleHeight() > headerHeight;
			boolean loadMore = footerMargin() > pullLoadMoreDelta;
			if (!refreshing && headerVisibleHeight() > 0) {
				setHeaderVisibleHeight(0);
				showHeaderState(HINT_PULL, false);
			}
			if (footerMargin() > 0) {
				setFooterMargin(0);
				if (!loading) {
					showFooterState(footerIdleText, false);
				}
			}
			if (refresh && ev.getAction() == MotionEvent.ACTION_UP) {
				refreshing = true;
				setHeaderVisibleHeight(headerHeight);
				showHeaderState(HINT_REFRESHING, true);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (loadMore && ev.getAction() == MotionEvent.ACTION_UP) {
				startLoadMore();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		if (!enablePullLoad || loading) {
			return;
		}
		loading = true;
		showFooterState(FOOT_LOADING, true);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private boolean atBottom() {
		return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;
	}

	private void showHeaderState(String hint, boolean busy) {
		headerHint.setText(hint);
		headerProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
	}

	private void showFooterState(String hint, boolean busy) {
		footerHint.setText(hint);
		footerProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
	}

	private int headerVisibleHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
		lp.height = Math.max(0, height);
		headerContainer.setLayoutParams(lp);
	}

	private int footerMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		lp.bottomMargin = Math.max(0, margin);
		footerContent.setLayoutParams(lp);
	}

	private TextView text(Context context, String s, int sp) {
		TextView tv = new TextView(context);
		tv.setText(s);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(Color.GRAY);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}

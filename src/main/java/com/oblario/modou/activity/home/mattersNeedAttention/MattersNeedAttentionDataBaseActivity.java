/*
 * Base screen that shows a refreshable list of topics under a title bar, with a full-screen popup
 * list dropped below the title. findView binds the title bar, the XListView, a progress bar and a
 * transparent backdrop, and inflates the popup layout once. It must run before showPop, which uses
 * that backdrop and popup view. The inner adapter keeps topics in a LinkedList, filled by
 * addItemTop (replace) or addItemLast (append), and picks a row layout for each topic by whether
 * it has a logo. Each row layout has a holder class plus find, location and content helpers on the
 * activity. isShowPop and mPopupWindow track whether the popup is up: showPop sets them, and the
 * back key, a touch on the popup or canclePop clear them.
 */
package com.oblario.modou.activity.home.mattersNeedAttention;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.adapter.home.mattersNeedAttentation.AttentationAdapter;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.entity.home.HomeListEntity.Data.topics;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * Implements the network callback, click, touch, pull-to-refresh and item-click listener
 * interfaces, so the activity itself is the listener passed to the title views and to the popup
 * list in findView.
 */
public class MattersNeedAttentionDataBaseActivity extends BaseActivity implements
		ConsultNet, View.OnClickListener, View.OnTouchListener,
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	/**
	 * Only read here as a prefix in the adapter's log line, so a null value just prints as "null".
	 */
	public String TAG;

	public Context mContext;
	public GetNetData mgetNetData;

	public RelativeLayout rel_attention_title_view_main;

	public Button btn_attention_title_view_left;

	public TextView tv_attention_title_view_title;

	public ImageView iv_attention_title_pull_down;

	public XListView xlist_matters_need_attention;

	// 弹出窗口
	public View view_pop; // 获取弹出窗口布局
	/**
	 * A new instance is created by each showPop call. Every dismissal path sets this back to null,
	 * so it is non-null only while the popup is showing.
	 */
	public PopupWindow mPopupWindow;
	public RelativeLayout rel_matters_need_attentation_main;
	public ListView list_matters_need_attentation;
	public List<String> mPopListData;

	public AttentationAdapter mAttentationAdapter;
	public ProgressBar pb_matters_need_attention;

	public mXListViewAdapter mxListViewAdapter;

	// 弹出窗口是否可以显示
	public boolean isShowPop = true;

	/*************** 属性设置 *****************/
	// 获取 小类型
	public String status = "";

	String birthday = "";
	String userid = "";

	public HomeListEntity mHomeList;

	// 首次进入界面
	public boolean isFirst = true;

	// 透明底部
	public ImageView iv_transparent_bg;

	/**
	 * Hands the layout resource id to BaseActivity, which this class relies on for findViewByIds,
	 * the image loader and mLayoutUtil.
	 */
	public MattersNeedAttentionDataBaseActivity(int layoutid) {
		super(layoutid);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
	}

	@Override
	protected void initLocation() {
	}

	@Override
	protected void initLogic() {
	}

	@Override
	protected void destroyClose() {
	}

	@Override
	protected void pauseClose() {
	}

	// 获取网络加载数据
	public void PostData(int connectType, String year, String month,
			String week, String status) {
	}

	@Override
	public void paddingData(Object mEntity, int type) {
	}

	@Override
	public void paddingDatas(String mData, int type) {
	}

	@Override
	public void error(String error, int type) {
	}

	// 查找控件id
	public void findView() {

		// Title-bar views come from the activity layout through findViewByIds, while the popup's
		// views below come from view_pop, which is not attached to the activity.
		rel_attention_title_view_main = (RelativeLayout) findViewByIds(R.id.rel_attention_title_view_main);

		btn_attention_title_view_left = (Button) findViewByIds(R.id.btn_attention_title_view_left);
		tv_attention_title_view_title = (TextView) findViewByIds(R.id.tv_attention_title_view_title);
		iv_attention_title_pull_down = (ImageView) findViewByIds(R.id.iv_attention_title_pull_down);

		// popwindow点击事件
		btn_attention_title_view_left.setOnClickListener(this);
		// The back button and the title both route to onClick; the arrow image next to the title
		// gets no listener.
		tv_attention_title_view_title.setOnClickListener(this);

		// 获取xlist共用控件属性
		xlist_matters_need_attention = (XListView) findViewByIds(R.id.xlist_matters_need_attention);

		// 进度条
		pb_matters_need_attention = (ProgressBar) findViewByIds(R.id.pb_matters_need_attention);

		// 透明底部
		iv_transparent_bg = (ImageView) findViewByIds(R.id.iv_transparent_bg);

		// 初始化二级窗口
		view_pop = View.inflate(ApplicationData.context,
				R.layout.pop_home_matters_need_attention_window_list, null); // 获取弹出窗口布局

		// 查找控件id
		rel_matters_need_attentation_main = (RelativeLayout) view_pop
				.findViewById(R.id.rel_matters_need_attentation_main);
		// The popup list reports taps to this activity's onItemClick, the same listener used for
		// the AdapterView callbacks.
		list_matters_need_attentation = (ListView) view_pop
				.findViewById(R.id.list_matters_need_attentation);
		list_matters_need_attentation.setOnItemClickListener(this);
	}

	// 数据展示
	public class mXListViewAdapter extends BaseAdapter {
		/**
		 * Type ids must stay in the range 0 to TYPE_COUNT-1, because the list uses them as indexes
		 * into its recycled-view pools.
		 */
		private static final int TYPE_FIRST = 0; // 带图片
		private static final int TYPE_SECOND = 1; // 不带图片
		/**
		 * getItemViewType never returns this value, so no row is built with it.
		 */
		private static final int TYPE_THREE = 2;

		/**
		 * Must be at least the number of distinct values getItemViewType can return; reporting 3
		 * while only 0 and 1 occur just leaves one pool empty.
		 */
		private static final int TYPE_COUNT = 3; // 增加几种类型就+几

		private Context mContext;
		/**
		 * Backing store for every row: getCount, getItem and getView all index into it, and
		 * position is used directly as the row id.
		 */
		private LinkedList<topics> mInfos;
		private int currentType;
		/**
		 * Holds the list most recently passed in by addItemLast or addItemTop; rows are read only
		 * from mInfos.
		 */
		private List<topics> datass;
		private HomeListEntity.Data data_info;

		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<HomeListEntity.Data.topics>();
			datass = new ArrayList<topics>();
			data_info = new HomeListEntity.Data();
		}

		@Override
		public int getCount() {
			// The count is read straight from mInfos, so nothing shows until addItemTop or
			// addItemLast has run.
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addItemLast(HomeListEntity.Data datas) {
			// Appends the new page after the rows already held, for load-more. datas.topics must
			// not be null, because addAll would throw on it.
			datass = datas.topics;
			mInfos.addAll(datass);
		}

		public void addItemTop(HomeListEntity.Data datas) {
			// Clears the rows and then copies the new page in, in its original order, for refresh.
			// For example, 10 old rows plus a 4-item page leaves 4 rows.
			mInfos.clear();
			datass = datas.topics;
			for (topics info : datass) {
				mInfos.addLast(info);
			}
		}

		@Override
		public int getItemViewType(int position) {
			int type = 0;
			// A topic counts as having a picture only when topicLogo is non-null and non-empty.
			// That case gets layout type 0 and every other topic gets type 1, so
			// initContentFirst's logo check always passes when called from getView.
			if (mInfos.get(position).topicLogo != null
					&& !mInfos.get(position).topicLogo.equals("")) {
				type = TYPE_FIRST;
			} else {
				type = TYPE_SECOND;
			}
			return type;
		}

		@Override
		public int getViewTypeCount() {
			// The list uses this count to size its recycled-view pools for the types above.
			return TYPE_COUNT;
		}

		@Override
		public View getView(int position, View convert_view, ViewGroup parent) {
			// The type is computed before the switch so that convert_view, which the list recycles
			// within one type, always carries the holder class that matches the layout.
			currentType = getItemViewType(position);
			Log.i("spoort_list", TAG + "，currentType：" + currentType);

			switch (currentType) {
			case TYPE_FIRST:
				ViewHolderFirst firstViewh;
				// A fresh row is inflated, its views are bound and sized once, and its holder is
				// stored as the view's tag; recycled rows skip straight to filling content.
				if (convert_view == null) {
					firstViewh = new ViewHolderFirst();
					// 布局文件设置
					convert_view = LayoutInflater.from(mContext).inflate(
							R.layout.item_matters_need_attention_first, null);
					findViewFirst(firstViewh, convert_view);

					// 坐标设置
					initLocationFirst(firstViewh);

					convert_view.setTag(firstViewh);
				} else {
					// The cast is sound because the list only hands back a view built for the same
					// type as this position.
					firstViewh = (ViewHolderFirst) convert_view.getTag();
				}

				// 内容填充
				initContentFirst(firstViewh, mInfos.get(position));
				break;

			case TYPE_SECOND: // 不带图片
				ViewHolderThree threeViewh;
				if (convert_view == null) {
					threeViewh = new ViewHolderThree();
					// 布局文件设置
					convert_view = LayoutInflater
							.from(mContext)
							.inflate(
									R.layout.item_matters_need_attention_bottom,
									null);

					// 控件查找
					findViewThree(threeViewh, convert_view);

					// 坐标设置
					initLocationThree(threeViewh);

					convert_view.setTag(threeViewh);
				} else {
					threeViewh = (ViewHolderThree) convert_view.getTag();
				}

				// 类容设置
				initContentThree(threeViewh, mInfos.get(position));

				break;
			default:
				break;
			}

			return convert_view;
		}
	}

	// ----------------------首页控件查找 -------------
	class ViewHolderFirst {
		ImageView iv_mna_first_info_line_top; // 顶部分割线
		RelativeLayout rel_mna_first_info; // 上部分控件
		ImageView iv_mna_icon1; // 小图标
		TextView tv_mna_first_title; // 标题
		RelativeLayout rel_mna_picture; // 图片
		ImageView iv_mna_picture;
		TextView tv_mna_first_content;
		ImageView iv_mna_first_info_line_bottom; // 底部分割线

	}

	/**
	 * Html.fromHtml renders markup in the name and content; a null field shows as empty text
	 * instead of throwing.
	 */
	public void initContentFirst(ViewHolderFirst firstViewh, topics info) {
		firstViewh.tv_mna_first_title
				.setText(info.topicName != null ? Html.fromHtml(info.topicName)
						: "");
		firstViewh.tv_mna_first_content
				.setText(info.topicContent != null ? Html
						.fromHtml(info.topicContent) : "");

		if (info.topicLogo != null && !info.topicLogo.equals("")) {
			String img_name = info.topicLogo;
			// The logo name must be at least 7 characters long, or substring throws. Characters
			// 3–4 and 5–6 become two folder levels: for "abcdefg123.jpg" they give "de" and "fg".
			String img_parame1 = img_name.substring(3, 5);
			String img_parame2 = img_name.substring(5, 7);
			// The worked name above resolves to the fixed base path plus "de/fg/abcdefg123.jpg".
			String mImageUri = "http://203.0.113.1/file/" + img_parame1 + "/"
					+ img_parame2 + "/" + img_name;

			// The image loader from BaseActivity fetches the image into the picture view, using
			// the rounded-corner options and the first-display listener that the base class
			// shares.
			imageLoader_base.displayImage(mImageUri, firstViewh.iv_mna_picture,
					options_roundness_15, animateFirstListener_base);
		}

	}

	// 控件查找
	public void findViewFirst(ViewHolderFirst firstViewh, View convert_view) {
		firstViewh.iv_mna_first_info_line_top = (ImageView) convert_view
				.findViewById(R.id.iv_mna_first_info_line_top);
		firstViewh.rel_mna_first_info = (RelativeLayout) convert_view
				.findViewById(R.id.rel_mna_first_info);
		firstViewh.iv_mna_icon1 = (ImageView) convert_view
				.findViewById(R.id.iv_mna_icon1);
		firstViewh.tv_mna_first_title = (TextView) convert_view
				.findViewById(R.id.tv_mna_first_title);
		firstViewh.rel_mna_picture = (RelativeLayout) convert_view
				.findViewById(R.id.rel_mna_picture);
		firstViewh.iv_mna_picture = (ImageView) convert_view
				.findViewById(R.id.iv_mna_picture);
		firstViewh.tv_mna_first_content = (TextView) convert_view
				.findViewById(R.id.tv_mna_first_content);
		firstViewh.iv_mna_first_info_line_bottom = (ImageView) convert_view
				.findViewById(R.id.iv_mna_first_info_line_bottom);
	}

	// 坐标设置
	public void initLocationFirst(ViewHolderFirst firstViewh) {
		// --------表格1----------------------
		// 顶部点线
		mLayoutUtil.drawViewLayouts(firstViewh.iv_mna_first_info_line_top, 1f,
				0f, 0f, 0.01f);

		// The top info block uses drawViewRBLayouts with six ratios, unlike the four-ratio
		// drawViewLayouts calls used for the other views.
		mLayoutUtil.drawViewRBLayouts(firstViewh.rel_mna_first_info, 1f, 0f,
				0.037f, 0.037f, 0.0157f, 0f);

		// 左边图标
		mLayoutUtil.drawViewLayouts(firstViewh.iv_mna_icon1, 0.057f, 0.0307f,
				0f, 0f);
		// 标题
		mLayoutUtil.drawViewLayouts(firstViewh.tv_mna_first_title, 0f, 0f,
				0.089f, 0f);
		// 图片
		mLayoutUtil.drawViewLayouts(firstViewh.rel_mna_picture, 0.928f, 0.453f,
				0f, 0.063f);
		// The inner image ratios are slightly below those of the picture box around it (0.925 and
		// 0.45 against 0.928 and 0.453), which leaves a thin border.
		mLayoutUtil.drawViewLayouts(firstViewh.iv_mna_picture, 0.925f, 0.45f,
				0f, 0f);
		// 类容
		mLayoutUtil.drawViewLayouts(firstViewh.tv_mna_first_content, 0f, 0f,
				0f, 0.0157f);

		// 底部点线
		mLayoutUtil.drawViewLayouts(firstViewh.iv_mna_first_info_line_bottom,
				1f, 0f, 0f, 0.018f);
	}

	// ---------------底部内容---------------------
	class ViewHolderSecond {
		ImageView iv_mna_second_info_line_top; // 顶部分割线
		RelativeLayout rel_mna_second_info; // 上部分控件
		ImageView iv_mna_icon1; // 小图标
		TextView tv_mna_second_title; // 标题
		RelativeLayout rel_mna_picture; // 图片
		ImageView iv_mna_picture;

		RelativeLayout rel_second_info1; // 控件1
		ImageView iv_second_info1_icon1;
		TextView tv_second_info1_title1;

		RelativeLayout rel_second_info2; // 控件2
		ImageView iv_second_info2_icon1;
		TextView tv_second_info2_title1;

		RelativeLayout rel_second_info3; // 控件3
		ImageView iv_second_info3_icon1;
		TextView tv_second_info3_title1;

		ImageView iv_mna_second_info_line_bottom; // 底部分割线
	}

	// 初始化坐标比例
	public void initLocationSecond(ViewHolderSecond secondViewh) {
		// --------表格2----------------------
		// 顶部点线
		mLayoutUtil.drawViewLayouts(secondViewh.iv_mna_second_info_line_top,
				1f, 0f, 0f, 0.01f);
		// 上部分控件
		mLayoutUtil.drawViewRBLayouts(secondViewh.rel_mna_second_info, 1f, 0f,
				0.037f, 0.037f, 0.0157f, 0f);

		// 小图标
		mLayoutUtil.drawViewLayouts(secondViewh.iv_mna_icon1, 0.057f, 0.0307f,
				0f, 0f);

		// 标题
		mLayoutUtil.drawViewLayouts(secondViewh.tv_mna_second_title, 0f, 0f,
				0.089f, 0f);

		// 图片
		mLayoutUtil.drawViewLayouts(secondViewh.rel_mna_picture, 0.928f, 0.3f,
				0f, 0.063f);
		// Same ratios as initLocationFirst for the lines, icon and title; only the picture box
		// differs, at 0.3 and 0.298 against 0.453 and 0.45.
		mLayoutUtil.drawViewLayouts(secondViewh.iv_mna_picture, 0.925f, 0.298f,
				0f, 0f);

		// 控件1
		mLayoutUtil.drawViewLayouts(secondViewh.rel_second_info1, 1f, 0f, 0f,
				0.0165f);
		mLayoutUtil.drawViewLayouts(secondViewh.iv_second_info1_icon1, 0.045f,
				0.024f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(secondViewh.tv_second_info1_title1, 0f, 0f,
				0.09f, 0f);

		// 控件2
		mLayoutUtil.drawViewLayouts(secondViewh.rel_second_info2, 1f, 0f, 0f,
				0.01f);
		mLayoutUtil.drawViewLayouts(secondViewh.iv_second_info2_icon1, 0.045f,
				0.024f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(secondViewh.tv_second_info2_title1, 0f, 0f,
				0.09f, 0f);

		// 控件3
		mLayoutUtil.drawViewLayouts(secondViewh.rel_second_info3, 1f, 0f, 0f,
				0.01f);
		mLayoutUtil.drawViewLayouts(secondViewh.iv_second_info3_icon1, 0.045f,
				0.024f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(secondViewh.tv_second_info3_title1, 0f, 0f,
				0.09f, 0f);

		// 底部点线
		mLayoutUtil.drawViewLayouts(secondViewh.iv_mna_second_info_line_bottom,
				1f, 0f, 0f, 0.018f);
	}

	// 内容填充
	public void initContentSecond(ViewHolderSecond secondViewh, topics info) {
		// The topic passed in is ignored, and every call loads this one fixed image.
		String mImageUri = "http://203.0.113.2:9999/files/img/476c404dc1b649bcbd5ff7e6926e27da.jpg";
		imageLoader_base.displayImage(mImageUri, secondViewh.iv_mna_picture,
				options_roundness_15, animateFirstListener_base);
	}

	// 控件查找
	public void findViewSecond(ViewHolderSecond secondViewh, View convert_view) {
		secondViewh.iv_mna_second_info_line_top = (ImageView) convert_view
				.findViewById(R.id.iv_mna_second_info_line_top);
		secondViewh.rel_mna_second_info = (RelativeLayout) convert_view
				.findViewById(R.id.rel_mna_second_info);
		secondViewh.iv_mna_icon1 = (ImageView) convert_view
				.findViewById(R.id.iv_mna_icon1);
		secondViewh.tv_mna_second_title = (TextView) convert_view
				.findViewById(R.id.tv_mna_second_title);
		secondViewh.rel_mna_picture = (RelativeLayout) convert_view
				.findViewById(R.id.rel_mna_picture);
		secondViewh.iv_mna_picture = (ImageView) convert_view
				.findViewById(R.id.iv_mna_picture);

		secondViewh.rel_second_info1 = (RelativeLayout) convert_view
				.findViewById(R.id.rel_second_info1);
		secondViewh.iv_second_info1_icon1 = (ImageView) convert_view
				.findViewById(R.id.iv_second_info1_icon1);
		secondViewh.tv_second_info1_title1 = (TextView) convert_view
				.findViewById(R.id.tv_second_info1_title1);

		secondViewh.rel_second_info2 = (RelativeLayout) convert_view
				.findViewById(R.id.rel_second_info2);
		secondViewh.iv_second_info2_icon1 = (ImageView) convert_view
				.findViewById(R.id.iv_second_info2_icon1);
		secondViewh.tv_second_info2_title1 = (TextView) convert_view
				.findViewById(R.id.tv_second_info2_title1);

		secondViewh.rel_second_info3 = (RelativeLayout) convert_view
				.findViewById(R.id.rel_second_info3);
		secondViewh.iv_second_info3_icon1 = (ImageView) convert_view
				.findViewById(R.id.iv_second_info3_icon1);
		secondViewh.tv_second_info3_title1 = (TextView) convert_view
				.findViewById(R.id.tv_second_info3_title1);

		secondViewh.iv_mna_second_info_line_bottom = (ImageView) convert_view
				.findViewById(R.id.iv_mna_second_info_line_bottom);
	}

	// --------------不带图片底部内容------------------------
	class ViewHolderThree {
		/**
		 * Holder for the text-only row (type 1): it has no picture view, so rows without a logo
		 * never touch the image loader.
		 */
		ImageView iv_mna_bottom_info_line_top; // 顶部分割线
		ImageView iv_mna_bottom_icon1; // 小图标
		TextView tv_mna_bottom_title; // 标题
		TextView tv_mna_bottom_content;
		ImageView iv_mna_bottom_info_line_bottom; // 底部分割线
	}

	// 初始化坐标比例
	public void initLocationThree(ViewHolderThree threeViewh) {
		// 顶部点线
		mLayoutUtil.drawViewLayouts(threeViewh.iv_mna_bottom_info_line_top, 1f,
				0f, 0f, 0.01f);

		// 小图标
		mLayoutUtil.drawViewLayouts(threeViewh.iv_mna_bottom_icon1, 0.057f,
				0.0307f, 0.037f, 0.0157f);

		// 标题
		mLayoutUtil.drawViewLayouts(threeViewh.tv_mna_bottom_title, 0f, 0f,
				0.126f, 0.0157f);

		// 正文
		mLayoutUtil.drawViewLayouts(threeViewh.tv_mna_bottom_content, 0f, 0f,
				0f, 0.0157f);

		// 底部点线
		mLayoutUtil.drawViewLayouts(
				threeViewh.iv_mna_bottom_info_line_bottom, 1f, 0f, 0f, 0.018f);
	}

	// 内容填充
	public void initContentThree(ViewHolderThree threeViewh, topics info) {
		// Uses the same null-to-empty rule as initContentFirst, so a topic with neither field set
		// shows two blank lines.
		threeViewh.tv_mna_bottom_title
				.setText(info.topicName != null ? Html.fromHtml(info.topicName)
						: "");
		threeViewh.tv_mna_bottom_content
				.setText(info.topicContent != null ? Html
						.fromHtml(info.topicContent) : "");
	}

	// 控件查找
	public void findViewThree(ViewHolderThree threeViewh, View convert_view) {
		threeViewh.iv_mna_bottom_info_line_top = (ImageView) convert_view
				.findViewById(R.id.iv_mna_bottom_info_line_top);
		threeViewh.iv_mna_bottom_icon1 = (ImageView) convert_view
				.findViewById(R.id.iv_mna_bottom_icon1);
		threeViewh.tv_mna_bottom_title = (TextView) convert_view
				.findViewById(R.id.tv_mna_bottom_title);
		threeViewh.tv_mna_bottom_content = (TextView) convert_view
				.findViewById(R.id.tv_mna_bottom_content);
		threeViewh.iv_mna_bottom_info_line_bottom = (ImageView) convert_view
				.findViewById(R.id.iv_mna_bottom_info_line_bottom);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	public void onLoad() {
		// Both the pull-down refresh and the load-more footer are stopped, so one call ends
		// whichever of the two was running.
		xlist_matters_need_attention.stopRefresh();
		xlist_matters_need_attention.stopLoadMore();
		// Stamps the header with the current time as the last refresh time shown on the next pull.
		xlist_matters_need_attention.setRefreshTime(TimeUtils
				.getCurrentTimeInString());
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false leaves the touch event to the view's normal handling.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	/**
	 * 显示弹出窗口
	 */
	public void showPop() {
		// 点击显示弹出窗口透明度设置，显示后再次点击隐藏
		iv_transparent_bg.setVisibility(View.VISIBLE);

		// The popup shares the view_pop inflated once in findView, so that view is reused by every
		// popup and findView must already have run.
		mPopupWindow = new PopupWindow(view_pop,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		mPopupWindow.setFocusable(true);
		// With outside touches off, the popup is closed by the key and touch listeners set below
		// rather than by touches outside it.
		mPopupWindow.setOutsideTouchable(false);

		// popwindow监听器设置
		view_pop.setFocusableInTouchMode(true);
		view_pop.setFocusable(true);
		view_pop.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back closes the popup only while one is showing; the null check keeps a second
				// Back press from acting on a popup that is already gone.
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					if (mPopupWindow != null) {
						iv_transparent_bg.setVisibility(View.GONE);
						mPopupWindow.dismiss();
						mPopupWindow = null;
						isShowPop = true;
					}
				}
				// Returning false passes the key on after the popup is closed, so the default Back
				// handling can still run.
				return false;
			}
		});

		// Any touch on the popup layout closes it; since the popup fills the parent, a tap
		// anywhere on it acts as "cancel". Returning true consumes the event.
		view_pop.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				iv_transparent_bg.setVisibility(View.GONE);
				mPopupWindow.dismiss();
				mPopupWindow = null;
				isShowPop = true;
				return true;
			}
		});

		// The gap below the title is a fixed share of screen height. For example, 1920 × 0.006 =
		// 11.52, which is cut to 11 pixels.
		int marginTop_pop = (int) (ApplicationData.screenHeight * 0.006f);
		mPopupWindow.showAsDropDown(tv_attention_title_view_title, 0,
				marginTop_pop);

		// Marks the popup as showing; every dismissal path sets this back to true.
		isShowPop = false;
	}

	/**
	 * Does the same as the in-popup dismissal handlers: it hides the backdrop, dismisses the
	 * popup, drops the reference and re-arms isShowPop. It may only be called while a popup is
	 * showing, since mPopupWindow is dereferenced without a check.
	 */
	public void canclePop() {
		iv_transparent_bg.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		mPopupWindow = null;
		isShowPop = true;
	}

}

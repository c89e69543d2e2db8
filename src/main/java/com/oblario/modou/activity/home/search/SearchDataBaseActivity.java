/*
 * Base screen for searching topics. It binds the search title bar, sets up a pull-to-refresh
 * XListView and supplies an adapter that draws row 0 with a title layout and every later row with
 * a topic-content layout. The adapter's getView builds each row through the paired findView,
 * initLocation and initContent helpers of the outer class, which share its screen size and layout
 * utility. Lifecycle, network callbacks, refresh and click handlers are empty hooks here, so data
 * reaches the list only through the adapter's addItemTop or addItemLast.
 */
package com.oblario.modou.activity.home.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.discover.DiscoverListEntity.Data;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

public class SearchDataBaseActivity extends BaseFragmentActivity implements
		ConsultNet, View.OnClickListener, View.OnTouchListener,
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	public String TAG;
	public Context mContext;
	public GetNetData mgetNetData;
	public DiscoverListEntity mHomeList;
	public boolean isFirst = true;

	// xml
	public RelativeLayout rel_search_title_view_main;
	public Button btn_search_title_view_left;
	public EditText et_search_title_view_title;
	public ImageView iv_search_title_line;
	public XListView xlist_search_problem;
	public ProgressBar pb_search_problem;
	public ImageView iv_search_shade_bg;

	/**
	 * Subclasses pass their layout resource id straight to the base activity.
	 */
	public SearchDataBaseActivity(int layoutId) {
		super(layoutId);
	}

	// List_Problem

	class ViewHolderFirst {
		RelativeLayout rel_search_item_title_main;
		TextView tv_sit_add;
		ImageView iv_sit_line;
	}

	/**
	 * Wires a freshly inflated header row: it looks up the row's three views, sends taps on the
	 * add text to this activity's onClick, and puts the add icon to the left of that text.
	 */
	public void findViewFirst(ViewHolderFirst firstViewh, View firstView) {
		firstViewh.rel_search_item_title_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_search_item_title_main);
		firstViewh.tv_sit_add = (TextView) firstView.findViewById(R.id.tv_sit_add);
		firstViewh.iv_sit_line = (ImageView) firstView.findViewById(R.id.iv_sit_line);
		firstViewh.tv_sit_add.setOnClickListener(this);
		
		Drawable drawable =  getResources().getDrawable(R.drawable.search_add_icon_draw);  
		if(drawable!=null)
		{
			// setCompoundDrawables draws nothing unless bounds are set, so the icon is sized from
			// the screen. On a 1080x1920 screen it becomes 69x69 pixels (0.064*1080 and
			// 0.036*1920, both truncated).
			drawable.setBounds(0, 0, (int)(0.064f*screenWidth), (int)(0.036f*screenHeight));
		}
		firstViewh.tv_sit_add.setCompoundDrawables(drawable, null, null, null);
		
	}

	/**
	 * Applies fixed layout values through mLayoutUtil. It is called only when a header row is
	 * first inflated, so recycled rows keep these values.
	 */
	public void initLocationFirst(ViewHolderFirst firstViewh) {
		mLayoutUtil.drawViewLayouts(firstViewh.rel_search_item_title_main,
				0.0f, 0.064f, 0.0f, 0.0f);
		mLayoutUtil
				.drawViewLayouts(firstViewh.tv_sit_add, 0.0f, 0.064f, 0.381f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_sit_line, 0.0f, 0.0f, 0.0f,
				0.012f);
	}

	/**
	 * Leaves the header row's content untouched; the topic passed in is ignored.
	 */
	public void initContentFirst(ViewHolderFirst firstViewh, Data.topics infos) {
	}

	class ViewHolderProblem {
		RelativeLayout rel_search_item_content_main;
		TextView tv_sic_title;
		TextView tv_sic_hint;
		ImageView iv_sic_line_bottom;
	}

	/**
	 * Looks up the content row's views; unlike the header, no listeners are attached here.
	 */
	public void findViewProblem(ViewHolderProblem firstViewh, View firstView) {
		firstViewh.rel_search_item_content_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_search_item_content_main);
		firstViewh.tv_sic_title = (TextView) firstView.findViewById(R.id.tv_sic_title);
		firstViewh.tv_sic_hint = (TextView) firstView.findViewById(R.id.tv_sic_hint);
		firstViewh.iv_sic_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_sic_line_bottom);
	}

	/**
	 * The position argument is not used, so every content row gets the same layout values, which
	 * is why getView can apply them only at inflation.
	 */
	public void initLocationProblem(ViewHolderProblem firstViewh, int position) {
		mLayoutUtil.drawViewRBLayouts(
				firstViewh.rel_search_item_content_main, 0.0f, 0.0f, 0.037f,
				0.037f, 0.012f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_sic_title, 0.0f, 0.0f,
				0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_sic_hint, 0.0f, 0.0f,
				0.0f, 0.0f, 0.007f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_sic_line_bottom, 0.0f,
				0.012f, 0.0f, 0.0f, 0.0f, 0.0f);
	}

	public void initContentProblem(ViewHolderProblem problemViewh,
			Data.topics infos) {

		// Topic name and content may carry HTML markup, which Html.fromHtml renders; a null field
		// shows as empty text instead of being passed to fromHtml.
		problemViewh.tv_sic_title
				.setText(infos.topic_name != null ? Html
						.fromHtml(infos.topic_name) : "");
		problemViewh.tv_sic_hint
				.setText(infos.topic_content != null ? Html
						.fromHtml(infos.topic_content) : "");

	}

	/**
	 * Binds the title bar and list views. Only the left title button gets a click listener here,
	 * and the search icon is placed inside the edit text.
	 */
	public void findView() {
		rel_search_title_view_main = (RelativeLayout) findViewByIds(R.id.rel_search_title_view_main);
		btn_search_title_view_left = (Button) findViewByIds(R.id.btn_search_title_view_left);
		et_search_title_view_title = (EditText) findViewByIds(R.id.et_search_title_view_title);
		iv_search_title_line = (ImageView) findViewByIds(R.id.iv_search_title_line);
		xlist_search_problem = (XListView) findViewByIds(R.id.xlist_search_problem);
		pb_search_problem = (ProgressBar) findViewByIds(R.id.pb_search_problem);
		iv_search_shade_bg = (ImageView) findViewByIds(R.id.iv_search_shade_bg);
		btn_search_title_view_left.setOnClickListener(this);

		Drawable drawable = getResources().getDrawable(R.drawable.iv_search_icon);
		if (drawable != null) {
			// Same bounds rule as the header icon: on 1080x1920 the search icon is 47x48 pixels
			// (0.044*1080 = 47.52 truncated, 0.025*1920 = 48).
			drawable.setBounds(0, 0, (int) (0.044f * screenWidth), (int) (0.025f * screenHeight));
		}
		et_search_title_view_title.setCompoundDrawables(drawable, null, null, null);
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

	public void PostSearch(int connectType) {
	}

	@Override
	protected void initLogic() {
	}

	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
	}

	@Override
	public void paddingData(Object mEntity, int type) {
	}

	@Override
	public void paddingDatas(String mData, int type) {
	}

	@Override
	public void error(String msg, int type) {
	}

	public void onClick(View view) {
	}

	// 下拉刷新
	public void onRefresh() {
	}

	// 上拉加载
	public void onLoadMore() {
	}

	/**
	 * Ends both the pull-down refresh and the pull-up load-more animations, whichever is running,
	 * and stamps the refresh label with the current time.
	 */
	public void onLoad() {
		xlist_search_problem.stopRefresh();
		xlist_search_problem.stopLoadMore();
		xlist_search_problem.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	@Override
	public boolean onTouch(View ver, MotionEvent event) {
		// Returning false lets the touch go on to the view's normal handling.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	// XListView
	public mXListViewAdapter mxListViewAdapter;

	/**
	 * mInfos holds the list rows and is the only source for getCount, getItem and getView; datass
	 * and data_info keep the last data passed in.
	 */
	public class mXListViewAdapter extends BaseAdapter {

		private Context mContext;
		private LinkedList<Data.topics> mInfos;
		private final static int TYPE_FIRST = 0;
		private final static int TYPE_PROBLEM = 1;
		private final static int TYPE_EVALUATING = 2;
		private final static int TYPE_CIRCLE = 3;
		private final static int TYPE_ACTIVITY = 4;
		/**
		 * getViewTypeCount must exceed the largest type that getItemViewType returns. Only 0 and 1
		 * are ever returned, so 4 covers them.
		 */
		private final static int TYPE_COUNT = 4;

		private List<Data.topics> datass;
		private Data data_info;
		private int currentType;

		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<Data.topics>();
			datass = new ArrayList<Data.topics>();
			data_info = new Data();
		}

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they shift whenever addItemTop rebuilds the list.
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Position 0 always gets the header type whatever its data; every other row is a
			// content row.
			return position == 0 ? TYPE_FIRST : TYPE_PROBLEM;
		}

		@Override
		public int getViewTypeCount() {
			return TYPE_COUNT;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// currentType is a field overwritten on each call, so it reflects only the row being
			// built now.
			currentType = getItemViewType(position);

			if (currentType == TYPE_FIRST) {

				final ViewHolderFirst firstViewh;

				// The list recycles views per view type, so a non-null convertView matches this
				// row's type and its tag can be cast to the matching holder.
				if (convertView == null) {
					firstViewh = new ViewHolderFirst();
					// Inflated without a parent, so the XML root's layout params are not applied.
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.item_search_title, null);
					findViewFirst(firstViewh, convertView);
					initLocationFirst(firstViewh);
					convertView.setTag(firstViewh);

				} else {
					firstViewh = (ViewHolderFirst) convertView.getTag();
				}
				// Header content binding runs on every call, but initContentFirst leaves the row
				// as it is.
				initContentFirst(firstViewh, mInfos.get(position));

			} else if (currentType == TYPE_PROBLEM) {

				ViewHolderProblem problemViewh;
				if (convertView == null) {

					problemViewh = new ViewHolderProblem();
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.item_search_content, null);
					findViewProblem(problemViewh, convertView);
					initLocationProblem(problemViewh, position);
					convertView.setTag(problemViewh);

				} else {
					problemViewh = (ViewHolderProblem) convertView.getTag();
				}
				// Content is rebound on every call, whether the view is new or recycled, so a
				// reused row never shows its previous topic.
				initContentProblem(problemViewh, mInfos.get(position));

			}
			return convertView;
		}

		/**
		 * Appends the page's topics after the existing rows. datas.topics must be non-null, since
		 * addAll on a null list throws NullPointerException.
		 */
		public void addItemLast(Data datas) {
			datass = datas.topics;
			this.mInfos.addAll(datass);
		}

		/**
		 * Replaces all rows: the first topic goes in as the header and then every topic follows,
		 * so the first topic appears twice. For topics A, B, C, mInfos becomes A, A, B, C and
		 * getCount returns 4.
		 */
		public void addItemTop(Data datas) {
			this.mInfos.clear();
			data_info = datas;
			DiscoverListEntity.Data.topics ds = new DiscoverListEntity.Data.topics();
			datass = datas.topics;
			if (datass != null && datass.size() > 0) {
				ds = datass.get(0);
				// position 0 is the header row, followed by every topic
				this.mInfos.addFirst(ds);
				for (Data.topics info : datass) {
					this.mInfos.addLast(info);
				}
				return;
			}
			// With a null or empty topic list only a blank topic is added, so the header row still
			// shows and getCount returns 1.
			this.mInfos.addFirst(ds);
		}
	}
}

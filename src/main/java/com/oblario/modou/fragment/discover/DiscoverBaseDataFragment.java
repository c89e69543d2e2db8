/*
 * Builds a discover screen made of a pull-to-refresh list. The first row is a slideshow header and
 * the other rows show one discover entry each, with a title, a one-line description and an icon.
 * The mXListViewAdapter keeps the rows. addItemTop replaces them and reserves index 0 for the
 * header, and addItemLast appends more. getView picks the header or row helpers by position. The
 * header reads the parallel lists imageUrls, topics_id and topics_type. It also stores its
 * container in rel_slidView_sign, which initLocationList later reads for the first ordinary row.
 * The lifecycle hooks and network callbacks have empty bodies in this class.
 */
package com.oblario.modou.fragment.discover;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragment;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.view.DiscoverSlideShowView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

@SuppressWarnings("deprecation")
public class DiscoverBaseDataFragment extends BaseFragment implements
		ConsultNet, XListView.IXListViewListener, View.OnTouchListener,
		View.OnClickListener, AdapterView.OnItemClickListener {


	/**
	 * Prefix written into every getView log line.
	 */
	public String TAG;
	public Context mContext;
	public DiscoverListEntity mDiscoverList;
	public GetNetData mgetNetData;
	public CorrelationTopics mCorrelationTopics;

	Intent intent_details;
	Intent intent_details_second;

	/** 上拉下拉刷新列表 */
	public XListView xlist_discover;
	/** 进度 */
	public ProgressBar pb_discover_fragment;
	/** 搜索 */
	public ImageView iv_search;
	/** 标题 */
	public TextView tv_discover_search;

	/** 标题 */
	public RelativeLayout rel_top_title;
	/** 轮播图的对话框 */
	public RelativeLayout rel_slidView_sign;
	/** 搜索框 */
	public RelativeLayout rel_searchFrame;

	/** 适配器 */
	public mXListViewAdapter mxListViewAdapter;

	public DiscoverBaseDataFragment(int layoutName) {
		super(layoutName);
	}
	/**
	 * The hooks from here to error have empty bodies in this class, so none of the shown code here
	 * fetches or fills data by itself.
	 */
	protected void initHead() {
	}

	protected void initContent() {
	}
	protected void initLogic() {
	}

	protected void initLocation() {
	}

	protected void pauseClose() {
	}

	protected void destroyClose() {
	}

	public void paddingData(Object mEntity, int type) {
	}

	public void PostDiscover(int type) {
	}

	public void paddingDatas(String mData, int type) {
	}

	public void error(String errorStr, int type) {
	}

	/**
	 * Must run before onLoad or any adapter binding, since those read the views assigned here.
	 */
	public void findView() {

		rel_top_title = (RelativeLayout) findViewByIds(R.id.rel_top_title);
		rel_searchFrame = (RelativeLayout) findViewByIds(R.id.rel_searchFrame);
		iv_search = (ImageView) findViewByIds(R.id.iv_search);
		tv_discover_search = (TextView) findViewByIds(R.id.tv_discover_search);
		pb_discover_fragment = (ProgressBar) findViewByIds(R.id.pb_discover_fragment);
		xlist_discover = (XListView) findViewByIds(R.id.xlist_discover);
	}

	/** 加载之间，上拉下拉 */
	public boolean isFirst = true;
	/**
	 * Parallel lists: entry i of each belongs to slide i, and only imageUrls' size decides whether
	 * the header shows and how many dots are drawn.
	 */
	public ArrayList<String> imageUrls;
	public ArrayList<String> topics_id;
	public ArrayList<String> topics_type;
	
	public void onRefresh() {
	}

	public void onLoadMore() {
	}

	/**
	 * Ends both the pull-down and the pull-up indicators together and stamps the current time as
	 * the last refresh.
	 */
	public void onLoad() {
		xlist_discover.stopRefresh();
		xlist_discover.stopLoadMore();
		xlist_discover.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	public void findViewList(ViewHolderList listViewh, View firstView) {

		listViewh.rel_discover_list_item_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_discover_list_item_main);
		listViewh.iv_discover_type = (ImageView) firstView
				.findViewById(R.id.iv_discover_type);
		listViewh.tv_discover_list_title = (TextView) firstView
				.findViewById(R.id.tv_discover_list_title);
		listViewh.tv_discover_list_content = (TextView) firstView
				.findViewById(R.id.tv_discover_list_content);
		listViewh.iv_discover_list_right_arrows = (ImageView) firstView
				.findViewById(R.id.iv_discover_list_right_arrows);
		listViewh.iv_discover_list_top_line = (ImageView) firstView
				.findViewById(R.id.iv_discover_list_top_line);
		listViewh.iv_discover_list_bottom_line = (ImageView) firstView
				.findViewById(R.id.iv_discover_list_bottom_line);
	}

	/**
	 * Sizes one ordinary row; every call gets a freshly inflated view, so the layout chosen for
	 * this position never carries over to another.
	 */
	@SuppressWarnings("deprecation")
	public void initLocationList(ViewHolderList listViewh, int position) {

		// Position 1 is the first row under the header; only there, and only while the header is
		// visible, it gets a small bottom value and a top divider. This reads rel_slidView_sign,
		// so findViewFirst must already have run.
		if (position == 1) {
			if (rel_slidView_sign.getVisibility() == View.VISIBLE) {
				mLayoutUtil.drawViewLayouts(
						listViewh.rel_discover_list_item_main, 0f, 0.09f, 0f,
						0.011f);
				listViewh.iv_discover_list_top_line
						.setVisibility(View.VISIBLE);
			} else {
				mLayoutUtil.drawViewLayouts(
						listViewh.rel_discover_list_item_main, 0f, 0.09f, 0f,
						0f);
			}
		} else {
			mLayoutUtil.drawViewLayouts(listViewh.rel_discover_list_item_main,
					0f, 0.09f, 0f, 0f);
		}

		mLayoutUtil.drawViewLayouts(listViewh.iv_discover_type, 0.09f, 0.051f,
				0.037f, 0f);

		mLayoutUtil.drawViewRBLayouts(listViewh.tv_discover_list_title, 0, 0,
				0.161f, 0.084f, 0.0157f, 0);
		mLayoutUtil.drawViewRBLayouts(listViewh.tv_discover_list_content, 0, 0,
				0.161f, 0.084f, 0.044f, 0);

		mLayoutUtil.drawViewlLayouts(listViewh.iv_discover_list_right_arrows,
				0.02f, 0.019f, 0.037f, 0f);

		mLayoutUtil.drawViewLayouts(listViewh.iv_discover_list_bottom_line, 0f,
				0f, 0f, 0f);
	}

	/**
	 * Fills a row from one entry; a null name or description becomes an empty string rather than
	 * the text "null".
	 */
	public void initContentList(ViewHolderList listViewh,
			DiscoverListEntity.Data.detect dataMainTopic_details) {

		String list_title = dataMainTopic_details.discoverName;
		String list_content = dataMainTopic_details.discoverDesc;
		String iv_type = dataMainTopic_details.icon;
		listViewh.tv_discover_list_title.setText(list_title != null ? list_title
				: "");
		listViewh.tv_discover_list_content.setText(list_content != null ? list_content
				: "");
		listViewh.tv_discover_list_content.setMaxLines(1);
		// The icon's characters 3–4 and 5–6 become two folder names, so "abcdefgh.png" loads from
		// /file/de/fg/abcdefgh.png on the fixed host. The name needs at least seven characters,
		// because substring(5, 7) throws otherwise.
		if (iv_type != null && !iv_type.equals("")) {
			String substringa = iv_type.substring(3, 5);
			String substringb = iv_type.substring(5, 7);
			imageLoader_base.displayImage("http://203.0.113.10"
					+ "/file/" + substringa + "/" + substringb + "/" + iv_type,
					listViewh.iv_discover_type, options_roundness,
					animateFirstListener_base);
		}
	}

	/**
	 * Runs once per header view; it makes this fragment the header's click listener.
	 */
	public void findViewFirst(ViewHolderFirst firstViewh, View firstView) {

		firstViewh.rel_discover_item_first_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_discover_item_first_main);
		firstViewh.rel_discover_item_first_main.setOnClickListener(this);
		// Kept so initLocationList can check the header's visibility when sizing row 1.
		rel_slidView_sign = firstViewh.rel_discover_item_first_main;
		firstViewh.iv_discover_first_bottom_view = (ImageView) firstView
				.findViewById(R.id.iv_discover_first_bottom_view);
		firstViewh.iv_discover_first_bottom_line = (ImageView) firstView
				.findViewById(R.id.iv_discover_first_bottom_line);
		firstViewh.ll_dot = (LinearLayout) firstView.findViewById(R.id.ll_dot);
		firstViewh.slideshowView = (DiscoverSlideShowView) firstView
				.findViewById(R.id.slideshowView);
	}

	@SuppressWarnings("deprecation")
	public void initLocationFirst(ViewHolderFirst firstViewh) {

		mLayoutUtil.drawViewLayouts(firstViewh.rel_discover_item_first_main,
				1f, 0.45f, 0, 0);

		mLayoutUtil.drawViewLayouts(firstViewh.iv_discover_first_bottom_line,
				1f, 0f, 0f, 0.008f);

		mLayoutUtil.drawViewLayouts(firstViewh.slideshowView, 1f, 0f, 0f,
				0.008f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.ll_dot, 0, 0, 0, 0, 0,
				0.008f);
	}

	/**
	 * Called on every bind of position 0, and imageUrls must already be non-null. A non-empty list
	 * shows the header, hands all three lists to the slideshow and draws dots with the first one
	 * selected.
	 */
	public void initContentFirst(final ViewHolderFirst firstViewh) {
		int size = imageUrls.size();

		if (size > 0) {
			firstViewh.rel_discover_item_first_main.setVisibility(View.VISIBLE);
			firstViewh.slideshowView.setImageValues(imageUrls,topics_id,topics_type);
			firstViewh.ll_dot.removeAllViews();

			initDot(firstViewh.ll_dot, 0);

			// On each slide change, all dots are removed and redrawn with the reported position
			// selected, which keeps exactly one selected dot.
			firstViewh.slideshowView
					.scrollListenter(new DiscoverSlideShowView.ScorllListener() {

						public void setOnClick(int position) {
							firstViewh.ll_dot.removeAllViews();
							initDot(firstViewh.ll_dot, position);
						}
					});

		}else{
			firstViewh.rel_discover_item_first_main.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds one dot per image URL, using the selected drawable only at position; a position outside
	 * the list leaves every dot unselected. It uses the fragment's mContext, which must be set.
	 */
	private void initDot(LinearLayout ll_dot, int position) {

		for (int i = 0; i < imageUrls.size(); i++) {
			if (i == position) {
				ImageView imageview = new ImageView(mContext);

				// For a 1080-wide, 1920-high screen, each dot is (int)(1080×0.0253)=27 by
				// (int)(1920×0.0142)=27 pixels, with a left margin of (int)(1080×0.0173)=18.
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
						(int) (screenWidth * 0.0253),
						(int) (screenHeight * 0.0142));
				ll.setMargins((int) (screenWidth * 0.0173), 0, 0, 0);
				imageview.setLayoutParams(ll);
				imageview
						.setImageResource(R.drawable.iv_discover_select_point_draw);
				ll_dot.addView(imageview);

			} else {
				ImageView imageview = new ImageView(mContext);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
						(int) (screenWidth * 0.0253),
						(int) (screenHeight * 0.0142));
				ll.setMargins((int) (screenWidth * 0.0173), 0, 0, 0);
				imageview.setLayoutParams(ll);
				imageview
						.setImageResource(R.drawable.iv_discover_normal_point_draw);
				ll_dot.addView(imageview);
			}
		}

	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	public void onClick(View v) {
			
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		

	}

	/**
	 * Two view types: position 0 is always the header and every later position is an entry row,
	 * which getView fills from mInfos at that same index.
	 */
	public class mXListViewAdapter extends BaseAdapter {
		private static final int TYPE_FIRST = 0;
		private static final int TYPE_LIST = 1;
		private static final int TYPE_COUNT = 2;

		/**
		 * Index 0 is a placeholder for the header and is never shown as a row, so real entries
		 * start at index 1.
		 */
		private LinkedList<DiscoverListEntity.Data.detect> mInfos;
		private List<DiscoverListEntity.Data.detect> datass;
		private DiscoverListEntity.Data data_info;
		private Context mContext;
		private int currentType;

		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<DiscoverListEntity.Data.detect>();
			datass = new ArrayList<DiscoverListEntity.Data.detect>();
			data_info = new DiscoverListEntity.Data();

		}

		public int getCount() {
			return mInfos.size();
		}

		public Object getItem(int position) {
			return mInfos.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public int getItemViewType(int position) {
			return position == 0 ? TYPE_FIRST : TYPE_LIST;
		}

		public int getViewTypeCount() {
			return TYPE_COUNT;
		}

		/**
		 * The header view is reused through its tag and sized only when first inflated, while its
		 * content is refilled on every call. Entry rows ignore convertView and are inflated, sized
		 * and filled anew each time.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			currentType = getItemViewType(position);
			Log.i("spoort_list", TAG + "，currentType：" + currentType);
			if (currentType == TYPE_FIRST) {

				ViewHolderFirst firstViewh = null;
				if (convertView == null) {
					firstViewh = new ViewHolderFirst();
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.item_discover_first, null);

					findViewFirst(firstViewh, convertView);

					initLocationFirst(firstViewh);

					convertView.setTag(firstViewh);
				} else {
					firstViewh = (ViewHolderFirst) convertView.getTag();
				}

				initContentFirst(firstViewh);

			} else if (currentType == TYPE_LIST) {

				ViewHolderList listViewh = new ViewHolderList();

				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_discover_list, null);
				findViewList(listViewh, convertView);
				initLocationList(listViewh, position);

				convertView.setTag(listViewh);

				initContentList(listViewh, mInfos.get(position));// 填充数据

			}

			return convertView;
		}

		/**
		 * Appends the new entries after the current ones without adding a placeholder, so
		 * addItemTop must have run first or the first entry would be taken for the header.
		 * datas.detect must be non-null.
		 */
		public void addItemLast(DiscoverListEntity.Data datas) {
			datass = datas.detect;
			mInfos.addAll(datass);
		}

		/**
		 * Replaces all rows: it clears mInfos, puts a header placeholder at index 0, then appends
		 * every entry. For entries [A, B], mInfos becomes [A, A, B] and getCount is 3. Position 0
		 * draws the header and positions 1 and 2 show A and B.
		 */
		public void addItemTop(DiscoverListEntity.Data datas) {
			mInfos.clear();
			data_info = datas;
			DiscoverListEntity.Data.detect ds = new DiscoverListEntity.Data.detect();
			datass = datas.detect;
				
			// With no entries, a new empty entry fills index 0, so the list still holds one item
			// and the header row is still drawn.
			if (datass.size() > 0) {
				ds = datass.get(0);
				mInfos.addFirst(ds);
			}else{
				mInfos.addFirst(ds);
			}

			for (DiscoverListEntity.Data.detect info : datass) {
				mInfos.addLast(info);
			}

		}

	}

	/**
	 * Holds one entry row's child views after findViewList looks them up.
	 */
	class ViewHolderList {
		/** 话题列表 */
		RelativeLayout rel_discover_list_item_main;
		ImageView iv_discover_type;
		TextView tv_discover_list_title;
		TextView tv_discover_list_content;
		ImageView iv_discover_list_right_arrows;
		ImageView iv_discover_list_top_line;
		ImageView iv_discover_list_bottom_line;
	}

	/**
	 * Cached header views, stored as the header view's tag so later binds skip the lookups.
	 */
	class ViewHolderFirst {
		/** 推荐话题列表 */
		RelativeLayout rel_discover_item_first_main;
		ImageView iv_discover_first_bottom_view;
		ImageView iv_discover_first_bottom_line;

		LinearLayout ll_dot;

		DiscoverSlideShowView slideshowView;

	}
}

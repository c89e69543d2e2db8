/*
 * Base activity that holds the list view, progress bar, parsed response and adapter shared with
 * its subclass. It supplies empty defaults for the lifecycle, network, touch and list callbacks
 * that the subclass overrides. The inner adapter keeps the displayed entries in one linked list: a
 * refresh replaces them and a load-more appends to them. Rows use a view holder: findViewCircle
 * looks up the row views, and initLocationCircle sizes them through mLayoutUtil once per inflated
 * row. initContentCircle binds the entry's text and avatar images on every getView call.
 */
package com.oblario.modou.activity.social.beanCircleList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

public class SocialBeanCircleListDataBaseActivity extends BaseFragmentActivity
		implements ConsultNet, View.OnClickListener, View.OnTouchListener,
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	/**
	 * 一些布局全局变量
	 */
	public XListView xlist_bean_circle_list;
	public String TAG;
	public Context mContext;
	public String intentActivity = "";
	/**
	 * The subclass passes itself as the ConsultNet callback, so answers reach paddingDatas or
	 * error.
	 */
	public GetNetData mgetNetData;
	public HomeListEntity mHomeList;
	public mXListViewAdapter mxListViewAdapter;
	public ProgressBar pb_bean_circle_list;
	/**
	 * Cleared by the subclass after the first response with entries is shown; while it is true,
	 * the next success sets the adapter on the list view.
	 */
	public boolean isFirst = true;
	
	

	public SocialBeanCircleListDataBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initHead() { // 初始化头部信息

	}

	@Override
	protected void initContent() { // 初始化内容信息

	}

	/**
	 * Both fields stay null until this runs, so it must precede any use of the list view or
	 * progress bar.
	 */
	public void findView() {
		xlist_bean_circle_list = (XListView) findViewByIds(R.id.xlist_bean_circle_list);
		pb_bean_circle_list = (ProgressBar) findViewByIds(R.id.pb_bean_circle_list);
	}

	@Override
	protected void initLocation() {

	}
	
	public void PostData(int connectType) {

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

	@Override
	public void onClick(View arg0) {

	}

	public void onRefresh() {

	}

	public void onLoadMore() {

	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the list view still scrolls and handles
		// its own pull gestures.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	/**
	 * 停止加载，重置时间
	 */
	public void onLoad() {
		// Stops both indicators, whichever one is running, so every failure path can call this one
		// method; the shown refresh time is reset to now.
		xlist_bean_circle_list.stopRefresh();
		xlist_bean_circle_list.stopLoadMore();
		xlist_bean_circle_list.setRefreshTime(TimeUtils
				.getCurrentTimeInString());
	}

	/*
	 * 自定义listviewAdapter
	 */
	public class mXListViewAdapter extends BaseAdapter {

		private Context mContext;
		/**
		 * mInfos is the only list read by getCount, getItem and getView; datass and data_info keep
		 * the last response handed in.
		 */
		private LinkedList<HomeListEntity.Data.list> mInfos;
		private List<HomeListEntity.Data.list> datass;
		private HomeListEntity.Data data_info;

		public mXListViewAdapter(Context mContext) {

			this.mContext = mContext;
			mInfos = new LinkedList<HomeListEntity.Data.list>();
			datass = new ArrayList<HomeListEntity.Data.list>();
			data_info = new HomeListEntity.Data();
		}

		@Override
		public int getCount() {

			return mInfos.size();
		}

		@Override
		public Object getItem(int arg0) {

			return mInfos.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {

			// The row position serves as the item id, so ids follow positions rather than entries.
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			View mView = arg1;
			ViewHolderCircle evaluatingViewh;
			// View holder: views are looked up and sized when a row is inflated. Recycled rows
			// reuse the holder from their tag, get their position-dependent row margin reapplied
			// and have their content rebound.
			if (mView == null) {
				evaluatingViewh = new ViewHolderCircle();
				mView = LayoutInflater.from(mContext).inflate(
						R.layout.item_home_circle, null);
				findViewCircle(evaluatingViewh, mView);
				// Sized with the position at inflate time: position 1 gets 0 as its last value,
				// and every other position gets 0.009.
				initLocationCircle(evaluatingViewh, arg0);
				mView.setTag(evaluatingViewh);
			} else {
				evaluatingViewh = (ViewHolderCircle) mView.getTag();
				mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_home_item_circle_main,
						0, 0, 0, arg0 == 1 ? 0 : 0.009f);
			}
			initContentCircle(evaluatingViewh, mInfos.get(arg0));
			return mView;
		}

		/**
		 * 响应后加载
		 * 
		 * @param datas
		 */
		public void addItemLast(HomeListEntity.Data datas) {
			// Appends the new page after the entries already shown; an empty page adds nothing.
			// The caller notifies the list afterwards.
			datass = datas.list;
			mInfos.addAll(datass);// 响应后加载
		}

		/**
		 * 响应刷新加载
		 * 
		 * @param datas
		 */
		public void addItemTop(HomeListEntity.Data datas) {
			// Replaces all entries. The response's first entry is put at the head, and then every
			// entry is appended, so entries [A, B] become [A, A, B]. An empty response leaves a
			// single blank entry at position 0.
			mInfos.clear();
			data_info = datas;
			HomeListEntity.Data.list ds = new HomeListEntity.Data.list();
			datass = datas.list;
			if (datass.size() > 0) {
				ds = datass.get(0);
				mInfos.addFirst(ds);// 响应刷新加载
			} else {
				mInfos.addFirst(ds);// 响应刷新加载
			}
			for (HomeListEntity.Data.list info : datass) {
				mInfos.addLast(info);// 响应刷新加载
			}
		}
	}

	/**
	 * Stored in a row's tag, so recycled rows skip the view lookups.
	 */
	class ViewHolderCircle {
		ImageView  iv_hic_add, iv_hic_dotted,iv_hic_header, iv_hic_friend_header01,iv_hic_friend_header02,iv_hic_friend_header03,iv_hic_friend_header04, iv_hic_info_line_top, iv_hic_info_line_bottom, iv_hic_info_line_fill;
		RelativeLayout rel_home_item_circle_main, rel_hic_info,rel_hic_header;
		TextView tv_hic_title, tv_hic_num, tv_hic_content;
	}
	
	public void findViewCircle(ViewHolderCircle firstViewh, View firstView) {

		firstViewh.rel_home_item_circle_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_circle_main);
		firstViewh.iv_hic_info_line_top = (ImageView) firstView.findViewById(R.id.iv_hic_info_line_top);
		firstViewh.tv_hic_title = (TextView) firstView.findViewById(R.id.tv_hic_title);
		firstViewh.iv_hic_add = (ImageView) firstView.findViewById(R.id.iv_hic_add);
		firstViewh.iv_hic_dotted = (ImageView) firstView.findViewById(R.id.iv_hic_dotted);
		firstViewh.rel_hic_info = (RelativeLayout) firstView.findViewById(R.id.rel_hic_info);
		firstViewh.rel_hic_header = (RelativeLayout) firstView.findViewById(R.id.rel_hic_header);
		firstViewh.iv_hic_header = (ImageView) firstView.findViewById(R.id.iv_hic_header);
		firstViewh.tv_hic_num = (TextView) firstView.findViewById(R.id.tv_hic_num);
		firstViewh.tv_hic_content = (TextView) firstView.findViewById(R.id.tv_hic_content);
		firstViewh.iv_hic_friend_header01 = (ImageView) firstView.findViewById(R.id.iv_hic_friend_header01);
		firstViewh.iv_hic_friend_header02 = (ImageView) firstView.findViewById(R.id.iv_hic_friend_header02);
		firstViewh.iv_hic_friend_header03 = (ImageView) firstView.findViewById(R.id.iv_hic_friend_header03);
		firstViewh.iv_hic_friend_header04 = (ImageView) firstView.findViewById(R.id.iv_hic_friend_header04);
		firstViewh.iv_hic_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_hic_info_line_bottom);
		firstViewh.iv_hic_info_line_fill = (ImageView) firstView.findViewById(R.id.iv_hic_info_line_fill);
		firstViewh.iv_hic_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//去除硬件加速
	}

	/**
	 * The fractions are passed to mLayoutUtil unchanged. Only the row container depends on the
	 * position: position 1 gets 0 as its last value and other positions get 0.009, the same rule
	 * getView reapplies to recycled rows.
	 */
	public void initLocationCircle(ViewHolderCircle firstViewh, int index) {
		if(index==1){
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_circle_main,
					0, 0, 0,0);
		}else{
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_circle_main,
					0, 0, 0,0.009f);
		}
		
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_info_line_top, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hic_title, 0f, 0f, 0.037f,0.037f, 0.025f, 0f);
		mLayoutUtil.drawViewlLayouts(firstViewh.iv_hic_add, 0.051f, 0.028f, 0.022f, 0.025f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_dotted, 0f, 0f, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hic_info, 0f, 0f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hic_header, 0.093f, 0.075f, 0, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_header, 0.088f, 0.049f, 0, 0.0015f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hic_num, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hic_content, 0f, 0f, 0.029f, 0.029f, 0 ,0);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header01, 0.058f, 0.036f,0 ,0 ,0 ,0.018f);//仅仅只用于高度
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header02, 0.058f, 0.036f,0.023f ,0 ,0 ,0);//一般仅仅用于间距，第一个除外
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header03, 0.058f, 0.036f,0.023f ,0 ,0 ,0);//一般仅仅用于间距，第一个除外
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header04, 0.058f, 0.036f,0.023f ,0 ,0 ,0);//一般仅仅用于间距，第一个除外
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_info_line_fill, 0f, 0.018f, 0, 0, 0, 0);
	}

	/**
	 * Runs for every shown row, new or recycled, so each view set here is rebound each time. Title
	 * and description are built by string concatenation, so a null field shows as the text "null".
	 * All five images load the same fixed address with the round display options, and all four
	 * friend avatars are made visible.
	 */
	public void initContentCircle(ViewHolderCircle problemViewh,
			HomeListEntity.Data.list data) {

		imageLoader_base.displayImage("http://203.0.113.20:9999/files/img/476c404dc1b649bcbd5ff7e6926e27da.jpg" , problemViewh.iv_hic_header, options_roundness, animateFirstListener_base);
		problemViewh.tv_hic_title.setText(""+data.circleName);
		problemViewh.tv_hic_content.setText(""+data.circleDesc);
		problemViewh.iv_hic_friend_header01.setVisibility(View.VISIBLE);
		imageLoader_base.displayImage("http://203.0.113.20:9999/files/img/476c404dc1b649bcbd5ff7e6926e27da.jpg" , problemViewh.iv_hic_friend_header01, options_roundness, animateFirstListener_base);
		problemViewh.iv_hic_friend_header02.setVisibility(View.VISIBLE);
		imageLoader_base.displayImage("http://203.0.113.20:9999/files/img/476c404dc1b649bcbd5ff7e6926e27da.jpg" , problemViewh.iv_hic_friend_header02, options_roundness, animateFirstListener_base);
		problemViewh.iv_hic_friend_header03.setVisibility(View.VISIBLE);
		imageLoader_base.displayImage("http://203.0.113.20:9999/files/img/476c404dc1b649bcbd5ff7e6926e27da.jpg" , problemViewh.iv_hic_friend_header03, options_roundness, animateFirstListener_base);
		problemViewh.iv_hic_friend_header04.setVisibility(View.VISIBLE);
		imageLoader_base.displayImage("http://203.0.113.20:9999/files/img/476c404dc1b649bcbd5ff7e6926e27da.jpg" , problemViewh.iv_hic_friend_header04, options_roundness, animateFirstListener_base);

	}

}

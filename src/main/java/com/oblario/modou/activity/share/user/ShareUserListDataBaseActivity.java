/*
 * Base activity holding the share-list screen's shared state (views, adapter, user and topic ids,
 * paging) and giving empty implementations of its listener and network callbacks, so subclasses
 * override only what they use. Its inner adapter keeps friends in a LinkedList. It is filled by
 * addItemTop for a first page and addItemLast for later pages, and builds every row through
 * findViewEvaluating, initLocationEvaluating and initContentEvaluating. Each row's share button
 * carries the friend's id as its tag and reports clicks to this activity's onClick.
 */
package com.oblario.modou.activity.share.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.entity.chat.FriendsListEntity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

public class ShareUserListDataBaseActivity extends BaseFragmentActivity implements ConsultNet, View.OnClickListener, View.OnTouchListener, XListView.IXListViewListener ,AdapterView.OnItemClickListener{

	//列表
	public XListView xlist_share_fri_list;
	public ProgressBar pb_share_fri_list;
	//数据相关
	public Context mContext;
	public String TAG;
	public mXListViewAdapter mxListViewAdapter;
	public AttentionTopicEntity mDeleteAttentionTopicEntity;
	public FriendsListEntity friendListEntity;

	//标记请求时第一次还是加载后续
	public boolean isFirst = true;
	public final int Intent_DELETE = 101;
	//获取数据方法
	public GetNetData mgetNetData;
	//页面相关数据
	public String userId;
	public String topicId;

	/**
	 * Zero-based page index; ShareUserListBaseActivity declares its own pagenum, and its paging
	 * code uses that one instead.
	 */
	public int pagenum = 0;
	public int pagesize;//每页的数据量
	
	
	public ShareUserListDataBaseActivity(int layoutResID) {
		super(layoutResID);
	}

	/** 获取控件 */
	public void findView() {
		// Must run before anything touches these two fields, which stay null until then.
		xlist_share_fri_list= (XListView) findViewByIds(R.id.xlist_share_fri_list);
		pb_share_fri_list = (ProgressBar) findViewByIds(R.id.pb_share_fri_list);
	}

	/**
	 * Holder for a title-style row with an add label and a divider line; the adapter's getView
	 * inflates only friend rows, not this kind.
	 */
	class ViewHolderFirst {
		RelativeLayout rel_search_item_title_main;
		TextView tv_sit_add;
		ImageView iv_sit_line;

	}

	public void findViewFirst(ViewHolderFirst firstViewh, View firstView) {

		firstViewh.rel_search_item_title_main = (RelativeLayout) firstView.findViewById(R.id.rel_search_item_title_main);
		firstViewh.tv_sit_add = (TextView) firstView.findViewById(R.id.tv_sit_add);
		firstViewh.iv_sit_line= (ImageView) firstView.findViewById(R.id.iv_sit_line);
	
		//注册监听
		firstViewh.tv_sit_add.setOnClickListener(this);
		// The icon is sized from the screen, 6.4% of width by 3.6% of height, so 1080x1920 gives
		// about 69x69 px. The bounds must be set because setCompoundDrawables draws with the
		// drawable's own bounds, unlike the WithIntrinsicBounds variant.
		Drawable dra = getResources().getDrawable(R.drawable.search_add_icon_draw);
		if (dra != null) {
			dra.setBounds(0, 0, (int) (screenWidth * 0.064f),(int)(screenHeight * 0.036f));
		}
		firstViewh.tv_sit_add.setCompoundDrawables(dra, null, null, null);
	}

	public void initLocationFirst(ViewHolderFirst firstViewh) {
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_search_item_title_main, 0f, 0.064f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_sit_add, 0f, 0.064f, 0.381f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_sit_line, 0f, 0f, 0f, 0.012f);
		
	}

	public void initContentFirst(ViewHolderFirst firstViewh, AttentionTopicEntity.Data.topics topics) {
		
	}

	/**
	 * Views of one friend row inflated from item_friend_list.
	 */
	class ViewHolderEvaluating {
		RelativeLayout rel_item_friend_list_main;
		ImageView iv_fl_line_top,iv_fl_header;
		TextView tv_fl_name;
		Button btn_fl_add;
		ImageView iv_fl_info_line_bottom,iv_fl_info_dotted_line_bottom;
		
	}

	public void findViewEvaluating(ViewHolderEvaluating firstViewh, View firstView) {

		firstViewh.rel_item_friend_list_main = (RelativeLayout) firstView.findViewById(R.id.rel_item_friend_list_main);
		firstViewh.iv_fl_line_top = (ImageView) firstView.findViewById(R.id.iv_fl_line_top);
		firstViewh.iv_fl_header = (ImageView) firstView.findViewById(R.id.iv_fl_header);
		firstViewh.tv_fl_name = (TextView) firstView.findViewById(R.id.tv_fl_name);
		firstViewh.btn_fl_add = (Button) firstView.findViewById(R.id.btn_fl_add);
		firstViewh.btn_fl_add.setBackgroundResource(R.drawable.btn_share_frilist);
		firstViewh.iv_fl_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_fl_info_line_bottom);
		firstViewh.iv_fl_info_dotted_line_bottom = (ImageView) firstView.findViewById(R.id.iv_fl_info_dotted_line_bottom);

		// Every row starts with the dotted bottom line; initLocationEvaluating then picks the
		// lines by position.
		firstViewh.iv_fl_info_line_bottom.setVisibility(View.GONE);
		firstViewh.iv_fl_info_dotted_line_bottom.setVisibility(View.VISIBLE);
		// Draws the dotted line on a software layer rather than with hardware acceleration.
		firstViewh.iv_fl_info_dotted_line_bottom.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		//注册监听
		firstViewh.btn_fl_add.setOnClickListener(this);
	}

	public void initContentEvaluating(ViewHolderEvaluating evaluatingViewh, FriendsListEntity.Data.Friends data) {
		// A null nickname shows as an empty name instead of the text "null".
		evaluatingViewh.tv_fl_name.setText(data.nickname!=null?data.nickname:"");
		// The friend id stored here is what onClick reads back to pick the share target.
		evaluatingViewh.btn_fl_add.setTag(data.id);
		
		// Rows without an icon make no image request and keep the header view as inflated.
		if (data.icon != null&&!data.icon.equals("")) {
			String imgName = data.icon;
			//需要获取加载图片的特殊url  需要自己构建
			String startImg = imgName.substring(3,5);
			String endImg = imgName.substring(5,7);
			imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg+"/"+endImg+"/" + imgName ,evaluatingViewh.iv_fl_header, options_roundness_15, animateFirstListener_base);
		}
		
	}
	
	/**
	 * Row data lives only in mInfos; datass and data_info just keep the last page handed in.
	 */
	public class mXListViewAdapter extends BaseAdapter {
		private static final int TYPE_FIRST = 0;
		private static final int TYPE_PROBLEM = 1;

		private Context mContext;
		private int currentType;
		
		/**
		 * getCount, getItem and getView index this list directly, so rows appear in list order.
		 */
		private LinkedList<FriendsListEntity.Data.Friends> mInfos;
		private List<FriendsListEntity.Data.Friends> datass;
		private FriendsListEntity.Data data_info;
		

		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<FriendsListEntity.Data.Friends>();
			datass = new ArrayList<FriendsListEntity.Data.Friends>();
			data_info = new FriendsListEntity.Data();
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
			// Ids are positions, so they change whenever rows are removed or replaced.
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Row 0 reports type 0 and all others type 1, but getView builds every row the same
			// way.
			return position==0?TYPE_FIRST:TYPE_PROBLEM;
		}

		@Override
		public View getView(int position, View convert_view, ViewGroup parent) {
			
			ViewHolderEvaluating evaluatingViewh = new ViewHolderEvaluating();
			// A new row is inflated and bound on every call; convert_view and the holder tag are
			// never read back.
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_friend_list, null);
			findViewEvaluating(evaluatingViewh,view);
			initLocationEvaluating(evaluatingViewh,position);
			
			//绑定
			view.setTag(evaluatingViewh);
			//获取数据
			initContentEvaluating(evaluatingViewh,mInfos.get(position));
			return view;

		}

		public void addItemLast(FriendsListEntity.Data datas) {
			// addAll needs a non-null list, which is why the handler checks friends for null or
			// empty before calling this.
			datass = datas.friends;
			mInfos.addAll(datass);
		}

		public void addItemTop(FriendsListEntity.Data datas) {
			// Clearing first makes a refresh replace every row instead of adding to them.
			mInfos.clear();
			
			data_info  = datas;
			datass  = datas.friends;
			for (FriendsListEntity.Data.Friends info : datass) {
				mInfos.addLast(info);
			}
		}
		
		/**
		 * Removes rows whose id equals the given id; it returns false only when an exception is
		 * thrown, such as from a row with a null id.
		 */
		public Boolean removeId(String id) {
			try {
				for (int i = 0; i < mInfos.size(); i++) {
					if (mInfos.get(i).id.equals(id)) {
						mInfos.remove(i);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		/** 初始化界面的大小 */
		public void initLocationEvaluating(ViewHolderEvaluating firstViewh,int position) {
			//设置相应的背景以及线条等
			if (position==0) {
				
				// The first row draws a top line and a dotted bottom. In a one-row list this
				// branch wins over the last-row case, so that single row ends with the dotted line
				// too.
				firstViewh.iv_fl_line_top.setVisibility(View.VISIBLE);
				firstViewh.iv_fl_info_line_bottom.setVisibility(View.GONE);
				firstViewh.iv_fl_info_dotted_line_bottom.setVisibility(View.VISIBLE);
				
			}else if (position==mInfos.size()-1) {
				
				// The last of several rows closes the list with the solid bottom line.
				firstViewh.iv_fl_line_top.setVisibility(View.GONE);
				firstViewh.iv_fl_info_line_bottom.setVisibility(View.VISIBLE);
				firstViewh.iv_fl_info_dotted_line_bottom.setVisibility(View.GONE);
				
			}else{
				
				// Middle rows have no top line and are separated by dotted lines.
				firstViewh.iv_fl_line_top.setVisibility(View.GONE);
				firstViewh.iv_fl_info_line_bottom.setVisibility(View.GONE);
				firstViewh.iv_fl_info_dotted_line_bottom.setVisibility(View.VISIBLE);
			}
			mLayoutUtil.drawViewLayouts(firstViewh.rel_item_friend_list_main, 0f, 0.09f, 0f, 0f);
			mLayoutUtil.drawViewLayouts(firstViewh.iv_fl_header, 0.133f, 0.075f, 0.026f, 0f);
			mLayoutUtil.drawViewRBLayouts(firstViewh.tv_fl_name, 0f, 0f, 0.013f, 0f, 0f, 0f);
			mLayoutUtil.drawViewRBLayouts(firstViewh.iv_fl_info_dotted_line_bottom, 0f, 0f, 0.037f, 0f, 0f, 0f);
			mLayoutUtil.drawViewlLayouts(firstViewh.btn_fl_add, 0.213f, 0.066f, 0.035f, 0f);
		
			}

	}
	
	/** 初始化界面的大小 */
	@Override
	protected void initLocation() {
		
	}
	/**
	 * The paging code calls this after failed, unparsable or empty requests; it does nothing in
	 * this class, and neither ShareUserListBaseActivity nor ShareUserListActivity overrides it.
	 */
	public void onLoad() {
	}
	@Override
	protected void initHead() {
		
	}

	@Override
	protected void initContent() {
		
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
	public void onClick(View v) {
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the list still scrolls and sees pull
		// gestures.
		return false;
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}
}

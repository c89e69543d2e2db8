/*
 * Serves as the base for a social search screen: it binds the title bar, query-type radio group,
 * result list and progress bar, and shows results in an XListView whose rows present either a
 * circle or a user. A row's views are looked up once by findViewPeople when the row is inflated.
 * initLocationPeople and initContentPeople run on every bind, so sizes, separators, text and click
 * targets follow the current position and item. Result pages reach the adapter through addItemTop,
 * which replaces the rows, or addItemLast, which appends them. onLoad ends the list's refresh and
 * load-more indicators.
 */
package com.oblario.modou.activity.social.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.AddFriendOperationPromptFrameActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.chat.CircleListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * The activity is itself the network callback and the click, touch, refresh/load-more and
 * item-click listener, so one instance can handle events for all its own views; findView registers
 * it on the back button.
 */
public class SocialSearchDataBaseActivity extends BaseFragmentActivity
		implements ConsultNet, View.OnClickListener, View.OnTouchListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {
	// 变量
	public Button btn_search_title_view_left;//返回
	public RelativeLayout rel_search_title_view_main;
	public EditText et_search_title_view_title;
	public ImageView iv_search_title_line;
	public XListView xlist_social_search;
	public ImageView iv_search_shade_bg;
	//查询方式
	public RadioGroup rg_queryType;
	public RadioButton rb_queryType_content, rb_queryType_people;
	public RelativeLayout rel_social_search_bottom;
	public ProgressBar pb_social_search;
	
	/**
	 * The add-icon click handlers use this as the Intent and login dialog context, so it must be
	 * set before any row is tapped.
	 */
	public Context mContext;
	public String TAG;

	public GetNetData mgetNetData;
	public String intentActivity = "";

	/**
	 * Compared with each user row's id, so the add icon is hidden on the viewer's own row.
	 */
	public String memberId;//用户id
	public CircleListEntity mDiscoverList;
	public mXListViewAdapter mxListViewAdapter;//适配器
	public boolean isFirst = true;
	public String queryKey = "";
	public SocialSearchDataBaseActivity(int layoutResID) {
		super(layoutResID);
	}




	/**
	 * Caches one row's views so the findViewById lookups run only when a row is inflated; the
	 * holder lives in the row view's tag.
	 */
	class ViewHolderPeople {
		RelativeLayout rel_social_search_main, rel_social_search_header;
		ImageView iv_social_search_header, iv_hic_add, iv_social_search_dotted,
				iv_social_search_line_bottom;
		TextView tv_title, tv_content;//标题、内容
	}

	public void findViewPeople(ViewHolderPeople peopleViewh, View peopleView) {
		// 查找布局
		peopleViewh.rel_social_search_main = (RelativeLayout) peopleView
				.findViewById(R.id.rel_social_search_main);
		peopleViewh.tv_title = (TextView) peopleView
				.findViewById(R.id.tv_title);// 用户名称
		peopleViewh.rel_social_search_header = (RelativeLayout) peopleView
				.findViewById(R.id.rel_social_search_header);
		peopleViewh.iv_social_search_header = (ImageView) peopleView
				.findViewById(R.id.iv_social_search_header);// 用户头像
		peopleViewh.tv_content = (TextView) peopleView
				.findViewById(R.id.tv_content);// 用户签名
		peopleViewh.iv_hic_add = (ImageView) peopleView
				.findViewById(R.id.iv_hic_add);// 添加好友图标
		peopleViewh.iv_social_search_dotted = (ImageView) peopleView
				.findViewById(R.id.iv_social_search_dotted);// 虚线
		// Renders the dotted separator in a software layer instead of the hardware-accelerated
		// path.
		peopleViewh.iv_social_search_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		peopleViewh.iv_social_search_line_bottom = (ImageView) peopleView
				.findViewById(R.id.iv_social_search_line_bottom);// 当前页面的底线

	}

	/** 列表项界面布局 **/
	public void initLocationPeople(ViewHolderPeople peopleViewh, int listSize,
			int position) {
		mLayoutUtil
				.drawViewLayouts(peopleViewh.rel_social_search_main, 0, 0, 0, 0);// 布局
		mLayoutUtil.drawViewLayouts(peopleViewh.rel_social_search_header,
				0.133f, 0.075f, 0.037f, 0.006f);// 布局
		mLayoutUtil.drawViewLayouts(peopleViewh.iv_social_search_header,
				0.133f, 0.075f, 0f, 0f);

		mLayoutUtil.drawViewLayouts(peopleViewh.tv_title, 0.76f, 0f, 0.0187f,
				0.0052f);
		mLayoutUtil.drawViewlLayouts(peopleViewh.tv_content, 0, 0, 0.04f,
				0.0127f);
		mLayoutUtil.drawViewlLayouts(peopleViewh.iv_hic_add, 0.032f, 0.018f,
				0.037f, 0);

		// Every row except the last shows the dotted separator, and the last shows the full bottom
		// line. With 3 items, positions 0 and 1 get the dotted line and position 2 gets the bottom
		// line. Both visibilities are set each time because a recycled holder may have been the
		// last row before.
		if (position != listSize - 1) {
			peopleViewh.iv_social_search_dotted.setVisibility(View.VISIBLE);
			peopleViewh.iv_social_search_line_bottom.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(peopleViewh.iv_social_search_dotted, 0,
					0, 0.037f, 0.006f);
		} else {
			peopleViewh.iv_social_search_dotted.setVisibility(View.GONE);// 虚线
			peopleViewh.iv_social_search_line_bottom.setVisibility(View.VISIBLE);// 底线
			mLayoutUtil.drawViewLayouts(peopleViewh.iv_social_search_line_bottom, 0, 0, 0,
					0.006f);
		}
	}

	public void initContentPeople(ViewHolderPeople peopleViewh,
			final CircleListEntity.Data.list data) {
		// The icon is made visible first and only hidden further down, which resets a recycled row
		// that hid it for an earlier item.
		peopleViewh.iv_hic_add.setVisibility(View.VISIBLE);
		//category 为1 表示圈子
		if (data.category.equals("1")) {
			// Category "1" marks a circle; the orange tag is appended after the circle name, so it
			// reads name then tag.
			SpannableString mSpanString = new SpannableString("【豆圈】");
			mSpanString.setSpan(new ForegroundColorSpan(Color
					.parseColor("#f5853b")), 0, mSpanString.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			peopleViewh.tv_title
					.setText(data.circleName != null ? data.circleName : "");

			peopleViewh.tv_title.append(mSpanString);
			peopleViewh.tv_content
					.setText(data.circleDesc != null ? data.circleDesc : "");

			if (data.circleIcon != null && !data.circleIcon.equals("")) {
				String imgName = data.circleIcon;
				// The image path uses characters 3–4 and 5–6 of the file name as two folder
				// levels. For "abc1234x.jpg" these are "12" and "34". Names shorter than 7
				// characters make substring throw.
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg
						+ "/" + endImg + "/" + imgName,
						peopleViewh.iv_social_search_header, options_roundness,
						animateFirstListener_base);
			} else {
				// An empty address cancels a load still running for this view and clears the old icon.
				imageLoader_base.displayImage(null, peopleViewh.iv_social_search_header, options_roundness);
			}
			// Only the text "true" in any letter case hides the icon; null or any other value
			// leaves it visible.
			if (Boolean.parseBoolean(data.joined)) {
				peopleViewh.iv_hic_add.setVisibility(View.GONE);
			}
			// A new listener is set on every bind, replacing the one from the row's previous item,
			// so a tap always uses this row's data.
			peopleViewh.iv_hic_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A visitor who is not logged in gets the login dialog instead of the add
					// prompt.
					if (ApplicationData.isLogin) {
						Intent intent_add1 = new Intent(mContext,AddFriendOperationPromptFrameActivity.class);
						// The "" + concatenation turns a null field into the text "null" in the
						// extra.
						intent_add1.putExtra("atteMemberId", ""+ data.id);
						intent_add1.putExtra("atteMemberheader", ""+ data.circleIcon);
						intent_add1.putExtra("atteMembername", ""+ data.circleName);
						intent_add1.putExtra("type", "1");//1：表示获取的是圈子信息
						startActivity(intent_add1);
					} else {
						initDialog(mContext);
						login_dialog.show();
					}
				}
			});
		}
		//否则表示用户
		else {
			if (data.icon != null && !data.icon.equals("")) {
				String imgName = data.icon;
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg
						+ "/" + endImg + "/" + imgName,
						peopleViewh.iv_social_search_header, options_roundness,
						animateFirstListener_base);
			} else {
				imageLoader_base.displayImage(null, peopleViewh.iv_social_search_header, options_roundness);
			}
			//不展示自己本身
			if(data.id.equals(memberId)){
				// The viewer's own row has no add icon.
				peopleViewh.iv_hic_add.setVisibility(View.GONE);
			}
			peopleViewh.tv_title.setText(data.nickname != null?data.nickname:"");
			// A null signature shows the default text, while an empty one shows as blank.
			peopleViewh.tv_content.setText(data.sign != null ? data.sign: "这个家伙很懒，还没给自己一个评价！");
			peopleViewh.iv_hic_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ApplicationData.isLogin) {
						Intent intent_add1 = new Intent(mContext,
								AddFriendOperationPromptFrameActivity.class);
						intent_add1.putExtra("atteMemberId", "" + data.id);
						intent_add1.putExtra("atteMemberheader", "" + data.icon);
						intent_add1.putExtra("atteMembername", ""+ data.nickname);
						intent_add1.putExtra("type", "0");//0：表示获取的是好友信息
						startActivity(intent_add1);
					} else {
						initDialog(mContext);
						login_dialog.show();
					}
				}
			});

		}
		// This check runs after both branches, so user rows also lose the add icon when joined is
		// "true".
		if (Boolean.parseBoolean(data.joined)) {
			peopleViewh.iv_hic_add.setVisibility(View.GONE);
		}
	}
	
	// 适配器
	public class mXListViewAdapter extends BaseAdapter {
		
		/**
		 * getViewTypeCount reports this count to the list, so every type returned by
		 * getItemViewType must be between 0 and 4.
		 */
		private static final int TYPE_COUNT = 5;
		private static final int TYPE_PROBLEM = 0;
		private static final int TYPE_EVALUATING = 1;
		private static final int TYPE_CIRCLE = 2;
		private static final int TYPE_ACTIVITY = 3;
		private static final int TYPE_PEOPLE = 4;
		private int currentType;
		/**
		 * Rows currently shown; getCount and getItem read it directly, so positions index into
		 * this list.
		 */
		private LinkedList<CircleListEntity.Data.list> mInfos;
		private CircleListEntity.Data data_info;
		private List<CircleListEntity.Data.list> datass;
		private Context mContext;

		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<CircleListEntity.Data.list>();
			datass = new ArrayList<CircleListEntity.Data.list>();
			data_info = new CircleListEntity.Data();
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
			return position;
		}


		@Override
		public int getItemViewType(int position) {
			// Every item, circle or user, is reported as TYPE_PEOPLE, so all rows share one layout
			// and one holder type.
			int type = TYPE_PEOPLE;
			if (mInfos.get(position).category.equals("1")) {
			} 
			return type;
		}

		@Override
		public int getViewTypeCount() {
			return TYPE_COUNT;
		}
		@Override
		public View getView(int position, View convert_view, ViewGroup parent) {
			currentType = getItemViewType(position);
			if (currentType == TYPE_PEOPLE) {
				ViewHolderPeople peopleViewh;
				if (convert_view == null) {
					peopleViewh = new ViewHolderPeople();
					convert_view = LayoutInflater.from(mContext).inflate(
							R.layout.item_social_search_list, null);
					findViewPeople(peopleViewh, convert_view);
					// The holder stored here is read back when the list hands this view in again
					// as convert_view.
					convert_view.setTag(peopleViewh);
				}
				else {
					peopleViewh = (ViewHolderPeople) convert_view.getTag();
				}
				// Runs for every position, so the dotted-line or bottom-line choice follows the
				// current row and list size.
				initLocationPeople(peopleViewh, mInfos.size(), position);
				initContentPeople(peopleViewh, mInfos.get(position));
			} 
			
			return convert_view;
		}
		//上拉加载更多
		public void addItemLast(CircleListEntity.Data datas) {
				// Appends one page; datass ends up pointing at the latest page only. A null page
				// list makes addAll throw. Neither add method notifies the list, so rows appear
				// only after notifyDataSetChanged is called.
				datass = datas.list;
			mInfos.addAll(datass);
		}
		//下拉刷新增加到顶部
		public void addItemTop(CircleListEntity.Data datas) {
			// Clears before refilling, so despite the name this replaces all rows with the new
			// page rather than putting it in front of the old ones. The whole response is also
			// kept in data_info.
			mInfos.clear();
			data_info = datas;
			datass = datas.list;
			for (CircleListEntity.Data.list info : datass) {
				mInfos.addLast(info);
			}
		}
	}
	
	@Override
	protected void initHead() {

	}
	@Override
	protected void initContent() {
	}
	/**
	 * Must run after the layout is set and before anything reads these view fields.
	 */
	public void findView() {
		rel_search_title_view_main = (RelativeLayout) findViewByIds(R.id.rel_search_title_view_main);
		btn_search_title_view_left = (Button) findViewByIds(R.id.btn_search_title_view_left);
		et_search_title_view_title = (EditText) findViewByIds(R.id.et_search_title_view_title);
		iv_search_title_line = (ImageView) findViewByIds(R.id.iv_search_title_line);
		xlist_social_search = (XListView) findViewByIds(R.id.xlist_social_search);
		rel_social_search_bottom = (RelativeLayout) findViewByIds(R.id.rel_social_search_bottom);
		rg_queryType = (RadioGroup) findViewByIds(R.id.rg_queryType);
		rb_queryType_content = (RadioButton) findViewByIds(R.id.rb_queryType_content);
		rb_queryType_people = (RadioButton) findViewByIds(R.id.rb_queryType_people);
		pb_social_search = (ProgressBar) findViewByIds(R.id.pb_social_search);
		iv_search_shade_bg = (ImageView) findViewByIds(R.id.iv_search_shade_bg);
		// Back-button taps go to this activity's onClick.
		btn_search_title_view_left.setOnClickListener(this);
		
		
		rg_queryType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, final int checkedId) {
			}
		});
		// The search icon is sized from the screen: 4.4% of the width by 2.5% of the height, e.g.
		// 47 x 48 px on a 1080 x 1920 screen. Bounds must be set because setCompoundDrawables
		// draws the drawable with its current bounds.
		Drawable drawable_hk = getResources().getDrawable(R.drawable.iv_search_icon);// 搜索图标
		if (drawable_hk != null) {
			drawable_hk.setBounds(0, 0, (int) (0.044f * screenWidth), (int) (0.025f * screenHeight));
		}
		 // If the drawable is null, the field gets no left icon.
		 et_search_title_view_title.setCompoundDrawables(drawable_hk, null, null, null);
	}
	@Override
	protected void initLocation() {
	}

	public void PostSearch(final int connectType) {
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
	@Override
	public void onRefresh() {
	}
	@Override
	public void onLoadMore() {
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// Returning false leaves the touch event unconsumed, so the view's other handlers still
		// receive it.
		return false;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	/**
	 * Stops both the refresh and the load-more indicator, whichever was running, and records the
	 * current time as the last refresh time.
	 */
	public void onLoad() {
		xlist_social_search.stopRefresh();
		xlist_social_search.stopLoadMore();
		xlist_social_search.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}
}

/*
 * Builds a home feed in an XListView from a mix of entries. The inner adapter keeps the rows in
 * one list, where index 0 is a header slot and each later index holds one feed entry. For each
 * row, getView picks a type and inflates a new layout. It then runs three steps in a fixed order:
 * a find step fills a holder and wires clicks, a layout step sizes views through mLayoutUtil, and
 * a content step fills in text, images and listeners. The header shows the signed-in user's stored
 * profile, or a login block when no one is signed in. The fragment's network, refresh, touch and
 * click callbacks have empty bodies here.
 */
package com.oblario.modou.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.comment.CommentActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.base.BaseFragment;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.StringUtils;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * This class implements the network, list, touch, click and item-click callbacks, but each of
 * those bodies is empty here. The working code is the adapter and the find, layout and content
 * methods it calls for each row type.
 */
public class HomeBaseDataFragment extends BaseFragment implements ConsultNet, XListView.IXListViewListener, View.OnTouchListener, View.OnClickListener, AdapterView.OnItemClickListener {
	public String TAG;
	/**
	 * The content and click code below uses this for intents and preference reads. Inside
	 * mXListViewAdapter, the adapter's own mContext field shadows it, so inflation there uses the
	 * adapter's copy.
	 */
	public Context mContext;
	/**
	 * findView sets this field, and onLoad calls into it, so findView must run before onLoad.
	 */
	public XListView xlist_home;
	public mXListViewAdapter mxListViewAdapter;
	public ProgressBar pb_home_fragment;
	public GetNetData mgetNetData;
	public HomeListEntity mHomeList;
	public Boolean referch = false;
	/**
	 * Starts true. addItemLast has a parameter with the same name, and inside the adapter that
	 * parameter, not this field, decides its branch.
	 */
	public boolean isFirst = true;

	/**
	 * Backs the home list with mInfos. After addItemTop or a first batch through addItemLast,
	 * index 0 is a header slot and each entry follows it. getCount, getItem and getView all index
	 * mInfos directly.
	 */
	public class mXListViewAdapter extends BaseAdapter {
		/**
		 * These are the view-type codes that getItemViewType returns. ListView requires each code
		 * to lie between 0 and getViewTypeCount() minus 1, so TYPE_COUNT is one more than the
		 * largest code.
		 */
		private static final int TYPE_FIRST = 0;
		private static final int TYPE_PROBLEM = 1;
		private static final int TYPE_EVALUATING = 2;
		private static final int TYPE_CIRCLE = 3;
		private static final int TYPE_ACTIVITY = 4;
		private static final int TYPE_COUNT = 5;
		/**
		 * getView overwrites this on each call with the type of the row it is building. It carries
		 * nothing from one call to the next.
		 */
		private int currentType;
		/**
		 * Holds the rows drawn, header slot included. It is a LinkedList, so the header can be
		 * pushed to the front with addFirst.
		 */
		private LinkedList<HomeListEntity.Data.list> mInfos;
		/**
		 * Holds a reference to the list object of the last Data passed in, not a copy of it.
		 */
		private List<HomeListEntity.Data.list> datass;
		/**
		 * addItemTop replaces this. getView never reads it.
		 */
		private HomeListEntity.Data data_info;
		private Context mContext;

		/**
		 * mInfos starts empty, so getCount is 0 and no header row exists until data is added.
		 */
		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<HomeListEntity.Data.list>();
			datass = new ArrayList<HomeListEntity.Data.list>();
			data_info = new HomeListEntity.Data();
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
			// Item ids are plain positions, so they shift whenever the header is inserted or the
			// list is rebuilt.
			return position;
		}

		/**
		 * With isFirst true, this puts a header slot at the front and then appends every entry.
		 * With false, it only appends. For example, a first batch [A, B] on an empty list gives
		 * [A, A, B]: index 0 is drawn as the header and A appears again as row 1. A later batch
		 * [C] then gives [A, A, B, C]. If mInfos already has rows, the header slot goes in front
		 * of them. datas.list must not be null.
		 */
		public void addItemLast(HomeListEntity.Data datas, Boolean isFirst) {
			// Comparing the boxed Boolean with true unboxes it, so a null argument throws
			// NullPointerException.
			if (isFirst == true) {
				HomeListEntity.Data.list ds = new HomeListEntity.Data.list();
				datass = datas.list;
				// With no entries, the header slot is a fresh empty entry. getCount becomes 1 and
				// only the header is drawn.
				if (datass.size() > 0) {
					HomeListEntity.Data.list ds1 = datass.get(0);
					mInfos.addFirst(ds1);
				} else {
					mInfos.addFirst(ds);
				}
				for (HomeListEntity.Data.list info : datass) {
					mInfos.addLast(info);
				}
			} else {
				datass = datas.list;
				mInfos.addAll(datass);
			}
		}

		/**
		 * Rebuilds the list from scratch. It clears the rows, keeps datas in data_info, then
		 * builds the same header-plus-entries shape as addItemLast with isFirst true. For example,
		 * [X] gives [X, X], and an empty list gives a single blank header slot. datas.list must
		 * not be null.
		 */
		public void addItemTop(HomeListEntity.Data datas) {
			mInfos.clear();
			// datass still points at the list passed in the previous call. This line empties that
			// earlier Data's list object in place, before datass is repointed.
			datass.clear();
			data_info = datas;
			// This blank entry is kept only when the new list is empty. Otherwise the first real
			// entry replaces it as the header slot.
			HomeListEntity.Data.list ds = new HomeListEntity.Data.list();
			datass = datas.list;
			if (datass.size() > 0) {
				ds = datass.get(0);
				mInfos.addFirst(ds);
			} else {
				mInfos.addFirst(ds);
			}
			for (HomeListEntity.Data.list info : datass) {
				mInfos.addLast(info);
			}
		}

		/**
		 * Empties only mInfos. datass and data_info keep their references, and no header slot
		 * exists until data is added again.
		 */
		public void clearData() {
			mInfos.clear();
		}

		@Override
		public int getItemViewType(int position) {
			// Position 0 is always the header, whatever its entry holds. After that, topic_type
			// "0" selects TYPE_CIRCLE, "1" selects TYPE_PROBLEM, "2" selects TYPE_EVALUATING and
			// "3" selects TYPE_ACTIVITY. A null or any other value falls back to TYPE_PROBLEM. For
			// example, an entry at position 4 with topic_type "2" is drawn with
			// item_home_evaluating.
			return (position == 0) ? TYPE_FIRST : (mInfos.get(position).topic_type != null && mInfos.get(position).topic_type.equals("0")) ? TYPE_CIRCLE : (mInfos.get(position).topic_type != null && mInfos.get(position).topic_type.equals("1")) ? TYPE_PROBLEM : (mInfos
					.get(position).topic_type != null && mInfos.get(position).topic_type.equals("2")) ? TYPE_EVALUATING : (mInfos.get(position).topic_type != null && mInfos.get(position).topic_type.equals("3")) ? TYPE_ACTIVITY : TYPE_PROBLEM;
		}

		@Override
		public int getViewTypeCount() {
			// Must be at least one more than the largest code getItemViewType returns, which is 4,
			// or ListView rejects the type.
			return TYPE_COUNT;
		}

		/**
		 * Each branch inflates a new layout, so the convert_view passed in is always replaced and
		 * never reused. Each branch runs its find, layout and content steps in that order, because
		 * the later steps use the holder fields that the find step fills.
		 */
		@Override
		public View getView(int position, View convert_view, ViewGroup parent) {
			currentType = getItemViewType(position);
			if (currentType == TYPE_FIRST) {
				ViewHolderFirst firstViewh = new ViewHolderFirst();
				convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_first, null);
				findViewFirst(firstViewh, convert_view);
				initLocationFirst(firstViewh);
				convert_view.setTag(firstViewh);
				// The header content comes from login state and preferences. The entry passed here
				// is not read.
				initContentFirst(firstViewh, mInfos.get(position));
			} else if (currentType == TYPE_PROBLEM) {
				ViewHolderProblem problemViewh = new ViewHolderProblem();
				convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_problem, null);
				findViewProblem(problemViewh, convert_view);
				// The position is passed so that row 1, the first entry after the header, can get
				// different spacing from later rows.
				initLocationProblem(problemViewh, position);
				convert_view.setTag(problemViewh);
				initContentProblem(problemViewh, mInfos.get(position));
			} else if (currentType == TYPE_EVALUATING) {
				ViewHolderEvaluating evaluatingViewh = new ViewHolderEvaluating();
				convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_evaluating, null);
				findViewEvaluating(evaluatingViewh, convert_view);
				initLocationEvaluating(evaluatingViewh, position);
				convert_view.setTag(evaluatingViewh);
				initContentEvaluating(evaluatingViewh, mInfos.get(position));
			} else if (currentType == TYPE_CIRCLE) {
				ViewHolderCircle evaluatingViewh = new ViewHolderCircle();
				convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_circle, null);
				findViewCircle(evaluatingViewh, convert_view);
				initLocationCircle(evaluatingViewh, position);
				convert_view.setTag(evaluatingViewh);
				initContentCircle(evaluatingViewh, mInfos.get(position));
			} else if (currentType == TYPE_ACTIVITY) {
				ViewHolderActivity evaluatingViewh = new ViewHolderActivity();
				convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_activity, null);
				findViewActivity(evaluatingViewh, convert_view);
				initLocationActivity(evaluatingViewh, position);
				convert_view.setTag(evaluatingViewh);
				initContentActivity(evaluatingViewh, mInfos.get(position));
			}
			// getItemViewType only returns codes 0 to 4, and each has a branch above, so the view
			// returned here is always freshly inflated.
			return convert_view;
		}

	}

	/**
	 * Holds two alternative blocks from item_home_first: the signed-in block, ending in three
	 * buttons, and the not-signed-in block with its login button. initContentFirst makes one of
	 * them visible and hides the other.
	 */
	class ViewHolderFirst {
		RelativeLayout rel_home_item_first_main;
		RelativeLayout rel_hif_head;
		RelativeLayout rel_hif_header;
		ImageView iv_hif_header;
		TextView tv_hif_name;
		RelativeLayout rel_hif_info;
		TextView tv_hif_status;
		TextView tv_hif_address;
		ImageView iv_hif_info_line;
		TextView tv_hif_hint;
		ImageView iv_hif_info_line_hint;
		RelativeLayout rel_hif_instrument;
		Button btn_hif_instrument;
		Button btn_hif_pailuan;
		Button btn_hif_tool;

		RelativeLayout rel_home_item_first_main_notlogin;
		ImageView iv_hif_notlogin_back;
		Button btn_hif_login;
	}

	/**
	 * Child views of item_home_circle. The four friend-header slots are filled by
	 * initContentCircle in member order.
	 */
	class ViewHolderCircle {
		RelativeLayout rel_home_item_circle_main;
		ImageView iv_hic_info_line_top;
		TextView tv_hic_title;
		ImageView iv_hic_add;
		ImageView iv_hic_dotted;
		RelativeLayout rel_hic_info;
		RelativeLayout rel_hic_header;
		ImageView iv_hic_header;
		TextView tv_hic_num;
		TextView tv_hic_content;
		ImageView iv_hic_friend_header01;
		ImageView iv_hic_friend_header02;
		ImageView iv_hic_friend_header03;
		ImageView iv_hic_friend_header04;
		ImageView iv_hic_info_line_bottom;
		ImageView iv_hic_info_line_fill;
	}

	/**
	 * Child views of item_home_evaluating. Same set of views as ViewHolderActivity, with ids
	 * prefixed hie.
	 */
	class ViewHolderEvaluating {
		RelativeLayout rel_home_item_evaluating_main;
		ImageView iv_hie_info_line_top;
		TextView tv_hie_title;
		ImageView iv_hie_dotted;
		RelativeLayout rel_hie_info;
		RelativeLayout rel_hie_header;
		ImageView iv_hie_header;
		TextView tv_hie_num;
		RelativeLayout rel_hie_rating;
		TextView tv_hie_rating;
		RatingBar ratbar_hie;
		TextView tv_hie_content;
		ImageView iv_hie_info_line_fill;
		ImageView iv_hie_info_line_bottom;
	}

	/**
	 * Child views of item_home_activity. Its body text is filled as plain text after tags and
	 * entities are stripped.
	 */
	class ViewHolderActivity {
		RelativeLayout rel_home_item_activity_main;
		ImageView iv_hia_info_line_top;
		TextView tv_hia_title;
		ImageView iv_hia_dotted;
		RelativeLayout rel_hia_info;
		RelativeLayout rel_hia_header;
		ImageView iv_hia_header;
		TextView tv_hia_num;
		RelativeLayout rel_hia_rating;
		TextView tv_hia_rating;
		RatingBar ratbar_hia;
		TextView tv_hia_content;
		ImageView iv_hia_info_line_fill;
		ImageView iv_hia_info_line_bottom;
	}

	/**
	 * Child views of item_home_problem. It adds a title button and a "from" line that the other
	 * row types lack.
	 */
	class ViewHolderProblem {
		RelativeLayout rel_home_item_problem_main;
		ImageView iv_hip_info_line_top;
		TextView tv_hip_title;
		Button btn_hip_title;
		ImageView iv_hip_dotted;
		RelativeLayout rel_hip_info;
		RelativeLayout rel_hip_header;
		ImageView iv_hip_header;
		TextView tv_hip_num;
		TextView tv_hip_content;
		TextView tv_hip_from;
		ImageView iv_hip_info_line_fill;
		ImageView iv_hip_info_line_bottom;
	}

	/**
	 * Returns false so that touches are not consumed and go on to the view's normal handling.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	/**
	 * Receives the clicks wired in findViewFirst and findView, but the body does nothing here.
	 */
	@Override
	public void onClick(View arg0) {

	}

	/**
	 * The BaseFragment lifecycle hooks from here to destroyClose all have empty bodies in this
	 * class.
	 */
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
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	/**
	 * The ConsultNet callbacks store nothing when data or errors arrive here.
	 */
	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {

	}

	@Override
	public void error(String msg, int type) {

	}

	/**
	 * The XListView refresh and load-more callbacks reload no data here and do not call onLoad.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * List item clicks are not handled here. Problem rows attach their own listeners in
	 * initContentProblem.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	/**
	 * Ends both the refresh and the load-more states and stamps the refresh label with the current
	 * time as text. xlist_home must already have been set by findView.
	 */
	public void onLoad() {
		xlist_home.stopRefresh();
		xlist_home.stopLoadMore();
		xlist_home.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	/**
	 * Passes the layout resource id through to BaseFragment.
	 */
	public HomeBaseDataFragment(int layoutId) {
		super(layoutId);
	}

	/**
	 * Looks up the progress bar and the list through the base class's findViewByIds. mBtnLeft is a
	 * BaseFragment field, and its clicks go to this class's onClick.
	 */
	public void findView() {
		pb_home_fragment = (ProgressBar) findViewByIds(R.id.pb_home_fragment);
		xlist_home = (XListView) findViewByIds(R.id.xlist_home);
		mBtnLeft.setOnClickListener(this);
	}

	/**
	 * Fills the header holder and sends taps on the card, avatar, name, status, address, hint and
	 * two shortcut buttons to this fragment's onClick.
	 */
	public void findViewFirst(ViewHolderFirst firstViewh, View firstView) {
		firstViewh.rel_home_item_first_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_first_main);
		firstViewh.rel_hif_head = (RelativeLayout) firstView.findViewById(R.id.rel_hif_head);
		firstViewh.rel_hif_header = (RelativeLayout) firstView.findViewById(R.id.rel_hif_header);
		firstViewh.iv_hif_header = (ImageView) firstView.findViewById(R.id.iv_hif_header);
		firstViewh.tv_hif_name = (TextView) firstView.findViewById(R.id.tv_hif_name);
		firstViewh.rel_hif_info = (RelativeLayout) firstView.findViewById(R.id.rel_hif_info);
		firstViewh.tv_hif_status = (TextView) firstView.findViewById(R.id.tv_hif_status);
		firstViewh.tv_hif_address = (TextView) firstView.findViewById(R.id.tv_hif_address);
		firstViewh.iv_hif_info_line = (ImageView) firstView.findViewById(R.id.iv_hif_info_line);
		firstViewh.tv_hif_hint = (TextView) firstView.findViewById(R.id.tv_hif_hint);
		firstViewh.iv_hif_info_line_hint = (ImageView) firstView.findViewById(R.id.iv_hif_info_line_hint);
		firstViewh.rel_hif_instrument = (RelativeLayout) firstView.findViewById(R.id.rel_hif_instrument);
		firstViewh.btn_hif_instrument = (Button) firstView.findViewById(R.id.btn_hif_instrument);
		firstViewh.btn_hif_pailuan = (Button) firstView.findViewById(R.id.btn_hif_pailuan);
		firstViewh.btn_hif_tool = (Button) firstView.findViewById(R.id.btn_hif_tool);

		// 点击事件
		firstViewh.rel_home_item_first_main.setOnClickListener(this);
		// 头像
		firstViewh.iv_hif_header.setOnClickListener(this);
		firstViewh.tv_hif_name.setOnClickListener(this);
		firstViewh.tv_hif_status.setOnClickListener(this);
		firstViewh.tv_hif_address.setOnClickListener(this);
		firstViewh.tv_hif_hint.setOnClickListener(this);
		// 按钮
		firstViewh.btn_hif_pailuan.setOnClickListener(this);
		firstViewh.btn_hif_tool.setOnClickListener(this);

		// The not-signed-in block is looked up in the same pass, so both blocks are ready for
		// initContentFirst to show or hide.
		firstViewh.rel_home_item_first_main_notlogin = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_first_main_notlogin);
		firstViewh.iv_hif_notlogin_back = (ImageView) firstView.findViewById(R.id.iv_hif_notlogin_back);
		firstViewh.btn_hif_login = (Button) firstView.findViewById(R.id.btn_hif_login);
		firstViewh.btn_hif_login.setOnClickListener(this);

	}

	/**
	 * Sizes each header child through mLayoutUtil. drawViewRBLayouts takes six values where
	 * drawViewLayouts takes four, and mLayoutUtil decides what they mean.
	 */
	public void initLocationFirst(ViewHolderFirst firstViewh) {
		mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_first_main, 0.000f, 0.210f, 0.000f, 0.000f);// 发现主布局
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hif_head, 0.242f, 0.000f, 0.018f, 0.045f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hif_header, 0.138f, 0.078f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hif_header, 0.133f, 0.075f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hif_name, 0.000f, 0.000f, 0.000f, 0.011f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.rel_hif_info, 0.000f, 0.000f, 0.260f, 0.037f, 0.028f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hif_status, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hif_address, 0.400f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hif_info_line, 0.000f, 0.000f, 0.000f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hif_hint, 0.700f, 0.000f, 0.000f, 0.013f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hif_info_line_hint, 0.000f, 0.000f, 0.000f, 0.013f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.rel_hif_instrument, 0.000f, 0.000f, 0.000f, 0.037f, 0.005f, 0.009f);// 发现按钮主布局
		mLayoutUtil.drawViewLayouts(firstViewh.btn_hif_instrument, 0.056f, 0.031f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.btn_hif_pailuan, 0.304f, 0.046f, 0.015f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.btn_hif_tool, 0.304f, 0.046f, 0.045f, 0.000f);
		// 未登录布局
		mLayoutUtil.drawViewRBLayouts(firstViewh.rel_home_item_first_main_notlogin, 1.000f, 0.159f, 0.000f, 0.000f, 0.000f, 0.000f);// 灰色背景图的高度设置
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hif_notlogin_back, 1.000f, 0.111f, 0.000f, 0.000f, 0.000f, 0.000f);// 透明图高度
		mLayoutUtil.drawViewRBLayouts(firstViewh.btn_hif_login, 0.197f, 0.111f, 0.033f, 0.000f, 0.000f, 0.009f);// 登录按钮
	}

	/**
	 * Ignores the entry it is given and builds the header from login state and stored preferences.
	 * When signed in, it fills the avatar, name, status, address and hint. It then picks a
	 * background and a string tag for each shortcut button from the stored status and date. When
	 * signed out, it swaps in the login block and sets nothing else.
	 */
	public void initContentFirst(ViewHolderFirst firstViewh, final HomeListEntity.Data.list data) {
		if (ApplicationData.isLogin == true) {
			firstViewh.rel_home_item_first_main.setVisibility(View.VISIBLE);
			firstViewh.rel_home_item_first_main_notlogin.setVisibility(View.GONE);

			// An empty or missing stored avatar falls back to a bundled asset image. Both paths
			// use the round display options. This read uses mContext, while the reads below use
			// ApplicationData.context.
			String photo = PreferencesUtils.getString(mContext, "user_header", "");
			if (photo == null || photo.equals("")) {
				imageLoader_base.displayImage("assets://app_icon.png", firstViewh.iv_hif_header, options_roundness, animateFirstListener_base);
			} else {
				imageLoader_base.displayImage(photo, firstViewh.iv_hif_header, options_roundness, animateFirstListener_base);
			}
			firstViewh.tv_hif_name.setText(PreferencesUtils.getString(ApplicationData.context, "user_nick", ""));
			String status = PreferencesUtils.getString(ApplicationData.context, "user_status", "");
			String bir = PreferencesUtils.getString(ApplicationData.context, "user_bir", "");
			// Status "0", "1" and "2" each build a different label, the last two from the stored
			// date through tranTimes. Any other status, including the empty default, shows an
			// empty label. For "2", a getage result equal to 新生儿 is shown as is, and any other
			// result gets the 宝宝 prefix.
			firstViewh.tv_hif_status.setText(status.equals("0") ? "备孕" : status.equals("1") ? "孕" + tranTimes.getWeek(bir) + "周" : status.equals("2") ? (tranTimes.getage(bir).equals("新生儿") ? tranTimes.getage(bir) : "宝宝" + tranTimes.getage(bir)) : "");

			String lbs = PreferencesUtils.getString(ApplicationData.context, "user_lbs", "");
			// An empty value and the literal text "null" both show the prompt to complete the
			// address. Any other value goes through StringUtils.stringFilterstr with 未知 as its
			// second argument.
			firstViewh.tv_hif_address.setText((lbs.equals("")) ? "请完善个人地址！" : (lbs.equals("null")) ? "请完善个人地址！" : StringUtils.stringFilterstr(lbs, "未知"));
			firstViewh.tv_hif_hint.setText(PreferencesUtils.getString(ApplicationData.context, "user_prompt", ""));

			// Each case from here sets backgrounds and string tags on btn_hif_pailuan and
			// btn_hif_tool. This class's onClick does not read those tags.
			if (status.equals("0")) {//备孕
				firstViewh.btn_hif_tool.setVisibility(View.VISIBLE);
				firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.pailuan_btn_draw);
				firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.yunjian_btn_draw);
				firstViewh.btn_hif_pailuan.setTag("11");
				firstViewh.btn_hif_tool.setTag("3");
			} else if (status.equals("1")) {//孕
				firstViewh.btn_hif_tool.setVisibility(View.VISIBLE);
				// getWeek must return digits, or parseInt throws NumberFormatException. For
				// example, "15" gives week 15, which falls in the 12 to 19 case and sets the tags
				// "4" and "1".
				int week = Integer.parseInt(tranTimes.getWeek(bir));
				if (week >= 0 && week <= 10) {//0-10周
					firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.pailuan_btn_draw);
					firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.yuchan_btn_draw);
					firstViewh.btn_hif_pailuan.setTag("11");
					firstViewh.btn_hif_tool.setTag("9");
				} else if (week == 11) {//11周
					firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.yuchan_btn_draw);
					firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.weight_btn_draw);
					firstViewh.btn_hif_pailuan.setTag("9");
					firstViewh.btn_hif_tool.setTag("4");
				} else if (week >= 12 && week <= 19) {//12-19周
					firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.weight_btn_draw);
					firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.checklist_btn_draw);
					firstViewh.btn_hif_pailuan.setTag("4");
					firstViewh.btn_hif_tool.setTag("1");
				} else if (week == 20) {//20周b超
					firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.bchao_btn_draw);
					firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.checklist_btn_draw);
					firstViewh.btn_hif_pailuan.setTag("2");
					firstViewh.btn_hif_tool.setTag("1");
				} else if (week >= 21 && week <= 27) {//21-27周
					firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.weight_btn_draw);
					firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.bchao_btn_draw);
					firstViewh.btn_hif_pailuan.setTag("4");
					firstViewh.btn_hif_tool.setTag("2");
				} else if (week >= 28 && week <= 40) {//28-40周胎动
					firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.taidong_btn_draw);
					firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.weight_btn_draw);
					firstViewh.btn_hif_pailuan.setTag("10");
					firstViewh.btn_hif_tool.setTag("4");
				} else {//其他周数
					firstViewh.btn_hif_tool.setVisibility(View.GONE);
					firstViewh.btn_hif_pailuan.setTag("11");
				}
			} else if (status.equals("2")) {
				firstViewh.btn_hif_tool.setVisibility(View.VISIBLE);
				// getage returns display text, and the branches below parse numbers back out of
				// it.
				String time = tranTimes.getage(bir);
				LOG("生日状态：" + time);
				if (time.equals("新生儿")) {//新生儿
					firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.yimiao_btn_draw);
					firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.fayu_btn_draw);
					firstViewh.btn_hif_pailuan.setTag("7");
					firstViewh.btn_hif_tool.setTag("8");
				} else {
					// The number before 岁 becomes voice_index, and the number before 月龄 is read
					// only when voice_index is 0. For example, "2岁" gives voice_index 2. "7月龄"
					// gives voice_index 0 and month_index 7, which sets the tags "6" and "8". Text
					// with neither marker leaves both at 0. A non-numeric prefix makes parseInt
					// throw.
					int voice_indexV = time.indexOf("岁");
					int month_indexV = time.indexOf("月龄");
					int voice_index;
					int month_index = 0;
					if (voice_indexV >= 0) {
						voice_index = Integer.parseInt(time.substring(0, voice_indexV));
					} else {
						voice_index = 0;
					}
					if (voice_index == 0 && month_indexV >= 0) {
						month_index = Integer.parseInt(time.substring(0, month_indexV));
					}
					// When voice_index is 0, a month_index of 0 or of 12 and above matches no
					// case. Both buttons then keep their inflated backgrounds and tags, and
					// btn_hif_tool stays visible.
					if (voice_index == 0) {
						if (month_index == 1) {//1月龄
							firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.yimiao_btn_draw);
							firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.muru_btn_draw);
							firstViewh.btn_hif_pailuan.setTag("7");
							firstViewh.btn_hif_tool.setTag("5");
						} else if (month_index >= 2 && month_index <= 4) {//2-4月龄
							firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.yimiao_btn_draw);
							firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.fayu_btn_draw);
							firstViewh.btn_hif_pailuan.setTag("7");
							firstViewh.btn_hif_tool.setTag("8");
						} else if (month_index == 5) {//5月龄
							firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.yimiao_btn_draw);
							firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.muru_btn_draw);
							firstViewh.btn_hif_pailuan.setTag("7");
							firstViewh.btn_hif_tool.setTag("5");
						} else if (month_index == 6) {//6月龄
							firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.food_btn_draw);
							firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.muru_btn_draw);
							firstViewh.btn_hif_pailuan.setTag("6");
							firstViewh.btn_hif_tool.setTag("5");
						} else if (month_index == 7) {//7月龄
							firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.food_btn_draw);
							firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.fayu_btn_draw);
							firstViewh.btn_hif_pailuan.setTag("6");
							firstViewh.btn_hif_tool.setTag("8");
						} else if (month_index == 8) {//8月龄
							firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.food_btn_draw);
							firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.yimiao_btn_draw);
							firstViewh.btn_hif_pailuan.setTag("6");
							firstViewh.btn_hif_tool.setTag("7");
						} else if (month_index == 9) {//9月龄
							firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.yimiao_btn_draw);
							firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.fayu_btn_draw);
							firstViewh.btn_hif_pailuan.setTag("7");
							firstViewh.btn_hif_tool.setTag("8");
						} else if (month_index >= 10 && month_index <= 11) {//10-11月龄
							firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.food_btn_draw);
							firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.fayu_btn_draw);
							firstViewh.btn_hif_pailuan.setTag("6");
							firstViewh.btn_hif_tool.setTag("8");
						}
					} else if (voice_index == 1 || voice_index == 2) {//1岁、2岁
						firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.yimiao_btn_draw);
						firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.fayu_btn_draw);
						firstViewh.btn_hif_pailuan.setTag("7");
						firstViewh.btn_hif_tool.setTag("8");
					} else if (voice_index == 2 || voice_index == 3) {//3岁
						firstViewh.btn_hif_pailuan.setBackgroundResource(R.drawable.fayu_btn_draw);
						firstViewh.btn_hif_tool.setBackgroundResource(R.drawable.yimiao_btn_draw);
						firstViewh.btn_hif_pailuan.setTag("8");
						firstViewh.btn_hif_tool.setTag("7");
					} else {
						firstViewh.btn_hif_tool.setVisibility(View.GONE);
						firstViewh.btn_hif_pailuan.setTag("11");
					}
				}
			} else {
				firstViewh.btn_hif_tool.setVisibility(View.GONE);
				firstViewh.btn_hif_pailuan.setTag("11");
			}
		} else {
			firstViewh.rel_home_item_first_main.setVisibility(View.GONE);
			firstViewh.rel_home_item_first_main_notlogin.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills the activity-row holder. Unlike the other find methods, it also fixes the body text
	 * color.
	 */
	public void findViewActivity(ViewHolderActivity firstViewh, View firstView) {
		firstViewh.rel_home_item_activity_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_activity_main);
		firstViewh.iv_hia_info_line_top = (ImageView) firstView.findViewById(R.id.iv_hia_info_line_top);
		firstViewh.tv_hia_title = (TextView) firstView.findViewById(R.id.tv_hia_title);
		firstViewh.iv_hia_dotted = (ImageView) firstView.findViewById(R.id.iv_hia_dotted);
		firstViewh.rel_hia_info = (RelativeLayout) firstView.findViewById(R.id.rel_hia_info);
		firstViewh.rel_hia_header = (RelativeLayout) firstView.findViewById(R.id.rel_hia_header);
		firstViewh.iv_hia_header = (ImageView) firstView.findViewById(R.id.iv_hia_header);
		firstViewh.tv_hia_num = (TextView) firstView.findViewById(R.id.tv_hia_num);
		firstViewh.rel_hia_rating = (RelativeLayout) firstView.findViewById(R.id.rel_hia_rating);
		firstViewh.tv_hia_rating = (TextView) firstView.findViewById(R.id.tv_hia_rating);
		firstViewh.ratbar_hia = (RatingBar) firstView.findViewById(R.id.ratbar_hia);
		firstViewh.tv_hia_content = (TextView) firstView.findViewById(R.id.tv_hia_content);
		firstViewh.tv_hia_content.setTextColor(Color.parseColor("#5a5a5a"));
		firstViewh.iv_hia_info_line_fill = (ImageView) firstView.findViewById(R.id.iv_hia_info_line_fill);
		firstViewh.iv_hia_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_hia_info_line_bottom);

		// Draws the dotted image on a software layer rather than a hardware one. Each feed row
		// type makes the same call.
		firstViewh.iv_hia_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Row 1, the first entry after the header, passes 0 as the last value for the outer layout.
	 * Each later row passes 0.009f.
	 */
	public void initLocationActivity(ViewHolderActivity firstViewh, int position) {
		if (position == 1) {
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_activity_main, 0.000f, 0.000f, 0.000f, 0.000f);
		} else {
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_activity_main, 0.000f, 0.000f, 0.000f, 0.009f);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_info_line_top, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hia_title, 0.000f, 0.000f, 0.037f, 0.037f, 0.025f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_dotted, 0.000f, 0.000f, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_info, 0.000f, 0.000f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_header, 0.092f, 0.075f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_header, 0.088f, 0.050f, 0.000f, 0.00162f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hia_num, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_rating, 0.000f, 0.000f, 0.029f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hia_rating, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.ratbar_hia, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hia_content, 0.000f, 0.000f, 0.029f, 0.029f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hia_info_line_fill, 0.000f, 0.018f, 0.000f, 0.000f, 0.000f, 0.000f);
	}

	/**
	 * Fills an activity row: avatar, title, star rating, participant count and a plain-text body.
	 */
	public void initContentActivity(ViewHolderActivity problemViewh, final HomeListEntity.Data.list data) {
		if (data.member_icon != null && !data.member_icon.equals("")) {
			// A non-empty icon name must have at least 7 characters. Characters 3 to 4 and 5 to 6
			// become two folder segments placed before the name on a fixed server prefix. For
			// example, "abcdefgh.png" becomes .../de/fg/abcdefgh.png. A shorter name throws
			// StringIndexOutOfBoundsException.
			String imgName = data.member_icon;
			String startImg = imgName.substring(3, 5);
			String endImg = imgName.substring(5, 7);
			imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, problemViewh.iv_hia_header, options_roundness, animateFirstListener_base);
		} else {
			imageLoader_base.displayImage("assets://default_icon.png", problemViewh.iv_hia_header, options_roundness, animateFirstListener_base);
		}
		// A null title shows as empty text.
		problemViewh.tv_hia_title.setText((data.topic_name != null) ? data.topic_name : "");
		// A null or empty average gives 0 stars. A non-numeric one throws NumberFormatException.
		problemViewh.ratbar_hia.setRating((data.average != null && !data.average.equals("")) ? Float.parseFloat(data.average) : 0);
		// A null or empty count shows "0", a count above 999 shows "999+", and anything else shows
		// the raw text. For example, "1200" shows "999+" and "35" shows "35". A non-numeric value
		// throws NumberFormatException.
		problemViewh.tv_hia_num.setText((data.participate_totle != null) ? ((data.participate_totle.equals("")) ? "0" : (Integer.parseInt(data.participate_totle) > 999) ? "999+" : data.participate_totle) : "0");
		String str = (data.topic_content != null) ? data.topic_content : "";
		str = str.replace("\"", "");
		// Double quotes are already gone. The loop then drops everything from '<' to '>' and from
		// '&' to ';'. The delimiters are never kept, so a stray ';' or '>' in plain text also
		// vanishes, and an '&' with no later ';' drops the rest of the text. For example,
		// a<b>c&amp;d;e becomes acde.
		char[] a = str.toCharArray();
		StringBuffer buf = new StringBuffer();
		// 去掉 <...> 标签和 &...; 实体
		boolean b = true;
		for (char c : a) {
			if (c == '<') {
				b = false;
			} else if (c == '>') {
				b = true;
			} else if (c == '&') {
				b = false;
			} else if (c == ';') {
				b = true;
			} else if (b) {
				buf = buf.append(c);
			}
		}
		// The stripped text is set as plain text. The evaluating, circle and problem rows pass
		// their text through Html.fromHtml instead.
		problemViewh.tv_hia_content.setText(buf.toString());
	}

	/**
	 * Fills the circle-row holder, including the add icon and the four friend-header slots.
	 */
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

		firstViewh.iv_hic_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Uses the same position rule as the activity row: row 1 gets 0 as the last value for the
	 * outer layout.
	 */
	public void initLocationCircle(ViewHolderCircle firstViewh, int position) {
		if (position == 1) {
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_circle_main, 0.000f, 0.000f, 0.000f, 0.000f);
		} else {
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_circle_main, 0.000f, 0.000f, 0.000f, 0.009f);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_info_line_top, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hic_title, 0.000f, 0.000f, 0.037f, 0.037f, 0.025f, 0.000f);
		// iv_hic_add is the only view in the file sized through drawViewlLayouts.
		mLayoutUtil.drawViewlLayouts(firstViewh.iv_hic_add, 0.051f, 0.028f, 0.022f, 0.025f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_dotted, 0.000f, 0.000f, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hic_info, 0.000f, 0.000f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hic_header, 0.092f, 0.075f, 0.000f, 0.000f);
		// The circle avatar uses 0.00125f as its last value, where the other row types use
		// 0.00162f.
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_header, 0.088f, 0.050f, 0.000f, 0.00125f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hic_num, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hic_content, 0.000f, 0.000f, 0.029f, 0.029f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header01, 0.058f, 0.036f, 0.000f, 0.000f, 0.018f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header02, 0.058f, 0.036f, 0.023f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header03, 0.058f, 0.036f, 0.023f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header04, 0.058f, 0.036f, 0.023f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_info_line_fill, 0.000f, 0.018f, 0.000f, 0.000f, 0.000f, 0.000f);
	}

	/**
	 * Fills a circle row: icon, name, HTML description, member count, add icon and up to four
	 * member avatars. Icon names follow the same 7-character rule as the activity row.
	 */
	public void initContentCircle(ViewHolderCircle problemViewh, final HomeListEntity.Data.list data) {
		if (data.circle_icon != null && !data.circle_icon.equals("")) {
			String imgName = data.circle_icon;
			String startImg = imgName.substring(3, 5);
			String endImg = imgName.substring(5, 7);
			imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, problemViewh.iv_hic_header, options_roundness, animateFirstListener_base);
		} else {
			imageLoader_base.displayImage("assets://default_icon.png", problemViewh.iv_hic_header, options_roundness, animateFirstListener_base);
		}
		problemViewh.tv_hic_title.setText((data.circle_name != null) ? data.circle_name : "");
		// circle_desc is rendered as HTML, and a null value shows as empty text.
		problemViewh.tv_hic_content.setText((data.circle_desc != null) ? Html.fromHtml(data.circle_desc) : "");
		// The count follows the same rule as the activity row: null or empty shows "0" and above
		// 999 shows "999+".
		problemViewh.tv_hic_num.setText((data.participate_totle != null) ? ((data.participate_totle.equals("")) ? "0" : (Integer.parseInt(data.participate_totle) > 999) ? "999+" : data.participate_totle) : "0");
		// Boolean.parseBoolean returns true only for "true" in any letter case. Null or any other
		// text leaves the add icon as inflated.
		if (Boolean.parseBoolean(data.joined)) {
			problemViewh.iv_hic_add.setVisibility(View.GONE);
		}
		// Only the first four members are drawn, and member i goes to slot i+1. A member with an
		// empty icon leaves its slot as inflated, so slots are not compacted. For example, icons
		// [x, "", y] fill slots 1 and 3 only.
		if (data.members != null && data.members.size() > 0) {
			for (int i = 0; i < data.members.size() && i < 4; i++) {
				if (data.members.get(i).icon != null && !data.members.get(i).icon.equals("")) {
					String imgName = data.members.get(i).icon;
					String startImg = imgName.substring(3, 5);
					String endImg = imgName.substring(5, 7);
					if (i == 0) {
						problemViewh.iv_hic_friend_header01.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, problemViewh.iv_hic_friend_header01, options_roundness, animateFirstListener_base);
					}
					if (i == 1) {
						problemViewh.iv_hic_friend_header02.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, problemViewh.iv_hic_friend_header02, options_roundness, animateFirstListener_base);
					}
					if (i == 2) {
						problemViewh.iv_hic_friend_header03.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, problemViewh.iv_hic_friend_header03, options_roundness, animateFirstListener_base);
					}
					if (i == 3) {
						problemViewh.iv_hic_friend_header04.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, problemViewh.iv_hic_friend_header04, options_roundness, animateFirstListener_base);
					}
				}
			}
		}
	}

	/**
	 * Fills the evaluating-row holder. It matches findViewActivity except for the text color.
	 */
	public void findViewEvaluating(ViewHolderEvaluating firstViewh, View firstView) {
		firstViewh.rel_home_item_evaluating_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_evaluating_main);
		firstViewh.iv_hie_info_line_top = (ImageView) firstView.findViewById(R.id.iv_hie_info_line_top);
		firstViewh.tv_hie_title = (TextView) firstView.findViewById(R.id.tv_hie_title);
		firstViewh.iv_hie_dotted = (ImageView) firstView.findViewById(R.id.iv_hie_dotted);
		firstViewh.rel_hie_info = (RelativeLayout) firstView.findViewById(R.id.rel_hie_info);
		firstViewh.rel_hie_header = (RelativeLayout) firstView.findViewById(R.id.rel_hie_header);
		firstViewh.iv_hie_header = (ImageView) firstView.findViewById(R.id.iv_hie_header);
		firstViewh.tv_hie_num = (TextView) firstView.findViewById(R.id.tv_hie_num);
		firstViewh.rel_hie_rating = (RelativeLayout) firstView.findViewById(R.id.rel_hie_rating);
		firstViewh.tv_hie_rating = (TextView) firstView.findViewById(R.id.tv_hie_rating);
		firstViewh.ratbar_hie = (RatingBar) firstView.findViewById(R.id.ratbar_hie);
		firstViewh.tv_hie_content = (TextView) firstView.findViewById(R.id.tv_hie_content);
		firstViewh.iv_hie_info_line_fill = (ImageView) firstView.findViewById(R.id.iv_hie_info_line_fill);
		firstViewh.iv_hie_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_hie_info_line_bottom);

		firstViewh.iv_hie_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Uses the same position rule as the other entry rows: row 1 gets 0 as the last value for the
	 * outer layout.
	 */
	public void initLocationEvaluating(ViewHolderEvaluating firstViewh, int position) {
		if (position == 1) {
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_evaluating_main, 0.000f, 0.000f, 0.000f, 0.000f);
		} else {
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_evaluating_main, 0.000f, 0.000f, 0.000f, 0.009f);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_info_line_top, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hie_title, 0.000f, 0.000f, 0.037f, 0.037f, 0.025f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_dotted, 0.000f, 0.000f, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_info, 0.000f, 0.000f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_header, 0.092f, 0.075f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_header, 0.088f, 0.050f, 0.000f, 0.00162f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hie_num, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_rating, 0.000f, 0.000f, 0.029f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hie_rating, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.ratbar_hie, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hie_content, 0.000f, 0.000f, 0.029f, 0.029f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hie_info_line_fill, 0.000f, 0.018f, 0.000f, 0.000f, 0.000f, 0.000f);
	}

	/**
	 * Fills an evaluating row. Unlike the activity row, the body is rendered with Html.fromHtml,
	 * and the avatar is set after the text fields.
	 */
	public void initContentEvaluating(ViewHolderEvaluating problemViewh, final HomeListEntity.Data.list data) {
		problemViewh.tv_hie_title.setText((data.topic_name != null) ? data.topic_name : "");
		problemViewh.tv_hie_content.setText((data.topic_content != null) ? Html.fromHtml(data.topic_content) : "");
		// A null or empty average gives 0 stars. A non-numeric one throws NumberFormatException.
		problemViewh.ratbar_hie.setRating((data.average != null && !data.average.equals("")) ? Float.parseFloat(data.average) : 0);
		problemViewh.tv_hie_num.setText((data.participate_totle != null) ? ((data.participate_totle.equals("")) ? "0" : (Integer.parseInt(data.participate_totle) > 999) ? "999+" : data.participate_totle) : "0");
		// The icon name needs at least 7 characters, for the same folder-segment rule as the
		// activity row.
		if (data.member_icon != null && !data.member_icon.equals("")) {
			String imgName = data.member_icon;
			String startImg = imgName.substring(3, 5);
			String endImg = imgName.substring(5, 7);
			imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, problemViewh.iv_hie_header, options_roundness, animateFirstListener_base);
		} else {
			imageLoader_base.displayImage("assets://default_icon.png", problemViewh.iv_hie_header, options_roundness, animateFirstListener_base);
		}
	}

	/**
	 * Fills the problem-row holder and gives the "from" line a left icon sized from the screen.
	 */
	public void findViewProblem(ViewHolderProblem firstViewh, View firstView) {
		firstViewh.rel_home_item_problem_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_problem_main);
		firstViewh.iv_hip_info_line_top = (ImageView) firstView.findViewById(R.id.iv_hip_info_line_top);
		firstViewh.tv_hip_title = (TextView) firstView.findViewById(R.id.tv_hip_title);
		firstViewh.btn_hip_title = (Button) firstView.findViewById(R.id.btn_hip_title);
		firstViewh.iv_hip_dotted = (ImageView) firstView.findViewById(R.id.iv_hip_dotted);
		firstViewh.rel_hip_info = (RelativeLayout) firstView.findViewById(R.id.rel_hip_info);
		firstViewh.rel_hip_header = (RelativeLayout) firstView.findViewById(R.id.rel_hip_header);
		firstViewh.iv_hip_header = (ImageView) firstView.findViewById(R.id.iv_hip_header);
		firstViewh.tv_hip_num = (TextView) firstView.findViewById(R.id.tv_hip_num);
		firstViewh.tv_hip_content = (TextView) firstView.findViewById(R.id.tv_hip_content);
		firstViewh.tv_hip_from = (TextView) firstView.findViewById(R.id.tv_hip_from);
		firstViewh.iv_hip_info_line_fill = (ImageView) firstView.findViewById(R.id.iv_hip_info_line_fill);
		firstViewh.iv_hip_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_hip_info_line_bottom);

		firstViewh.iv_hip_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		Drawable nav_up = getResources().getDrawable(R.drawable.iv_info_from);
		if (null != nav_up) {// 左上右下
			// setCompoundDrawables uses the drawable's bounds as they are, so they are set first:
			// 3.5% of screen width by 2% of screen height, cut to int. For example, a 1080 by 1920
			// screen gives 37 by 38 pixels.
			nav_up.setBounds(0, 0, (int) (0.035f * screenWidth), (int) (0.020f * screenHeight));
		}
		firstViewh.tv_hip_from.setCompoundDrawables(nav_up, null, null, null);
	}

	/**
	 * Uses the same position rule as the other entry rows. The title button and the "from" line
	 * have extra sizing.
	 */
	public void initLocationProblem(ViewHolderProblem firstViewh, int position) {
		if (position == 1) {
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_problem_main, 0.000f, 0.000f, 0.000f, 0.000f);
		} else {
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_problem_main, 0.000f, 0.000f, 0.000f, 0.009f);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_info_line_top, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_title, 0.000f, 0.000f, 0.037f, 0.037f, 0.025f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.btn_hip_title, 0.000f, 0.066f, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_dotted, 0.000f, 0.000f, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hip_info, 0.000f, 0.000f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hip_header, 0.092f, 0.075f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_header, 0.088f, 0.050f, 0.000f, 0.00162f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hip_num, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_content, 0.000f, 0.000f, 0.029f, 0.029f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_from, 0.000f, 0.000f, 0.000f, 0.043f, 0.018f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hip_info_line_fill, 0.000f, 0.018f, 0.000f, 0.043f, 0.000f, 0.000f);
	}

	/**
	 * Has two display modes. When firstDiscuss is present, the info block shows that discussion's
	 * comment, avatar and reply count, and a tap opens CommentActivity. Otherwise it shows the
	 * topic's own content, logo and participant count, and a tap opens ProblemDetails01Activity.
	 * The title button opens ProblemDetails01Activity in both modes.
	 */
	public void initContentProblem(ViewHolderProblem problemViewh, final HomeListEntity.Data.list data) {
		problemViewh.tv_hip_title.setText((data.topic_name != null) ? data.topic_name : "");
		if (data.firstDiscuss != null) {
			problemViewh.rel_hip_info.setVisibility(View.VISIBLE);
			problemViewh.tv_hip_content.setText((data.firstDiscuss.d_comment != null) ? Html.fromHtml(data.firstDiscuss.d_comment) : "");
			if (data.firstDiscuss.member_icon != null && !data.firstDiscuss.member_icon.equals("")) {
				String imgName = data.firstDiscuss.member_icon;
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, problemViewh.iv_hip_header, options_roundness, animateFirstListener_base);
			} else {
				imageLoader_base.displayImage("assets://default_icon.png", problemViewh.iv_hip_header, options_roundness, animateFirstListener_base);
			}
			// The reply count follows the same rule as the other counts: null or empty shows "0",
			// and above 999 shows "999+".
			problemViewh.tv_hip_num.setText((data.firstDiscuss.replyNum != null) ? ((data.firstDiscuss.replyNum.equals("")) ? "0" : (Integer.parseInt(data.firstDiscuss.replyNum) > 999) ? "999+" : data.firstDiscuss.replyNum) : "0");
			// 添加点击事件
			problemViewh.rel_hip_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// A signed-out user goes to LoginActivity, and none of the comment extras are
					// sent.
					if (ApplicationData.isLogin == false) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent);
					} else {
						Intent intent_comment = new Intent(mContext, CommentActivity.class);
						// firstDiscuss is added as an extra, so its type must fit one of Intent's
						// putExtra overloads, such as Serializable or Parcelable.
						intent_comment.putExtra("comment_entity_home", data.firstDiscuss);
						intent_comment.putExtra("comment_id", data.firstDiscuss.d_id);
						intent_comment.putExtra("deatils_topicid", data.id);
						intent_comment.putExtra("comment_title", data.topic_name);
						intent_comment.putExtra("fromcomment", 1);
						startActivity(intent_comment);
					}
				}
			});
		} else {
			// This branch needs no login, and the tap opens the topic details directly.
			problemViewh.rel_hip_info.setVisibility(View.VISIBLE);
			problemViewh.tv_hip_content.setText((data.topic_content != null) ? Html.fromHtml(data.topic_content) : "");
			// The topic logo needs at least 7 characters, for the same folder-segment rule as the
			// member icons.
			if (data.topic_logo != null && !data.topic_logo.equals("")) {
				String imgName = data.topic_logo;
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, problemViewh.iv_hip_header, options_roundness, animateFirstListener_base);
			} else {
				imageLoader_base.displayImage("assets://default_icon.png", problemViewh.iv_hip_header, options_roundness, animateFirstListener_base);
			}
			problemViewh.tv_hip_num.setText((data.participate_totle != null) ? ((data.participate_totle.equals("")) ? "0" : (Integer.parseInt(data.participate_totle) > 999) ? "999+" : data.participate_totle) : "0");
			problemViewh.rel_hip_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent_problem = new Intent(mContext, ProblemDetails01Activity.class);
					// The id is sent as a string, built by concatenation, whatever its declared
					// type.
					intent_problem.putExtra("topic_ids", "" + data.id);
					startActivity(intent_problem);
				}
			});
		}
		// A null or empty discNames hides the "from" line. Otherwise the line shows 来自 followed by
		// the names.
		if (data.discNames == null || data.discNames.equals("")) {
			problemViewh.tv_hip_from.setVisibility(View.GONE);
		} else {
			problemViewh.tv_hip_from.setText((data.discNames != null) ? "来自" + data.discNames : "");
		}
		// Set in both modes, so the title button always opens the topic details for data.id.
		problemViewh.btn_hip_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent_problem = new Intent(mContext, ProblemDetails01Activity.class);
				intent_problem.putExtra("topic_ids", "" + data.id);
				startActivity(intent_problem);
			}
		});
	}

	/**
	 * Takes a connection type and does nothing with it here.
	 */
	public void PostDiscover(int connectType) {

	}

}

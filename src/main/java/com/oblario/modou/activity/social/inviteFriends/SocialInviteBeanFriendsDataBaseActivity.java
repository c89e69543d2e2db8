/*
 * Holds the views, the row adapter and default do-nothing callbacks that the invite-friends
 * screens build on. The adapter keeps the friend rows in mInfos and each row's ticked flag in
 * isSelected, keyed by row index. addItemTop replaces the rows and addItemLast appends them, and
 * both store false for each new index, so every index from 0 to size minus 1 has an entry. getView
 * binds a row in three steps: findViewList runs once per newly inflated view, initLocationList
 * sets dividers and sizes by row position, and initContentList sets the tick, the name and the
 * avatar. selectedALL and seletedPosition change ticks and redraw, and getUserIds reads the ticks
 * to build the result string.
 */
package com.oblario.modou.activity.social.inviteFriends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.user.FriendsEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

public class SocialInviteBeanFriendsDataBaseActivity extends BaseActivity implements ConsultNet, View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, XListView.IXListViewListener {

	public ProgressBar pb_invite_bean_friends;
	public XListView xlist_invite_bean_friends;
	/**
	 * A subclass must create this before initContent attaches it to the list.
	 */
	public mXListViewAdapter mxListViewAdapter;
	public FriendsEntity mFriendsEntity;
	public Button bt_save;
	public GetNetData mgetNetData;
	public Context mContext;
	public String TAG;

	public SocialInviteBeanFriendsDataBaseActivity(int resLayout) {
		super(resLayout);
	}

	@Override
	public void paddingData(Object mEntity, int readType) {

	}

	@Override
	public void paddingDatas(String mData, int readType) {

	}

	/**
	 * Caches a row's child views in the row view's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	class ViewHolderList {
		RelativeLayout rel_invite_bean_friendsmain;
		ImageView iv_invite_bean_friendsline_top;
		TextView tv_title;
		RelativeLayout rel_invite_bean_friendsheader;
		ImageView iv_invite_bean_friendsheader;
		CheckBox check_choose_friends;
		ImageView iv_invite_bean_friendsdotted;
		ImageView iv_invite_bean_friendsline_bottom;

	}

	public void findViewList(ViewHolderList holder, View view) {
		holder.rel_invite_bean_friendsmain = (RelativeLayout) view.findViewById(R.id.rel_invite_bean_friendsmain);
		holder.iv_invite_bean_friendsline_top = (ImageView) view.findViewById(R.id.iv_invite_bean_friendsline_top);
		holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
		holder.rel_invite_bean_friendsheader = (RelativeLayout) view.findViewById(R.id.rel_invite_bean_friendsheader);
		holder.iv_invite_bean_friendsheader = (ImageView) view.findViewById(R.id.iv_invite_bean_friendsheader);
		holder.check_choose_friends = (CheckBox) view.findViewById(R.id.check_choose_friends);
		holder.iv_invite_bean_friendsdotted = (ImageView) view.findViewById(R.id.iv_invite_bean_friendsdotted);
		holder.iv_invite_bean_friendsdotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		holder.iv_invite_bean_friendsline_bottom = (ImageView) view.findViewById(R.id.iv_invite_bean_friendsline_bottom);

	}

	/**
	 * Example with arrSize 3: only row 0 shows the top line, rows 0 and 1 show the dotted divider,
	 * and row 2 shows the solid bottom line instead. Recycled views keep their old visibility, so
	 * each branch sets both states.
	 */
	public void initLocationList(ViewHolderList holder, int arrSize, int position) {
		if (position == 0) {
			holder.iv_invite_bean_friendsline_top.setVisibility(View.VISIBLE);
		} else {
			holder.iv_invite_bean_friendsline_top.setVisibility(View.GONE);
		}
		mLayoutUtil.drawViewLayouts(holder.iv_invite_bean_friendsline_top, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(holder.rel_invite_bean_friendsmain, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(holder.rel_invite_bean_friendsheader, 0.133f, 0.075f, 0.037f, 0.006f);
		mLayoutUtil.drawViewLayouts(holder.iv_invite_bean_friendsheader, 0.133f, 0.075f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(holder.tv_title, 0.0f, 0.0f, 0.0187f, 0.0052f);
		if (position != arrSize - 1) {
			holder.iv_invite_bean_friendsline_bottom.setVisibility(View.GONE);
			holder.iv_invite_bean_friendsdotted.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(holder.iv_invite_bean_friendsdotted, 0.0f, 0.0f, 0.037f, 0.006f);
		} else {
			holder.iv_invite_bean_friendsdotted.setVisibility(View.GONE);
			holder.iv_invite_bean_friendsline_bottom.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(holder.iv_invite_bean_friendsline_bottom, 0.0f, 0.0f, 0.0f, 0.006f);
		}

		mLayoutUtil.drawViewlLayouts(holder.check_choose_friends, 0.051f, 0.028f, 0.037f, 0.029f);
	}

	public class mXListViewAdapter extends BaseAdapter {
		private Context mContext;
		private LinkedList<FriendsEntity.Data.friends> mInfos;
		private List<FriendsEntity.Data.friends> datass;
		private FriendsEntity.Data data_info;
		/**
		 * Keyed by row index, not by friend id, so the entries only stay valid while the rows keep
		 * their order.
		 */
		private HashMap<Integer, Boolean> isSelected;

		public mXListViewAdapter(Context context) {
			this.mContext = context;
			mInfos = new LinkedList<FriendsEntity.Data.friends>();
			datass = new ArrayList<FriendsEntity.Data.friends>();
			data_info = new FriendsEntity.Data();
			isSelected = new HashMap<Integer, Boolean>();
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
			// onItemClick in the activity relies on this returning the index into mInfos.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderList holder = null;
			if (convertView == null) {
				holder = new ViewHolderList();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_social_choose_friend_list, null);
				findViewList(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderList) convertView.getTag();
			}
			// The current row count is passed so the last row can be recognised.
			initLocationList(holder, mInfos.size(), position);
			initContentList(holder, mInfos.get(position), position);
			return convertView;
		}

		public void initContentList(ViewHolderList holder, FriendsEntity.Data.friends info, int position) {
			// A recycled row may carry an old tick, so the checkbox is set in both cases.
			if (isSelected.get(position)) {
				holder.check_choose_friends.setChecked(true);
			} else {
				holder.check_choose_friends.setChecked(false);
			}
			holder.tv_title.setText("" + info.nickname);
			imageLoader_base.displayImage("http://203.0.113.20:9999/files/img/476c404dc1b649bcbd5ff7e6926e27da.jpg",
			        holder.iv_invite_bean_friendsheader, options_base, animateFirstListener_base);
		}

		/**
		 * Example: with 10 rows and a page of 10 friends, indices 10 to 19 get false and the ticks
		 * on rows 0 to 9 are kept.
		 */
		public void addItemLast(FriendsEntity.Data datas) { // 加载更多;添加N条数据
			final int size;
			// 新数据添加到最后
			datass = datas.friends;
			size = mInfos.size();
			mInfos.addAll(datass);
			for (int i = size; i < mInfos.size(); i++) {
				isSelected.put(i, false);// 初始化
			}
		}

		/**
		 * Replaces every row and clears all ticks, so a refresh loses the earlier selection.
		 */
		public void addItemTop(FriendsEntity.Data datas) { // 刷新;添加N条数据
			mInfos.clear();
			data_info = datas;
			datass = datas.friends;
			for (FriendsEntity.Data.friends info : datass) {
				mInfos.addLast(info);
			}

			isSelected.clear();
			for (int i = 0; i < mInfos.size(); i++) {
				isSelected.put(i, false);// 初始化
			}

		}

		public void selectedALL(Boolean isSelect) { // 全选
			if (isSelect) {
				for (int i = 0; i < mInfos.size(); i++) {
					isSelected.put(i, true);
				}
			} else {
				for (int i = 0; i < mInfos.size(); i++) {
					isSelected.put(i, false);// 取消全选
				}
			}
			// Redrawing is needed so visible checkboxes pick up the new flags.
			notifyDataSetChanged();
		}

		/**
		 * The position must be a row index that already has an entry in isSelected.
		 */
		public void seletedPosition(int position) {
			LOG("seletedPosition:" + String.valueOf(isSelected.get(position)));
			if (isSelected.get(position)) {
				isSelected.put(position, false);
			} else {
				isSelected.put(position, true);
			}
			notifyDataSetChanged();
		}

		/**
		 * Example: with stored id "7" and rows 0 and 2 ticked, holding friend ids 11 and 13, the
		 * result is "7,11,13". If no id is stored, the "" default gives ",11,13".
		 */
		public String getUserIds() { // 返回当前用户id及选中好友id，逗号分隔
			String users = PreferencesUtils.getString(mContext, "user_id", "");
			for (int i = 0; i < mInfos.size(); i++) {
				if (isSelected.get(i)) {
					users = users + "," + mInfos.get(i).id;
				}
			}
			return users;
		}

	}

	@Override
	public void error(String strMsg, int readType) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Registers this activity as the save button's listener, so the subclass's onClick handles
	 * save.
	 */
	public void findView() {
		xlist_invite_bean_friends = (XListView) findViewByIds(R.id.xlist_invite_bean_friends);
		pb_invite_bean_friends = (ProgressBar) findViewByIds(R.id.pb_invite_bean_friends);
		bt_save = (Button) findViewByIds(R.id.bt_save);
		bt_save.setOnClickListener(this);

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

	protected void initLogic() {

	}

	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	/**
	 * The handler in the paging subclass reads this and clears it after the first reply with rows.
	 */
	public boolean isFirst = true;

	public void PostData(int connectType) {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets touches carry on to the list's own scrolling and pull handling.
		return false;
	}

	/**
	 * Called after errors and empty or failed replies, so the pull and load-more animations never
	 * stay running.
	 */
	public void onLoad() { // 刷新加载时间
		xlist_invite_bean_friends.stopRefresh();
		xlist_invite_bean_friends.stopLoadMore();
		xlist_invite_bean_friends.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

}

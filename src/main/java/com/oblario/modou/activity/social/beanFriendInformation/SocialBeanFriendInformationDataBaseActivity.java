/*
 * Shows a scrolling list whose first row is a member's profile header and whose later rows are
 * topics drawn in one of four layouts, and serves as a base for screens built on that list. The
 * inner adapter keeps the rows in a LinkedList. getView maps each position to a row type, then
 * inflates and sizes a new row once through the matching findView and initLocation methods, and
 * fills it on every bind through the matching initContent method. The header reads mUserEntity and
 * isJoined from the activity, so both must be set before the list first draws. Most listener and
 * lifecycle methods are empty at this level, and onLoad ends the list's refresh and load-more
 * states.
 */
package com.oblario.modou.activity.social.beanFriendInformation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.entity.user.FriendsEntity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

public class SocialBeanFriendInformationDataBaseActivity extends BaseActivity
		implements ConsultNet, View.OnClickListener, View.OnTouchListener,
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	public String TAG;
	public Context mContext;
	/**
	 * Adapter for xlist_social_bean_friend_information. It reads mUserEntity, isJoined and
	 * bt_add_friends from this activity when it binds the header row.
	 */
	public mXListViewAdapter mxListViewAdapter;
	public GetNetData mgetNetData;
	/**
	 * Supplies the header's avatar, status, name, address, last login time and signature through
	 * data.member. It must be non-null, with non-null data and member, before row 0 binds.
	 */
	public UserEntity mUserEntity;
	public AttentionTopicEntity mAttentionTopicEntity;
	public XListView xlist_social_bean_friend_information;// 明细列表
	public ProgressBar pb_social_bean_friend_information;
	public AttentionTopicEntity mAttentionTopicEntity_isFriend;
	public String add = "0";
	public String memberid;
	public String mid; // 用户ID
	/**
	 * Package-private, unlike the other view fields. findViewFirst points it at the header's
	 * button so initContentFirst can read its visibility.
	 */
	Button bt_add_friends;
	public String intentActivity = "";
	public Boolean isJoined; // 判断是否 已经成为好友
	public FriendsEntity mDeleteFriendsEntity;
	public boolean isFirst = true;

	/**
	 * Android creates activities through a no-argument constructor, so a subclass must supply one
	 * that calls this with its own layout resource id.
	 */
	public SocialBeanFriendInformationDataBaseActivity(int layoutId) {
		super(layoutId);
	}

	/**
	 * Backs the list with mInfos, where index 0 is reserved for the profile header and every later
	 * index is a topic. datass only holds the most recent page passed to addItemTop or
	 * addItemLast.
	 */
	public class mXListViewAdapter extends BaseAdapter {
		private Context mContext;
		private LinkedList<AttentionTopicEntity.Data.topics> mInfos;
		private List<AttentionTopicEntity.Data.topics> datass;

		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<AttentionTopicEntity.Data.topics>();
			datass = new ArrayList<AttentionTopicEntity.Data.topics>();
		}

		/**
		 * Counts the header slot too, so after addItemTop with two topics this reports three rows.
		 */
		public int getCount() {
			return mInfos.size();
		}

		public Object getItem(int position) {
			return mInfos.get(position);
		}

		/**
		 * Uses the position as the id, so ids shift whenever rows are inserted above.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Row types must stay within 0 to TYPE_COUNT - 1, because ListView uses the value as an
		 * index into its per-type recycle pools.
		 */
		private static final int TYPE_FIRST = 0; // 第一个头部
		private static final int TYPE_PROBLEM = 1; // 问题
		private static final int TYPE_EVALUATING = 2; // 评测
		private static final int TYPE_CIRCLE = 3; // 圈子
		private static final int TYPE_ACTIVITY = 4; // 活动
		private static final int TYPE_COUNT = 5;
		/**
		 * Overwritten by every getView call, so it only holds the type of the row being bound at
		 * that moment.
		 */
		private int currentType;

		@Override
		public int getItemViewType(int position) {
			// Position 0 is always the header, whatever item sits there. Later rows map topicType
			// "0" to circle, "1" to problem, "2" to evaluating and "3" to activity. Any other
			// non-null value, for example "7", falls back to the problem layout. A null topicType
			// past position 0 throws a NullPointerException.
			return position == 0 ? TYPE_FIRST : mInfos.get(position).topicType
					.equals("0") ? TYPE_CIRCLE
					: mInfos.get(position).topicType.equals("1") ? TYPE_PROBLEM
							: mInfos.get(position).topicType.equals("2") ? TYPE_EVALUATING
									: mInfos.get(position).topicType.equals("3") ? TYPE_ACTIVITY
											: TYPE_PROBLEM;
		}

		@Override
		public int getViewTypeCount() {
			// Must equal the number of distinct values getItemViewType can return, five here, or
			// ListView could hand back a convert view of the wrong holder type.
			return TYPE_COUNT;
		}

		/**
		 * ListView only passes back a convert view that was inflated for the same view type, so
		 * each branch can cast the tag to its own holder. Inflation, view lookup and sizing happen
		 * once per new row view. initContent runs on every bind so that reused rows show their
		 * current item.
		 */
		public View getView(int position, View convert_view, ViewGroup parent) {
			ViewHolderFirst firstViewh = null;
			ViewHolderProblem problemViewh = null;
			ViewHolderEvaluating evaluatingViewh = null;
			ViewHolderCircle circleViewh = null;
			ViewHolderActivity activityViewh = null;
			currentType = getItemViewType(position);
			if (currentType == TYPE_FIRST) {
				if (convert_view == null) {
					firstViewh = new ViewHolderFirst();
					convert_view = LayoutInflater
							.from(mContext)
							.inflate(
									R.layout.item_social_bean_friend_information_first,
									null);
					findViewFirst(firstViewh, convert_view);
					// initLocation gets the position at which the row view is created, and a
					// reused row keeps the sizing chosen at that time.
					initLocationFirst(firstViewh, position);
					// The holder is stored as the tag so that later binds of a recycled view skip
					// findViewById.
					convert_view.setTag(firstViewh);
				} else {
					firstViewh = (ViewHolderFirst) convert_view.getTag();
				}
				// The header takes no item. It binds from mUserEntity and isJoined, not from
				// mInfos.get(0).
				initContentFirst(firstViewh);
			} else if (currentType == TYPE_PROBLEM) {
				if (convert_view == null) {
					problemViewh = new ViewHolderProblem();
					convert_view = LayoutInflater.from(mContext).inflate(
							R.layout.item_home_problem, null);
					findViewProblem(problemViewh, convert_view);
					initLocationProblem(problemViewh, position);
					convert_view.setTag(problemViewh);
				} else {
					problemViewh = (ViewHolderProblem) convert_view.getTag();
				}
				initContentProblem(problemViewh, mInfos.get(position));
			} else if (currentType == TYPE_EVALUATING) {
				if (convert_view == null) {
					evaluatingViewh = new ViewHolderEvaluating();
					convert_view = LayoutInflater.from(mContext).inflate(
							R.layout.item_home_evaluating, null);
					findViewEvaluating(evaluatingViewh, convert_view);
					initLocationEvaluating(evaluatingViewh, position);
					convert_view.setTag(evaluatingViewh);
				} else {
					evaluatingViewh = (ViewHolderEvaluating) convert_view
							.getTag();
				}
				initContentEvaluating(evaluatingViewh, mInfos.get(position));
			} else if (currentType == TYPE_CIRCLE) {
				if (convert_view == null) {
					circleViewh = new ViewHolderCircle();
					convert_view = LayoutInflater.from(mContext).inflate(
							R.layout.item_home_circle, null);
					findViewCircle(circleViewh, convert_view);
					initLocationCircle(circleViewh, position);
					convert_view.setTag(circleViewh);
				} else {
					circleViewh = (ViewHolderCircle) convert_view.getTag();
				}
				initContentCircle(circleViewh, mInfos.get(position));
			} else if (currentType == TYPE_ACTIVITY) {
				if (convert_view == null) {
					activityViewh = new ViewHolderActivity();
					convert_view = LayoutInflater.from(mContext).inflate(
							R.layout.item_home_activity, null);
					findViewActivity(activityViewh, convert_view);
					initLocationActivity(activityViewh, position);
					convert_view.setTag(activityViewh);
				} else {
					activityViewh = (ViewHolderActivity) convert_view.getTag();
				}
				initContentActivity(activityViewh, mInfos.get(position));
			}
			return convert_view;
		}

		public void initContentFirst(final ViewHolderFirst firstViewh) {
			// isJoined is a Boolean unboxed here, so it must be set before the header row is first
			// drawn. A friend gets the chat look and tag "1". Anyone else gets tag "2", so
			// the tag records which state the button is in.
			if (isJoined) {
				// 如果已经是朋友
				firstViewh.bt_add_friend
						.setBackgroundResource(R.drawable.btn_siliao);
				firstViewh.bt_add_friend.setText("私聊");
				firstViewh.bt_add_friend.setTag("1");
			} else {
				// bt_add_friends refers to the header button found in findViewFirst, so the
				// visibility copied here is that button's own current visibility. Only the tag
				// changes, to "2".
				if (bt_add_friends != null) {
					if (bt_add_friends.getVisibility() == View.GONE) {
						firstViewh.bt_add_friend.setVisibility(View.GONE);
					} else {
						firstViewh.bt_add_friend.setVisibility(View.VISIBLE);
					}
					firstViewh.bt_add_friend.setTag("2");
				}
			}
			// mUserEntity.data.member is dereferenced without checks, so every link in that chain
			// must be present.
			final UserEntity.Data.Member data = mUserEntity.data.member;
			/** 用户头像 */
			if (data.icon != null && !data.icon.equals("")) {
				// Icons are stored under two directory levels taken from characters 3-4 and 5-6 of
				// the file name. For "ab1234567.jpg" the path ends in 23/45/ab1234567.jpg. A name
				// shorter than seven characters throws StringIndexOutOfBoundsException. A null or
				// empty icon falls back to the bundled default asset.
				String imgName = data.icon;
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg
						+ "/" + endImg + "/" + imgName, firstViewh.iv_user_photo,
						options_roundness_15, animateFirstListener_base);
			} else {
				imageLoader_base.displayImage("assets://default_icon.png",
						firstViewh.iv_user_photo, options_roundness,
						animateFirstListener_base);
			}
			/**
			 * 宝宝状态
			 */
			firstViewh.tv_baby_status.setText(data.pregnancyStatus != null ? data.pregnancyStatus
					.equals("0") ? "备孕"
					: data.pregnancyStatus.equals("1") ? "孕中"
							+ tranTimes.getWeek(data.birthday) + "周"
							: data.pregnancyStatus.equals("2") ? "育儿"
									+ tranTimes.getage(data.birthday)
									: ""
					: "");
			// 用户名字
			firstViewh.tv_user_name.setText(data.nickname != null ? data.nickname
					: "");
			// 用户地址
			firstViewh.tv_user_address
					.setText(data.address != null ? "住址：" + data.address : "");
			// 最后在线时间
			firstViewh.tv_recently_login_time
					.setText(data.lastLogonTime != null ? "最近登录时间："
							+ tranTimes.convert(data.lastLogonTime,
									"yyyy-MM-dd hh:mm") : "");
			// Hides the clock icon for a null or empty login time, and nothing in this method sets
			// it visible again.
			if (data.lastLogonTime == null || data.lastLogonTime.equals(""))
				firstViewh.iv_recently_login_time.setVisibility(View.GONE);
			/**
			 * 个性签名
			 */
			firstViewh.tv_signature
					.setText(data.sign != null ? data.sign : "这个家伙很懒，还没给自己一个评价！");
			// The signature starts collapsed to one line. The pull-down checkbox whose listener
			// toggles this is hidden on the next line.
			firstViewh.tv_signature.setSingleLine(true);
			// 是否完整显示个性签名
			firstViewh.check_pull_down.setVisibility(View.GONE);
			// The name is read back from the TextView that was just set, so a null nickname puts
			// an empty name into the hint. The resource string is a format pattern that takes the
			// name as its one argument.
			String userName = firstViewh.tv_user_name.getText().toString();
			String sFinal1 = String.format(getResources().getString(
					R.string.tv_user_like_hint), userName);
			firstViewh.tv_user_like_hint.setText(sFinal1);
		}

		/* 初始化小圈 */
		public void initContentCircle(final ViewHolderCircle problemViewh,
				final AttentionTopicEntity.Data.topics data) {
			// 图片加载
			if (data.circle_icon != null && !data.circle_icon.equals("")) {
				// The circle icon path uses the same two-level rule from characters 3-6 of the
				// name as the header avatar, so names need at least seven characters.
				String imgName = data.circle_icon;
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg
						+ "/" + endImg + "/" + imgName, problemViewh.iv_hic_header,
						options_roundness, animateFirstListener_base);
			} else {
				imageLoader_base.displayImage("assets://default_icon.png",
						problemViewh.iv_hic_header, options_roundness,
						animateFirstListener_base);
			}
			// title
			problemViewh.tv_hic_title
					.setText(data.circle_name != null ? data.circle_name : "");
			// content
			problemViewh.tv_hic_content
					.setText(data.circle_desc != null ? Html
							.fromHtml(data.circle_desc) : "");
			// number
			problemViewh.tv_hic_num.setText(data.participate_totle != null ? data.participate_totle
					.equals("") ? "0" : Integer.parseInt(data.participate_totle) > 999 ? "999+"
					: data.participate_totle : "0");
			// Boolean.parseBoolean is true only for "true" in any letter case. null or any other
			// value shows the add icon.
			if(Boolean.parseBoolean(data.joined)){
				problemViewh.iv_hic_add.setVisibility(View.GONE);
			} else {
				problemViewh.iv_hic_add.setVisibility(View.VISIBLE);
			}
			// At most four member avatars are shown, one per fixed ImageView. A member with a null
			// or empty icon leaves its slot hidden.
			problemViewh.iv_hic_friend_header01.setVisibility(View.GONE);
			problemViewh.iv_hic_friend_header02.setVisibility(View.GONE);
			problemViewh.iv_hic_friend_header03.setVisibility(View.GONE);
			problemViewh.iv_hic_friend_header04.setVisibility(View.GONE);
			if(data.members!=null && data.members.size()>0){
				// Slot i always shows member i. A member without an icon therefore leaves a gap,
				// and later members do not move up into it. Members past the fourth are ignored.
				for (int i = 0; i < data.members.size() && i<4; i++) {
					if(data.members.get(i).icon!=null && !data.members.get(i).icon.equals("")){
						String imgName = data.members.get(i).icon;
						String startImg = imgName.substring(3, 5);
						String endImg = imgName.substring(5, 7);
						if(i==0){
							problemViewh.iv_hic_friend_header01.setVisibility(View.VISIBLE);
							imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg
									+ "/" + endImg + "/" + imgName, problemViewh.iv_hic_friend_header01,
									options_roundness, animateFirstListener_base);
						}
						if(i==1){
							problemViewh.iv_hic_friend_header02.setVisibility(View.VISIBLE);
							imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg
									+ "/" + endImg + "/" + imgName, problemViewh.iv_hic_friend_header02,
									options_roundness, animateFirstListener_base);
						}
						if(i==2){
							problemViewh.iv_hic_friend_header03.setVisibility(View.VISIBLE);
							imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg
									+ "/" + endImg + "/" + imgName, problemViewh.iv_hic_friend_header03,
									options_roundness, animateFirstListener_base);
						}
						if(i==3){
							problemViewh.iv_hic_friend_header04.setVisibility(View.VISIBLE);
							imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg
									+ "/" + endImg + "/" + imgName, problemViewh.iv_hic_friend_header04,
									options_roundness, animateFirstListener_base);
						}
					}
				}
			}
		}

		/**
		 * 添加返回的资料信息到List中
		 * 
		 * @param datas
		 */
		public void addItemLast(AttentionTopicEntity.Data datas) {
			// Appends a page below the rows already present, and datas.topics must be non-null.
			// Neither add method calls notifyDataSetChanged, so the caller has to do that after
			// adding.
			datass = datas.topics;
			mInfos.addAll(datass);
		}

		/**
		 * 添加返回的资料信息到List中
		 * 
		 * @param datas
		 */
		public void addItemTop(AttentionTopicEntity.Data datas) {
			// 每次刷新清除List中的值
			mInfos.clear();
			// Fills index 0 with a placeholder for the header row: the first topic if there is
			// one, otherwise a blank topic. The loop then adds the first topic again, so topics
			// [A, B] give mInfos [A, A, B], with the header drawn at position 0 and A at position
			// 1. An empty page leaves only the header row.
			AttentionTopicEntity.Data.topics ds = new AttentionTopicEntity.Data.topics();
			datass = datas.topics;
			if (datass.size() > 0) {
				ds = datass.get(0);
				mInfos.addFirst(ds);
			} else {
				mInfos.addFirst(ds);
			}
			for (AttentionTopicEntity.Data.topics info : datass) {
				mInfos.addLast(info);
			}
		}
	}

	/**
	 * Caches the header row's views, found once in findViewFirst. The checkbox listener also
	 * captures this holder to reach tv_signature.
	 */
	class ViewHolderFirst {
		RelativeLayout rel_user_info, rel_photo, rel_other_info, rel_user_like;
		ImageView iv_user_info_line_top, iv_user_photo,
				iv_user_info_dotted_line, iv_recently_login_time,
				iv_bean_circle_information_line_bottom,
				iv_user_like_line_top, iv_user_like_dotted_line;
		Button bt_add_friend;
		TextView tv_user_name, tv_user_address, tv_recently_login_time,tv_user_like_hint,
				tv_signature, tv_baby_status;
		CheckBox check_pull_down;
	}

	/**
	 * Must run before initLocationFirst and initContentFirst for a new header view, because both
	 * read the fields it fills.
	 */
	public void findViewFirst(final ViewHolderFirst firstViewh, View firstView) {
		firstViewh.rel_user_info = (RelativeLayout) firstView
				.findViewById(R.id.rel_user_info);
		firstViewh.iv_user_info_line_top = (ImageView) firstView
				.findViewById(R.id.iv_user_info_line_top);
		firstViewh.rel_photo = (RelativeLayout) firstView
				.findViewById(R.id.rel_photo);
		firstViewh.iv_user_photo = (ImageView) firstView
				.findViewById(R.id.iv_user_photo);
		firstViewh.tv_baby_status = (TextView) firstView
				.findViewById(R.id.tv_baby_status);
		firstViewh.tv_user_name = (TextView) firstView
				.findViewById(R.id.tv_user_name);
		firstViewh.tv_user_address = (TextView) firstView
				.findViewById(R.id.tv_user_address);
		firstViewh.iv_user_info_dotted_line = (ImageView) firstView
				.findViewById(R.id.iv_user_info_dotted_line);
		firstViewh.rel_other_info = (RelativeLayout) firstView
				.findViewById(R.id.rel_other_info);
		firstViewh.bt_add_friend = (Button) firstView
				.findViewById(R.id.bt_add_friend);
		// Clicks go to this activity's onClick, which is empty at this level.
		firstViewh.bt_add_friend.setOnClickListener(this);
		bt_add_friends = firstViewh.bt_add_friend;
		firstViewh.tv_recently_login_time = (TextView) firstView
				.findViewById(R.id.tv_recently_login_time);
		firstViewh.iv_recently_login_time = (ImageView) firstView
				.findViewById(R.id.iv_recently_login_time);
		firstViewh.tv_signature = (TextView) firstView
				.findViewById(R.id.tv_signature);
		firstViewh.check_pull_down = (CheckBox) firstView
				.findViewById(R.id.check_pull_down);
		// 展开或收起个性签名
		firstViewh.check_pull_down
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checked lets the signature wrap onto several lines, and unchecked
						// collapses it to one.
						if (isChecked) {
							firstViewh.tv_signature.setSingleLine(false);
						} else {
							firstViewh.tv_signature.setSingleLine(true);
						}
					}
				});
		firstViewh.iv_bean_circle_information_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_bean_circle_information_line_bottom);
		firstViewh.rel_user_like = (RelativeLayout) firstView
				.findViewById(R.id.rel_user_like);
		firstViewh.iv_user_like_line_top = (ImageView) firstView
				.findViewById(R.id.iv_user_like_line_top);
		firstViewh.tv_user_like_hint = (TextView) firstView
				.findViewById(R.id.tv_user_like_hint);
		firstViewh.iv_user_like_dotted_line = (ImageView) firstView
				.findViewById(R.id.iv_user_like_dotted_line);
		// Software layers are used for the two dotted separators, because hardware-accelerated
		// drawing does not render dash effects on some Android versions.
		firstViewh.iv_user_info_dotted_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		firstViewh.iv_user_like_dotted_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Sizes and places each header view through mLayoutUtil using fractions of the screen. width
	 * is 0.0f and fills every slot where no fraction is given. position is not read.
	 */
	public void initLocationFirst(ViewHolderFirst firstViewh, int position) {
		float width = 0.0f;
		mLayoutUtil.drawViewLayouts(firstViewh.rel_user_info, 1.0f, width,
				width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_user_info_line_top, 1.0f,
				width, width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_photo, 0.173f, 0.097f,
				0.037f, 0.0165f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_user_photo, 0.17f, 0.096f,
				width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_baby_status, width, width,
				0.032f, 0.0285f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_user_name, width, width,
				0.032f, 0.0105f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_user_address, width, width,
				0.14f, 0.037f, 0.0105f, width);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_user_info_dotted_line, 1.0f,
				width, width, 0.0097f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_other_info, 1.0f, width,
				width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.bt_add_friend, 0.168f, 0.042f,
				0.037f, 0.009f);
		mLayoutUtil.drawViewlLayouts(firstViewh.tv_recently_login_time, width,
				width, 0.037f, 0.0142f);
		mLayoutUtil.drawViewlLayouts(firstViewh.iv_recently_login_time, 0.051f,
				0.028f, 0.006f, 0.0165f);
		mLayoutUtil.drawViewRBLayout(firstViewh.tv_signature, width, width,
				0.037f, 0.037f, 0.064f, width);
		mLayoutUtil.drawViewLayouts(firstViewh.check_pull_down, 0.053f,
				0.02174f, width, 0.012f);
		mLayoutUtil.drawViewLayouts(
				firstViewh.iv_bean_circle_information_line_bottom, 1.0f, width,
				width, 0.005f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_user_like, 1.0f, width,
				width, 0.0105f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_user_like_line_top, 1.0f,
				width, width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_user_like_hint, width, width,
				0.037f, 0.012f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_user_like_dotted_line, 1.0f,
				width, 0.037f, 0.012f);
	}

	/**
	 * 问题
	 * 
	 */
	public void initContentProblem(ViewHolderProblem problemViewh,
			final AttentionTopicEntity.Data.topics data) {
		/** 间隔线 */
		problemViewh.rel_home_item_problem_main
				.setBackgroundResource(R.color.white);
		problemViewh.tv_hip_title.setText(data.topicName != null ? data.topicName
				: "");
		problemViewh.tv_hip_content
				.setText(data.topicContent != null ? Html
						.fromHtml(data.topicContent) : "");
		// The source line shows only for a non-empty discoverNames, with a fixed label in front of
		// the names. Otherwise it is hidden, which also clears it on a recycled row.
		if (data.discoverNames != null && !data.discoverNames.equals("")) {
			problemViewh.tv_hip_from.setVisibility(View.VISIBLE);
			problemViewh.tv_hip_from
					.setText(data.discoverNames != null ? "来自"
							+ data.discoverNames : "");
		} else {
			problemViewh.tv_hip_from.setVisibility(View.GONE);
		}
		// The count shows "0" for null or empty, the value as given up to 999, and "999+" above
		// that, so "1500" gives "999+". A non-numeric value throws NumberFormatException.
		problemViewh.tv_hip_num.setText(data.participateTotle != null ? data.participateTotle
				.equals("") ? "0" : Integer
				.parseInt(data.participateTotle) > 999 ? "999+"
				: data.participateTotle : "0");
		// The logo path is built from characters 3-6 of the file name, the same way as avatars. A
		// null or empty logo uses the default asset.
		if (data.topicLogo != null && !data.topicLogo.equals("")) {
			String imgName = data.topicLogo;
			String startImg = imgName.substring(3, 5);
			String endImg = imgName.substring(5, 7);
			imageLoader_base.displayImage(
					"http://203.0.113.10/file/" + startImg + "/" + endImg + "/"
							+ imgName, problemViewh.iv_hip_header,
					options_roundness, animateFirstListener_base);
		} else {
			imageLoader_base.displayImage("assets://default_icon.png",
					problemViewh.iv_hip_header, options_roundness,
					animateFirstListener_base);
		}
		/** 信息 点击事件 */
		problemViewh.rel_hip_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_problem = new Intent(mContext,
						ProblemDetails01Activity.class);
				// Concatenating with "" makes the extra a String, whatever the type of id.
				intent_problem.putExtra("topic_ids", "" + data.id);
				startActivity(intent_problem);
			}
		});
		/** 问题 点击事件 */
		problemViewh.tv_hip_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_problem = new Intent(mContext,
						ProblemDetails01Activity.class);
				intent_problem.putExtra("topic_ids", "" + data.id);
				startActivity(intent_problem);
			}
		});
	}

	/**
	 * Views of one problem row, filled once by findViewProblem.
	 */
	class ViewHolderProblem {
		RelativeLayout rel_home_item_problem_main, rel_hip_info, rel_hip_header;
		ImageView iv_hip_info_line_top, iv_hip_dotted, iv_hip_header,
				iv_hip_info_line_bottom, iv_hip_info_line_fill;
		TextView tv_hip_title, tv_hip_num, tv_hip_content, tv_hip_from;
	}

	/**
	 * The parameter names match the header's, but this method receives a problem holder and row
	 * view.
	 */
	public void findViewProblem(ViewHolderProblem firstViewh, View firstView) {
		firstViewh.rel_home_item_problem_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_home_item_problem_main);
		firstViewh.iv_hip_info_line_top = (ImageView) firstView
				.findViewById(R.id.iv_hip_info_line_top);
		firstViewh.tv_hip_title = (TextView) firstView
				.findViewById(R.id.tv_hip_title);
		firstViewh.iv_hip_dotted = (ImageView) firstView
				.findViewById(R.id.iv_hip_dotted);
		firstViewh.rel_hip_info = (RelativeLayout) firstView
				.findViewById(R.id.rel_hip_info);
		firstViewh.rel_hip_header = (RelativeLayout) firstView
				.findViewById(R.id.rel_hip_header);
		firstViewh.iv_hip_header = (ImageView) firstView
				.findViewById(R.id.iv_hip_header);
		firstViewh.tv_hip_num = (TextView) firstView
				.findViewById(R.id.tv_hip_num);
		firstViewh.tv_hip_content = (TextView) firstView
				.findViewById(R.id.tv_hip_content);
		firstViewh.tv_hip_from = (TextView) firstView
				.findViewById(R.id.tv_hip_from);
		firstViewh.iv_hip_info_line_fill = (ImageView) firstView
				.findViewById(R.id.iv_hip_info_line_fill);
		firstViewh.iv_hip_info_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_hip_info_line_bottom);
		firstViewh.iv_hip_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// setCompoundDrawables uses the drawable's own bounds, so these are set first to 3.5% of
		// screen width by 2% of screen height. On a 1080 by 1920 screen that is 37 by 38 pixels.
		Drawable drawable = getResources().getDrawable(R.drawable.iv_info_from);
		if (drawable != null) {
			drawable.setBounds(0, 0, (int) (0.035F * screenWidth),
					(int) (0.02F * screenHeight));
		}
		// A null drawable leaves the source text without a left icon.
		firstViewh.tv_hip_from.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * position == 1 is the first topic under the header. Its top divider is hidden, and its row
	 * container gets 0 instead of 0.009f in the last argument. This only runs when the row view is
	 * created.
	 */
	public void initLocationProblem(ViewHolderProblem firstViewh, int position) {
		float width = 0.0f;
		if (position == 1) {
			firstViewh.iv_hip_info_line_top.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_problem_main,
					width, width, width, width);
		} else {
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_problem_main,
					width, width, width, 0.009f);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_info_line_top, width,
				width, width, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_title, width, width,
				0.037f, 0.037f, 0.025f, width);

		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_dotted, width, width,
				0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hip_info, width, width,
				0.037f, 0.015f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_hip_header, 0.092f, 0.075f, width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_header, 0.088f, 0.05f,width, 0.00125f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hip_num, width, width,width, width);

		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_content, width,width, 0.029f, 0.029f, width, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_from, width, width,width, 0.043f, 0.018f, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hip_info_line_fill, width,0.018f, width, 0.043f, width, width);
	}

	/**
	 * 评测
	 * 
	 * @param problemViewh
	 * @param data
	 */
	public void initContentEvaluating(ViewHolderEvaluating problemViewh,
			final AttentionTopicEntity.Data.topics data) {
		/** 间隔线 */
		problemViewh.rel_home_item_evaluating_main
				.setBackgroundResource(R.color.white);
		/** 标题栏信息 */
		problemViewh.tv_hie_title.setText(data.topicName != null ? data.topicName
				: "");
		/** 内容 */
		problemViewh.tv_hie_content
				.setText(data.topicContent != null ? Html
						.fromHtml(data.topicContent) : "");
		/** 评价 */
		problemViewh.ratbar_hie.setRating(Float
				.parseFloat(data.taste != null ? data.taste : "0"));
		// Same count rule as problem rows: null or "" gives "0", and above 999 gives "999+". The
		// taste parsed just above must be a float string or null, or parseFloat throws
		// NumberFormatException.
		problemViewh.tv_hie_num.setText(data.participateTotle != null ? data.participateTotle
				.equals("") ? "0" : Integer
				.parseInt(data.participateTotle) > 999 ? "999+"
				: data.participateTotle : "0");
		// Evaluating rows take their logo from topicLogo, using the same path rule and default
		// asset as problem rows.
		if (data.topicLogo != null && !data.topicLogo.equals("")) {
			String imgName = data.topicLogo;
			String startImg = imgName.substring(3, 5);
			String endImg = imgName.substring(5, 7);
			imageLoader_base.displayImage(
					"http://203.0.113.10/file/" + startImg + "/" + endImg + "/"
							+ imgName, problemViewh.iv_hie_header,
					options_roundness, animateFirstListener_base);
		} else {
			imageLoader_base.displayImage("assets://default_icon.png",
					problemViewh.iv_hie_header, options_roundness,
					animateFirstListener_base);
		}
	}

	/**
	 * Views of one evaluating row, which adds a rating bar and rating label to the problem layout.
	 */
	class ViewHolderEvaluating {
		RelativeLayout rel_home_item_evaluating_main, rel_hie_info,
				rel_hie_header, rel_hie_rating;
		ImageView iv_hie_info_line_top, iv_hie_dotted, iv_hie_header,
				iv_hie_info_line_bottom, iv_hie_info_line_fill;
		TextView tv_hie_title, tv_hie_num, tv_hie_content, tv_hie_rating;
		RatingBar ratbar_hie;
	}

	/**
	 * Mirrors findViewProblem for evaluating rows, without the drawable for the source line.
	 */
	public void findViewEvaluating(ViewHolderEvaluating firstViewh,
			View firstView) {
		firstViewh.rel_home_item_evaluating_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_home_item_evaluating_main);
		firstViewh.iv_hie_info_line_top = (ImageView) firstView
				.findViewById(R.id.iv_hie_info_line_top);
		firstViewh.tv_hie_title = (TextView) firstView
				.findViewById(R.id.tv_hie_title);
		firstViewh.iv_hie_dotted = (ImageView) firstView
				.findViewById(R.id.iv_hie_dotted);
		firstViewh.rel_hie_info = (RelativeLayout) firstView
				.findViewById(R.id.rel_hie_info);
		firstViewh.rel_hie_header = (RelativeLayout) firstView
				.findViewById(R.id.rel_hie_header);
		firstViewh.iv_hie_header = (ImageView) firstView
				.findViewById(R.id.iv_hie_header);
		firstViewh.tv_hie_num = (TextView) firstView
				.findViewById(R.id.tv_hie_num);
		firstViewh.rel_hie_rating = (RelativeLayout) firstView
				.findViewById(R.id.rel_hie_rating);
		firstViewh.tv_hie_rating = (TextView) firstView
				.findViewById(R.id.tv_hie_rating);
		firstViewh.ratbar_hie = (RatingBar) firstView
				.findViewById(R.id.ratbar_hie);
		firstViewh.tv_hie_content = (TextView) firstView
				.findViewById(R.id.tv_hie_content);
		firstViewh.iv_hie_info_line_fill = (ImageView) firstView
				.findViewById(R.id.iv_hie_info_line_fill);
		firstViewh.iv_hie_info_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_hie_info_line_bottom);
		firstViewh.iv_hie_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Same first-row rule as initLocationProblem: position 1 hides the top divider and drops the
	 * 0.009f offset on the container.
	 */
	public void initLocationEvaluating(ViewHolderEvaluating firstViewh,
			int position) {
		float width = 0.0f;
		if (position == 1) {
			firstViewh.iv_hie_info_line_top.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(
					firstViewh.rel_home_item_evaluating_main, width, width,
					width, width);
		} else {
			mLayoutUtil.drawViewLayouts(
					firstViewh.rel_home_item_evaluating_main, width, width,
					width, 0.009f);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_info_line_top, width,
				width, width, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hie_title, width, width,
				0.037f, 0.037f, 0.025f, width);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_dotted, width, width,
				0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_info, width, width,
				0.037f, 0.015f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_header, 0.092f,
				0.075f, width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_header, 0.088f, 0.05f,
				width, 0.00125f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hie_num, width, width, width,
				width);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_rating, width, width,
				0.029f, width);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hie_rating, width, width,
				width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.ratbar_hie, width, width, width,
				width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hie_content, width, width,
				0.029f, 0.029f, width, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hie_info_line_fill, width,
				0.018f, width, width, width, width);
	}

	/**
	 * 活动
	 */
	public void initContentActivity(ViewHolderActivity problemViewh,
			final AttentionTopicEntity.Data.topics data) {
		/** 间隔线 */
		problemViewh.rel_home_item_activity_main
				.setBackgroundResource(R.color.white);
		// 图标
		if (data.topicLogo != null && !data.topicLogo.equals("")) {
			String imgName = data.topicLogo;
			String startImg = imgName.substring(3, 5);
			String endImg = imgName.substring(5, 7);
			imageLoader_base.displayImage(
					"http://203.0.113.10/file/" + startImg + "/" + endImg + "/"
							+ imgName, problemViewh.iv_hia_header,
					options_roundness, animateFirstListener_base);
		} else {
			imageLoader_base.displayImage("assets://default_icon.png",
					problemViewh.iv_hia_header, options_roundness,
					animateFirstListener_base);
		}
		// 标题
		problemViewh.tv_hia_title.setText(data.topicName != null ? data.topicName
				: "");
		// 推荐指数
		problemViewh.ratbar_hia.setRating(Float
				.parseFloat(data.recommend != null ? data.recommend : "0"));
		// 参与人数
		problemViewh.tv_hia_num.setText(data.participateTotle != null ? data.participateTotle
				.equals("") ? "0" : Integer
				.parseInt(data.participateTotle) > 999 ? "999+"
				: data.participateTotle : "0");
		// 内容 去掉多余文字
		final String content;
		// Double quotes are removed first. Then everything from '<' to '>' and from '&' to ';' is
		// dropped, along with those characters. For <p>a&amp;b</p> the result is "ab", so entities
		// are removed, not decoded. A lone ';' or '>' is dropped as well, and a lone '&' or '<'
		// hides the text up to the next ';' or '>'.
		content = (data.topicContent != null ? data.topicContent : "").replace(
				"\"", "");
		// The loop below runs over the copy with quotes already removed, one char at a time.
		char[] charArry = content.toCharArray();
		StringBuilder sbBuilder = new StringBuilder();
		// 当前字符是否在标签和转义实体之外
		boolean isElementFlag = true;
		for (char c : charArry) {
			// 当c为<是将标志变成跳过
			if (c == '<') {
				isElementFlag = false;
				continue;
			} else if (c == '>') {
				isElementFlag = true;
				continue;
			} else if (c == '&') {
				isElementFlag = false;
				continue;
			} else if (c == ';') {
				isElementFlag = true;
				continue;
			}
			// Characters are kept only while outside a tag or entity. The four marker characters
			// themselves are never appended.
			if (isElementFlag) {
				sbBuilder.append(c);
			}
		}
		// The filtered text is set as plain text, while problem and evaluating rows pass their
		// content through Html.fromHtml.
		problemViewh.tv_hia_content.setText(sbBuilder.toString());
	}

	/**
	 * Views of one activity row, with the same shape as the evaluating holder.
	 */
	class ViewHolderActivity {
		RelativeLayout rel_home_item_activity_main, rel_hia_info,
				rel_hia_header, rel_hia_rating;
		ImageView iv_hia_info_line_top, iv_hia_dotted, iv_hia_header,
				iv_hia_info_line_bottom, iv_hia_info_line_fill;
		TextView tv_hia_title, tv_hia_num, tv_hia_content, tv_hia_rating;
		RatingBar ratbar_hia;
	}

	/**
	 * Fills the activity holder once per new row view, and must run before initLocationActivity
	 * reads it.
	 */
	public void findViewActivity(ViewHolderActivity firstViewh, View firstView) {
		firstViewh.rel_home_item_activity_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_home_item_activity_main);
		firstViewh.iv_hia_info_line_top = (ImageView) firstView
				.findViewById(R.id.iv_hia_info_line_top);
		firstViewh.tv_hia_title = (TextView) firstView
				.findViewById(R.id.tv_hia_title);
		firstViewh.iv_hia_dotted = (ImageView) firstView
				.findViewById(R.id.iv_hia_dotted);
		firstViewh.rel_hia_info = (RelativeLayout) firstView
				.findViewById(R.id.rel_hia_info);
		firstViewh.rel_hia_header = (RelativeLayout) firstView
				.findViewById(R.id.rel_hia_header);
		firstViewh.iv_hia_header = (ImageView) firstView
				.findViewById(R.id.iv_hia_header);
		firstViewh.tv_hia_num = (TextView) firstView
				.findViewById(R.id.tv_hia_num);
		firstViewh.rel_hia_rating = (RelativeLayout) firstView
				.findViewById(R.id.rel_hia_rating);
		firstViewh.tv_hia_rating = (TextView) firstView
				.findViewById(R.id.tv_hia_rating);
		firstViewh.ratbar_hia = (RatingBar) firstView
				.findViewById(R.id.ratbar_hia);
		firstViewh.tv_hia_content = (TextView) firstView
				.findViewById(R.id.tv_hia_content);
		firstViewh.iv_hia_info_line_fill = (ImageView) firstView
				.findViewById(R.id.iv_hia_info_line_fill);
		firstViewh.iv_hia_info_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_hia_info_line_bottom);
		firstViewh.iv_hia_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Same first-row rule as the other topic types. The rating bar and count reuse the evaluating
	 * offsets.
	 */
	public void initLocationActivity(ViewHolderActivity firstViewh, int position) {
		float width = 0.0f;
		if (position == 1) {
			firstViewh.iv_hia_info_line_top.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(
					firstViewh.rel_home_item_activity_main, width, width,
					width, width);
		} else {
			mLayoutUtil.drawViewLayouts(
					firstViewh.rel_home_item_activity_main, width, width,
					width, 0.009f);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_info_line_top, width,
				width, width, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hia_title, width, width,
				0.037f, 0.037f, 0.025f, width);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_dotted, width, width,
				0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_info, width, width,
				0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_header, 0.092f,
				0.075f, width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_header, 0.088f, 0.05f,
				width, 0.00125f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hia_num, width, width, width,
				width);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_rating, width, width,
				0.029f, width);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hia_rating, width, width,
				width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.ratbar_hia, width, width, width,
				width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hia_content, width, width,
				0.029f, 0.029f, width, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hia_info_line_fill, width,
				0.018f, width, width, width, width);
	}

	/**
	 * Views of one circle row, including the join icon and four fixed member avatar slots.
	 */
	class ViewHolderCircle {
		RelativeLayout rel_home_item_circle_main, rel_hic_info, rel_hic_header;
		ImageView iv_hic_info_line_top, iv_hic_add, iv_hic_dotted,
				iv_hic_header, iv_hic_friend_header01, iv_hic_friend_header02,
				iv_hic_friend_header03, iv_hic_friend_header04,
				iv_hic_info_line_bottom, iv_hic_info_line_fill;
		TextView tv_hic_title, tv_hic_num, tv_hic_content;
	}

	/**
	 * Fills the circle holder once per new row view. initContentCircle later toggles the avatar
	 * slots it finds.
	 */
	public void findViewCircle(ViewHolderCircle firstViewh, View firstView) {
		firstViewh.rel_home_item_circle_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_home_item_circle_main);
		firstViewh.iv_hic_info_line_top = (ImageView) firstView
				.findViewById(R.id.iv_hic_info_line_top);
		firstViewh.tv_hic_title = (TextView) firstView
				.findViewById(R.id.tv_hic_title);
		firstViewh.iv_hic_add = (ImageView) firstView
				.findViewById(R.id.iv_hic_add);
		firstViewh.iv_hic_dotted = (ImageView) firstView
				.findViewById(R.id.iv_hic_dotted);
		firstViewh.rel_hic_info = (RelativeLayout) firstView
				.findViewById(R.id.rel_hic_info);
		firstViewh.rel_hic_header = (RelativeLayout) firstView
				.findViewById(R.id.rel_hic_header);
		firstViewh.iv_hic_header = (ImageView) firstView
				.findViewById(R.id.iv_hic_header);
		firstViewh.tv_hic_num = (TextView) firstView
				.findViewById(R.id.tv_hic_num);
		firstViewh.tv_hic_content = (TextView) firstView
				.findViewById(R.id.tv_hic_content);
		firstViewh.iv_hic_friend_header01 = (ImageView) firstView
				.findViewById(R.id.iv_hic_friend_header01);
		firstViewh.iv_hic_friend_header02 = (ImageView) firstView
				.findViewById(R.id.iv_hic_friend_header02);
		firstViewh.iv_hic_friend_header03 = (ImageView) firstView
				.findViewById(R.id.iv_hic_friend_header03);
		firstViewh.iv_hic_friend_header04 = (ImageView) firstView
				.findViewById(R.id.iv_hic_friend_header04);
		firstViewh.iv_hic_info_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_hic_info_line_bottom);
		firstViewh.iv_hic_info_line_fill = (ImageView) firstView
				.findViewById(R.id.iv_hic_info_line_fill);
		firstViewh.iv_hic_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Same first-row rule as the other topic types: position 1 hides the top divider.
	 */
	public void initLocationCircle(ViewHolderCircle firstViewh, int position) {
		float width = 0.0f;
		if (position == 1) {
			firstViewh.iv_hic_info_line_top.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_circle_main,
					width, width, width, width);
		} else {
			mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_circle_main,
					width, width, width, 0.009f);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_info_line_top, width,
				width, width, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hic_title, width, width,
				0.037f, 0.037f, 0.025f, width);
		// The join icon uses drawViewlLayouts, the same variant as the header's clock icon, not
		// drawViewLayouts.
		mLayoutUtil.drawViewlLayouts(firstViewh.iv_hic_add, 0.051f, 0.028f , 0.022f, 0.025f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_dotted, width, width,
				0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hic_info, width, width,
				0.037f, 0.015f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_hic_header, 0.092f, 0.075f, width, width);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_header, 0.088f, 0.05f,width, 0.00125f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hic_num, width, width,width, width);

		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hic_content, width, width,0.029f, 0.029f, width, width);
		// The first member avatar gets its offset in the last argument, and the next three get
		// 0.023f in the third argument.
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header01, 0.058f, 0.036f,width, width, width, 0.018f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header02, 0.058f, 0.036f, 0.023f, width, width, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header03, 0.058f, 0.036f, 0.023f, width, width, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header04, 0.058f, 0.036f, 0.023f, width, width, width);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_info_line_fill, width,0.018f, width, width, width, width);
	}

	/**
	 * Looks up the list and its progress bar through BaseActivity.findViewByIds. onLoad needs the
	 * list found here.
	 */
	public void findView() {
		xlist_social_bean_friend_information = (XListView) findViewByIds(R.id.xlist_social_bean_friend_information);// 明细列表
		pb_social_bean_friend_information = (ProgressBar) findViewByIds(R.id.pb_social_bean_friend_information);
	}

	/**
	 * Left empty at this level, like initContent, initLocation, initLogic, pauseClose and
	 * destroyClose below.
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

	/**
	 * Does nothing at this level, whatever connectType is passed.
	 */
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

	/**
	 * The three network callbacks are empty here, so this class itself feeds no fetched data into
	 * the adapter.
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
	 * The header's add or chat button sends its clicks here, and they are ignored at this level.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Pull-to-refresh and load-more triggers from XListView are ignored at this level.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Returning false leaves the touch event to the view's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	/**
	 * Stops both the refresh and load-more indicators, whichever was running, then stamps the
	 * current time from TimeUtils as the refresh time. findView must have run first so that the
	 * list is set.
	 */
	public void onLoad() {
		xlist_social_bean_friend_information.stopRefresh();
		xlist_social_bean_friend_information.stopLoadMore();
		xlist_social_bean_friend_information.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}
}

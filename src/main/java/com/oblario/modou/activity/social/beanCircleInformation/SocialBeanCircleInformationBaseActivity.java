/*
 * Holds the circle screen's views and circle fields, and exchanges data with the server through
 * GetNetData. PostData (type 1) asks for the circle's members, and joinGroup (type 2) asks to add
 * the logged-in user. Both pass this class as the ConsultNet callback, so replies come back to
 * paddingDatas or error with the same type number. A type 1 reply fills the member grid with up to
 * twelve icons. A type 2 success opens the circle chat and closes this screen. addData copies the
 * stored fields into the header views.
 */
package com.oblario.modou.activity.social.beanCircleInformation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.chat.circle.ChatCircleActivity;
import com.oblario.modou.adapter.SocialCirclePeopleImgAdapter;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.chat.FriendsListEntity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

import java.util.ArrayList;

public class SocialBeanCircleInformationBaseActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ConsultNet{

	// 第一个ScroollView
	public RelativeLayout rel_bean_circle_information_first; 
	public ImageView iv_bean_circle_information_line_top;// 上横线
	public RelativeLayout rel_bean_circle_photo; // 豆圈头像外背景
	public ImageView iv_bean_circle_photo; // 豆圈头像
	public Button bt_add_friend; 
	public CheckBox check_pull_down; // 下拉展开收起
	public TextView tv_bean_circle_name; // 豆圈名称
	public TextView tv_bean_circle_information; // 豆圈简介
	public ImageView iv_bean_circle_information_fill; // 第一个scrollView填充的背景
	public ImageView iv_bean_circle_information_line_bottom; // 下横线
	// 第二个ScroollView
	public ImageView iv_bean_circle_number_line_top;// 上横线
	public RelativeLayout rel_bean_circle_number; // 豆圈号码
	public TextView tv_bean_circle_number_hint; // 豆圈号码文字提示
	public TextView tv_bean_circle_number; // 豆圈号码
	public ImageView iv_find_chat_record_line_dotted; // 虚线
	public RelativeLayout rel_bean_friend_photo_show; // 豆豆伙伴展示外背景
	public GridView gv_circle_people_photo; // 豆豆伙伴头像展示
	public RelativeLayout rel_circle_people_number; // 豆豆伙伴人数背景
	public TextView tv_show_circle_people_number; // 豆豆伙伴人数外背景
	public ImageView iv_circle_people_number_line_bottom; // 下横线
	// 第三个ScroollView
	public RelativeLayout rel_report; // 举报
	public TextView tv_report; // 举报
	public ImageView iv_report_right_arrows; // 举报右箭头
	public ImageView iv_report_line_top;// 上横线
	public ImageView iv_report_line_bottom; // 下横线

	/**
	 * Holds the last parsed reply of either request type; each reply overwrites it.
	 */
	public FriendsListEntity mFriend;
	public AttentionTopicEntity mAttentionTopicEntity;
	public Context mContext;
	public SocialCirclePeopleImgAdapter mSocialCirclePeopleImgAdapter;
	public GetNetData mgetNetData;
	public ArrayList<String> photoUrls;
	public String TAG;
	public String userId;
	public String circleId;
	public String circleName;
	public String circleDesc;
	public String circleIdServer;
	public String circleIcon;
	public String circleNum;
	public String circleCreateUser ="";

	public SocialBeanCircleInformationBaseActivity(int layId) {
		super(layId);
	}

	/**
	 * 圈子信息
	 */
	public void addData() {
		// 圈子头像
		if (circleIcon != null && !circleIcon.equals("")) {
			// The icon path is built from the file name itself: characters at index 3–4 and 5–6
			// become two folder levels. For example, "abcdefgh.png" gives file/de/fg/abcdefgh.png.
			// The name therefore needs at least seven characters.
			String imgName=circleIcon;
			String startImg=imgName.substring(3, 5);
			String endImg=imgName.substring(5, 7);
			String imageUrlFriend="http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName;
			
			imageLoader_base.displayImage(imageUrlFriend, iv_bean_circle_photo, options_roundness,animateFirstListener_base);
		} else {
			// With no icon name, the image bundled in assets is shown instead.
			imageLoader_base.displayImage("assets://default_icon.png" ,iv_bean_circle_photo, options_roundness,animateFirstListener_base);
		}
		tv_bean_circle_name.setText(circleName!=null?circleName:""); // 豆圈名称
		// A null description shows the placeholder sentence. A description equal to that sentence
		// shows empty text. Any other description is shown as it is.
		tv_bean_circle_information.setText(circleDesc!=null?(circleDesc.equals("这个家伙很懒，还没给自己一个评价！")?"":circleDesc):"这个家伙很懒，还没给自己一个评价！"); // 豆圈简介
		// A null description also hides the toggle, even though the placeholder text is on screen.
		if (circleDesc == null || circleDesc.equals("")) { // 如果简介为空，则隐藏展开收起
			check_pull_down.setVisibility(View.GONE);
		}
		tv_bean_circle_number.setText(circleNum!=null?circleNum:"");// 豆圈号码
	}

	/**
	 * 查询圈子人员
	 * 
	 * @param connectType
	 */
	public void PostData(int connectType) {
		// connectType is handed back to paddingDatas and error unchanged; the value 1 is the only
		// one parsed there as a member list. Ids are concatenated with "", so a null id is sent as
		// "null".
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/group/queryPersonInGroup.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("circleId", ""+circleIdServer);
		params.addBodyParameter("memberId", ""+userId);
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}

	/**
	 * 加入圈子
	 * 
	 * @param connectType
	 */
	public void joinGroup(int connectType) {
		// The stored user id, which defaults to empty, doubles as the login check. An empty id
		// sends no request and only shows a toast.
		String users = PreferencesUtils.getString(mContext, "user_id", "");
		LOG("加入圈子 circleId" + circleId + ";users:" + users);
		if (users.equals("")) {
			showToast("加入圈子失败，请先登录");
		} else {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/group/joinGroup.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("circleId", ""+circleIdServer);
			params.addBodyParameter("memberIds", "" + users);
			mgetNetData.GetData(this, url.toString(), connectType, params);
		}
	}

	@Override
	public void paddingData(Object mEntity, int type) {
	}

	@Override
	public void paddingDatas(String mData, int type) {

		// The type number picks the branch: 1 is a member list, 2 is a join result.
		Gson gson = new Gson();
		if (type == 1) {
			try {
				// A type 1 reply that cannot be parsed is dropped without any message.
				mFriend = gson.fromJson(mData, FriendsListEntity.class);
			} catch (Exception e) {
				return;
			}
			// Boolean.parseBoolean is true only for "true", ignoring case. Any other status,
			// including null, counts as failure and shows the server's message.
			if (Boolean.parseBoolean(mFriend.status)) {
				if (type == 1) {
					if (mFriend.data.members != null && mFriend.data.members.size() > 0) {
						for (int i = 0; i < mFriend.data.members.size(); i++) {
							// Only the first twelve members are examined, and members without an
							// icon are skipped, so fewer than twelve URLs may be collected.
							if (i < 12) {
								if (mFriend.data.members.get(i).icon != null && !mFriend.data.members.get(i).icon.equals("")) {
									String imgName=mFriend.data.members.get(i).icon;
									String startImg=imgName.substring(3, 5);
									String endImg=imgName.substring(5, 7);
									String imageUrlFriend="http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName;
									photoUrls.add(imageUrlFriend);
								}

							} else
								break;
						}
						// The count label appears only when more than ten icons were collected,
						// and it shows the full member count. For example, 15 members with icons
						// give 12 URLs, and the label reads 15. With 8 members the label is
						// INVISIBLE, which still keeps its space in the layout.
						if (photoUrls.size() > 10) {
							rel_circle_people_number.setVisibility(View.VISIBLE);
							tv_show_circle_people_number.setText(String.valueOf(mFriend.data.members.size()));
						} else {
							rel_circle_people_number.setVisibility(View.INVISIBLE);
						}
						mSocialCirclePeopleImgAdapter.updateData(photoUrls);
						mSocialCirclePeopleImgAdapter.notifyDataSetChanged();
					}

				}
			} else {
				showToast(mFriend.message);
			}
		} else if (type == 2) {
			try {
				mFriend = gson.fromJson(mData, FriendsListEntity.class);
			} catch (Exception e) {
				// The button is re-enabled on each join failure in this method so the user can try
				// again.
				bt_add_friend.setClickable(true);
				showToast("加入圈子失败，请稍候重试！");
				return;
			}
			if (Boolean.parseBoolean(mFriend.status)) {
				showToast("加入圈子成功");
				// The chat receives the stored count plus the new member, so "24" becomes "25";
				// circleNum must be numeric text.
				int circleNums=Integer.parseInt(circleNum);
				circleNums++;
				// 进入圈聊
				Intent intent_circle = new Intent(mContext,ChatCircleActivity.class);
				intent_circle.putExtra("chat_circle_name", circleName);
				intent_circle.putExtra("chat_circle_id", circleId);
				intent_circle.putExtra("chat_circle_id_server", circleIdServer);
				intent_circle.putExtra("chat_circle_num",""+ circleNums);
				intent_circle.putExtra("chat_circle_Icon", circleIcon);
				intent_circle.putExtra("chat_circle_create_user",circleCreateUser);
				startActivity(intent_circle);
				// Finishing removes this screen from the back stack, so leaving the chat does not
				// return here.
				finish();
			} else {
				bt_add_friend.setClickable(true);
				showToast(mFriend.message);
			}
		}
	}

	@Override
	public void error(String msg, int type) {
		// The join button is unlocked before the network check, so it is unlocked whatever the
		// cause of the failure.
		if(type==2){
			bt_add_friend.setClickable(true);
		}
		// With no network, both request types show the network error. With a network, only join
		// failures are reported, and failed member queries stay silent.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast("" + resource.getString(R.string.netstate_error));
		} else {
			if(type==2)
			showToast("加入圈子失败，请稍候重试！");
		}
	}
	/**
	 * findViewid
	 */
	public void findView() {
		// Every view used by addData, paddingDatas and initLocation is looked up here. Only the
		// join button and the number, member and report rows get this class as their click
		// listener.
		rel_bean_circle_information_first = (RelativeLayout) findViewByIds(R.id.rel_bean_circle_information_first);
		iv_bean_circle_information_line_top = (ImageView) findViewByIds(R.id.iv_bean_circle_information_line_top);
		rel_bean_circle_photo = (RelativeLayout) findViewByIds(R.id.rel_bean_circle_photo);
		iv_bean_circle_photo = (ImageView) findViewByIds(R.id.iv_bean_circle_photo);

		bt_add_friend = (Button) findViewByIds(R.id.bt_add_friend);
		bt_add_friend.setOnClickListener(this);
		check_pull_down = (CheckBox) findViewByIds(R.id.check_pull_down);
		tv_bean_circle_name = (TextView) findViewByIds(R.id.tv_bean_circle_name);
		tv_bean_circle_information = (TextView) findViewByIds(R.id.tv_bean_circle_information);
		iv_bean_circle_information_fill = (ImageView) findViewByIds(R.id.iv_bean_circle_information_fill);
		iv_bean_circle_information_line_bottom = (ImageView) findViewByIds(R.id.iv_bean_circle_information_line_bottom);

		iv_bean_circle_number_line_top = (ImageView) findViewByIds(R.id.iv_bean_circle_number_line_top);
		rel_bean_circle_number = (RelativeLayout) findViewByIds(R.id.rel_bean_circle_number);
		rel_bean_circle_number.setOnClickListener(this);
		tv_bean_circle_number_hint = (TextView) findViewByIds(R.id.tv_bean_circle_number_hint);
		tv_bean_circle_number = (TextView) findViewByIds(R.id.tv_bean_circle_number);
		iv_find_chat_record_line_dotted = (ImageView) findViewByIds(R.id.iv_find_chat_record_line_dotted);
		rel_bean_friend_photo_show = (RelativeLayout) findViewByIds(R.id.rel_bean_friend_photo_show);
		rel_bean_friend_photo_show.setOnClickListener(this);
		gv_circle_people_photo = (GridView) findViewByIds(R.id.gv_circle_people_photo);
		rel_circle_people_number = (RelativeLayout) findViewByIds(R.id.rel_circle_people_number);
		tv_show_circle_people_number = (TextView) findViewByIds(R.id.tv_show_circle_people_number);
		iv_circle_people_number_line_bottom = (ImageView) findViewByIds(R.id.iv_circle_people_number_line_bottom);

		rel_report = (RelativeLayout) findViewByIds(R.id.rel_report);
		rel_report.setOnClickListener(this);
		tv_report = (TextView) findViewByIds(R.id.tv_report);
		iv_report_right_arrows = (ImageView) findViewByIds(R.id.iv_report_right_arrows);
		iv_report_line_top = (ImageView) findViewByIds(R.id.iv_report_line_top);
		iv_report_line_bottom = (ImageView) findViewByIds(R.id.iv_report_line_bottom);
		
		// 展开收起
		check_pull_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				 if (isChecked) {
					 tv_bean_circle_information.setSingleLine(false);
				} else {
					tv_bean_circle_information.setSingleLine(true);
				 } 
			}
		});
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void initLocation() {
		// Reads the views set by findView, so findView must run before it; the numbers are handed
		// straight to mLayoutUtil.
		mLayoutUtil.drawViewLayout(rel_bean_circle_information_first, 1.0f, 0f, 0f, 0.021f);
		mLayoutUtil.drawViewLayout(iv_bean_circle_information_line_top, 1f, 0f, 0f, 0f);

		mLayoutUtil.drawViewLayout(rel_bean_circle_photo, 0.168f, 0.094f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayout(iv_bean_circle_photo, 0.162f, 0.091f, 0f, 0f);
		mLayoutUtil.drawViewLayout(bt_add_friend, 0.168f, 0.042f, 0f, 0.0097f);
		mLayoutUtil.drawViewLayout(tv_bean_circle_name, 0f, 0f, 0.043f, 0.0105f);
		mLayoutUtil.drawViewRBLayout(tv_bean_circle_information, 0f, 0f, 0f, 0.037f, 0.006f, 0f);
		mLayoutUtil.drawViewLayout(check_pull_down, 0.053f, 0.02174f, 0f, 0.015f);
		mLayoutUtil.drawViewLayout(iv_bean_circle_information_fill, 1f, 0.006f, 0f, 0f);
		mLayoutUtil.drawViewLayout(iv_bean_circle_information_line_bottom,1f, 0f, 0f, 0f);

		mLayoutUtil.drawViewLayout(rel_bean_circle_number, 1.0f, 0f, 0f, 0.021f);
		mLayoutUtil.drawViewLayout(iv_bean_circle_number_line_top, 1f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(tv_bean_circle_number_hint, 0f, 0f, 0.037f, 0.0157f);
		mLayoutUtil.drawViewlLayout(tv_bean_circle_number, 0f, 0f, 0.045f, 0.021f);
		mLayoutUtil.drawViewLayout(iv_find_chat_record_line_dotted, 1f, 0f,0.037f, 0.0082f);
		mLayoutUtil.drawViewLayout(rel_bean_friend_photo_show, 1.0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayout(gv_circle_people_photo, 1f, 0f, 0.041f, 0.12f, 0.0157f, 0f);
		mLayoutUtil.drawViewlLayout(rel_circle_people_number, 0.081f, 0.03448f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayout(rel_bean_friend_photo_show, 1.0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(tv_show_circle_people_number, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(iv_circle_people_number_line_bottom, 1f, 0f, 0f, 0.0255f);

		mLayoutUtil.drawViewLayout(rel_report, 1.0f, 0f, 0f, 0.021f);
		mLayoutUtil.drawViewLayout(tv_report, 0f, 0f, 0.037f, 0.0165f);
		mLayoutUtil.drawViewlLayout(iv_report_right_arrows, 0.020f, 0.019f, 0.037f, 0f);
		mLayoutUtil.drawViewLayout(iv_report_line_top, 1f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(iv_report_line_bottom, 1f, 0f, 0f, 0.0165f);
		
		// Software rendering is needed for the dotted separator, because hardware-accelerated
		// drawing does not render dashed strokes.
		iv_find_chat_record_line_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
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

	/**
	 * Left empty, so the subclass's super.onClick call does nothing; all click handling is in the
	 * subclass.
	 */
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Left empty; the pull-down toggle uses the anonymous listener set in findView instead.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}
	
	
}

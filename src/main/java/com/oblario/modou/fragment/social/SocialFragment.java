/*
 * Drives the social tab: it loads the circle list through the base class, routes list taps to chat
 * or profile screens, and opens a popup menu from a checkbox in the title bar. On start it shows
 * the first page cached by the last refresh when present, and otherwise requests it;
 * pull-to-refresh and load-more call PostDiscover with 1 and 2. While the popup is open, the
 * shared ApplicationData.iv_home_shade_bg overlay is shown. The back key, unchecking the box and
 * pausing the fragment close the popup and hide the overlay.
 */
package com.oblario.modou.fragment.social;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.circle.ChatCircleActivity;
import com.oblario.modou.activity.chat.user.ChatActivity;
import com.oblario.modou.activity.details.AddFriendOperationPromptFrameActivity;
import com.oblario.modou.activity.social.beanCircleInformation.SocialBeanCircleInformationActivity;
import com.oblario.modou.activity.social.beanFriendInformation.SocialBeanFriendInformationActivity;
import com.oblario.modou.activity.social.createBeanCircle.SocialCreateBeanCircleActivity;
import com.oblario.modou.activity.social.search.SocialSearchActivity;
import com.oblario.modou.activity.user.meAttentionBeanFriends.MeAttentionBeanFriendsActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.chat.CircleListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class SocialFragment extends SocialBaseFragment {
	public SocialFragment() {
		super(R.layout.fragment_social);
	}

	@Override
	protected void initHead() {
		TAG = this.getClass().getName();
		mBtnLeft.setBackgroundResource(R.drawable.iv_search);
		mTvTitle.setBackgroundResource(R.drawable.iv_social_title);

		// The network helper and adapter must exist before initLogic, which may fetch or replay
		// data through them.
		mgetNetData = new GetNetData();
		mxListViewAdapter = new mXListViewAdapter(ApplicationData.context);
		mContext = getActivity();
		// Read once here; every list request sends this value as memberId.
		memberId = PreferencesUtils.getString(mContext, "user_id");
	}

	@Override
	protected void initLogic() {
		String socialData = PreferencesUtils.getString(mContext, "social_data",
				"");
		// A cached first page is replayed through paddingDatas as a refresh, so it takes the same
		// handler path as a live reply, and no request is sent until the user refreshes.
		if (!socialData.equals("")) {
			paddingDatas(socialData, 1);
		} else {
			PostDiscover(1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// While the shade is up, a tap on a row only closes the shade and unchecks the menu
		// checkbox; no screen is opened.
		if (ApplicationData.iv_home_shade_bg.getVisibility() == View.VISIBLE) {
			ApplicationData.iv_home_shade_bg.setVisibility(View.GONE);
			check_social.setChecked(false);
		} else {
			CircleListEntity.Data.list entity = (CircleListEntity.Data.list) xlist_social
					.getItemAtPosition(position);
			// Category "1" rows are circles and use the circle fields; any other category is
			// treated as a single member and uses nickname and icon.
			if (entity.category.equals("1")) {
				// Boolean.parseBoolean gives true only for "true" in any letter case, so a null or
				// other joined value leads to the information screen instead of the chat.
				if (Boolean.parseBoolean(entity.joined)) {
					Intent intent_circle = new Intent(mContext,
							ChatCircleActivity.class);
					intent_circle.putExtra("chat_circle_name", entity.circleName);
					intent_circle.putExtra("chat_circle_id", entity.groupId);
					intent_circle.putExtra("chat_circle_id_server", entity.id);
					intent_circle
							.putExtra("chat_circle_num", entity.participateTotle);
					intent_circle.putExtra("chat_circle_Icon", entity.circleIcon);
					intent_circle.putExtra("chat_circle_create_user",
							entity.createUser);
					startActivity(intent_circle);
				} else {
					Intent intent_userInfor = new Intent(mContext,
							SocialBeanCircleInformationActivity.class);
					intent_userInfor.putExtra("circle_name", entity.circleName);
					intent_userInfor.putExtra("circle_id", entity.groupId);
					intent_userInfor.putExtra("chat_circle_id_server", entity.id);
					intent_userInfor.putExtra("circle_num", entity.participateTotle);
					intent_userInfor.putExtra("circle_Icon", entity.circleIcon);
					intent_userInfor.putExtra("circle_Desc", entity.circleDesc);
					intent_userInfor.putExtra("chat_circle_create_user",
							entity.createUser);
					startActivity(intent_userInfor);
				}
			} else {
				if (Boolean.parseBoolean(entity.joined)) {
					Intent intent_chat = new Intent(mContext, ChatActivity.class);
					intent_chat.putExtra("chat_name", entity.nickname);
					intent_chat.putExtra("chat_id", entity.id);
					intent_chat.putExtra("chat_Icon", entity.icon);
					startActivity(intent_chat);
				} else {
					// 进入好友信息界面
					Intent intent_userInfor = new Intent(mContext,
							SocialBeanFriendInformationActivity.class);
					intent_userInfor.putExtra("userid", entity.id);
					intent_userInfor.putExtra("username", entity.nickname);
					// This branch is reached only when joined parsed as false, so isjoined is
					// always false here.
					intent_userInfor.putExtra("isjoined", Boolean.parseBoolean(entity.joined));
					startActivity(intent_userInfor);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击添加圈子
		case R.id.tv_cic_classify:
			// The clicked view's tag must hold its row entity; both add buttons start the same
			// prompt screen with request code 100 and differ in the type extra, "1" for a circle
			// and "0" for a member.
			CircleListEntity.Data.list entity = (CircleListEntity.Data.list) v
					.getTag();
			Intent intent_add_circle = new Intent(ApplicationData.context,
					AddFriendOperationPromptFrameActivity.class);
			intent_add_circle.putExtra("atteMemberId", "" + entity.id);
			intent_add_circle.putExtra("atteMemberheader", "");
			intent_add_circle.putExtra("atteMembername",
					"" + entity.circleName);
			intent_add_circle.putExtra("type", "1");
			startActivityForResult(intent_add_circle, 100);
			break;
		// 点击添加好友
		case R.id.tv_ciu_classify:
			CircleListEntity.Data.list entity_friend = (CircleListEntity.Data.list) v
					.getTag();
			Intent intent_add_user = new Intent(ApplicationData.context,
					AddFriendOperationPromptFrameActivity.class);
			intent_add_user.putExtra("atteMemberId", "" + entity_friend.id);
			intent_add_user.putExtra("atteMemberheader", "");
			intent_add_user.putExtra("atteMembername",
					"" + entity_friend.nickname);
			intent_add_user.putExtra("type", "0");
			startActivityForResult(intent_add_user, 100);
			break;
		// Each popup entry unchecks check_social before opening its screen with a fade transition.
		case R.id.tv_social_window_create:
			// 创建
			check_social.setChecked(false);
			Intent intent_create_bean_circle = new Intent(
					ApplicationData.context,
					SocialCreateBeanCircleActivity.class);
			startActivity(intent_create_bean_circle);
			getActivity().overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.tv_social_window_add:
			// 添加好友
			check_social.setChecked(false);
			Intent intent_add_friends = new Intent(ApplicationData.context,
					SocialSearchActivity.class);
			// The extra carries TAG plus addFriends here and TAG alone from the title search
			// button, so the two launches of SocialSearchActivity pass different values.
			intent_add_friends.putExtra("intentAddFriend", TAG + "addFriends");
			startActivity(intent_add_friends);
			getActivity().overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.tv_social_window_my:
			// 我关注的
			check_social.setChecked(false);
			Intent intent_attentiong_friends = new Intent(
					ApplicationData.context,
					MeAttentionBeanFriendsActivity.class);
			intent_attentiong_friends.putExtra("intentAttentionFriends", TAG);
			startActivity(intent_attentiong_friends);
			getActivity().overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.btn_title_view_left:
			// 搜索
			Intent intent_search = new Intent(ApplicationData.context,
					SocialSearchActivity.class);
			intent_search.putExtra("intentAddFriend", TAG);
			startActivity(intent_search);
			getActivity().overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts from page 0; load-more below asks for the next page.
		PostDiscover(1);
	}

	@Override
	public void onLoadMore() {
		PostDiscover(2);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Without a login the checkbox is forced back off and no popup opens.
		if (!ApplicationData.isLogin) {
			showToast("请先登录！");
			check_social.setChecked(false);
		} else {
			if (isChecked) {
				if (ApplicationData.iv_home_shade_bg != null)
					ApplicationData.iv_home_shade_bg.setVisibility(View.VISIBLE);
				// A new focusable popup is built on each check; being focusable lets view_pop
				// receive the back key handled below.
				mPopupWindow = new PopupWindow(view_pop,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						true);
				mPopupWindow.setFocusable(true);
				mPopupWindow.setOutsideTouchable(false);
				view_pop.setFocusableInTouchMode(true);
				view_pop.setFocusable(true);
				view_pop.setOnKeyListener(new OnKeyListener() {

					@Override
					public boolean onKey(View arg0, int keyCode, KeyEvent arg2) {
						// Back closes the popup, hides the shade and unchecks the box; returning
						// false leaves the key event unconsumed.
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							if (mPopupWindow != null) {
								ApplicationData.iv_home_shade_bg
										.setVisibility(View.GONE);
								mPopupWindow.dismiss();
								mPopupWindow = null;
								check_social.setChecked(false);
							}

						}
						return false;
					}
				});
				mPopupWindow.showAsDropDown(check_social, 0, 0);
			} else {
				// Unchecking hides the shade and dismisses the popup when one is open, nulling the
				// field so the next check builds a fresh one.
				if (ApplicationData.iv_home_shade_bg != null) {
					ApplicationData.iv_home_shade_bg.setVisibility(View.GONE);
					if (mPopupWindow != null) {
						mPopupWindow.dismiss();
						mPopupWindow = null;
					}
				}
			}
		}
	}

	@Override
	protected void pauseClose() {
		// Pausing with the popup open closes it along with the shade and unchecks the box, so the
		// tab does not return with a stale menu.
		if (mPopupWindow != null) {
			ApplicationData.iv_home_shade_bg.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			mPopupWindow = null;
			check_social.setChecked(false);
		}
	}

	@Override
	protected void destroyClose() {
	}
}

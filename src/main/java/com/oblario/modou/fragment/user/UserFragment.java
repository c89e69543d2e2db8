/*
 * Shows the user tab, switching between a logged-out panel and a logged-in panel on every resume
 * according to ApplicationData.isLogin, and turns taps on its rows into activity launches.
 * initHead sets up the header and fills the inherited helpers (GetNetData, the context, a
 * TransitionTime) that the base class works with. onResume re-reads the stored user id into
 * memberId and, only when logged in, calls initData before showing the logged-in panel. onClick
 * dispatches on the view id: logged-out rows open the login screen or show a "log in first" toast,
 * and logged-in rows start their activity with a fade transition.
 */
package com.oblario.modou.fragment.user;

import android.content.Intent;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.system.settings.SystemSettingsActivity;
import com.oblario.modou.activity.user.SettingAutographActivity;
import com.oblario.modou.activity.user.UserSettingsActivity;
import com.oblario.modou.activity.user.attentionEvaluating.AttentionEvaluatingActivity;
import com.oblario.modou.activity.user.attentionMeBeanFriends.AttentionMeBeanFriendsActivity;
import com.oblario.modou.activity.user.attentionbeanTip.AttentionBeanTipActivity;
import com.oblario.modou.activity.user.beanCircle.BeanCircleActivity;
import com.oblario.modou.activity.user.createEvaluating.CreateEvaluatingActivity;
import com.oblario.modou.activity.user.createbeanTip.CreateBeanTipActivity;
import com.oblario.modou.activity.user.info.InfoActivity;
import com.oblario.modou.activity.user.joinAction.JoinActionActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.activity.user.market.MarketActivity;
import com.oblario.modou.activity.user.meAttentionBeanFriends.MeAttentionBeanFriendsActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.TransitionTime;

public class UserFragment extends UserBaseFragment {
	/**
	 * The layout id is handed to UserBaseFragment.
	 */
	public UserFragment() {
		super(R.layout.fragment_user);
	}

	@Override
	protected void initHead() {

		// The left header button is hidden, and the title shows a drawable as its background.
		mBtnLeft.setVisibility(View.GONE);
		mTvTitle.setBackgroundResource(R.drawable.iv_user_title);
		mgetNetData = new GetNetData();
		mContext = getActivity();
		// The TransitionTime is built from the moment the header is set up.
		tranTimes = new TransitionTime(System.currentTimeMillis());
	}

	@Override
	protected void initLogic() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Read on each resume, so a login or logout done in another activity, such as
		// LoginActivity, is picked up when this tab returns.
		memberId = PreferencesUtils.getString(mContext, "user_id");
		// Exactly one of the two panels is visible after this branch.
		if (!ApplicationData.isLogin) {// 未登录
			rel_not_login.setVisibility(View.VISIBLE);
			rel_logined.setVisibility(View.GONE);
		} else {// 已登录
			// initData runs on every resume while logged in, before the logged-in panel is shown.
			initData();
			rel_logined.setVisibility(View.VISIBLE);
			rel_not_login.setVisibility(View.GONE);
		}
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public void onClick(View arg0) {
		// Runs the base class click handling before the id switch below.
		super.onClick(arg0);
		// Asks the parent not to intercept touch events, for every click, before dispatching on
		// the id.
		arg0.getParent().requestDisallowInterceptTouchEvent(true);
		// There is no default branch, so ids not listed here do nothing beyond super.onClick.
		switch (arg0.getId()) {
		// ******以下为未登录状态的操作******//
		case R.id.rel_not_login_first:// 跳转到登录页面
			Intent intent_login = new Intent(ApplicationData.context,
					LoginActivity.class);
			startActivity(intent_login);
			// The fade pair applies to the activity just started, so it has to follow
			// startActivity.
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.rel_not_login_signature:// 个性签名
			// While logged out the signature row only prompts for login and opens nothing.
			showToast("请先登录！");
			break;
		case R.id.rel_not_login_settings:// 设置
			if (!ApplicationData.isLogin) {
				showToast("请先登录！");
			}
			break;
		// Both market rows share this branch; the login check matters because the not-logged-in
		// row is reachable while logged out.
		case R.id.rel_not_login_market:// 市场
		case R.id.rel_market:// 市场
			if (!ApplicationData.isLogin) {
				showToast("请先登录！");
			} else {
				Intent intent_market = new Intent(ApplicationData.context,
						MarketActivity.class);
				// The "indent" extra tells MarketActivity which entry was used: "1" from the
				// market rows here, "0" from the order row below.
				intent_market.putExtra("indent", "1");
				startActivity(intent_market);
				getActivity()
						.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
			break;

		// ******以下为已登录状态的操作******//
		case R.id.rel_user_info:// 账户设置
			Intent intent_register = new Intent(ApplicationData.context,
					UserSettingsActivity.class);
			startActivity(intent_register);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;

		case R.id.rel_setup_bean:
			Intent intent_createTip = new Intent(ApplicationData.context,
					CreateBeanTipActivity.class);
			startActivity(intent_createTip);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.rel_attention_bean:
			Intent intent_attentionTip = new Intent(ApplicationData.context,
					AttentionBeanTipActivity.class);
			startActivity(intent_attentionTip);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		// 创建点评的产品
		case R.id.rel_creation_evaluate:
			Intent intent_CreateEvaluating = new Intent(
					ApplicationData.context, CreateEvaluatingActivity.class);
			startActivity(intent_CreateEvaluating);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		// 关注点评的产品
		case R.id.rel_attention_evaluate:
			Intent intent_AttentionEvaluating = new Intent(
					ApplicationData.context, AttentionEvaluatingActivity.class);
			startActivity(intent_AttentionEvaluating);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.rel_signature:
			Intent intent_autograph = new Intent(ApplicationData.context,
					SettingAutographActivity.class);
			startActivity(intent_autograph);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.rel_my_bean_info:// 我的公众平台的详情
			Intent intent_info = new Intent(ApplicationData.context,
					InfoActivity.class);
			// Passes the inherited newinfo value to InfoActivity under the key "newinfo".
			intent_info.putExtra("newinfo", newinfo);
			startActivity(intent_info);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		// 我关注的朋友列表
		case R.id.rel_my_bean_friends:
			Intent intent_meAttentionMeFriends = new Intent(
					ApplicationData.context,
					MeAttentionBeanFriendsActivity.class);
			// Passes this fragment's TAG under the key "intentAttentionFriends"; the fans list
			// below gets no extra.
			intent_meAttentionMeFriends.putExtra("intentAttentionFriends", TAG);
			startActivity(intent_meAttentionMeFriends);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;

		case R.id.rel_attention_bean_friends: // 关注我的朋友列表（我的粉丝列表）
			Intent intent_attentionMeFriends = new Intent(
					ApplicationData.context,
					AttentionMeBeanFriendsActivity.class);
			startActivity(intent_attentionMeFriends);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.rel_my_bean_circle:
			Intent intent_beanCircle = new Intent(ApplicationData.context,
					BeanCircleActivity.class);
			startActivity(intent_beanCircle);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		// 参与的活动界面跳转
		case R.id.rel_join_actvity:
			Intent intent_JoinAction = new Intent(ApplicationData.context,
					JoinActionActivity.class);
			startActivity(intent_JoinAction);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		// 订单信息
		case R.id.rel_order_msg:
			Intent intent_market_indent = new Intent(ApplicationData.context,
					MarketActivity.class);
			// Opens the same MarketActivity as the market rows, but with "indent" set to "0".
			intent_market_indent.putExtra("indent", "0");
			startActivity(intent_market_indent);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.rel_settings:
			Intent system_settings = new Intent(ApplicationData.context,
					SystemSettingsActivity.class);
			startActivity(system_settings);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		}
	}
}

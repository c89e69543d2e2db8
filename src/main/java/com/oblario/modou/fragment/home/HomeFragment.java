/*
 * Home screen fragment that wires up the title buttons, routes list item taps to detail, chat,
 * circle, evaluation and calculator screens, and decides when the topic list is reloaded. initHead
 * creates the network helper, the adapter and mContext, and reads the user id, pregnancy status
 * and age from preferences. On each onResume, if the user is unchanged and referch is clear, the
 * fragment keeps the existing rows or replays the cached "home_data" reply. Otherwise it refreshes
 * from the server. referch is set by the login button and by pauseClose when logged out, and is
 * cleared on the refresh path and after the settings screen returns. onRefresh sends a type-1
 * request and onLoadMore a type-2 request through PostDiscover.
 */
package com.oblario.modou.fragment.home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.circle.ChatCircleActivity;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.home.mattersNeedAttention.MattersNeedAttentionActivity;
import com.oblario.modou.activity.home.more.HomeMoreActivity;
import com.oblario.modou.activity.home.more.bmi.BMICalculatorActivity;
import com.oblario.modou.activity.home.more.edc.EDCCalculatorActivity;
import com.oblario.modou.activity.home.more.ovulation.OvulationDateActivity;
import com.oblario.modou.activity.home.more.quickening.QuickeningNumberActivity;
import com.oblario.modou.activity.home.search.SearchActivity;
import com.oblario.modou.activity.home.tool.ToolActivity;
import com.oblario.modou.activity.social.beanCircleInformation.SocialBeanCircleInformationActivity;
import com.oblario.modou.activity.user.UserSettingsActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class HomeFragment extends HomeBaseFragment{

	public HomeFragment() {
		// Passes the fragment_home layout to the base class.
		super(R.layout.fragment_home);
	}
	
	/**初始化界面
	 */
	@Override
	protected void initHead() {
		mBtnLeft.setBackgroundResource(R.drawable.iv_more);
		mTvTitle.setBackgroundResource(R.drawable.iv_title);
		mBtnRight.setBackgroundResource(R.drawable.iv_question);
		mBtnRight.setOnClickListener(this);
		// The network helper and adapter created here are the ones PostDiscover and paddingDatas
		// use. The adapter gets ApplicationData.context because mContext is only assigned on the
		// next line.
		mgetNetData = new GetNetData();
		mxListViewAdapter = new mXListViewAdapter(ApplicationData.context);
		mContext = getActivity();
		// "0" is the default when no user id is stored; onResume compares against this value to
		// detect an account change.
		userid = PreferencesUtils.getString(mContext, "user_id", "0");
		status = PreferencesUtils.getString(mContext, "user_status", "");
		age = PreferencesUtils.getString(mContext, "user_age", "");
	}
	
	/**初始化逻辑
	 */
	@Override
	protected void initLogic() {
	}

	@Override
	public void onResume() {
		super.onResume();
		LOG("onresume");
		// status and age are reread on every resume so the next request carries the latest values,
		// but userid is only replaced when the id differs.
		String userids = PreferencesUtils.getString(mContext, "user_id", "0");
		status = PreferencesUtils.getString(mContext, "user_status", "");
		age = PreferencesUtils.getString(mContext, "user_age", "");
		if (userid.equals(userids) && !referch) {
			LOG("加载首页数据");
			String homeData = PreferencesUtils.getString(mContext, "home_data", "");
			LOG("加载首页数据 homeData："+homeData);
			// If rows are already loaded, nothing is fetched, so the pages loaded so far stay in
			// place.
			if(mxListViewAdapter.getCount() > 0){
				// 已有列表数据，保留当前已加载的分页
			}else if(!homeData.equals("")){
				// Replays the cached JSON as a type-1 reply: the adapter is cleared and filled
				// without a network request.
				paddingDatas(homeData, 1);
			}else{
				onRefresh();
			}
		} else {
			// Clears referch, adopts the new id and refreshes, so the request carries the new
			// memberId.
			referch = false;
			mxListViewAdapter.notifyDataSetChanged();
			userid = userids;
			onRefresh();
		}
	}
	
	/**listView点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HomeListEntity.Data.list data = (HomeListEntity.Data.list) xlist_home.getItemAtPosition(position);// 获取点击项
			LOG("type:"+data.topic_type);
			// The topic_type text picks the target screen; "1" and any unknown value do nothing.
			switch (data.topic_type) {
			case "0":// 同城群
				// Type "0" needs a logged-in user; otherwise the login screen opens and the item
				// is not opened.
				if(!ApplicationData.isLogin) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
					break;
				} 
				// joined must parse as "true" to open the chat screen; any other value opens the
				// circle information page. The two intents use different extra keys for the same
				// fields, and both carry the server id under "chat_circle_id_server".
				if(Boolean.parseBoolean(data.joined)){
					Intent intent_circle = new Intent(mContext, ChatCircleActivity.class);
					intent_circle.putExtra("chat_circle_name", data.circle_name);
					intent_circle.putExtra("chat_circle_id", data.group_id);
					intent_circle.putExtra("chat_circle_id_server", data.id);
					intent_circle.putExtra("chat_circle_num", data.participate_totle);
					intent_circle.putExtra("chat_circle_Icon", data.circle_icon);
					intent_circle.putExtra("chat_circle_create_user", data.create_user);
					startActivity(intent_circle);
				}else{
					Intent intent_userInfor = new Intent(mContext, SocialBeanCircleInformationActivity.class);
					intent_userInfor.putExtra("circle_name", data.circle_name);
					intent_userInfor.putExtra("circle_id", data.group_id);
					intent_userInfor.putExtra("chat_circle_id_server", data.id);
					intent_userInfor.putExtra("circle_num", data.participate_totle);
					intent_userInfor.putExtra("circle_Icon", data.circle_icon);
					intent_userInfor.putExtra("circle_Desc", data.circleDesc);
					intent_userInfor.putExtra("chat_circle_create_user", data.create_user);
					this.startActivity(intent_userInfor);
				}
				
				break;
			case "1":// 妈幼圈

				break;
			case "2":// 第三方评测专题
				// Types "2" and "3" pass the topic id as a string under "topic_ids".
				Intent intent_evaluating = new Intent(mContext, EvaluatingDetailsActivity.class);
				intent_evaluating.putExtra("topic_ids", "" + data.id);
				startActivity(intent_evaluating);
				break;
			case "3":// 商品活动
				Intent intent_activity = new Intent(mContext, CommodityActionDetailsActivity.class);
				intent_activity.putExtra("topic_ids", "" + data.id);
				startActivity(intent_activity);
				break;
			default:
				break;
			}
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_title_view_left:
			if(ApplicationData.isLogin){
				Intent intent_more = new Intent(ApplicationData.context,
						HomeMoreActivity.class);
				startActivity(intent_more);
				getActivity().overridePendingTransition(
						android.R.anim.fade_in,
						android.R.anim.fade_out);
			} else {
				Intent intent_login = new Intent(mContext, LoginActivity.class);
				startActivity(intent_login);
			}
			break;
		case R.id.btn_title_view_right:// 首页右边按钮
			Intent intent_search = new Intent(ApplicationData.context,
					SearchActivity.class);
			startActivity(intent_search);
			getActivity().overridePendingTransition(
					android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		case R.id.btn_hif_tool:// 今日工具 进度按钮
			// The view's tag picks the screen. For example, tag 9 opens EDCCalculatorActivity, and
			// tag 3 opens ToolActivity with "status" set to "3". Tags 8 to 11 each open one
			// calculator, a tag above 11 opens nothing, and a tag of 7 or below opens
			// ToolActivity.
			int intent_tag_tool = Integer.parseInt("" + v.getTag());
			if (intent_tag_tool > 7) {
				if (intent_tag_tool == 8) {
					Intent intent_BMICalculator = new Intent(getActivity(),
							BMICalculatorActivity.class);
					startActivity(intent_BMICalculator);
				} else if (intent_tag_tool == 9) {
					Intent intent_EDCCalculator = new Intent(getActivity(),EDCCalculatorActivity.class);
					startActivity(intent_EDCCalculator);
				} else if (intent_tag_tool == 10) {
					Intent intent_QuickeningNumber = new Intent(getActivity(),QuickeningNumberActivity.class);
					startActivity(intent_QuickeningNumber);
				} else if (intent_tag_tool == 11) {
					Intent intent_OvulationDate = new Intent(getActivity(),OvulationDateActivity.class);
					startActivity(intent_OvulationDate);
				}
				break;
			}
			Intent intent_tool = new Intent(getActivity(), ToolActivity.class);
			intent_tool.putExtra("status", "" + v.getTag());
			startActivity(intent_tool);
			break;

		case R.id.btn_hif_pailuan:// 排卵 进度按钮

			// Uses the same tag mapping as the tool button above.
			int intent_tag = Integer.parseInt("" + v.getTag());
			if (intent_tag > 7) {
				if (intent_tag == 8) {
					Intent intent_BMICalculator = new Intent(getActivity(),BMICalculatorActivity.class);
					startActivity(intent_BMICalculator);
				} else if (intent_tag == 9) {
					Intent intent_EDCCalculator = new Intent(getActivity(),EDCCalculatorActivity.class);
					startActivity(intent_EDCCalculator);
				} else if (intent_tag == 10) {
					Intent intent_QuickeningNumber = new Intent(getActivity(),QuickeningNumberActivity.class);
					startActivity(intent_QuickeningNumber);
				} else if (intent_tag == 11) {
					Intent intent_OvulationDate = new Intent(getActivity(),OvulationDateActivity.class);
					startActivity(intent_OvulationDate);
				}
				break;
			}
			Intent intent = new Intent(getActivity(), ToolActivity.class);
			intent.putExtra("status", "" + v.getTag());
			startActivity(intent);
			break;

		case R.id.btn_hif_login:
			// Setting referch before opening login makes the next onResume take the refresh branch
			// even if the user id is unchanged.
			referch = true;
			Intent intent_login = new Intent(getActivity(),
					LoginActivity.class);
			startActivity(intent_login);

			break;
		// The avatar, name, status and address views all open the settings screen.
		case R.id.iv_hif_header:
			intentUserSetting();
			break;
		case R.id.tv_hif_name:
			intentUserSetting();
			break;
		case R.id.tv_hif_status:
			intentUserSetting();
			break;
		case R.id.tv_hif_address:
			intentUserSetting();			
			break;
		case R.id.tv_hif_hint:
			// 跳转到注意事项页面
			Intent intent_attention = new Intent(ApplicationData.context,
					MattersNeedAttentionActivity.class);
			startActivity(intent_attention);
			getActivity().overridePendingTransition(
					android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		default:
			break;
		}
	}
	
	/**跳转到个人设置页面
	 */
	public void intentUserSetting(){
		Intent intent_user = new Intent(ApplicationData.context,
				UserSettingsActivity.class);
		// Request code 101 is matched in onActivityResult.
		startActivityForResult(intent_user, 101);
		getActivity().overridePendingTransition(
				android.R.anim.fade_in,
				android.R.anim.fade_out);
	}
	
	/** 个人中心返回数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LOG("onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from settings clears referch and reloads the first page.
		if (requestCode == 101) {// 个人设置返回刷新数据
			referch = false;
			onRefresh();
		}
	}

	@Override
	public void onRefresh() {
		// isFirst makes the handler re-attach the adapter when the next page arrives.
		isFirst = true;
		PostDiscover(1);
	}

	@Override
	public void onLoadMore() {
		PostDiscover(2);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events unconsumed, so the list still scrolls and receives
		// item clicks.
		return false;
	}

	@Override
	protected void pauseClose() {
		// While logged out, pausing marks the list for a reload on the next onResume.
		if(!ApplicationData.isLogin){
			referch = true;
		}
	}

	@Override
	protected void destroyClose() {
		
	}

	
}

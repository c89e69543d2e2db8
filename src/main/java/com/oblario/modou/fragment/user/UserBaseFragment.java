/*
 * Builds the user-center screen: it binds and lays out a logged-in panel and a not-logged-in
 * panel, shows the cached profile, and fetches per-member counts to put in each list row. findView
 * (called from initContent) fills every view field; initLocation then sizes those views, and
 * initData reads stored preferences and calls queryDataNumber. The JSON reply comes back through
 * paddingDatas, is parsed into a DataNumberEntity, saved, and passed as a Message to mHanlder,
 * which writes the counts into the number TextViews. onClick is empty here, so click handling for
 * the rows is left to subclasses.
 */
package com.oblario.modou.fragment.user;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragment;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.DataNumberEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.TransitionTime;

/**
 * Base fragment shared by user-center screens: it implements ConsultNet, so network replies come
 * back to paddingDatas, and it registers itself as the click listener for every row.
 */
public class UserBaseFragment extends BaseFragment implements View.OnClickListener, ConsultNet{
	
	/**
	 * Used for preference reads and writes in initData and paddingDatas; it must be non-null
	 * before either runs.
	 */
	public Context mContext;
	
	/**
	 * Dereferenced by queryDataNumber with no null check, so it must be set before initData is
	 * called.
	 */
	public GetNetData mgetNetData;
	
	/**
	 * 系统输入管理器
	 */
	public InputMethodManager imm;
	
	/**
	 * Row containers for both panels; findView assigns each one, and the clickable ones get this
	 * fragment as their listener.
	 */
	public RelativeLayout rel_not_login,rel_logined,rel_user_info,rel_photo,rel_bean_info,rel_setup_bean,rel_attention_bean,
	 rel_attention_bean_friends,rel_creation_evaluate,rel_attention_evaluate,rel_signature,rel_bean_friend,rel_my_bean_info,
	 rel_my_bean_friends,rel_my_bean_circle,rel_join_actvity,rel_market,rel_order_msg,rel_settings,
	 rel_not_login_first,rel_not_login_photo,rel_not_login_signature,rel_not_login_market,rel_not_login_settings;
	
	/**
	 * Icons, right arrows and divider lines for the rows; the names ending in _line are stretched
	 * to full width in initLocation.
	 */
	public ImageView iv_user_photo,user_right_arrows,iv_creation_bean,iv_attention_bean,iv_creation_evaluate,iv_attention_evaluate,iv_signature,iv_my_bean_friends,iv_my_bean_info,iv_attention_bean_friends,iv_my_bean_circle,iv_join_actvity,iv_market,iv_order_msg,iv_settings,
	 				   iv_arrows_creation_bean,iv_arrows_attention_bean,iv_arrows_creation_evaluate,iv_arrows_attention_evaluate,iv_arrows_signature,iv_arrows_my_bean_friends,iv_arrows_my_bean_info,iv_arrows_attention_bean_friends,iv_arrows_my_bean_circle,iv_arrows_join_actvity,iv_arrows_market,iv_arrows_order_msg,iv_arrows_settings,
	 				   iv_creation_bean_bottom_line,iv_attention_bean_bottom_line,iv_creation_evaluate_bottom_line,iv_signature_top_line,iv_signature_bottom_line,
	 				   iv_bean_friend_top_line,iv_my_bean_friends_bottom_line,iv_my_bean_circle_bottom_line,iv_attention_bean_friends_bottom_line,
	 				   iv_market_top_line,iv_market_bottom_line,iv_order_bottom_line,iv_settings_top_line,iv_settings_bottom_line,iv_null_view,
	 				   iv_not_login_photo,iv_not_login_right_arrows,iv_not_login_signature,iv_not_login_arrows_signature,iv_not_login_market,iv_not_login_arrows_market,iv_not_login_settings,iv_not_login_arrows_settings
	 				   ,iv_not_login_line_top,iv_not_login_line_bottom,iv_not_login_signature_top_line,iv_not_login_signature_bottom_line,iv_not_login_market_top_line,iv_not_login_market_bottom_line
	 				   ,iv_not_login_settings_top_line,iv_not_login_null_view;
	
	
	/**
	 * Row labels plus the *_number TextViews that mHanlder fills from the counts reply.
	 */
	public TextView tv_user_name,tv_baby_status,tv_creation_bean,tv_attention_bean,tv_creation_evaluate,tv_attention_evaluate,tv_signature,tv_my_bean_friends,tv_my_bean_info,tv_attention_bean_friends,tv_my_bean_circle,tv_join_actvity,tv_market,tv_order_msg,tv_settings,
					   tv_creation_bean_number,tv_attention_bean_number,tv_creation_evaluate_number,tv_attention_evaluate_number,tv_my_bean_friends_number,tv_my_bean_info_number,tv_attention_bean_friends_number,tv_my_bean_circle_number,tv_join_actvity_number,
					   tv_not_login_signature,tv_not_login_market,tv_not_login_settings,tv_prompt;
	
	public ImageView iv_bean_friend_bottom_line,
						iv_bean_info_bottom_line,iv_user_info_line_top,iv_user_info_line_bottom,bean_info_top_line;
	
	/**
	 * Used only in initData, and only when the stored status is "1" or "2", to turn the stored
	 * birth value into a week count or an age.
	 */
	public TransitionTime tranTimes;
	/**
	 * Sent unchanged as the memberId body parameter; if nothing assigns it first, the request goes
	 * out with an empty string.
	 */
	public String memberId = "";
	
	
	/**
	 * Last reply that parsed to a non-null object; a reply that fails to parse or parses to null
	 * leaves the earlier value here.
	 */
	public DataNumberEntity mDataNumberEntity;
	
	/**
	 * Count of new shares from the last successful reply, set by mHanlder; it is reset to 0
	 * whenever that count is 0 or less.
	 */
	public int newinfo = 0;
	
	/**
	 * The layout resource id is passed straight to BaseFragment.
	 */
	public UserBaseFragment(int resId) {
		super(resId);
	}

	@Override
	protected void initHead() {
		
	}

	/**
	 * findView must run before initLocation and initData, because both read the view fields it
	 * fills.
	 */
	@Override
	protected void initContent() {
		findView();
	}

	/**
	 * Empty on purpose at this level: every row registered in findView calls this method, so a
	 * subclass must override it for taps to have any effect.
	 */
	@Override
	public void onClick(View v) {
	}
	
	//查询数据统计数量
	public void queryDataNumber(){
		
		// Counts for the member-center rows are fetched with a single POST carrying only memberId.
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/member/memberCenter.pc");
		
		RequestParams params=new RequestParams();
		
		params.addBodyParameter("memberId", memberId);
		
		// Passes 0 as the request type; paddingDatas copies the type it receives into
		// message.arg1.
		mgetNetData.GetData(this, url.toString(), 0, params);
	}
	
	/**
	 * Fills the profile header from locally stored values first, then starts the network count
	 * query, so the name and status show without waiting for the reply.
	 */
	public void initData(){
		// The avatar is loaded only when a stored URL is present; otherwise the ImageView keeps
		// whatever the layout gave it.
		String photo = PreferencesUtils.getString(mContext, "user_header");
		if(!(photo==null)){
			imageLoader_base.displayImage(photo, iv_user_photo, options_roundness_15, animateFirstListener_base);
		}
		
		// A missing nickname clears the name text rather than leaving older text on screen.
		String userNick = PreferencesUtils.getString(mContext, "user_nick");
		if(userNick == null){
			tv_user_name.setText("");
		}else{
			tv_user_name.setText(userNick);
		}
		
		// These two reads pass "" as the default, so status is never null and the equals chain
		// below cannot throw on a missing value.
		String status = PreferencesUtils.getString(ApplicationData.context,"user_status","");
		String bir = PreferencesUtils.getString(ApplicationData.context,"user_bir","");
		
		// Status "0" maps to 备孕; "1" maps to 孕中 + getWeek(bir) + 周; "2" maps to 育儿 + getage(bir);
		// any other value, including the "" default, gives empty text. For example, status "1"
		// with a getWeek result of 12 shows 孕中12周.
		tv_baby_status.setText(status.equals("0")?"备孕":status.equals("1")?"孕中"+tranTimes.getWeek(bir)+"周":status.equals("2")?"育儿"+tranTimes.getage(bir):"");
		
		// Runs last, so the header text is already set before the request starts.
		queryDataNumber();
	}

	@Override
	protected void initLogic() {}

	/** 除去背景和布局的其他控件初始化 */
	@Override
	protected void initLocation() {
		// Each call reads views set by findView, so this must run after initContent. The same
		// value sets repeat row by row: every row container gets 0.0645f in second place and every
		// arrow gets 0.02f, 0.019f, 0.037f. If you change one row, change its matching rows too,
		// or the list will look uneven.
		mLayoutUtil.drawViewLayout(mTvTitle, 0.043f, 0.024f, 0, 0);
		
		// Header values here are repeated exactly for rel_not_login_first, rel_not_login_photo and
		// iv_not_login_photo below, so both panels place the avatar in the same spot.
		mLayoutUtil.drawViewLayout(rel_user_info, 0, 0.133f, 0, 0.022f);
		mLayoutUtil.drawViewLayout(rel_photo, 0.173f, 0.097f, 0.035f, 0);
		mLayoutUtil.drawViewLayout(iv_user_photo, 0.17f, 0.096f, 0, 0);
		mLayoutUtil.drawViewLayout(tv_user_name, 0, 0, 0.038f, 0.027f);
		mLayoutUtil.drawViewLayout(tv_baby_status, 0, 0, 0.038f, 0.009f);
		mLayoutUtil.drawViewlLayout(user_right_arrows, 0.02f, 0.019f, 0.037f, 0);
		mLayoutUtil.drawViewLayout(rel_bean_info, 0, 0, 0, 0.03f);
		mLayoutUtil.drawViewLayout(rel_setup_bean, 0, 0.0645f, 0.04f, 0);
		mLayoutUtil.drawViewLayout(iv_creation_bean, 0.06f, 0.0337f, 0.009f, 0);
		mLayoutUtil.drawViewLayout(tv_creation_bean, 0, 0, 0.12f, 0);
		mLayoutUtil.drawViewlLayout(tv_creation_bean_number, 0, 0, 0.078f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_creation_bean, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewLayout(rel_attention_bean, 0, 0.0645f, 0.04f, 0);
		mLayoutUtil.drawViewLayout(iv_attention_bean, 0.06f, 0.0337f, 0.009f, 0);
		mLayoutUtil.drawViewLayout(tv_attention_bean, 0, 0, 0.12f, 0);
		mLayoutUtil.drawViewlLayout(tv_attention_bean_number, 0, 0, 0.078f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_attention_bean, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewLayout(rel_creation_evaluate, 0, 0.0645f, 0.04f, 0);
		mLayoutUtil.drawViewLayout(iv_creation_evaluate, 0.06f, 0.0330f, 0.009f, 0);
		mLayoutUtil.drawViewLayout(tv_creation_evaluate, 0, 0, 0.12f, 0);
		mLayoutUtil.drawViewlLayout(tv_creation_evaluate_number, 0, 0, 0.078f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_creation_evaluate, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewLayout(rel_attention_evaluate, 0, 0.0645f, 0.04f, 0);
		mLayoutUtil.drawViewLayout(iv_attention_evaluate, 0.0587f, 0.033f, 0.009f, 0);
		mLayoutUtil.drawViewLayout(tv_attention_evaluate, 0, 0, 0.12f, 0);
		mLayoutUtil.drawViewlLayout(tv_attention_evaluate_number, 0, 0, 0.078f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_attention_evaluate, 0.02f, 0.019f, 0.037f, 0);
		
		// The signature, market, order and settings rows use a larger third value (0.05f / 0.049f
		// for the icon, 0.16f for the text) than the grouped rows above, which use 0.009f and
		// 0.12f.
		mLayoutUtil.drawViewlLayout(rel_signature, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(iv_signature, 0.058f, 0.03f, 0.05f, 0);
		mLayoutUtil.drawViewLayout(tv_signature, 0, 0, 0.16f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_signature, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewlLayout(rel_bean_friend, 0, 0, 0, 0.03f);
		mLayoutUtil.drawViewLayout(rel_my_bean_friends, 0, 0.0645f, 0.04f, 0);
		mLayoutUtil.drawViewLayout(iv_my_bean_friends, 0.0587f, 0.028f, 0.009f, 0);
		mLayoutUtil.drawViewLayout(tv_my_bean_friends, 0, 0, 0.12f, 0);
		mLayoutUtil.drawViewlLayout(tv_my_bean_friends_number, 0, 0, 0.078f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_my_bean_friends, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewLayout(rel_my_bean_info, 0, 0.0645f, 0.04f, 0);
		mLayoutUtil.drawViewLayout(iv_my_bean_info, 0.048f, 0.020f, 0.009f, 0);
		mLayoutUtil.drawViewLayout(tv_my_bean_info, 0, 0, 0.12f, 0);
		mLayoutUtil.drawViewlLayout(tv_my_bean_info_number, 0, 0, 0.078f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_my_bean_info, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewLayout(rel_attention_bean_friends, 0, 0.0645f, 0.04f, 0);
		mLayoutUtil.drawViewLayout(iv_attention_bean_friends, 0.0587f, 0.037f, 0.009f, 0);
		mLayoutUtil.drawViewLayout(tv_attention_bean_friends, 0, 0, 0.12f, 0);
		mLayoutUtil.drawViewlLayout(tv_attention_bean_friends_number, 0, 0, 0.078f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_attention_bean_friends, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewLayout(rel_my_bean_circle, 0, 0.0645f, 0.04f, 0);
		mLayoutUtil.drawViewLayout(iv_my_bean_circle, 0.056f, 0.040f, 0.009f, 0);
		mLayoutUtil.drawViewLayout(tv_my_bean_circle, 0, 0, 0.12f, 0);
		mLayoutUtil.drawViewlLayout(tv_my_bean_circle_number, 0, 0, 0.078f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_my_bean_circle, 0.02f, 0.019f, 0.037f, 0);

		mLayoutUtil.drawViewLayout(rel_join_actvity, 0, 0.0645f, 0.04f, 0);
		mLayoutUtil.drawViewLayout(iv_join_actvity, 0.0587f, 0.0337f, 0.009f, 0);
		mLayoutUtil.drawViewLayout(tv_join_actvity, 0, 0, 0.12f, 0);
		mLayoutUtil.drawViewlLayout(tv_join_actvity_number, 0, 0, 0.078f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_join_actvity, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewLayout(rel_market, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(iv_market, 0.061f, 0.03f, 0.049f, 0);
		mLayoutUtil.drawViewLayout(tv_market, 0, 0, 0.16f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_market, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewLayout(rel_order_msg, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(iv_order_msg, 0.049f, 0.0337f, 0.049f, 0);
		mLayoutUtil.drawViewLayout(tv_order_msg, 0, 0, 0.16f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_order_msg, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewlLayout(rel_settings, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(iv_settings, 0.067f, 0.029f, 0.05f, 0);
		mLayoutUtil.drawViewLayout(tv_settings, 0, 0, 0.16f, 0);
		mLayoutUtil.drawViewlLayout(iv_arrows_settings, 0.02f, 0.019f, 0.037f, 0);
		
		// Divider lines take 1f as the first value. Lines that open a group also take 0.03f as the
		// fourth value, the same gap given to group containers such as rel_bean_info and
		// rel_bean_friend.
		mLayoutUtil.drawViewlLayout(iv_user_info_line_top, 1f, 0f, 0, 0);
		mLayoutUtil.drawViewlLayout(iv_user_info_line_bottom, 1f, 0f, 0, 0);
		mLayoutUtil.drawViewlLayout(bean_info_top_line, 1f, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_creation_bean_bottom_line, 1f, 0, 0.037f, 0);
		mLayoutUtil.drawViewLayout(iv_attention_bean_bottom_line, 1f, 0, 0.037f, 0);
		mLayoutUtil.drawViewLayout(iv_creation_evaluate_bottom_line, 1f, 0, 0.037f, 0);
		mLayoutUtil.drawViewlLayout(iv_bean_info_bottom_line, 1f, 0, 0, 0);
		
		mLayoutUtil.drawViewlLayout(iv_signature_top_line, 1f, 0, 0, 0.03f);
		mLayoutUtil.drawViewlLayout(iv_signature_bottom_line, 1f, 0, 0, 0);
		
		mLayoutUtil.drawViewlLayout(iv_bean_friend_top_line, 1f, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_my_bean_friends_bottom_line, 1f, 0, 0.037f, 0);
		mLayoutUtil.drawViewLayout(iv_attention_bean_friends_bottom_line, 1f, 0, 0.037f, 0);
		mLayoutUtil.drawViewLayout(iv_my_bean_circle_bottom_line, 1f, 0, 0.037f, 0);
		mLayoutUtil.drawViewlLayout(iv_bean_friend_bottom_line, 1f, 0, 0, 0);
		
		mLayoutUtil.drawViewlLayout(iv_market_top_line, 1f, 0, 0, 0.03f);
		mLayoutUtil.drawViewlLayout(iv_market_bottom_line, 1f, 0, 0, 0);
		
		mLayoutUtil.drawViewlLayout(iv_order_bottom_line, 1f, 0, 0, 0);
		
		mLayoutUtil.drawViewlLayout(iv_settings_top_line, 1f, 0, 0, 0.03f);
		mLayoutUtil.drawViewlLayout(iv_settings_bottom_line, 1f, 0, 0, 0);
		
		// The trailing spacer gets a fixed 0.03f second value, matched by iv_not_login_null_view
		// at the end of this method.
		mLayoutUtil.drawViewlLayout(iv_null_view, 1f, 0.03f, 0, 0);
		
		// The not-logged-in panel reuses the logged-in row values, so switching between the two
		// panels does not shift the layout.
		mLayoutUtil.drawViewLayout(rel_not_login_first, 0f, 0.133f, 0, 0.022f);
		mLayoutUtil.drawViewLayout(rel_not_login_photo, 0.173f, 0.097f, 0.035f, 0);
		mLayoutUtil.drawViewLayout(iv_not_login_photo, 0.17f, 0.096f, 0, 0);
		mLayoutUtil.drawViewLayout(tv_prompt, 0, 0, 0.038f, 0);
		mLayoutUtil.drawViewlLayout(iv_not_login_right_arrows, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewlLayout(rel_not_login_signature, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(iv_not_login_signature, 0.058f, 0.03f, 0.05f, 0);
		mLayoutUtil.drawViewLayout(tv_not_login_signature, 0, 0, 0.16f, 0);
		mLayoutUtil.drawViewlLayout(iv_not_login_arrows_signature, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewLayout(rel_not_login_market, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(iv_not_login_market, 0.061f, 0.03f, 0.049f, 0);
		mLayoutUtil.drawViewLayout(tv_not_login_market, 0, 0, 0.16f, 0);
		mLayoutUtil.drawViewlLayout(iv_not_login_arrows_market, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewlLayout(rel_not_login_settings, 0, 0.0645f, 0, 0);
		mLayoutUtil.drawViewLayout(iv_not_login_settings, 0.067f, 0.029f, 0.05f, 0);
		mLayoutUtil.drawViewLayout(tv_not_login_settings, 0, 0, 0.16f, 0);
		mLayoutUtil.drawViewlLayout(iv_not_login_arrows_settings, 0.02f, 0.019f, 0.037f, 0);
		
		mLayoutUtil.drawViewlLayout(iv_not_login_line_top, 1f, 0, 0, 0);
		mLayoutUtil.drawViewlLayout(iv_not_login_line_bottom, 1f, 0, 0, 0);
		
		mLayoutUtil.drawViewlLayout(iv_not_login_signature_top_line, 1f, 0, 0, 0.03f);
		mLayoutUtil.drawViewlLayout(iv_not_login_signature_bottom_line, 1f, 0, 0, 0);
		
		mLayoutUtil.drawViewlLayout(iv_not_login_market_top_line, 1f, 0, 0, 0.03f);
		mLayoutUtil.drawViewlLayout(iv_not_login_market_bottom_line, 1f, 0, 0, 0);
		
		mLayoutUtil.drawViewlLayout(iv_not_login_settings_top_line, 1f, 0, 0, 0.03f);
		
		mLayoutUtil.drawViewlLayout(iv_not_login_null_view, 1f, 0.03f, 0, 0);
	}

	@Override
	protected void pauseClose() {
		
	}

	@Override
	protected void destroyClose() {

	}

	/**
	 * Does nothing, so only the String-based callback below updates this screen.
	 */
	@Override
	public void paddingData(Object mEntity, int type) {
		
	}

	/**
	 * Turns the raw JSON reply into a DataNumberEntity and hands it to the UI handler, or shows
	 * the server message when the reply's status is not true.
	 */
	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		DataNumberEntity parsed = null;
		// A parse exception is printed and swallowed, so bad JSON leaves parsed as null and is
		// handled by the next check.
		try {
			parsed = gson.fromJson(mData, DataNumberEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning here skips both the save and the UI update, so the counters keep their earlier
		// values.
		if(parsed == null){
			return;
		}
		// The field is updated only after a non-null parse, so it always holds the last usable
		// reply.
		mDataNumberEntity = parsed;

		Message message = Message.obtain();
		// Boolean.parseBoolean is true only for "true" in any letter case; a null, "1" or any
		// other status value goes to the toast branch.
		if(Boolean.parseBoolean(mDataNumberEntity.status)){
			// The raw JSON string is cached only on success, so a failed reply never overwrites a
			// good stored copy.
			PreferencesUtils.putString(mContext, "member_data_number", mData+"");
			message.arg1 = type;
			message.what = 200;
			message.obj = mDataNumberEntity;
			// The counts reach the views through mHanlder rather than being set here.
			mHanlder.sendMessage(message);
		}else{
			// The message text comes from the server reply and is shown unchanged.
			showToast(mDataNumberEntity.message);
		}
	}

	/**
	 * Does nothing, so any call here leaves every counter and view as it was.
	 */
	@Override
	public void error(String msg, int type) {
		
	}
	
	/**
	 * Looks up every field used by initLocation, initData and mHanlder; a missing id in the layout
	 * would leave a field null and crash those callers. Listeners are attached only after the
	 * lookups they depend on.
	 */
	public void findView(){
		rel_not_login = (RelativeLayout) findViewByIds(R.id.rel_not_login);
		rel_logined = (RelativeLayout) findViewByIds(R.id.rel_logined);
		rel_user_info = (RelativeLayout) findViewByIds(R.id.rel_user_info);
		rel_photo = (RelativeLayout) findViewByIds(R.id.rel_photo);
		iv_user_photo = (ImageView) findViewByIds(R.id.iv_user_photo);
		tv_user_name = (TextView) findViewByIds(R.id.tv_user_name);
		tv_baby_status = (TextView) findViewByIds(R.id.tv_baby_status);
		user_right_arrows = (ImageView) findViewByIds(R.id.iv_user_right_arrows);
		rel_bean_info = (RelativeLayout) findViewByIds(R.id.rel_bean_info);
		
		rel_setup_bean = (RelativeLayout) findViewByIds(R.id.rel_setup_bean);
		iv_creation_bean = (ImageView) findViewByIds(R.id.iv_creation_bean);
		tv_creation_bean = (TextView) findViewByIds(R.id.tv_creation_bean);
		tv_creation_bean_number = (TextView) findViewByIds(R.id.tv_creation_bean_number);
		iv_arrows_creation_bean = (ImageView) findViewByIds(R.id.iv_arrows_creation_bean);
		
		rel_attention_bean = (RelativeLayout) findViewByIds(R.id.rel_attention_bean);
		iv_attention_bean = (ImageView) findViewByIds(R.id.iv_attention_bean);
		tv_attention_bean = (TextView) findViewByIds(R.id.tv_attention_bean);
		tv_attention_bean_number = (TextView) findViewByIds(R.id.tv_attention_bean_number);
		iv_arrows_attention_bean = (ImageView) findViewByIds(R.id.iv_arrows_attention_bean);
		
		rel_creation_evaluate = (RelativeLayout) findViewByIds(R.id.rel_creation_evaluate);
		iv_creation_evaluate = (ImageView) findViewByIds(R.id.iv_creation_evaluate);
		tv_creation_evaluate = (TextView) findViewByIds(R.id.tv_creation_evaluate);
		tv_creation_evaluate_number = (TextView) findViewByIds(R.id.tv_creation_evaluate_number);
		iv_arrows_creation_evaluate = (ImageView) findViewByIds(R.id.iv_arrows_creation_evaluate);
		
		rel_attention_evaluate = (RelativeLayout) findViewByIds(R.id.rel_attention_evaluate);
		iv_attention_evaluate = (ImageView) findViewByIds(R.id.iv_attention_evaluate);
		tv_attention_evaluate = (TextView) findViewByIds(R.id.tv_attention_evaluate);
		tv_attention_evaluate_number = (TextView) findViewByIds(R.id.tv_attention_evaluate_number);
		iv_arrows_attention_evaluate = (ImageView) findViewByIds(R.id.iv_arrows_attention_evaluate);
		
		rel_signature = (RelativeLayout) findViewByIds(R.id.rel_signature);
		iv_signature = (ImageView) findViewByIds(R.id.iv_signature);
		tv_signature = (TextView) findViewByIds(R.id.tv_signature);
		iv_arrows_signature = (ImageView) findViewByIds(R.id.iv_arrows_signature);
		
		rel_bean_friend = (RelativeLayout) findViewByIds(R.id.rel_bean_friend);
		
		rel_my_bean_info = (RelativeLayout) findViewByIds(R.id.rel_my_bean_info);
		iv_my_bean_info = (ImageView) findViewByIds(R.id.iv_my_bean_info);
		tv_my_bean_info = (TextView) findViewByIds(R.id.tv_my_bean_info);
		tv_my_bean_info_number = (TextView) findViewByIds(R.id.tv_my_bean_info_number);
		iv_arrows_my_bean_info = (ImageView) findViewByIds(R.id.iv_arrows_my_bean_info);
		
		rel_my_bean_friends = (RelativeLayout) findViewByIds(R.id.rel_my_bean_friends);
		iv_my_bean_friends = (ImageView) findViewByIds(R.id.iv_my_bean_friends);
		tv_my_bean_friends = (TextView) findViewByIds(R.id.tv_my_bean_friends);
		tv_my_bean_friends_number = (TextView) findViewByIds(R.id.tv_my_bean_friends_number);
		iv_arrows_my_bean_friends = (ImageView) findViewByIds(R.id.iv_arrows_my_bean_friends);
		
		rel_attention_bean_friends = (RelativeLayout) findViewByIds(R.id.rel_attention_bean_friends);
		iv_attention_bean_friends = (ImageView) findViewByIds(R.id.iv_attention_bean_friends);
		tv_attention_bean_friends = (TextView) findViewByIds(R.id.tv_attention_bean_friends);
		tv_attention_bean_friends_number = (TextView) findViewByIds(R.id.tv_attention_bean_friends_number);
		iv_arrows_attention_bean_friends = (ImageView) findViewByIds(R.id.iv_arrows_attention_bean_friends);
		
		rel_my_bean_circle = (RelativeLayout) findViewByIds(R.id.rel_my_bean_circle);
		iv_my_bean_circle = (ImageView) findViewByIds(R.id.iv_my_bean_circle);
		tv_my_bean_circle = (TextView) findViewByIds(R.id.tv_my_bean_circle);
		tv_my_bean_circle_number = (TextView) findViewByIds(R.id.tv_my_bean_circle_number);
		iv_arrows_my_bean_circle = (ImageView) findViewByIds(R.id.iv_arrows_my_bean_circle);
		
		rel_join_actvity = (RelativeLayout) findViewByIds(R.id.rel_join_actvity);
		// The activity row is hidden right after lookup, yet it is still sized in initLocation,
		// given a listener and given a count by mHanlder, so turning it back on needs only this
		// line changed.
		rel_join_actvity.setVisibility(View.GONE);
		iv_join_actvity = (ImageView) findViewByIds(R.id.iv_join_actvity);
		tv_join_actvity = (TextView) findViewByIds(R.id.tv_join_actvity);
		tv_join_actvity_number = (TextView) findViewByIds(R.id.tv_join_actvity_number);
		iv_arrows_join_actvity = (ImageView) findViewByIds(R.id.iv_arrows_join_actvity);
		
		rel_market = (RelativeLayout) findViewByIds(R.id.rel_market);
		iv_market = (ImageView) findViewByIds(R.id.iv_market);
		tv_market = (TextView) findViewByIds(R.id.tv_market);
		iv_arrows_market = (ImageView) findViewByIds(R.id.iv_arrows_market);
		iv_market_top_line = (ImageView) findViewByIds(R.id.iv_market_top_line);
		iv_market_bottom_line = (ImageView) findViewByIds(R.id.iv_market_bottom_line);
		
		rel_order_msg = (RelativeLayout) findViewByIds(R.id.rel_order_msg);
		iv_order_msg = (ImageView) findViewByIds(R.id.iv_order_msg);
		tv_order_msg = (TextView) findViewByIds(R.id.tv_order_msg);
		iv_arrows_order_msg = (ImageView) findViewByIds(R.id.iv_arrows_order_msg);
		
		rel_settings = (RelativeLayout) findViewByIds(R.id.rel_settings);
		iv_settings = (ImageView) findViewByIds(R.id.iv_settings);
		tv_settings = (TextView) findViewByIds(R.id.tv_settings);
		iv_arrows_settings = (ImageView) findViewByIds(R.id.iv_arrows_settings);
		
		iv_user_info_line_top = (ImageView) findViewByIds(R.id.iv_user_info_line_top);
		iv_user_info_line_bottom = (ImageView) findViewByIds(R.id.iv_user_info_line_bottom);
		bean_info_top_line = (ImageView) findViewByIds(R.id.bean_info_top_line);
		iv_creation_bean_bottom_line = (ImageView) findViewByIds(R.id.iv_creation_bean_bottom_line);
		iv_attention_bean_bottom_line = (ImageView) findViewByIds(R.id.iv_attention_bean_bottom_line);
		iv_creation_evaluate_bottom_line = (ImageView) findViewByIds(R.id.iv_creation_evaluate_bottom_line);
		iv_bean_info_bottom_line = (ImageView) findViewByIds(R.id.iv_bean_info_bottom_line);
		iv_signature_top_line = (ImageView) findViewByIds(R.id.iv_signature_top_line);
		iv_signature_bottom_line = (ImageView) findViewByIds(R.id.iv_signature_bottom_line);
		iv_bean_friend_top_line = (ImageView) findViewByIds(R.id.iv_bean_friend_top_line);
		iv_my_bean_friends_bottom_line = (ImageView) findViewByIds(R.id.iv_my_bean_friends_bottom_line);
		iv_attention_bean_friends_bottom_line = (ImageView) findViewByIds(R.id.iv_attention_bean_friends_bottom_line);
		iv_my_bean_circle_bottom_line = (ImageView) findViewByIds(R.id.iv_my_bean_circle_bottom_line);
		iv_bean_friend_bottom_line = (ImageView) findViewByIds(R.id.iv_bean_friend_bottom_line);
		iv_order_bottom_line = (ImageView) findViewByIds(R.id.iv_order_bottom_line);
		iv_settings_top_line = (ImageView) findViewByIds(R.id.iv_settings_top_line);
		iv_settings_bottom_line = (ImageView) findViewByIds(R.id.iv_settings_bottom_line);
		iv_null_view = (ImageView) findViewByIds(R.id.iv_null_view);
		
		// Each clickable row routes to this fragment's onClick; dividers, icons and labels get no
		// listener, so taps on them reach the row only if they fall inside its bounds.
		rel_user_info.setOnClickListener(this);
		rel_setup_bean.setOnClickListener(this);
		rel_attention_bean.setOnClickListener(this);
		rel_creation_evaluate.setOnClickListener(this);
		rel_attention_evaluate.setOnClickListener(this);
		rel_signature.setOnClickListener(this);
		rel_my_bean_info.setOnClickListener(this);
		rel_my_bean_friends.setOnClickListener(this);
		rel_attention_bean_friends.setOnClickListener(this);
		rel_my_bean_circle.setOnClickListener(this);
		rel_join_actvity.setOnClickListener(this);
		rel_market.setOnClickListener(this);
		rel_order_msg.setOnClickListener(this);
		rel_settings.setOnClickListener(this);
		
		// The not-logged-in panel is bound here as well, even though its rows repeat those of the
		// logged-in panel.
		rel_not_login_first = (RelativeLayout) findViewByIds(R.id.rel_not_login_first);
		rel_not_login_photo = (RelativeLayout) findViewByIds(R.id.rel_not_login_photo);
		iv_not_login_photo = (ImageView) findViewByIds(R.id.iv_not_login_photo);
		tv_prompt = (TextView) findViewByIds(R.id.tv_prompt);
		iv_not_login_right_arrows = (ImageView) findViewByIds(R.id.iv_not_login_right_arrows);
		
		rel_not_login_signature = (RelativeLayout) findViewByIds(R.id.rel_not_login_signature);
		iv_not_login_signature = (ImageView) findViewByIds(R.id.iv_not_login_signature);
		tv_not_login_signature = (TextView) findViewByIds(R.id.tv_not_login_signature);
		iv_not_login_arrows_signature = (ImageView) findViewByIds(R.id.iv_not_login_arrows_signature);
		
		rel_not_login_market = (RelativeLayout) findViewByIds(R.id.rel_not_login_market);
		iv_not_login_market = (ImageView) findViewByIds(R.id.iv_not_login_market);
		tv_not_login_market = (TextView) findViewByIds(R.id.tv_not_login_market);
		iv_not_login_arrows_market = (ImageView) findViewByIds(R.id.iv_not_login_arrows_market);
		
		rel_not_login_settings = (RelativeLayout) findViewByIds(R.id.rel_not_login_settings);
		iv_not_login_settings = (ImageView) findViewByIds(R.id.iv_not_login_settings);
		tv_not_login_settings = (TextView) findViewByIds(R.id.tv_not_login_settings);
		iv_not_login_arrows_settings = (ImageView) findViewByIds(R.id.iv_not_login_arrows_settings);
		
		iv_not_login_line_top = (ImageView) findViewByIds(R.id.iv_not_login_line_top);
		iv_not_login_line_bottom = (ImageView) findViewByIds(R.id.iv_not_login_line_bottom);
		iv_not_login_signature_top_line = (ImageView) findViewByIds(R.id.iv_not_login_signature_top_line);
		iv_not_login_signature_bottom_line = (ImageView) findViewByIds(R.id.iv_not_login_signature_bottom_line);
		iv_not_login_market_top_line = (ImageView) findViewByIds(R.id.iv_not_login_market_top_line);
		iv_not_login_market_bottom_line = (ImageView) findViewByIds(R.id.iv_not_login_market_bottom_line);
		iv_not_login_settings_top_line = (ImageView) findViewByIds(R.id.iv_not_login_settings_top_line);
		iv_not_login_null_view = (ImageView) findViewByIds(R.id.iv_not_login_null_view);
		
		// Four not-logged-in rows get the same shared listener, so onClick overrides must tell
		// them apart by the view passed in.
		rel_not_login_first.setOnClickListener(this);
		rel_not_login_signature.setOnClickListener(this);
		rel_not_login_market.setOnClickListener(this);
		rel_not_login_settings.setOnClickListener(this);
	}
	
	/**
	 * Made with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the fragment. It reads only msg.obj and expects a DataNumberEntity whose data field
	 * is filled in.
	 */
	private Handler mHanlder = new Handler(){
		public void handleMessage(Message msg) {
			// The cast assumes every message sent here comes from paddingDatas; another sender
			// would have to put the same type in obj.
			DataNumberEntity mEntity =  (DataNumberEntity)msg.obj;
			// Each count string is shown exactly as received; no formatting or default is applied.
			tv_creation_bean_number.setText(mEntity.data.topicNum);
			tv_attention_bean_number.setText(mEntity.data.topicAttentionNum);
			tv_creation_evaluate_number.setText(mEntity.data.topicTestNum);
			tv_attention_evaluate_number.setText(mEntity.data.topicTestAttentionNum);
			tv_my_bean_friends_number.setText(mEntity.data.myFriendNum);
			tv_attention_bean_friends_number.setText(mEntity.data.myAttentionFriendNum);
			tv_my_bean_circle_number.setText(mEntity.data.circleNum);
			tv_join_actvity_number.setText(mEntity.data.topicActityAttentionNum);
			
			// With a new-share count above zero the row shows a badge. For example, "3" shows 3 in
			// white on the iv_item_delete_point background and sets newinfo to 3. With "0" the row
			// shows topicShareNum instead, in grey.
			if(Integer.parseInt(mEntity.data.topicShareNewNum)>0){
				tv_my_bean_info_number.setText(mEntity.data.topicShareNewNum);
				tv_my_bean_info_number.setBackgroundResource(R.drawable.iv_item_delete_point);
				tv_my_bean_info_number.setTextColor(0xFFFFFFFF);
				newinfo = Integer.parseInt(mEntity.data.topicShareNewNum);
			}else{
				// Resource id 0 clears the badge background left by an earlier positive count, so
				// the row goes back to plain text.
				tv_my_bean_info_number.setBackgroundResource(0);
				tv_my_bean_info_number.setTextColor(0xFF898989);
				newinfo = 0;
				tv_my_bean_info_number.setText(mEntity.data.topicShareNum);
			}
		};
	};
}

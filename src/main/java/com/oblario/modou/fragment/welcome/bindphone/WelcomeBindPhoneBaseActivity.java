/*
 * Runs a two-step phone binding flow on one screen: the user requests an SMS code for a phone
 * number and submits it, then sets a password, which is followed by an automatic login. Each
 * request goes through mgetNetData with a numeric key, and the reply comes back through
 * paddingDatas, which branches on that key: 1 is code sending, 2 is binding, 3 is password setting
 * and 4 is login. The fields phone, psw and mUserEntity carry state between these steps. setPsw
 * depends on the "user_id" preference that a successful key-2 reply writes. A successful login
 * returns result 200 to the caller, and the back key returns 300.
 */
package com.oblario.modou.fragment.welcome.bindphone;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.welcome.WelcomeActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.StringUtils;

public class WelcomeBindPhoneBaseActivity extends
		BaseFragmentActivity implements View.OnClickListener, ConsultNet{
	public RelativeLayout rel_welcome_bindphone_main,rel_welcome_bindphone_phone,rel_welcome_bindphone_valicode;
	public EditText et_wp_phone,et_wp_volicade;
	public RelativeLayout rel_welcome_inputpsw_main,rel_welcome_inputpsw_psw1,rel_welcome_inputpsw_psw2;
	public EditText et_wpis_psw1,et_wpis_psw2;
	public TextView btn_wp_cancel,btn_wp_sure;
	public TextView btn_wpis_cancel,btn_wpis_sure;
	public Button btn_wp_valicode;
	public ImageView iv_wp_volicade_line01,iv_wp_volicade_line,iv_wpis_line01,iv_wpis_line02;
	public TextView tv_wp_hint,tv_wpis_hint;
	/**
	 * Sends every request in this class with this activity as the ConsultNet callback, so it must
	 * be set before any request method runs.
	 */
	public GetNetData mgetNetData;
	/**
	 * Overwritten by each parsed reply, so it only reflects the most recent response.
	 */
	public UserEntity mUserEntity;
	public TimeCount mTimeCount;
	public ProgressBar pb_wp;
	String verificationCode;
	/**
	 * phone is set only by getVerficationCode and is reused by binding and login, so later edits
	 * to the phone field are ignored until a new code is requested.
	 */
	String phone,psw;
	 
	/**
	 * The layout resource comes from the subclass and is handed to the base activity.
	 */
	public WelcomeBindPhoneBaseActivity(int layoutResID) {
		super(layoutResID);
	}

	@Override
	protected void initContent() {
		// Binds the views and creates mTimeCount, which must exist before a code reply starts it
		// or destroyClose cancels it.
		findView();
	}

	
	/** 获取验证码  **/
	public void getVerficationCode(){
		// Assigned before validation, so even empty or invalid input replaces the previously
		// stored phone.
		phone = et_wp_phone.getText().toString();
		if(TextUtils.isEmpty(phone)){
			showToast("请输入手机号");
			return;
		}
		if(!StringUtils.isMobileNO(phone)){
			showToast("请输入合法的手机号");
			return;
		}
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/member/sendCode.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", phone);
		// Key 1 routes the reply to the code-sent branch of paddingDatas; the progress bar shown
		// next is hidden there or in error.
		mgetNetData.GetData(WelcomeBindPhoneBaseActivity.this, url.toString(), 1, params);
		pb_wp.setVisibility(View.VISIBLE);
	}
	
	/** 验证验证码  **/
	public void getVerifyVerficationCode(int whichKey){
		verificationCode = et_wp_volicade.getText().toString();
		if(TextUtils.isEmpty(verificationCode)){
			showToast("请输入验证码");
			return;
		}
		imm.hideSoftInputFromWindow(et_wp_phone.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_wp_volicade.getWindowToken(), 0);
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/member/bindingMobile.pc");
		RequestParams params = new RequestParams();
		// Sends the phone saved when the code was requested, not the current field text.
		params.addBodyParameter("mobile", phone);
		params.addBodyParameter("code", verificationCode);
		mgetNetData.GetData(WelcomeBindPhoneBaseActivity.this, url.toString(), whichKey, params);
		pb_wp.setVisibility(View.VISIBLE);
	}
	
	/** 设置密码  **/
	public void setPsw(int whichKey){
		String tempPsw1 = et_wpis_psw1.getText().toString();
		// The confirmation field is kept in psw because login sends it after the password is set.
		psw = et_wpis_psw2.getText().toString();
		if(TextUtils.isEmpty(tempPsw1)){
			showToast("请输入密码！");
			return;
		}
		if(TextUtils.isEmpty(psw)){
			showToast("请输入确认密码！");
			return;
		}
		if(!tempPsw1.equals(psw)){
			showToast("两次密码输入不一致");
			return;
		}
		// Hides the keyboard for the phone and code fields, not the password fields.
		imm.hideSoftInputFromWindow(et_wp_phone.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_wp_volicade.getWindowToken(), 0);
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/member/bindingPassword.pc");
		RequestParams params = new RequestParams();
		// Uses the member id stored by a successful key-2 reply; if binding never succeeded, an
		// empty string is sent.
		params.addBodyParameter("memberId", PreferencesUtils.getString(ApplicationData.context,"user_id", ""));
		params.addBodyParameter("pwd", psw);
		mgetNetData.GetData(WelcomeBindPhoneBaseActivity.this, url.toString(), whichKey, params);
		pb_wp.setVisibility(View.VISIBLE);
	}
	
	/** 登录            */
	public void login(){
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/member/login.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("name", phone);
		params.addBodyParameter("pwd", psw);
		// Key 4 is fixed here because paddingDatas handles the login reply under that key and
		// nowhere else.
		mgetNetData.GetData(WelcomeBindPhoneBaseActivity.this, url.toString(), 4, params);
	}
	
	@Override
	public void paddingData(Object mEntity, int whichKey) {
		
	}

	@Override
	public void paddingDatas(String strEntity,int whichKey) {
		// Every reply hides the progress bar first, whichever request it answers.
		pb_wp.setVisibility(View.GONE);
        Gson gson = new Gson();
        if(whichKey == 1){
        	// If the reply cannot be parsed as JSON, it is still treated as a sent code: the toast
        	// shows and the countdown starts.
        	try {
        		mUserEntity = gson.fromJson(strEntity, UserEntity.class);
			} catch (Exception e) {
				showToast("验证码已发送至手机");
				mTimeCount.start();
				return;
			}
    		// Boolean.parseBoolean is true only for "true" in any letter case, so a null status or
    		// a value like "1" takes the error branch and shows the server message.
    		if(mUserEntity == null || Boolean.parseBoolean(mUserEntity.status)){
    			showToast("验证码已发送至手机");
    			mTimeCount.start();
    		}else{
    			showToast(mUserEntity.message);
    		}
        }else if(whichKey == 2){
        	try {
        		mUserEntity = gson.fromJson(strEntity, UserEntity.class);
			} catch (Exception e) {
				showToast("请求失败，请重试");
				return;
			}
    		// On success the member id goes to PreferenceEntity and data.id goes to preferences
    		// for setPsw, then the code screen is hidden and the password screen shown.
    		if(Boolean.parseBoolean(mUserEntity.status)){
    			PreferenceEntity.Data_UserId = mUserEntity.id;
    			PreferencesUtils.putString(ApplicationData.context,"user_id", mUserEntity.data.id+"");  //会员id
    			rel_welcome_bindphone_main.setVisibility(View.GONE);
	    		rel_welcome_inputpsw_main.setVisibility(View.VISIBLE);
    		}else{
    			if(mUserEntity.message.equals("此手机号已注册为会员")){
    				showToast("此手机号已注册为会员");
    			}else{
    				showToast(mUserEntity.message);
    			}
    		}
        }else if(whichKey == 3){
        	try {
        		mUserEntity = gson.fromJson(strEntity, UserEntity.class);
			} catch (Exception e) {
				showToast("请求失败，请重试");
				return;
			}
    		// A successful password reply immediately starts login with the saved phone and
    		// password.
    		if(Boolean.parseBoolean(mUserEntity.status)){
    			login();
    		}else{
    			showToast(mUserEntity.message);
    		}
        }else if(whichKey == 4){
        	
        	try {   
        		mUserEntity = gson.fromJson(strEntity, UserEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("登录失败，请重试");
					return;
				}    	        	        	
        	// On a false status no message is shown and the activity stays open.
        	if (Boolean.parseBoolean(mUserEntity.status)) {
        		// Marks the app as no longer first-run and logged in, and stores phone and
        		// password before returning to the caller.
        		ApplicationData.isAPPFirst = "0"; 
        		ApplicationData.isLogin = true;
        		PreferencesUtils.putString(ApplicationData.context,"user_account",phone+"");
				PreferencesUtils.putString(ApplicationData.context,"user_phone", phone);
				PreferencesUtils.putString(ApplicationData.context,"user_psw", psw);
        		okOperation();
			}
        }
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public void error(String error,int whichKey) {
		// Request failures only hide the progress bar; a toast appears only when checkNetState
		// reports no connection.
		pb_wp.setVisibility(View.GONE);
		 if (!checkNetState()) {
		    	showToast("暂无网络连接，请检查。");
		 }
	}

	@Override
	protected void initHead() {
		
	}

	@Override
	protected void initLogic() {
		
	}

	@Override
	protected void pauseClose() {
		
	}

	@Override
	protected void destroyClose() {
		// Stops the countdown so onTick no longer changes the button after the activity is
		// destroyed.
		mTimeCount.cancel();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyResult = true;
		// A back press is consumed (returns true) and cancels the flow with result 300; all other
		// keys go to the base handler.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			cancelOperation();
		} else {
			keyResult = super.onKeyDown(event.getKeyCode(), event);
		}
		return keyResult;
	}
	
	public void okOperation(){
		Intent backIntent = new Intent(ApplicationData.context, WelcomeActivity.class);
		backIntent.putExtra("welcome_phone",phone);
		// Result 200 carries the bound phone in the "welcome_phone" extra.
		setResult(200, backIntent);
		imm.hideSoftInputFromWindow(et_wpis_psw1.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_wpis_psw2.getWindowToken(), 0);
		finish();
	}
	
	public void cancelOperation(){
		Intent backIntent = new Intent(ApplicationData.context, WelcomeActivity.class);
		// Result 300 carries no extras.
		setResult(300, backIntent);
		imm.hideSoftInputFromWindow(et_wp_phone.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_wp_volicade.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_wpis_psw1.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_wpis_psw2.getWindowToken(), 0);
		finish();
	}
	
	public void findView(){
		rel_welcome_bindphone_main = (RelativeLayout) findViewByIds(R.id.rel_welcome_bindphone_main);  
		btn_wp_cancel = (TextView) findViewByIds(R.id.btn_wp_cancel);              
		btn_wp_sure = (TextView) findViewByIds(R.id.btn_wp_sure);                  
		rel_welcome_bindphone_phone = (RelativeLayout) findViewByIds(R.id.rel_welcome_bindphone_phone);  
		et_wp_phone = (EditText) findViewByIds(R.id.et_wp_phone);                  
		iv_wp_volicade_line01 = (ImageView) findViewByIds(R.id.iv_wp_volicade_line01);
		rel_welcome_bindphone_valicode = (RelativeLayout) findViewByIds(R.id.rel_welcome_bindphone_valicode); 
		et_wp_volicade = (EditText) findViewByIds(R.id.et_wp_volicade);            
		btn_wp_valicode = (Button) findViewByIds(R.id.btn_wp_valicode);                
		iv_wp_volicade_line = (ImageView) findViewByIds(R.id.iv_wp_volicade_line); 
		tv_wp_hint = (TextView) findViewByIds(R.id.tv_wp_hint); 
		pb_wp = (ProgressBar) findViewByIds(R.id.pb_wp); 
		btn_wp_cancel.setOnClickListener(this);
		btn_wp_sure.setOnClickListener(this);
		btn_wp_valicode.setOnClickListener(this);
		rel_welcome_inputpsw_main = (RelativeLayout) findViewByIds(R.id.rel_welcome_inputpsw_main);
		btn_wpis_cancel = (TextView) findViewByIds(R.id.btn_wpis_cancel);
		btn_wpis_sure = (TextView) findViewByIds(R.id.btn_wpis_sure);
		rel_welcome_inputpsw_psw1 = (RelativeLayout) findViewByIds(R.id.rel_welcome_inputpsw_psw1);
		et_wpis_psw1 = (EditText) findViewByIds(R.id.et_wpis_psw1);
		iv_wpis_line01 = (ImageView) findViewByIds(R.id.iv_wpis_line01);
		rel_welcome_inputpsw_psw2 = (RelativeLayout) findViewByIds(R.id.rel_welcome_inputpsw_psw2);
		et_wpis_psw2 = (EditText) findViewByIds(R.id.et_wpis_psw2);
		iv_wpis_line02 = (ImageView) findViewByIds(R.id.iv_wpis_line02);
		tv_wpis_hint = (TextView) findViewByIds(R.id.tv_wpis_hint);
		btn_wpis_cancel.setOnClickListener(this);
		btn_wpis_sure.setOnClickListener(this);
		btn_wp_valicode.setOnClickListener(this);
		// Counts down 60 seconds in 1-second ticks, driving the label and clickability of the code
		// button.
		mTimeCount = new TimeCount(60000, 1000);
		}
	
	/*            设置屏幕适应                 */
	@Override
	protected void initLocation(){
		// Sizes are given as fractions such as 285/1000f; the password screen below uses the same
		// values as decimals (0.285f), so the two screens match in position.
		mLayoutUtil.drawViewLayouts(rel_welcome_bindphone_main, 0, 285/1000f, 0, 0);
		mLayoutUtil.drawViewLayouts(btn_wp_cancel, 0, 0, 37/1000f, 13/1000f);
		mLayoutUtil.drawViewlLayouts(btn_wp_sure, 0, 0, 37/1000f, 13/1000f);
		mLayoutUtil.drawViewlLayouts(rel_welcome_bindphone_phone, 0, 0, 0, 60/1000f);
		mLayoutUtil.drawViewlLayouts(et_wp_phone, 570/1000f, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_wp_volicade_line01, 570/1000f, 0, 0, 8/1000f);
		mLayoutUtil.drawViewlLayouts(rel_welcome_bindphone_valicode, 0, 0, 0, 3/1000f);
		mLayoutUtil.drawViewlLayouts(et_wp_volicade, 570/1000f, 0, 0, 0);
		mLayoutUtil.drawViewlLayouts(btn_wp_valicode, 323/1000f, 58/1000f, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_wp_volicade_line, 570/1000f, 0, 0, 8/1000f);
		mLayoutUtil.drawViewRBLayouts(tv_wp_hint, 0, 0, 0, 0, 7/1000f, 0);
		mLayoutUtil.drawViewLayouts(rel_welcome_inputpsw_main, 0, 0.285f, 0, 0);
		mLayoutUtil.drawViewLayouts(btn_wpis_cancel, 0, 0, 0.037f, 0.013f);
		mLayoutUtil.drawViewlLayouts(btn_wpis_sure, 0, 0,0.037f, 0.013f);
		mLayoutUtil.drawViewlLayouts(rel_welcome_inputpsw_psw1, 0, 0, 0, 0.07f);
		mLayoutUtil.drawViewlLayouts(et_wpis_psw1, 0.57f, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_wpis_line01, 0.57f, 0, 0, 0.017f);
		mLayoutUtil.drawViewlLayouts(rel_welcome_inputpsw_psw2, 0, 0, 0, 0.017f);
		mLayoutUtil.drawViewlLayouts(et_wpis_psw2, 0.57f, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_wpis_line02, 0.57f, 0, 0, 0.017f);
		mLayoutUtil.drawViewRBLayouts(tv_wpis_hint, 0.57f, 0, 0, 0, 7/1000f, 0);
	}
	
	// 定义一个倒计时的内部类
		class TimeCount extends CountDownTimer {
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			}
			@Override
			public void onFinish() {// 计时完毕时触发
				// Makes the button clickable again after the 60 seconds have passed.
				btn_wp_valicode.setText("重新获取验证码");
				btn_wp_valicode.setClickable(true);
			}
			@Override
			public void onTick(long millisUntilFinished) {// 计时过程显示
				// Each tick keeps the button disabled so no second code can be requested during
				// the countdown.
				btn_wp_valicode.setClickable(false);
				btn_wp_valicode.setBackgroundResource(R.drawable.get_verification_again_btn_back);
				// Integer division drops the fraction, so 42,700 ms remaining shows as 42 seconds.
				btn_wp_valicode.setText("剩余" + millisUntilFinished / 1000 + "秒");
			}
		}

}

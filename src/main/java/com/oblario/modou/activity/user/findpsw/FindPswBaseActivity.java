/*
 * Password reset by SMS code, followed by automatic login. getValidcode posts the phone number
 * (reply type 1), nextStep posts phone, code and new password under the caller's type, and login
 * posts phone and new password (reply type 3). paddingDatas handles every reply by its type: type
 * 1 starts a 60-second countdown on the code button, type 2 success triggers login and saves the
 * credentials, and type 3 success stores the user and opens HomeActivity. The phone and newpsw
 * fields carry state between steps. nextStep sends the phone captured by the last getValidcode
 * call, so a code has to be requested first.
 */
package com.oblario.modou.activity.user.findpsw;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.StringUtils;

public class FindPswBaseActivity extends BaseFragmentActivity implements View.OnClickListener,ConsultNet{
	public Context mContext;
	public GetNetData mgetNetData;
	public UserEntity mUserEntity;
	/**
	 * Set from the runtime class; FindPswActivity assigns it again in initHead.
	 */
	public String TAG = getClass().getCanonicalName();
	public String phone;
	private long exitTime = 0;
	/**验证码*/
	public EditText et_findpsw_verfication;
	/**新密码*/
	public EditText et_findpsw_new;
	/**账户*/
	public EditText et_phone_num_findpsw;
	public ImageView lin_findpsw_dotted; 
	public RelativeLayout rel_findpsw_deal;
	public TimeCount mTimeCount;
	public Button btn_findpsw_reg;
	public String verificationCode;
	public String newpsw;
	public ProgressBar pb_finpsw; 
	public RelativeLayout rel_finpsw_main;
	public RelativeLayout rel_finpsw_infor;
	public ImageView iv_finpsw_line_top;
	public ImageView iv_findpsw_line_bottom;
	public ImageView iv_finpsw_new_line_top;
	public ImageView iv_findpsw_new_line_bottom;
	public FindPswBaseActivity(int contentViewId) {
		// The layout id comes from the subclass, e.g. R.layout.activity_findpsw.
		super(contentViewId);
	}
	@Override
	protected void initHead() {
	}
	
	/**
	 * 初始化中间内容部分
	 */ 
	@Override
	protected void initContent() {
		// findView fills every view field and the timer; the callbacks and initLocation
		// dereference them.
		findView();
		// Title-bar taps reach onClick, where the subclass decides what they do.
		mBtnRight.setOnClickListener(this);
		mBtnRight.setText("完成");
	}
	
	/**
	 * 初始化逻辑
	 */
	@Override
	protected void initLogic() {
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View arg0) {
		
	}
	/**
	 * API回调接口实现方法
	 */
	@Override
	public void paddingData(Object mEntity, int type) {

	}
	@Override
	public void paddingDatas(String mData, int type) {
		// Hidden before the type checks, so the spinner goes away whatever the reply holds.
		pb_finpsw.setVisibility(View.GONE);
		Log.i("spoort_list",TAG+":"+mData+"/n type:"+type);
		Gson gson = new Gson();
		if(type==1)
		{
			// A type-1 reply that fails to parse is still treated as a sent code: the toast shows
			// and the countdown starts.
			try {
				mUserEntity=gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				LOG("catch，验证码已发送至手机");
				showToast("验证码已发送至手机");
				mTimeCount.start();
				return;
			}
			// Gson returns null for an empty reply, and that case also counts as success.
			if (mUserEntity == null || Boolean.parseBoolean(mUserEntity.status)) {
				showToast("验证码已发送至手机");
				mTimeCount.start();
			}
			else
				showToast(mUserEntity.message);
		}
		else if(type==2)
		{
			try {
				mUserEntity=gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				showToast("设置新密码失败，请重试");
				return;
			}
			// On success the app logs in again with the same phone and newpsw, then saves phone as
			// both account and phone and newpsw as the password in preferences.
			if (Boolean.parseBoolean(mUserEntity.status)) {
				login();
				showToast("恭喜，设置新密码成功！");
				PreferencesUtils.putString(ApplicationData.context,"user_account", phone+"");
				PreferencesUtils.putString(ApplicationData.context,"user_phone", phone+"");
				PreferencesUtils.putString(ApplicationData.context,"user_psw",newpsw+"");
			}
			else
				showToast(mUserEntity.message+"");
		}
		else if(type==3)
		{
			try {
				mUserEntity=gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				// A type-3 reply that fails to parse leaves the user on this screen with no
				// message.
				return;
			}
			if (Boolean.parseBoolean(mUserEntity.status)) {
				// finish() closes this screen, so Back from HomeActivity does not return here.
				ApplicationData.isLogin=true;
				PreferenceEntity.setUserEntity(mUserEntity);
				Intent intent = new Intent(ApplicationData.context, HomeActivity.class);
				startActivity(intent); 
				finish();
			}
			else
				showToast(mUserEntity.message);
		}
	}
	@Override
	public void error(String strErrorMsg, int type) {
		// Only a missing connection gets a toast; other request errors just hide the spinner.
		pb_finpsw.setVisibility(View.GONE);
		boolean state=checkNetState();
		if (!state) {
			Resources resource=mContext.getResources();
			showToast(""+resource.getString(R.string.netstate_error));
		}
	}
	@Override
	protected void pauseClose() {
		
	}
	@Override
	protected void destroyClose() {
		// Stops the countdown so its callbacks no longer touch btn_findpsw_reg after the screen is
		// destroyed.
		mTimeCount.cancel();
	}
	@Override
	protected void initLocation() {
		//内容部分
		mLayoutUtil.drawViewLayout(rel_finpsw_infor,1,0,0,21/1000F);
		mLayoutUtil.drawViewLayout(iv_finpsw_line_top,1,0,0,0);
		// The sizes are written in thousandths, e.g. 937/1000F is 0.937f and 64/1000F is 0.064f.
		mLayoutUtil.drawViewLayout(et_phone_num_findpsw,937/1000F,64/1000F,31/1000F,0);
		mLayoutUtil.drawViewLayout(lin_findpsw_dotted,1,0,31/1000F,0);
		mLayoutUtil.drawViewLayout(et_findpsw_verfication,937/1000F,64/1000F,31/1000F,0);
		mLayoutUtil.drawViewlLayout(btn_findpsw_reg,323/1000F,58/1000F,37/1000F,3/1000F);
		mLayoutUtil.drawViewLayout(iv_findpsw_line_bottom,1,0,0,0);
		mLayoutUtil.drawViewLayout(rel_findpsw_deal,1,0,0,21/1000F);
		mLayoutUtil.drawViewLayout(iv_finpsw_new_line_top,1,0,0,0);
		mLayoutUtil.drawViewLayout(et_findpsw_new,937/1000F,64/1000F,31/1000F,0);
		mLayoutUtil.drawViewLayout(iv_findpsw_new_line_bottom,1,0,0,0);
	}
	/*
	 * 初始化控件
	 */
	public void findView()
	{
		rel_finpsw_main=(RelativeLayout) findViewByIds(R.id.rel_finpsw_main);
		rel_finpsw_infor=(RelativeLayout) findViewByIds(R.id.rel_finpsw_infor);
		iv_finpsw_line_top=(ImageView) findViewByIds(R.id.iv_finpsw_line_top);
		et_phone_num_findpsw=(EditText) findViewByIds(R.id.et_phone_num_findpsw);
		lin_findpsw_dotted=(ImageView) findViewByIds(R.id.lin_findpsw_dotted);
		et_findpsw_verfication=(EditText) findViewByIds(R.id.et_findpsw_verfication);
		btn_findpsw_reg=(Button) findViewByIds(R.id.btn_findpsw_reg);
		iv_findpsw_line_bottom=(ImageView) findViewByIds(R.id.iv_findpsw_line_bottom);
		rel_findpsw_deal=(RelativeLayout) findViewByIds(R.id.rel_findpsw_deal);
		iv_finpsw_new_line_top=(ImageView) findViewByIds(R.id.iv_finpsw_new_line_top);
		et_findpsw_new=(EditText) findViewByIds(R.id.et_findpsw_new);
		iv_findpsw_new_line_bottom=(ImageView) findViewByIds(R.id.iv_findpsw_new_line_bottom);
		pb_finpsw=(ProgressBar) findViewByIds(R.id.pb_finpsw);
		// 60000 ms in total with a 1000 ms interval, so the button counts down about 60 seconds
		// one second at a time.
		mTimeCount=new TimeCount(60000, 1000);

		//监听事件
		btn_findpsw_reg.setOnClickListener(this);
		//设置虚线
		lin_findpsw_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);  
	}

	/*
	 * 获取验证码
	 */
	public void getValidcode(){
		// Stored in the field because nextStep and login send this value rather than reading the
		// input again.
		phone=et_phone_num_findpsw.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号");
			return;
		}
		else{
			if (!StringUtils.isMobileNO(phone)) {
				showToast("请输入合法的手机号");
				return;
			}
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/member/sendCode.pc");
			RequestParams params=new RequestParams();
			params.addBodyParameter("mobile",phone);
			// Type 1 sends the reply to the code branch of paddingDatas. The spinner shown next is
			// hidden there or in error.
			mgetNetData.GetData(this, url.toString(), 1,params);
			pb_finpsw.setVisibility(View.VISIBLE);
		}
	}
	/*
	 * 下一步，post验证码和新密码
	 */
	public void nextStep(int type){
		// Only the code and password are read here. The phone number comes from the earlier
		// getValidcode call.
		verificationCode=et_findpsw_verfication.getText().toString();
		newpsw=et_findpsw_new.getText().toString();
		if (TextUtils.isEmpty(verificationCode)) {
			showToast("请输入验证码！");
			return;
		}
		if (TextUtils.isEmpty(newpsw)) {
			showToast("请输入新密码！");
			return;
		}
		// Rejects anything shorter than 6 characters, e.g. a 5-character entry stops here.
		if (newpsw.length()<6) {
			showToast("请6-12位的新密码！");
			return;
		}
		// Hides the keyboard from all three inputs before the request.
		imm.hideSoftInputFromWindow(et_phone_num_findpsw.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_findpsw_verfication.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_findpsw_new.getWindowToken(), 0);

		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/member/forgetPassword.pc");
		RequestParams params=new RequestParams();
		params.addBodyParameter("mobile",phone);
		params.addBodyParameter("code", verificationCode);
		params.addBodyParameter("password", newpsw);
		// The reply type is supplied by the caller; FindPswActivity passes 2.
		mgetNetData.GetData(this, url.toString(), type,params);
		pb_finpsw.setVisibility(View.VISIBLE);
	}

	/*
	 * 登录	
	 */
	public void login(){
		StringBuilder url = new StringBuilder();
		// Called after a successful reset. It posts phone and newpsw as name and pwd, and the
		// reply comes back as type 3.
		url.append("http://203.0.113.10/mobile/member/login.pc");
		RequestParams params=new RequestParams();
		params.addBodyParameter("name", phone);
		params.addBodyParameter("pwd", newpsw);
		mgetNetData.GetData(this, url.toString(), 3,params);
		pb_finpsw.setVisibility(View.VISIBLE);
	}
	/**
	 * Inner class, so it updates the outer activity's btn_findpsw_reg directly.
	 */
	class TimeCount extends CountDownTimer
	{
		public TimeCount(long millisInFuture,long countDownInterval) 
		{ 
			super(millisInFuture, countDownInterval);
		//参数依次为总时长,和计时的时间间隔
		} 
		@Override 
		public void onFinish() {//计时完毕时触发 
			// Re-enables the button and relabels it so the user can ask for a new code.
			btn_findpsw_reg.setText("重新获取验证码"); 
			btn_findpsw_reg.setClickable(true);
		} 
		@Override 
		public void onTick(long millisUntilFinished){//计时过程显示 
			// Each tick keeps the button disabled and shows the seconds left by integer division,
			// e.g. 59400 ms shows 59.
			btn_findpsw_reg.setClickable(false);
			btn_findpsw_reg.setBackgroundResource(R.drawable.get_verification_again_btn_back);
			btn_findpsw_reg.setText("剩余"+millisUntilFinished/1000+"秒");
		} 
	}
}

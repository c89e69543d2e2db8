/*
 * Shared login screen logic: binds the form views, prefills the account and password saved by an
 * earlier successful login, sends them as body parameters through GetNetData, and handles the
 * reply through the ConsultNet callbacks. A reply that parses into a UserEntity with a true status
 * marks the app logged in, stores the typed account and password and the entity, then closes the
 * screen; any other reply ends in a toast. Click and check handlers are empty here, left for the
 * subclass to supply.
 */
package com.oblario.modou.activity.user.login;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.umeng.socialize.utils.Log;

public class LoginBaseActivity extends BaseFragmentActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,ConsultNet{
	/**
	 * View references filled by findView; they stay null until it runs.
	 */
	public RelativeLayout rel_login_main,rel_login_infor,rel_login_psw,rel_login_phone;;
	public ImageView iv_login_line_bottom,iv_login_line_top,lin_login_dotted;
	public EditText et_phone_num_login,et_psw_login;
	public TextView tv_phone_num_login,tv_psw_login;
	public Button btn_login;
	public TextView btn_quick_register_login,btn_find_psw_login;
	public CheckBox check_login_psw;
	public ProgressBar login_pb;
	
	public String TAG;//控制台写日志
	public Context mContext;
	/**
	 * Replaced by each parsed reply in paddingDatas, and set to null when parsing fails.
	 */
	public UserEntity mUserEntity;
	public GetNetData mgetNetData;
	Handler handler = new Handler(){
        public void handleMessage(Message msg) { 
          switch (msg.what) { 
          default: 
          break; 

          } 
        } 

  };
  @Override
  protected void initHead() {
	  
  }
  
	public LoginBaseActivity(int initLayout) {
		super(initLayout);
	}
	
	@Override
	protected void initContent() {
		findView();
	}
	
	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public void paddingData(Object mEntity, int flag) {
		
	}

	/**
	 * Handles the raw reply text: hides the progress bar first so it is cleared on every path,
	 * then parses the JSON into UserEntity. A thrown parse error is caught and treated like a null
	 * result, and both go to error with the raw text.
	 */
	@Override
	public void paddingDatas(String mData, int flag) {
		Log.i("spoort_list", TAG+":"+mData);
		login_pb.setVisibility(View.GONE);
		Gson gson = new Gson();
		try {
			mUserEntity = gson.fromJson(mData, UserEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
			mUserEntity = null;
		}
		if (mUserEntity == null) {
			error(mData, flag);
			return;
		}
		// Boolean.parseBoolean returns true only for "true" in any letter case, so a status of
		// "1", "ok" or null counts as failure and shows the server's message instead.
		if (Boolean.parseBoolean(mUserEntity.status)) {
			ApplicationData.isLogin = true;
			// Saves exactly what is in the fields, not what the server returned; findView reads
			// these same keys back to prefill the form next time.
			PreferencesUtils.putString(ApplicationData.context, "user_account", et_phone_num_login.getText().toString());
			PreferencesUtils.putString(ApplicationData.context, "user_psw", et_psw_login.getText().toString());
			PreferenceEntity.setUserEntity(mUserEntity);
			finish();
		}else {
			showToast(mUserEntity.message);
		}
	}

	@Override
	public void error(String strInfo, int flag) {
		login_pb.setVisibility(View.GONE);
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			String netstate_error = resource.getString(R.string.netstate_error);
			showToast(""+netstate_error);
		}else {
			showToast("登录失败，请稍候重试！");
		}
		Log.i("spoort_list", TAG+"数据请求失败："+strInfo);
	}
	
	//登录
	public void login() {
		String phone = et_phone_num_login.getText().toString();
		String psw_md5 = et_psw_login.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入帐号！");
			return;
		}
		if (TextUtils.isEmpty(psw_md5)) {
			showToast("请输入密码！");
			return;
		}
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.1/mobile/member/login.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("name", phone);
		params.addBodyParameter("pwd", psw_md5);
		mgetNetData.GetData(LoginBaseActivity.this, url.toString(), 0, params);
		login_pb.setVisibility(View.VISIBLE);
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Action 0 is KeyEvent.ACTION_DOWN, so pressing back closes the screen directly and
		// consumes the event; every other key goes to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
			finish();
			return true;
		}else {
			return super.onKeyDown(event.getKeyCode(), event);
		}
	}
	
	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(rel_login_infor, 1f, 0f, 0.0f, 0.021f);
		mLayoutUtil.drawViewLayout(iv_login_line_top, 1f, 0.0f, 0.0f, 0.0f);
		
		mLayoutUtil.drawViewLayout(rel_login_phone, 0.0f, 0.064f, 0.031f, 0.0f);
		mLayoutUtil.drawViewLayout(tv_phone_num_login, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayout(et_phone_num_login, 0.0f, 0.0f,  0.031f, 0.0f);
		mLayoutUtil.drawViewLayout(lin_login_dotted, 1f, 0.0f,  0.031f, 0.0f);
		
		mLayoutUtil.drawViewLayout(rel_login_psw, 0.0f, 0.064f, 0.031f, 0.0f);
		mLayoutUtil.drawViewLayout(tv_psw_login, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayout(et_psw_login, 0.0f, 0.0f, 0.031f, 0.0f);
		mLayoutUtil.drawViewlLayout(check_login_psw, 0.083f, 0.04f, 0.04f, 0.0f);
		mLayoutUtil.drawViewLayout(iv_login_line_bottom, 1f, 0.0f, 0.0f, 0.0f);
		
		mLayoutUtil.drawViewLayout(btn_login, 0.93f, 0.064f, 0.0f, 0.02f);
		mLayoutUtil.drawViewLayout(btn_quick_register_login, 0f, 0f, 0.037f, 0.02f);
		mLayoutUtil.drawViewlLayout(btn_find_psw_login, 0f, 0f, 0.037f, 0.02f);
	}

	public void findView() {
		rel_login_main = (RelativeLayout) findViewByIds(R.id.rel_login_main);
		rel_login_infor = (RelativeLayout) findViewByIds(R.id.rel_login_infor);
		
		iv_login_line_top = (ImageView) findViewByIds(R.id.iv_login_line_top);
		rel_login_phone = (RelativeLayout) findViewByIds(R.id.rel_login_phone);
		tv_phone_num_login = (TextView) findViewByIds(R.id.tv_phone_num_login);
		et_phone_num_login = (EditText) findViewByIds(R.id.et_phone_num_login);
		
		lin_login_dotted = (ImageView) findViewByIds(R.id.lin_login_dotted);
		rel_login_psw = (RelativeLayout) findViewByIds(R.id.rel_login_psw);
		tv_psw_login = (TextView) findViewByIds(R.id.tv_psw_login);
		et_psw_login = (EditText) findViewByIds(R.id.et_psw_login);
		check_login_psw = (CheckBox) findViewByIds(R.id.check_login_psw);
		iv_login_line_bottom = (ImageView) findViewByIds(R.id.iv_login_line_bottom);
		btn_login = (Button) findViewByIds(R.id.btn_login);
		btn_quick_register_login = (TextView) findViewByIds(R.id.btn_quick_register_login);
		btn_find_psw_login = (TextView) findViewByIds(R.id.btn_find_psw_login);
		login_pb = (ProgressBar) findViewByIds(R.id.login_pb);
		// Registers this activity as the listener, so taps reach the onClick and onCheckedChanged
		// overrides that LoginActivity supplies.
		check_login_psw.setOnCheckedChangeListener(this);
		btn_login.setOnClickListener(this);
		btn_quick_register_login.setOnClickListener(this);
		btn_find_psw_login.setOnClickListener(this);
		lin_login_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Prefills with the account and password saved after the last successful login, or with
		// empty strings when none are stored.
		et_phone_num_login.setText(PreferencesUtils.getString(ApplicationData.context, "user_account", ""));
		et_psw_login.setText(PreferencesUtils.getString(ApplicationData.context, "user_psw", ""));
	}
}

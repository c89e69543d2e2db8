/*
 * Runs a two-step phone registration form that subclasses share: one request sends a verification
 * code to the entered number, and a second checks that code. If the check succeeds, the user id
 * and phone are stored in preferences and the password-setup screen opens. Both requests go
 * through GetNetData with this activity as the ConsultNet callback, tagged with an int type that
 * paddingDatas switches on: 1 for sending, and whatever the caller passes for checking, with only
 * 2 handled. A progress bar is shown for each request and hidden in either callback. After a code
 * goes out, a 60-second countdown locks the send button.
 */
package com.oblario.modou.activity.user.register;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.user.setpsw.SetPswActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.StringUtils;

public class RegisterBaseActivity extends BaseFragmentActivity implements
		View.OnClickListener, ConsultNet {
	public RelativeLayout rel_register_main;
	public RelativeLayout rel_register_infor;
	public ImageView iv_register_line_top;
	public EditText et_phone_num_register;// 手机号
	public ImageView lin_register_dotted;
	public EditText et_register_verfication;// 验证码输入
	public Button btn_regist;
	public Button btn_register_reg;// 获取验证码
	public ImageView iv_register_line_bottom;
	public RelativeLayout rel_register_deal;
	public CheckBox regist_agreement_check;
	public Button regist_agreement_check_btn;
	public Button regist_agreement_btn;
	public ProgressBar register_pb;
	public String verificationCode;// 验证码
	/**
	 * Set only when a code is requested, so the check request sends that captured number, not the
	 * field's current text.
	 */
	public String phone;

	public Context mContext;
	/**
	 * Time of the last back press. Starting at 0 makes the first press always exceed the 2500 ms
	 * window and show the hint.
	 */
	private long exitTime = 0;
	public UserEntity mUserEntity;
	/**
	 * Created in findView and cancelled in destroyClose, so it is null until the views are bound.
	 */
	public TimeCount mTimeCount;
	public GetNetData mgetNetData;
	/**
	 * Subclasses may overwrite this; error uses it as a log prefix.
	 */
	public String TAG = this.getClass().getCanonicalName();

	public RegisterBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initHead() {

	}

	/**
	 * Binds the views first, then reuses the title bar's right button as "Next", which subclasses
	 * route to the code check.
	 */
	@Override
	protected void initContent() {
		findView();
		mBtnRight.setOnClickListener(this);
		mBtnRight.setText("下一步");
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void destroyClose() {
		// Null check covers closing before findView ran. Cancelling stops ticks from touching the
		// button after the screen is gone.
		if (mTimeCount != null) {
			mTimeCount.cancel();
		}
	}

	@Override
	protected void pauseClose() {

	}

	// 初始化，绑定控件
	public void findView() {
		rel_register_main = (RelativeLayout) findViewByIds(R.id.rel_register_main);
		rel_register_infor = (RelativeLayout) findViewByIds(R.id.rel_register_infor);
		iv_register_line_top = (ImageView) findViewByIds(R.id.iv_register_line_top);
		et_phone_num_register = (EditText) findViewByIds(R.id.et_phone_num_register);
		lin_register_dotted = (ImageView) findViewByIds(R.id.lin_register_dotted);
		et_register_verfication = (EditText) findViewByIds(R.id.et_register_verfication);
		btn_register_reg = (Button) findViewByIds(R.id.btn_register_reg);
		iv_register_line_bottom = (ImageView) findViewByIds(R.id.iv_register_line_bottom);
		rel_register_deal = (RelativeLayout) findViewByIds(R.id.rel_register_deal);
		regist_agreement_check = (CheckBox) findViewByIds(R.id.regist_agreement_check);
		regist_agreement_check_btn = (Button) findViewByIds(R.id.regist_agreement_check_btn);
		regist_agreement_btn = (Button) findViewByIds(R.id.regist_agreement_btn);
		register_pb = (ProgressBar) findViewByIds(R.id.register_pb);

		// 60000 ms total with a tick every 1000 ms, so the button shows roughly 60 down to 1
		// seconds.
		mTimeCount = new TimeCount(60000, 1000);
		btn_register_reg.setOnClickListener(this);
		// The agreement starts accepted, so the check request is not blocked unless the user
		// unticks it.
		regist_agreement_check.setChecked(true);
		regist_agreement_check_btn.setOnClickListener(this);
		regist_agreement_btn.setOnClickListener(this);

		lin_register_dotted
				.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	}

	// 控件布局
	@Override
	protected void initLocation() {

		mLayoutUtil.drawViewLayout(rel_register_infor, 1.00f, 0f, 0f, 0.021f);
		mLayoutUtil.drawViewLayout(iv_register_line_top, 1.0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(et_phone_num_register, 0.937f, 0.064f,
				0.031f, 0f);

		mLayoutUtil
				.drawViewLayout(lin_register_dotted, 1.0f, 0f, 0.031f, 0f);

		mLayoutUtil.drawViewLayout(et_register_verfication, 0.937f, 0.064f,
				0.031f, 0f);

		mLayoutUtil
				.drawViewlLayout(btn_register_reg, 0.323f, 0.058f, 0.037f, 0.003f);
		mLayoutUtil.drawViewLayout(iv_register_line_bottom, 1.00f, 0f, 0f, 0f);

		mLayoutUtil.drawViewLayout(rel_register_deal, 1.00f, 0.028f, 0f,
				0.021f);

		mLayoutUtil.drawCheckBox(regist_agreement_check, 0.062f, 0.035f, 0.032f,
				0f);
		mLayoutUtil.drawViewLayout(regist_agreement_check_btn, 0.26f, 0.02f, 0f,
				0f);
		mLayoutUtil.drawViewLayout(regist_agreement_btn, 0.26f, 0.02f, 0.005f,
				0f);
	}

	/**
	 * Keeps the Next button clickable only while the agreement box is ticked.
	 * getVerifyVerficationCode checks the box on its own as well.
	 */
	public void onBindListener() {
		regist_agreement_check
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							mBtnRight.setClickable(true);
						} else {
							mBtnRight.setClickable(false);
						}
					}
				});
	}

	// 获取验证码，回调接口
	public void getVerficationCode() {
		// Captured into the field so the later check request can reuse the same number.
		phone = et_phone_num_register.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号");
		} else if (!StringUtils.isMobileNO(phone)) {
			showToast("请输入合法的手机号");
		} else {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/member/sendCode.pc");

			RequestParams params = new RequestParams();
			params.addBodyParameter("mobile", phone);
			mgetNetData.GetData(this, url.toString(), 1, params);
			// Hidden again in paddingDatas or error, whichever the request ends with.
			register_pb.setVisibility(View.VISIBLE);
		}
	}

	// 点击下一步验证
	public void getVerifyVerficationCode(int type) {
		// The type is passed straight to GetNetData and comes back to paddingDatas, which acts
		// only on 2 for this step.
		verificationCode = et_register_verfication.getText().toString();
		if (TextUtils.isEmpty(verificationCode)) {
			showToast("请输入验证码");
		} else if (!regist_agreement_check.isChecked()) {
			showToast("请先阅读服务协议");
		} else {
			// Both fields may hold focus, so the keyboard is dismissed through each window token.
			imm.hideSoftInputFromWindow(et_phone_num_register.getWindowToken(),
					0);
			imm.hideSoftInputFromWindow(et_register_verfication
					.getWindowToken(), 0);
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/member/bindingMobile.pc");

			RequestParams params = new RequestParams();
			params.addBodyParameter("mobile", phone);
			params.addBodyParameter("code", verificationCode);
			mgetNetData.GetData(this, url.toString(), type, params);
			register_pb.setVisibility(View.VISIBLE);
		}
	}

	// 复选框点击
	public void registerAgreementCheck() {
		// Lets a separate button beside the box flip its state; setChecked also fires any change
		// listener bound in onBindListener.
		if (regist_agreement_check.isChecked()) {
			regist_agreement_check.setChecked(false);
		} else {
			regist_agreement_check.setChecked(true);
		}
	}

	// 验证码回调处理
	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {
		// Runs for every reply type, so the spinner stops even when the reply is ignored.
		register_pb.setVisibility(View.GONE);
		Gson gson = new Gson();
		if (type == 1) {
			// A reply that Gson cannot parse as UserEntity is still treated as a successful send,
			// and the countdown starts.
			try {
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				LOG("catch，验证码已发送至手机");
				showToast("验证码已发送至手机");
				mTimeCount.start();
				return;
			}
			// parseBoolean ignores case, so status "true" or "TRUE" counts as sent, while "1" or
			// null falls through to the server message. A null entity, such as Gson returns for
			// empty input, also counts as sent.
			if (mUserEntity == null || Boolean.parseBoolean(mUserEntity.status)) {
				showToast("验证码已发送至手机");
				mTimeCount.start();
			} else {
				showToast(mUserEntity.message);
			}
		} else if (type == 2) {
			try {
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e1) {
				showToast("验证失败，请重试");
				return;
			}
			// Same status rule as the send step. On success, data.id is turned into a string
			// before storing, and finish removes this screen so going back skips it.
			if (Boolean.parseBoolean(mUserEntity.status)) {
				PreferencesUtils.putString(ApplicationData.context, "user_id",
						mUserEntity.data.id + "");
				PreferencesUtils.putString(ApplicationData.context,
						"user_phone", phone + "");
				Intent intent = new Intent(getApplicationContext(),
						SetPswActivity.class);
				startActivity(intent);
				finish();
			} else {
				showToast(mUserEntity.message + "");
			}
		}
	}

	@Override
	public void error(String msg, int type) {
		register_pb.setVisibility(View.GONE);
		// The toast appears only when the failure coincides with a lost connection; other failures
		// are just logged.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast(resource.getString(R.string.netstate_error) + "");
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg + "");
	}

	// 计时器
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables sending. The background set during the ticks is left in place.
			btn_register_reg.setText("重新获取验证码");
			btn_register_reg.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_register_reg.setClickable(false);
			// 设置背景
			btn_register_reg
					.setBackgroundResource(R.drawable.get_verification_again_btn_back);
			// Integer division truncates, so 42700 ms left shows 42.
			btn_register_reg.setText("剩余" + millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * Empty on purpose for subclasses; RegisterActivity calls this through super before its own
	 * switch.
	 */
	@Override
	public void onClick(View v) {

	}

	// 手机返回键返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two back presses within 2.5 s exit. With the first press at t, a second at t+2000
		// finishes the screen, while one at t+3000 shows the hint again and restarts the window.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2500) {
				Toast.makeText(getApplicationContext(), "再按一次后退键退出注册", 0).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Consumes the back event so the default back handling never runs. Other keys fall
			// through to super.
			return true;
		}
		return super.onKeyDown(event.getKeyCode(), event);
	}
}

/*
 * Base screen for binding a new mobile number to the current user. It finds and sizes its views,
 * then sends two kinds of request through mgetNetData: a code request from getValidcode (request
 * code 1) and a binding request from save (request code 2). Both replies arrive in paddingDatas,
 * keyed on those codes. A sent code starts a 60-second countdown that keeps the code button
 * unclickable. A successful binding stores the user id and new phone in preferences and closes the
 * screen. findView, run from initContent, must come first, because every other method uses the
 * views and the mTimeCount it creates.
 */
package com.oblario.modou.activity.system.settings;

import android.content.Context;
import android.content.res.Resources;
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
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.StringUtils;

public class ModifyTelBaseActivity extends BaseActivity implements
		View.OnClickListener, ConsultNet {

	public String TAG = getClass().getCanonicalName();
	public RelativeLayout rel_modifytel_main;
	public RelativeLayout rel_modifytel_infor;
	public ImageView iv_modifytel_line_top;
	public EditText et_phone_num_modifytel;
	public ImageView lin_modifytel_dotted;
	public EditText et_modifytel_verfication;
	public Button btn_modifytel_reg;
	public ImageView iv_modifytel_line_bottom;
	public ProgressBar modifytel_pb;
	/**
	 * Holds the last parsed reply; both request codes overwrite it.
	 */
	public UserEntity mUserEntity;
	public String userid;
	public GetNetData mgetNetData;
	public Context mContext;
	/**
	 * Read from the phone field by both getValidcode and save, so a successful bind stores the
	 * number typed at save time.
	 */
	public String phone;
	public String verificationCode;
	public RelativeLayout rel_input_tel;
	public TextView tv_new_tel;
	public TextView tv_verification_error_hint;
	public TimeCount mTimeCount;

	public ModifyTelBaseActivity(int ContentLayoutID) {
		super(ContentLayoutID);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		findView();
		// The header's right button is relabelled as save, and its clicks go to this class's
		// onClick.
		mBtnRight.setOnClickListener(this);
		mBtnRight.setText("保存");
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(rel_modifytel_infor, 1, 0f, 0f, 0.021f);
		mLayoutUtil.drawViewLayout(iv_modifytel_line_top, 1, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(rel_input_tel, 1, 0.066f, 0.035f, 0f);
		mLayoutUtil.drawViewLayout(et_phone_num_modifytel, 0.937f, 0.066f,
				0.24f, 0f);
		mLayoutUtil.drawViewLayout(lin_modifytel_dotted, 1, 0f, 0.035f, 0f);
		mLayoutUtil.drawViewLayout(et_modifytel_verfication, 0.937f, 0.066f,
				0.035f, 0f);
		mLayoutUtil.drawViewlLayout(btn_modifytel_reg, 0.323f, 0.058f, 0.037f,
				0.003f);
		mLayoutUtil.drawViewLayout(iv_modifytel_line_bottom, 1, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(tv_verification_error_hint, 0f, 0f, 0.035f,
				0.021f);
	}

	@Override
	protected void initLogic() {
	}

	@Override
	protected void destroyClose() {
		// Cancelling stops further ticks, so onTick and onFinish no longer touch the button after
		// the screen is torn down.
		mTimeCount.cancel();
	}

	@Override
	protected void pauseClose() {
	}

	public void findView() {
		rel_modifytel_main = (RelativeLayout) findViewByIds(R.id.rel_modifytel_main);
		rel_modifytel_infor = (RelativeLayout) findViewByIds(R.id.rel_modifytel_infor);
		iv_modifytel_line_top = (ImageView) findViewByIds(R.id.iv_modifytel_line_top);
		et_phone_num_modifytel = (EditText) findViewByIds(R.id.et_phone_num_modifytel);
		lin_modifytel_dotted = (ImageView) findViewByIds(R.id.lin_modifytel_dotted);
		et_modifytel_verfication = (EditText) findViewByIds(R.id.et_modifytel_verfication);
		btn_modifytel_reg = (Button) findViewByIds(R.id.btn_modifytel_reg);
		iv_modifytel_line_bottom = (ImageView) findViewByIds(R.id.iv_modifytel_line_bottom);
		modifytel_pb = (ProgressBar) findViewByIds(R.id.modifytel_pb);
		rel_input_tel = (RelativeLayout) findViewByIds(R.id.rel_input_tel);
		tv_new_tel = (TextView) findViewByIds(R.id.tv_new_tel);
		tv_verification_error_hint = (TextView) findViewByIds(R.id.tv_verification_error_hint);
		// Counts down 60000 ms in 1000 ms steps, which drives the per-second label on the code
		// button.
		mTimeCount = new TimeCount(60000, 1000);
		btn_modifytel_reg.setOnClickListener(this);
		lin_modifytel_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void paddingData(Object mEntity, int requestCode) {

	}

	@Override
	public void paddingDatas(String mData, int requestCode) {
		// The progress bar is hidden before branching, so it disappears whatever the reply holds.
		modifytel_pb.setVisibility(View.GONE);
		Gson gson = new Gson();
		// Request code 1 is the reply to getValidcode.
		if (requestCode == 1) {
			// A body that Gson cannot parse is handled like a success: the sent toast shows and
			// the countdown starts.
			try {
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				showToast("验证码已发送至手机");
				mTimeCount.start();
				return;
			}
			// A null entity or a status that parses as true counts as sent; any other status, for
			// example "false", shows the server's message instead.
			if (mUserEntity == null || Boolean.parseBoolean(mUserEntity.status)) {
				showToast("验证码已发送至手机");
				mTimeCount.start();
			} else {
				showToast(mUserEntity.message);
			}
		} else if (requestCode == 2) {
			try {
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				showToast("绑定失败，请重试");
				return;
			}
			// On success, data.id is stored as user_id and the phone goes under both user_phone
			// and user_account before the screen closes.
			if (Boolean.parseBoolean(mUserEntity.status)) {
				PreferencesUtils.putString(ApplicationData.context, "user_id",
						mUserEntity.data.id + "");
				PreferencesUtils.putString(ApplicationData.context,
						"user_phone", phone + "");
				PreferencesUtils.putString(ApplicationData.context,
						"user_account", phone + "");
				showToast("新手机号已绑定成功！");
				finish();
			} else {
				// Appending an empty string turns a missing message into the text "null" rather
				// than passing null to showToast.
				showToast(mUserEntity.message + "");
			}
		}

	}

	@Override
	public void error(String error, int requestCode) {
		modifytel_pb.setVisibility(View.GONE);
		// A network toast appears only when checkNetState reports no connection; other failures
		// just hide the progress bar.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast(resource.getString(R.string.netstate_error) + "");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The event's own key code is tested rather than the keyCode argument, and a back press
		// closes the screen.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		} else
			return super.onKeyDown(event.getKeyCode(), event);
	}

	/**
	 * The countdown locks the code button while it runs and releases it when done.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// The button becomes clickable again with a retry label; the background set in onTick
			// is left in place.
			btn_modifytel_reg.setText("重新获取验证码");
			btn_modifytel_reg.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示

			// 设置按钮为不可用状态
			btn_modifytel_reg.setClickable(false);
			btn_modifytel_reg
					.setBackgroundResource(R.drawable.get_verification_again_btn_back);
			// Integer division drops the remainder, so 45300 ms left shows as "剩余45秒".
			btn_modifytel_reg.setText("剩余" + millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * Validates the typed phone, then asks the server to text a code to it.
	 */
	public void getValidcode() {
		phone = et_phone_num_modifytel.getText().toString();
		// An empty number and a malformed number get different toasts, and neither sends a
		// request.
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号");
			return;
		} else if (!StringUtils.isMobileNO(phone)) {
			showToast("请输入合法的手机号");
			return;
		} else {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/member/sendCode.pc");

			RequestParams params = new RequestParams();
			params.addBodyParameter("mobile", phone);
			mgetNetData.GetData(this, url.toString(), 1, params);
			modifytel_pb.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Sends the phone, code and userid to bind the number; only an empty verification code is
	 * rejected here.
	 */
	public void save() {
		phone = et_phone_num_modifytel.getText().toString();
		verificationCode = et_modifytel_verfication.getText().toString();
		if (TextUtils.isEmpty(verificationCode)) {
			showToast("请输入验证码");
			return;
		} else {
			// The keyboard is hidden from both fields, since either may hold focus.
			imm.hideSoftInputFromWindow(
					et_phone_num_modifytel.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(
					et_modifytel_verfication.getWindowToken(), 0);
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/member/bindingMobile.pc");

			RequestParams params = new RequestParams();
			params.addBodyParameter("memberId", userid);
			params.addBodyParameter("mobile", phone);
			params.addBodyParameter("code", verificationCode);
			mgetNetData.GetData(this, url.toString(), 2, params);
			modifytel_pb.setVisibility(View.VISIBLE);
		}
	}
}

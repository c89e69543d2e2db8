/*
 * Lets the user edit their personal signature and save it to the server. The current signature is
 * read from preferences under user_sign and shown with the caret at its end. The title bar's right
 * button posts the new text with the stored member id through GetNetData, whose reply arrives in
 * paddingDatas, or in error on failure. Only a reply whose status parses as true writes the new
 * text back to preferences and closes the screen.
 */
package com.oblario.modou.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 设置签名界面
 * 
 */
public class SettingAutographActivity extends BaseActivity implements
		View.OnClickListener, ConsultNet {

	public ImageView iv_autograph_line_top;
	public RelativeLayout rel_aotograph;
	public EditText et_autograph;
	public ImageView iv_autograph_line_bottom;
	public ProgressBar pb_clearcache;
	private Context mContext;
	private UserEntity mUserEntity;
	private GetNetData mgetNetData;
	/**
	 * The last saved signature, kept to detect an unchanged edit.
	 */
	private String sign;
	/**
	 * The text being submitted; it is kept in a field because the reply callback stores it after
	 * success.
	 */
	private String signStr;

	public SettingAutographActivity() {
		super(R.layout.activity_setting_autograph);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		findView();
		setTittle("设置签名");
		mBtnRight.setText("保存");
		setRightTextColor(getResources().getColor(R.color.white));
		mBtnRight.setOnClickListener(this);
		mContext = this;
		mgetNetData = new GetNetData();
		sign = PreferencesUtils.getString(mContext, "user_sign");
		et_autograph.setText(sign);
		Editable etext = et_autograph.getText();
		// Places the cursor after the existing text so typing appends to it.
		Selection.setSelection((Spannable) etext, etext.length());
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewlLayout(mBtnRight, 0.0f, 0.0f, 0.023f, 0.00f);
		mLayoutUtil.drawViewLayout(iv_autograph_line_top, 1.00f, 0.00f, 0.00f,
				0.021f);
		mLayoutUtil
				.drawViewLayout(rel_aotograph, 1.00f, 0.223f, 0.00f, 0.00f);
		mLayoutUtil.drawViewLayout(et_autograph, 1.00f, 0.223f, 0.02f, 0.0165f);
		mLayoutUtil.drawViewLayout(iv_autograph_line_bottom, 1.00f, 0.00f,
				0.00f, 0.00f);
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void destroyClose() {

	}

	public void findView() {
		iv_autograph_line_top = (ImageView) findViewByIds(R.id.iv_autograph_line_top);
		rel_aotograph = (RelativeLayout) findViewByIds(R.id.rel_aotograph);
		et_autograph = (EditText) findViewByIds(R.id.et_autograph);
		iv_autograph_line_bottom = (ImageView) findViewByIds(R.id.iv_autograph_line_bottom);
		pb_clearcache = (ProgressBar) findViewByIds(R.id.pb_clearcache);
	}

	@Override
	protected void pauseClose() {
		// Hides the soft keyboard when the screen pauses.
		imm.hideSoftInputFromWindow(et_autograph.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_view_right:
			signStr = et_autograph.getText().toString();
			String memberId = PreferencesUtils
					.getString(mContext, "user_id");
			// Only an exact empty string is rejected, so whitespace-only text passes. Example: if
			// the stored signature is "hi" and the user types "hi", the unchanged toast shows and
			// nothing is sent.
			if (signStr.equals("")) {
				showToast("个性签名为空了，请重新输入！");
			} else if (signStr.equals(sign)) {
				showToast("内容未改动");
			} else {
				StringBuilder url = new StringBuilder();
				url.append("http://203.0.113.10/mobile/member/resetSign.pc");
				RequestParams params = new RequestParams();
				params.addBodyParameter("memberId", memberId);
				params.addBodyParameter("sign", signStr);
				// Type 0 tags this request so its reply is handled by case 0 in paddingDatas.
				mgetNetData.GetData(this, url.toString(), 0, params);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		switch (type) {
		case 0:
			try {
				// Malformed JSON falls into the catch and is treated like a missing reply.
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				mUserEntity = null;
			}
			if (mUserEntity == null) {
				showToast("设置失败！");
				return;
			}
			// The status string is parsed leniently: only "true", in any letter case, counts as
			// success, while null or any other text shows the server's message.
			if (Boolean.parseBoolean(mUserEntity.status)) {
				PreferencesUtils.putString(mContext, "user_sign", signStr);
				finish();
			} else {
				showToast(mUserEntity.message);
			}
			break;
		}
	}

	/**
	 * Called when the request fails; checkNetState separates a lost connection, shown with the
	 * netstate_error text, from any other failure, which gets the generic toast.
	 */
	@Override
	public void error(String msg, int type) {
		// 调用接口失败后会回调到这儿
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast(resource.getString(R.string.netstate_error)+"");
		} else {
			showToast("设置失败！");
		}
	}
}

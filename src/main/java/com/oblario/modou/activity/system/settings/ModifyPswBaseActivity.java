/*
 * Holds the views, input checks and request flow for changing the password. save() validates both
 * fields, posts memberId, pwd and newPwd with request type 0, and shows a progress bar that
 * paddingDatas and error both hide. When the reply's status is true, the new password is stored
 * under "user_psw" and the screen closes; otherwise the server's message is shown. This class
 * never assigns mContext, mgetNetData or userid, so a subclass must set them before save or error
 * runs.
 */
package com.oblario.modou.activity.system.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 修改密码界面
 * 
 */

public class ModifyPswBaseActivity extends BaseActivity implements
		View.OnClickListener, ConsultNet {
	public RelativeLayout rel_modifypsw_main;
	public RelativeLayout rel_modifypsw_infor;
	public ImageView iv_modifypsw_line_top;
	public RelativeLayout rel_old_psw;
	public RelativeLayout rel_new_psw;
	public EditText et_old_psw;
	public ImageView lin_modifypsw_dotted;
	public EditText et_new_psw;
	public ImageView iv_modifypsw_line_bottom;
	public ProgressBar pb_modifypsw;
	public GetNetData mgetNetData;
	public UserEntity mUserEntity;	
	public Context mContext;
	public String userid;// 从本地读取用户ID
	/**
	 * getClass returns the runtime class, so this already holds the subclass's name.
	 */
	public String TAG = getClass().getCanonicalName();

	public ModifyPswBaseActivity(int iResourceID) {
		super(iResourceID);

	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		findView();
		// The base connects the right title button to onClick here, but its own onClick is empty,
		// so a subclass supplies the behaviour.
		mBtnRight.setOnClickListener(this);
		mBtnRight.setText("保存");
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(rel_modifypsw_infor, 1f, 0f, 0f, 0.021f);
		mLayoutUtil.drawViewLayout(iv_modifypsw_line_top, 1f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(rel_old_psw, 1f, 0.066f, 0.035f, 0f);
		mLayoutUtil.drawViewLayout(rel_new_psw, 1f, 0.066f, 0.035f, 0f);
		mLayoutUtil.drawViewLayout(et_old_psw, 0.937f, 0f, 0.156f, 0f);
		mLayoutUtil.drawViewLayout(lin_modifypsw_dotted, 1f, 0f, 0.035f, 0f);
		mLayoutUtil.drawViewLayout(et_new_psw, 0.937f, 0f, 0.156f, 0f);
		mLayoutUtil.drawViewLayout(iv_modifypsw_line_bottom, 1f, 0f, 0f, 0f);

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

	public void findView() {
		rel_modifypsw_main = (RelativeLayout) findViewByIds(R.id.rel_modifypsw_main);
		rel_modifypsw_infor = (RelativeLayout) findViewByIds(R.id.rel_modifypsw_infor);
		iv_modifypsw_line_top = (ImageView) findViewByIds(R.id.iv_modifypsw_line_top);
		rel_old_psw = (RelativeLayout) findViewByIds(R.id.rel_old_psw);
		rel_new_psw = (RelativeLayout) findViewByIds(R.id.rel_new_psw);
		et_old_psw = (EditText) findViewByIds(R.id.et_old_psw);
		lin_modifypsw_dotted = (ImageView) findViewByIds(R.id.lin_modifypsw_dotted);
		et_new_psw = (EditText) findViewByIds(R.id.et_new_psw);
		iv_modifypsw_line_bottom = (ImageView) findViewByIds(R.id.iv_modifypsw_line_bottom);
		pb_modifypsw = (ProgressBar) findViewByIds(R.id.pb_modifypsw);

		// 关闭硬件加速，虚线才能显示
				lin_modifypsw_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}


	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {
		// 8 is the value of View.GONE.
		pb_modifypsw.setVisibility(8);
		Gson gson = new Gson();
		if (type == 0) {// 修改密码
			try {
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				// A reply that cannot be parsed gets the same toast as a failed request.
				showToast("修改密码失败");
				return;
			}
			if (Boolean.parseBoolean(mUserEntity.status)) {
				// The new password is read from the field when the reply arrives, not when the
				// request was sent.
				PreferencesUtils.putString(ApplicationData.context, "user_psw", et_new_psw.getText().toString());
				showToast("修改密码成功");
				finish();
			} else {
				showToast(mUserEntity.message);
			}
		}
	}

	@Override
	public void error(String msg, int type) {
		pb_modifypsw.setVisibility(8);
		// checkNetState separates having no connection from other failures, which get a generic
		// message.
		if(!checkNetState()){
			Resources resource = mContext.getResources();	
			showToast(resource.getString(R.string.netstate_error)+"");
		} else {
			showToast("修改密码失败");
		}
	}

	/**
	 * The checks run in order and stop at the first failure. The new password is compared with the
	 * old one before its length is checked. For example, old "123456" and new "12345" pass the
	 * first four checks and are then rejected for being shorter than six characters.
	 */
	public void save() {
		if(et_old_psw.getText().toString().equals("")){
			showToast("请输入原密码！");
			return;
		}
		if(et_old_psw.getText().toString().length()<6){
			showToast("密码长度不应小于六位！");
			return;
		}
		if(et_new_psw.getText().toString().equals("")){
			showToast("请设置新密码！");
			return;
		}
		if(et_new_psw.getText().toString().equals(et_old_psw.getText().toString())){
			showToast("请设置新的密码！");
			return;
		}
		if(et_new_psw.getText().toString().length()<6){
			showToast("新密码长度不应小于六位！");
			return;
		}
		
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/member/resetPassword.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("memberId", userid);
			params.addBodyParameter("pwd", et_old_psw.getText().toString());
			params.addBodyParameter("newPwd", et_new_psw.getText().toString());
			mgetNetData.GetData(this, url.toString(), 0, params);
			// The progress bar is shown after the request is issued; it is hidden again in
			// paddingDatas or error.
			pb_modifypsw.setVisibility(View.VISIBLE);
		}
	
}

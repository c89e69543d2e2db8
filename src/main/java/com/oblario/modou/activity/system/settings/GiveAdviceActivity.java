/*
 * Sends the user's feedback text, with the user id read from preferences, to the suggest endpoint.
 * The server's reply comes back through paddingDatas under request type 0 and is parsed into a
 * UserEntity. Its status picks a success or failure image, and a runnable hides that image 3
 * seconds later. The runnable closes the screen only when the send succeeded. destroyClose removes
 * any pending runnable so it cannot run after teardown.
 */
package com.oblario.modou.activity.system.settings;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 
 * 意见反馈界面
 * 
 */
public class GiveAdviceActivity extends BaseActivity implements View.OnClickListener,
		ConsultNet {

	public EditText et_input_suggest;
	public ImageView iv_send_result;// 返回信息图片展示
	protected GetNetData mgetNetData;
	protected UserEntity mUserEntity;
	/**
	 * This flag is set on every parsed reply and read by the runnable, so it decides whether the
	 * delayed task finishes the screen.
	 */
	protected boolean isFinishView = true;// 是否需要再发送反馈信息成功时
											// finish本Activity
	protected Context mContext;

	/**
	 * A Handler built with no arguments posts to the looper of the thread that creates the
	 * activity.
	 */
	Handler handler = new Handler();// 线程Handler
	Runnable runnable = new Runnable() {// 延迟执行的任务
				public void run() {

					iv_send_result.setVisibility(View.GONE);
					if (isFinishView) {
						finish();
					}
				}
			};

	public GiveAdviceActivity() {
		super(R.layout.activity_give_advice);
	}

	@Override
	protected void initHead() {
		// The window resizes when the keyboard opens, and the keyboard starts hidden.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 有软键盘时压缩整个屏幕Activity

	}

	@Override
	protected void initContent() {

		setTittle("意见建议");
		setRightTextColor(getResources().getColor(R.color.white));
		// The title bar's right button acts as the send button, and onClick matches its id,
		// btn_title_view_right.
		mBtnRight.setOnClickListener(this);
		mBtnRight.setText("发送");
		mContext = this;
		mgetNetData = new GetNetData();
		findView();
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewlLayout(mBtnRight, 0f, 0f, 0.023f, 0f);
		mLayoutUtil.drawViewLayout(iv_send_result, 0.47f, 0.067f, 0, 0.22f);
		mLayoutUtil.drawViewLayout(et_input_suggest, 1.0f, 1.223f, 0.020f,
				0.0165f);

	}

	@Override
	protected void initLogic() {

	}

	public void findView() {
		et_input_suggest = (EditText) findViewByIds(R.id.et_input_suggest);
		iv_send_result = (ImageView) findViewByIds(R.id.iv_send_result);

	}

	@Override
	protected void destroyClose() {
		handler.removeCallbacks(runnable);
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_view_right:// 发送按钮
			String suggestStr = et_input_suggest.getText().toString();
			// Only a completely empty string is rejected, so text made only of spaces is still
			// sent.
			if (suggestStr.equals("")) {
				showToast("信息为空，请重新输入！");
				return;
			}
			String memberId = PreferencesUtils.getString(mContext, "user_id");// 从本地读取用户
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/member/suggest.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("content", suggestStr);
			params.addBodyParameter("memberId", memberId);

			// Request type 0 is the tag that paddingDatas checks to handle this reply.
			mgetNetData.GetData(GiveAdviceActivity.this, url.toString(), 0,
					params);

			break;
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		imm.hideSoftInputFromWindow(et_input_suggest.getWindowToken(), 0);
	}

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		if (type == 0) {// 发送信息
			try {
				// If parsing fails, the exception goes to error with the same type, and the method
				// returns before it reads status.
				mUserEntity = gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				error(e.getMessage(), type);
				return;
			}
			// parseBoolean returns true only for "true", ignoring case, so a null or any other
			// status takes the failure branch.
			if (Boolean.parseBoolean(mUserEntity.status)) {
				iv_send_result.setVisibility(View.VISIBLE);
				iv_send_result
						.setBackgroundResource(R.drawable.iv_msg_msgsuccess);
				isFinishView = true;
				handler.postDelayed(runnable, 3000);
			} else {
				iv_send_result.setVisibility(View.VISIBLE);
				iv_send_result.setBackgroundResource(R.drawable.iv_msg_senderror);
				// After a failure, the image hides after 3 seconds but the screen stays open so
				// the user can try again.
				isFinishView = false;
				handler.postDelayed(runnable, 3000);
			}
		}
	}

	@Override
	public void error(String msg, int type) {
		// A network or parse error only shows the failure image; no runnable is posted, so the
		// image stays visible.
		iv_send_result.setBackgroundResource(R.drawable.iv_msg_senderror);
		iv_send_result.setVisibility(View.VISIBLE);
	}

}

/*
 * Shows a confirmation prompt that sends either a friend request or a request to join a circle.
 * The "type" intent extra picks the mode: "0" or a missing extra means friend, and any other value
 * means circle. Intent extras and the saved user id are read first. The views are then bound, and
 * the prompt text is filled with the target's name. The confirm button posts the typed application
 * text through GetNetData with request code 1 or 2. The reply comes back in paddingDatas, which
 * parses it into a UserEntity; a true status sets result 200 and closes, and cancel sets result
 * 300 and closes.
 */
package com.oblario.modou.activity.details;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 添加好友操作提示框
 */

public class AddFriendOperationPromptFrameActivity extends BaseActivity implements View.OnClickListener,ConsultNet{
	//数据
	private String memberId="",atteMemberId="",atteMemberName="",atteMemberHeader="",type="0";// 0:添加好友 其他：添加圈子
	//网络
	public GetNetData mgetNetData;
	public UserEntity mUserEntity;
	//布局
	public RelativeLayout rel_prompt_frame_main;
	public ImageView iv_friends_photo;
	public TextView  tv_friends_name,tv_prompt_text,tv_testing_text,et_testing_text,btn_cancel,btn_sure;
	public ProgressBar pb_prompt;
	//其他
	public Context mContext;
	
	/**
	 * Hands the layout resource to BaseActivity, which uses it for this screen's content.
	 */
	public AddFriendOperationPromptFrameActivity() {
		super(R.layout.activity_add_friends_operation_prompt_frame);
	}

	@Override
	protected void initHead() {
		mgetNetData=new GetNetData();
		mContext=this;
		// This is an empty string when no user id has been saved, and it is then sent as memberId
		// unchanged.
		memberId=PreferencesUtils.getString(mContext, "user_id", "");
		
		atteMemberId=getIntent().getStringExtra("atteMemberId");
		atteMemberHeader=getIntent().getStringExtra("atteMemberheader");
		atteMemberName=getIntent().getStringExtra("atteMembername");
		type=getIntent().getStringExtra("type");
		// getStringExtra returns null when the caller leaves the extra out, as the comment rows on
		// the commodity details screen do. Defaulting to "0" selects friend mode and keeps the
		// later type.equals calls from throwing.
		if(type==null){
			type="0";
		}
	}

	@Override
	protected void initContent() {
		findView();
	}

	@Override
	protected void initLogic() {
		// tv_testing_text must already be bound by findView. The string resource is used as a
		// format pattern, with the target's name as its one argument.
		if(type.equals("0")){
			String promptText_fri=getResources().getString(R.string.tv_add_friends_prompt);
			String sFinal1 = String.format(promptText_fri, atteMemberName);
			tv_testing_text.setText(sFinal1);
		}else{
			String promptText_cir=getResources().getString(R.string.tv_add_circle_prompt);
			String sFinal1 = String.format(promptText_cir, atteMemberName);
			tv_testing_text.setText(sFinal1);
		}
		
		btn_cancel.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(rel_prompt_frame_main, 0.69f, 0.222f, 0, 0);
		mLayoutUtil.drawViewLayout(tv_testing_text, 0, 0, 0,0.036f);
		mLayoutUtil.drawViewLayout(et_testing_text, 0, 0, 0,0.04f);
		mLayoutUtil.drawViewlLayout(btn_cancel, 0.345f, 0.074f, 0, 0);
		mLayoutUtil.drawViewlLayout(btn_sure, 0.345f, 0.074f, 0, 0);
	}

	@Override
	protected void pauseClose() {
		// Hides the soft keyboard from the input field whenever the activity pauses.
		imm.hideSoftInputFromWindow(et_testing_text.getWindowToken(), 0);
	}

	@Override
	protected void destroyClose() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			if(type.equals("0"))
				addFriend();
			else
				addCircle();
			break;
		case R.id.btn_cancel:
			// 300 marks a cancel and 200 marks a sent request (set in paddingDatas), so a caller
			// that waits for a result can tell the two apart.
			setResult(300);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	/**
	 * The int parameter hides the type field: here it is the request code, 1 from addFriend and 2
	 * from addCircle, and any other code is ignored.
	 */
	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson=new Gson();
		if(type==1){
			try {
				mUserEntity=gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				// If the reply cannot be parsed, the method returns without a toast and the prompt
				// stays open.
				return;
			}
			// Boolean.parseBoolean is true only for "true" in any letter case, so any other status
			// string, null included, shows the server's message instead.
			if(Boolean.parseBoolean(mUserEntity.status)){
				showToast("添加好友请求已发出！");
				setResult(200);
				finish();
			}else{
				showToast(mUserEntity.message);
			}
		}else if(type==2){
			try {
				mUserEntity=gson.fromJson(mData, UserEntity.class);
			} catch (Exception e) {
				return;
			}
			if(Boolean.parseBoolean(mUserEntity.status)){
				showToast("请求已发出！");
				setResult(200);
				finish();
			}else{
				showToast(mUserEntity.message);
			}
		}
	}

	@Override
	public void error(String msg, int type) {
		// An offline device gets the network-error text; otherwise the friend-failure message is
		// shown for both request codes.
		if(!checkNetState()){
			Resources resource=(Resources)mContext.getResources();
			showToast(""+resource.getString(R.string.netstate_error));
		}else{
			showToast("添加好友失败！");
		}
	}

	public void findView() {
		rel_prompt_frame_main=(RelativeLayout) findViewByIds(R.id.rel_prompt_frame_main);
		
		iv_friends_photo=(ImageView) findViewByIds(R.id.iv_friends_photo);
		tv_friends_name=(TextView) findViewByIds(R.id.tv_friends_name);
		tv_prompt_text=(TextView) findViewByIds(R.id.tv_prompt_text);
		tv_testing_text=(TextView) findViewByIds(R.id.tv_testing_text);
		et_testing_text=(TextView) findViewByIds(R.id.et_testing_text);
		btn_cancel=(TextView) findViewByIds(R.id.btn_cancel);
		btn_sure=(TextView) findViewByIds(R.id.btn_sure);
		pb_prompt=(ProgressBar) findViewByIds(R.id.pb_prompt);
	}
	
	private void addFriend(){
		String content=et_testing_text.getText().toString();
		// Only the exact empty string is rejected, so text made only of spaces is still sent.
		if(content.equals("")){
			showToast("请输入申请信息！");
		}else{
			StringBuilder url=new StringBuilder();
			url.append("http://203.0.113.10/mobile/member/addFriend.pc");
			
			RequestParams params=new RequestParams();
			params.addBodyParameter("memberId", memberId);
			params.addBodyParameter("atteMemberId", atteMemberId);
			params.addBodyParameter("become", "1");
			params.addBodyParameter("applyContent", content);
			mgetNetData.GetData(this, url.toString(), 1, params);
		}
	}
	
	private void addCircle(){
		String content=et_testing_text.getText().toString();
		if(content.equals("")){
			showToast("请输入申请信息！");
		}else{
			StringBuilder url=new StringBuilder();
			url.append("http://203.0.113.10/mobile/group/applyJoinGroup.pc");
			
			RequestParams params=new RequestParams();
			// In circle mode the id that came in as atteMemberId is sent as circleId.
			params.addBodyParameter("circleId", atteMemberId);
			params.addBodyParameter("memberId", memberId);
			params.addBodyParameter("applyContent", content);
			mgetNetData.GetData(this, url.toString(), 2, params);
		}
	}
}

/*
 * Group chat screen built on ChatCircleBaseActivity. It reads the group's identity from the
 * launching Intent, titles the screen with its name and member count, and starts the chat session
 * through initChat. Taps on the input bar switch panels or send text, and pictures from the
 * gallery or camera are compressed and sent as messages. The title button opens group settings,
 * whose result can close this screen or reload its data. On destroy, it detaches its listener from
 * the chat API.
 */
package com.oblario.modou.activity.chat.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.social.groupChatSetting.SocialGroupChatSettingActivity;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.util.ComBitmapUtils;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.StringUtils;

/**
 * Description:俱乐部界面 
 *
 */
public class ChatCircleActivity extends ChatCircleBaseActivity {
	

	
	public ChatCircleActivity() {
		super(R.layout.activity_chat);
	}

	/**
	 * 设置头部
	 */
	@Override
	protected void initHead() {
		TAG = this.getClass().getName();
		mContext = this;
		mBtnRight.setBackgroundResource(R.drawable.btn_chat_setting);
		mBtnRight.setOnClickListener(this);
		mTvTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});//设置输入长度
		userHeaderAddress= PreferencesUtils.getString(mContext, "user_header_cache","");
		 // The chat user id comes from the shared PreferenceEntity field, while all group details
		 // come from Intent extras set by the caller.
		 mchat_id = PreferenceEntity.Chat_UserId;
		 
		 chatid_Server = getIntent().getStringExtra("chat_circle_id_server");
		 chatGroudId = getIntent().getStringExtra("chat_circle_id");//群组id
		 circleName=getIntent().getStringExtra("chat_circle_name");
		 circleNum=getIntent().getStringExtra("chat_circle_num");
		 circleIcon=getIntent().getStringExtra("chat_circle_Icon");
		 circleCreateUser=getIntent().getStringExtra("chat_circle_create_user");
		 

		 LOG("mchat_id:"+mchat_id+",chatGroudId:"+chatGroudId);
		 // A missing or empty group id ends the screen here, because initChat later parses this id
		 // as a number.
		 if(chatGroudId==null||chatGroudId.equals("")){
			 showToast("进群失败！");
			 finish();
		 }else{
			 LOG(chatGroudId);
		 }
	}

	/**
	 * 登录操作
	 */
	protected void initLogic() {
		super.initLogic();
		// For example, name A and num 12 give the title A（12人）; a missing extra appears as the
		// text null.
		setTittle(circleName+"（"+circleNum+"人）");
		LOG("用户头像地址："+userHeaderAddress);
		initChat();
	}

	/**
	 * 设置监听
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_face_si:// 表情按钮
			operationView(1);
			break;
			
		case R.id.et_sendmessage_si: //文本框按钮
			operationView(2);
			break;
		case R.id.btn_send_si://发送按钮
			String mString = et_sendmessage_si.getText().toString();//发送的消息
			// Whitespace-only input is refused. Text goes out as message type 1, while
			// uploadingPhoto sends pictures as type 3, both with "00".
			if(StringUtils.isBlank(mString)){
				showToast("输入内容不能为空！请重新输入！");
			}else{
				sendMsgData(1,"00",mString);
			}
			break;
		case R.id.btn_picture_photo:// 图片相册按钮
			doPickPhotoFromGallery();
			break;
		case R.id.btn_picture_camera:// 照相选择按钮
			// The camera is offered only when external storage is mounted.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			} else {
				showToast("没有SD卡");
			}
			break;
		case R.id.check_picture_si:
			operationView(3);//图片按钮的展开收起状态
			break;
		case R.id.btn_title_view_right:
			Intent intent_setting = new Intent(mContext, SocialGroupChatSettingActivity.class);
			// Each value is joined to an empty string, so a null field is passed as the text null.
			intent_setting.putExtra("circle_id","" + chatGroudId);
			intent_setting.putExtra("circle_id_server","" + chatid_Server);
			intent_setting.putExtra("circle_name", ""+circleName);
			intent_setting.putExtra("circle_Icon", ""+circleIcon);
			intent_setting.putExtra("circle_create_user", ""+ circleCreateUser);
			startActivityForResult(intent_setting, 101);

			break;

		default:
			break;
		}
	}

	/**
	 * 照片返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			// The settings screen returns 200 to close this chat and 201 when the group details
			// changed, which reloads data.
			if (resultCode == 200) {
				finish();
			}else if(resultCode == 201){
				//群组信息改变
				initData();
			}
			break;
		case 1001:
			// The camera result is used only when mCurrentPhotoFile exists and is non-empty,
			// whatever resultCode says.
			if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists() && mCurrentPhotoFile.length() > 0) {
				selectedImagePath = mCurrentPhotoFile.getAbsolutePath();
				uploadingPhoto(selectedImagePath);

			}
			break;
		case 1002:
			// 从相册选择照片
			try {
				// A null Intent or a failing path lookup is caught and printed; the upload
				// proceeds only if selectedImagePath is non-empty.
				Uri selectedImage = data.getData();
				selectedImagePath = getPath(selectedImage);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(selectedImagePath)) {
				uploadingPhoto(selectedImagePath);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 上传图片数据
	 */
	public void uploadingPhoto(String selectedImagePaths) {
		// The string returned by ComBitmapUtils.compressImg is what gets sent as the type 3
		// message.
		String successData = ComBitmapUtils.compressImg(selectedImagePaths);
		sendMsgData(3,"00",successData);
	}

    /**
     * 暂停时处理
     */
	@Override
	protected void pauseClose() {
		// 关闭软键盘
		imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0); //强制隐藏键盘
	}
	
	/**
	 * 销毁时处理
	 */
	@Override
	protected void destroyClose() {
		super.destroyClose();
		// Removes the listener that initChat added, so the GotyeAPI instance no longer calls back
		// into this destroyed screen.
		if (gotyeApi != null && listener != null) {
			gotyeApi.removeListener(listener);
		}
		
	}
}

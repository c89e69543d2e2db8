/*
 * Chat screen for one conversation with a single user. initHead reads the receiver id, name and
 * icon from the launching intent, and initLogic then sets the title and starts the chat session
 * through initChat in the base class. Clicks switch the input panels, send non-blank text, open
 * the gallery or camera, or open the chat settings screen. Results come back through
 * onActivityResult, and a chosen or captured image goes to uploadingPhoto, which compresses it and
 * sends it. destroyClose detaches the SDK listener that initChat registered.
 */
package com.oblario.modou.activity.chat.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.social.firendChatSetting.SocialFriendChatSettingActivity;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.util.ComBitmapUtils;
import com.oblario.modou.util.StringUtils;

public class ChatActivity extends ChatBaseActivity {

	public ChatActivity() {
		super(R.layout.activity_chat);
	}

	@Override
	protected void initHead() {
		TAG = getClass().getName();
		mContext = this;
		mBtnRight.setBackgroundResource(R.drawable.btn_chat_setting);
		mBtnRight.setOnClickListener(this);

		// This is the same Chat_UserId that initChat logs in with.
		mchat_id = PreferenceEntity.Chat_UserId;


		// A literal "M" is prefixed to the intent's chat_id. The prefixed value is the session
		// user name in initChat and the user_id passed to the settings screen. A missing extra
		// becomes "Mnull".
		chatReceiver = "M"+getIntent().getStringExtra("chat_id");
		chatName = getIntent().getStringExtra("chat_name");
		chatIcon = getIntent().getStringExtra("chat_Icon");
	}

	@Override
	protected void initLogic() {
		super.initLogic();
		// Concatenating with "" makes a null chatName show as the text "null" instead of passing
		// null.
		setTittle("" + chatName);
		initChat();
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.check_picture_si:
			operationView(3);
			break;
		case R.id.btn_face_si:
			operationView(1);
			break;
		case R.id.btn_send_si:
			String content = et_sendmessage_si.getText().toString();

			if(StringUtils.isBlank(content)){
				showToast("输入内容不能为空！请重新输入！");
			}else {
				// Text goes out as message type 1, while uploadingPhoto sends images as type 3.
				sendMsgData(1, "00",content );
			}


			break;
		case R.id.et_sendmessage_si:
			operationView(2);

			break;
		case R.id.btn_picture_photo:
			doPickPhotoFromGallery();
			break;
		case R.id.btn_picture_camera:
			// "mounted" is the string behind Environment.MEDIA_MOUNTED, so the camera starts only
			// when external storage is mounted.
			if (Environment.getExternalStorageState().equals("mounted")) {
				doTakePhoto();
			} else {
				showToast("没有SD卡");
			}

			break;
		case R.id.btn_title_view_right:
			Intent intent_setting = new Intent(mContext,
					SocialFriendChatSettingActivity.class);
			intent_setting.putExtra("user_id", chatReceiver + "");
			intent_setting.putExtra("user_name", chatName + "");
			intent_setting.putExtra("user_Icon", chatIcon+"");
			// Request code 101 is handled in onActivityResult: result 200 closes this chat and 201
			// reloads it through initData.
			startActivityForResult(intent_setting, 101);
			break;
		default:

			break;
		}
	}

	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
	 	case 101:

			// 200 and 201 are custom result codes from the settings screen, not RESULT_OK. Any
			// other result leaves the chat as it is.
			if (resultCode == 200) {
				finish();
			}else if (resultCode == 201) {
				initData();
			}
			break;

		case 1001:
			// The photo path comes from mCurrentPhotoFile, not from data. Without that file, or
			// with an empty one when the camera took no shot, nothing is sent.
			if (mCurrentPhotoFile == null || mCurrentPhotoFile.length() == 0) {
				showToast("拍摄失败！");
				return;
			}

			selectedImagePath = mCurrentPhotoFile.getAbsolutePath();

			// 发送拍摄的图片
			uploadingPhoto(selectedImagePath);

			break;

		case 1002: {
			// 取消选择时没有返回数据
			if (data == null || data.getData() == null) {
				showToast("选择失败！");
				return;
			}
			Uri uri = data.getData();
			// getPath turns the gallery Uri into a file path. An empty result means there is no
			// file to send.
			selectedImagePath = getPath(uri);
			if (TextUtils.isEmpty(selectedImagePath)) {
				showToast("选择失败！");
				return;
			}
			uploadingPhoto(selectedImagePath);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 图片压缩后作为图片消息发送
	 */
	public void uploadingPhoto(String path) {
		// 压缩图片
		String path_c = ComBitmapUtils.compressImg(path);

		// The compressed file's path is sent, not the original path.
		sendMsgData(3, "00",path_c );
	}

	@Override
	protected void pauseClose() {
		//输入法隐藏
		imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0);
	}

	@Override
	protected void destroyClose() {
		// gotyeApi is assigned only in initChat, so it is null if the chat never started. Removing
		// the same listener instance stops SDK callbacks into a finished activity.
		super.destroyClose();

		if (gotyeApi != null && listener!= null){
			gotyeApi.removeListener(listener);
		}
	}
}

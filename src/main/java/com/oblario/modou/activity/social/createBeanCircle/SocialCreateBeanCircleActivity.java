/*
 * Screen where the user builds a circle from a picked icon, a name, an introduction and invited
 * friends, then saves it through the base class. initHead has to run before any save, because it
 * reads userid from preferences and starts users with the creator's id. The photo and invite rows
 * open child screens. When those return code 200, onActivityResult either starts the icon upload
 * or rebuilds users. The title bar's right button sends create request type 1.
 */
package com.oblario.modou.activity.social.createBeanCircle;

import android.content.Intent;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.social.inviteFriends.SocialInviteBeanFriendsActivity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.ComBitmapUtils;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.activity.user.ModifyPhotoActivity;

import java.io.File;

public class SocialCreateBeanCircleActivity extends
		SocialCreateBeanCircleBaseActivity {

	public SocialCreateBeanCircleActivity() {
		super(R.layout.activity_social_create_beansocial);
	}

	@Override
	protected void initHead() {
		super.initHead();
		TAG = getClass().getSimpleName();
		mContext = this;
		setTittle("建立豆圈");
		mBtnRight.setOnClickListener(this);
		setRightText("保存");
		setRightTextColor(getResources().getColor(R.color.white));
		mgetNetData = new GetNetData();
		userid = PreferencesUtils.getString(mContext, "user_id",
				"");
		// Until friends are picked, the member list holds only the creator, with the trailing
		// comma the join request expects.
		users = userid + ",";
	}

	@Override
	protected void initContent() {
		findView();

	}

	@Override
	protected void initLogic() {
		super.initLogic();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_user_photo:
			if (uploadeState) {
				showToast("正在上传图片！");
			} else {
				Intent intent_modify = new Intent(mContext,
						ModifyPhotoActivity.class);
				startActivityForResult(intent_modify, Intent_PHOTO);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
			break;
		case R.id.rel_invite_friend:
			Intent intent_invite_friends = new Intent(mContext,
					SocialInviteBeanFriendsActivity.class);
			startActivityForResult(intent_invite_friends,
					Intent_INVITE_FRIENDS);
			break;
		case R.id.btn_title_view_right:
			createCircleForServer(1);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The literals 101 and 102 equal the base class's request codes 0x65 and 0x66, so change
		// them together.
		case 101: // Intent_INVITE_FRIENDS
			if (resultCode == 200) {
				// The invite screen returns the creator's and the chosen friends' ids, comma
				// separated; users is rebuilt from them, each id followed by a comma.
				String[] userArray = data.getExtras().getString("intent_users").split(",");
				users = "";
				if (userArray.length > 0) {
					for (int i = 0; i < userArray.length; i++) {
						users += userArray[i] + ",";
					}
				} else {
					// split drops trailing empty strings, so a result made only of commas yields
					// no ids and users falls back to the creator alone.
					users = userid + ",";
				}
				// The count leaves out one id, the creator. For example, "7,12,15" shows "2人", and
				// a lone id clears the label.
				tv_invite_friend_num
						.setText(userArray.length - 1 == 0 ? "" : (userArray.length - 1)
								+ "人");
			}
			break;
		case 102: // Intent_PHOTO
			if (resultCode == 200) {
				String uri = data.getExtras().getString("intent_photo_uri");
				if (!uri.equals("")) {
					// The compressed copy is uploaded as type 3 and shown locally at once, while
					// iconPath stays empty until the upload reply arrives.
					uri = ComBitmapUtils.compressImg(uri);
					File file = new File(uri);
					if (file.exists() && file.length() > 0) {
						uploadPhoto(uri, 3);
						imageLoader_base.displayImage("file://" + uri,
								iv_user_photo, options_roundness,
								animateFirstListener_base);
					} else {
						showToast("图片选择失败，请重新选择！");
					}

				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void pauseClose() {
		super.pauseClose();
		pb_social_create.setVisibility(View.GONE);
		// Any of the three inputs may hold focus, so the keyboard is hidden against each one's
		// window token.
		imm.hideSoftInputFromWindow(et_bean_round_introduce.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_bean_round_name.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_bean_round_type.getWindowToken(), 0);
	}

}

/*
 * Answer-composing screen. It sets up the title bar, reads the topic id from the launching intent
 * and the user id from preferences, and marks the answer as not anonymous. Its buttons start the
 * send, picture and link actions. The picture and link screens report back through
 * onActivityResult, which inserts a link into the text or adds, uploads and removes pictures in
 * the grid.
 */
package com.oblario.modou.activity.releaseAnswer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.AddpProblem02URLActivity;
import com.oblario.modou.activity.home.search.add.ShowImgActivity;
import com.oblario.modou.activity.user.ModifyPhotoActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.ComBitmapUtils;
import com.oblario.modou.util.PreferencesUtils;

/**
 * @Description: 发布回答
 */
public class ReleaseAnswerActivity extends ReleaseAnswerBaseActivity {

	public ReleaseAnswerActivity() {
		super(R.layout.activity_release_answer);
	}
	
	@Override
	protected void initHead() {
		super.initHead();

		mContext = this;
		TAG = this.getClass().getName();
		mBtnRight.setText("发布");
		mBtnRight.setTextColor(Color.WHITE);
		mBtnRight.setOnClickListener(this);
		mgetNetData = new GetNetData();
		setTittle("直接回答");
		topicIds = getIntent().getStringExtra("topic_id"); // 话题ids
		userIds = PreferencesUtils.getString(mContext, "user_id", ""); // 用户id

		anonymity = "0";
	}

	@Override
	protected void initLogic() {
		super.initLogic();
	}

	@Override
	protected void initContent() {
		super.initContent();

		grid_add_pict.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mPicAdapter = new MyAdputer();
		grid_add_pict.setAdapter(mPicAdapter);

	}

	@Override
	public void onClick(View keyCode) {
		super.onClick(keyCode);
		switch (keyCode.getId()) {
		case R.id.btn_title_view_right:
		case R.id.btn_send_answer:
			commentPost(2);
			break;
		case R.id.iv_release_answer_picture:// 添加图片
			// Only one upload runs at a time, so the picker stays closed while uploadeState is
			// set.
			if (uploadeState) {
				showToast("正在上传图片！");
			} else {
				Intent intent_modify = new Intent(mContext, ModifyPhotoActivity.class);
				startActivityForResult(intent_modify, Intent_PHOTO);
			}
			break;
		case R.id.iv_release_answer_url:// 添加链接
			if (!isAddUrl()) {
				showToast("请先删掉原来添加的url");
			} else {
				Intent intent_url = new Intent(mContext, AddpProblem02URLActivity.class);
				startActivityForResult(intent_url, Intent_URL);
				// The cursor position is saved now, so the link returned later lands where the
				// user was typing.
				gBStart = et_release_answer_content.getSelectionStart();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		imm.hideSoftInputFromWindow(et_input_msg.getWindowToken(), 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.grid_add_pict) {
			String imgPath = (String) view.findViewById(R.id.item_grida_image).getTag();
			// The row index is stored as a view tag and parsed from its text form. It stays in
			// DeleteImgId until the detail screen reports whether to delete.
			DeleteImgId = Integer.parseInt("" + view.findViewById(R.id.item_grida_image).getTag(R.id.pic_tag));
			Intent intent_url = new Intent(mContext, ShowImgActivity.class);
			intent_url.putExtra("img_hint", "删除");
			intent_url.putExtra("img_url", imgPath);
			startActivityForResult(intent_url, Intent_PHOTO_Details);
		}
	}

	@Override
	protected void onActivityResult(int ResultCODE, int resultCode, Intent data) {
		super.onActivityResult(ResultCODE, resultCode, data);
		switch (ResultCODE) {
		case 101:
			if (resultCode == 200) {
				urlDescrition = data.getExtras().getString("intent_add_url_descrition");
				url = data.getExtras().getString("intent_add_url");

				// getSelectionStart gives -1 when the field has no cursor, so it is clamped to 0
				// before use as an insert offset.
				gBStart = gBStart < 0 ? 0 : gBStart;

				// The link and its span in the text are kept as strings in shared application
				// data. For a cursor at 5 and a four-character description, start is "5" and end
				// is "9".
				ApplicationData.addProblem_URL = url + "";
				ApplicationData.addProblem_URL_Description = urlDescrition + "";
				ApplicationData.addProblem_URL_Start = gBStart + "";
				ApplicationData.addProblem_URL_End = gBStart + urlDescrition.length() + "";
				et_release_answer_content.getText().insert(gBStart, addClickablePart(urlDescrition));
			}
			break;
		case 102:
			if (resultCode == 200) {
				String uri = data.getExtras().getString("intent_photo_uri");
				if (!uri.equals("")) {
					uri = ComBitmapUtils.compressImg(uri);
					uploadPhoto(uri);
					image_list.add("file://" + uri);
					mPicAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 103:
			if (resultCode == 200) {
				Boolean isDelete = data.getExtras().getBoolean("isdelete");
				if (isDelete) {
					if (DeleteImgId != -1) {
						// Both lists are trimmed at the same index, and only when that index is
						// below the size of image_list_name. A declined delete resets the index to
						// -1.
						if ((DeleteImgId) < image_list_name.size()) {
							image_list.remove(DeleteImgId);
							image_list_name.remove(DeleteImgId);
							mPicAdapter.notifyDataSetChanged();
						}
					} else {
						showToast("删除失败，请重试！");
					}
				} else {
					DeleteImgId = -1;
				}
			}
			break;
		default:
			break;
		}
	}
}

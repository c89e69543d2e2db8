/*
 * Concrete problem-description screen that supplies the layout, header setup and result handling
 * for AddContent02BaseActivity. initLogic rebuilds a saved draft from ApplicationData, restoring
 * the link span and the paired picture lists. onActivityResult handles the link screen (101), the
 * photo picker (102) and the picture preview with delete (103), each only on result code 200. A
 * double press of the back key within 2.5 seconds discards the draft.
 */
package com.oblario.modou.activity.home.search.add.problem.num2;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.ShowImgActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.ComBitmapUtils;

/**
 * 添加问题2描述
 */
public class AddProblemContent02Activity extends AddContent02BaseActivity {

	/**
	 * Binds this screen to its description layout.
	 */
	public AddProblemContent02Activity() {
		super(R.layout.activity_add_problem_description);
	}

	@Override
	protected void initHead() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		TAG = this.getClass().getName();
		mContext = this;
		mBtnLeft.setText("取消");
		mBtnLeft.setBackgroundResource(0);
		mBtnLeft.setOnClickListener(onclick);
		setTittle("发帖");
		ColorStateList col = getBaseContext().getResources().getColorStateList(
				R.color.white);
		mBtnRight.setText("下一步");
		mBtnRight.setOnClickListener(onclick);
		mBtnRight.setBackgroundResource(0);
		if (col != null) {
			mTvTitle.setTextColor(col);
			mBtnLeft.setTextColor(col);
			mBtnRight.setTextColor(col);
		}
		mgetNetData = new GetNetData();
		mTvTitle.setOnClickListener(onclick);
	}

	@Override
	protected void initLogic() {
		// Rebuilds the body from the saved draft. Example: content "Hello Link end" with start 6
		// and end 10 splits into "Hello ", "Link" and " end". "Link" is inserted at 6 as a styled
		// span and " end" is appended.
		String content = ApplicationData.addProblem_Content;
		if (!content.equals("")) {
			if (!ApplicationData.addProblem_URL_Start.equals("")) {
				int start = Integer.parseInt(ApplicationData.addProblem_URL_Start);
				int end = Integer.parseInt(ApplicationData.addProblem_URL_End);
				String content01 = content.substring(0, start);
				String content02 = content.substring(start, end);
				String content03 = content.substring(end);
				et_apd_content.setText(content01);

				et_apd_content.getText().insert(start,
						addClickablePart(content02));
				et_apd_content.append(content03);
			} else {
				et_apd_content.setText(content);
			}
		}
		// The picture lists are restored together, index by index, to keep URIs and names paired.
		if (ApplicationData.addProblem_Image_List.size() > 0) {
			image_list.clear();
			image_list_name.clear();
			for (int i = 0; i < ApplicationData.addProblem_Image_List.size(); i++) {
				image_list.add(ApplicationData.addProblem_Image_List.get(i));
				image_list_name.add(ApplicationData.addProblem_Image_List_Name
						.get(i));
			}
			mPicAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.grid_add_pict:
			String url = (String) v.findViewById(R.id.item_grida_image)
					.getTag();
			DeleteImgId = Integer
					.parseInt(""
							+ v.findViewById(R.id.item_grida_image).getTag(
									R.id.pic_tag));
			Intent intent_url = new Intent(mContext, ShowImgActivity.class);
			intent_url.putExtra("img_hint", "删除");
			intent_url.putExtra("img_url", url);
			startActivityForResult(intent_url, Intent_PHOTO_Details);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			// Saves the link and its [start, end) span into ApplicationData. end is start plus the
			// description length; start 3 with "Doc" gives end 6.
			if (resultCode == 200) {
				urlDescrition = data.getExtras().getString(
						"intent_add_url_descrition");
				url = data.getExtras().getString("intent_add_url");
				// Clamps the -1 that getSelectionStart gives when there is no cursor.
				gBStart = gBStart < 0 ? 0 : gBStart;
				ApplicationData.addProblem_URL = url + "";
				ApplicationData.addProblem_URL_Description = urlDescrition + "";
				ApplicationData.addProblem_URL_Start = gBStart + "";
				ApplicationData.addProblem_URL_End = (gBStart + urlDescrition
						.length()) + "";
				et_apd_content.getText().insert(
						gBStart,
						addClickablePart(urlDescrition));
			}
			break;
		case 102:
			if (resultCode == 200) {
				String uri01 = data.getExtras().getString("intent_photo_uri");
				if (!uri01.equals("")) {
					uri01 = ComBitmapUtils.compressImg(uri01);
					uploadPhoto(uri01);
					uri01 = "file://" + uri01;
					LOG(uri01);
					image_list.add(uri01);
					mPicAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 103:
			if (resultCode == 200) {
				Boolean isDelete = data.getExtras().getBoolean("isdelete");
				if (isDelete) {
					if (DeleteImgId != -1) {
						// Only positions that already have an uploaded name are deleted, keeping
						// both lists the same length.
						if (DeleteImgId < image_list_name.size()) {
							image_list.remove(DeleteImgId);
							image_list_name.remove(DeleteImgId);
							mPicAdapter.notifyDataSetChanged();
						}
					} else {
						showToast("删除失败，请重试！");
					}
				} else {
					// A closed preview without deletion clears the remembered position.
					DeleteImgId = -1;
				}

			}
			break;
		}
	}

	@Override
	protected void pauseClose() {
		// Hides the keyboard whenever the screen pauses.
		super.pauseClose();
		imm.hideSoftInputFromWindow(et_apd_content.getWindowToken(), 0);
	}

	/**
	 * Time in milliseconds of the last back press that showed the toast.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2500) {
				Toast.makeText(getApplicationContext(), "再按一次取消本次操作",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ApplicationData.clearAdd();
				finish();
			}
			value = true;
		} else {
			value = super.onKeyDown(event.getKeyCode(), event);
		}
		return value;
	}
}

/*
 * Screen for writing an evaluation's description and attaching pictures, kept in step with the
 * static draft fields in ApplicationData. initHead sets up the title bar, with both buttons and
 * the title sharing one click listener. initLogic restores any saved text, rebuilding a clickable
 * link span between the stored start and end offsets, and copies the saved image paths and names
 * into the grid's lists. A grid tap opens ShowImgActivity to preview a picture. onActivityResult
 * handles three request codes: an added link (101), a newly chosen photo (102) and a delete
 * decision from the preview (103).
 */
package com.oblario.modou.activity.home.search.add.evaluating.num2;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.ShowImgActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.ComBitmapUtils;

public class AddEvaluatingContent02Activity extends AddContent02BaseActivity {

	public AddEvaluatingContent02Activity() {
		super(R.layout.activity_add_problem_description);
	}

	@Override
	protected void initHead() {
		// Keeps the keyboard hidden on entry and resizes the layout when it opens, so the
		// description box is not covered.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		TAG = this.getClass().getName();
		mContext = this;
		mBtnLeft.setText("取消");
		mBtnLeft.setBackgroundResource(0);
		mBtnLeft.setOnClickListener(onclick);
		setTittle("评测");
		ColorStateList csl = getBaseContext().getResources()
				.getColorStateList(R.color.white);
		mBtnRight.setText("下一步");
		mBtnRight.setOnClickListener(onclick);
		mBtnRight.setBackgroundResource(0);
		if (csl != null) {
			mTvTitle.setTextColor(csl);
			mBtnLeft.setTextColor(csl);
			mBtnRight.setTextColor(csl);
		}
		mgetNetData = new GetNetData();
		mTvTitle.setOnClickListener(onclick);
	}

	@Override
	protected void initLogic() {
		tv_apd_hint.setText("添加评测描述");
		String content = ApplicationData.addProblem_Content;
		// Text is restored only when the draft has some, and a link span is rebuilt only when a
		// start offset was saved.
		if (!content.equals("")) {
			if (!ApplicationData.addProblem_URL_Start.equals("")) {
				// Example: content "see link here" with start 4 and end 8 gives c1 "see ", c2
				// "link" and c3 " here". c2 is inserted at offset 4, right after c1, so the text
				// reads as before with only the middle part clickable. Both offsets must lie
				// within the content's length, or substring throws.
				int start = Integer
						.parseInt(ApplicationData.addProblem_URL_Start);
				int end = Integer.parseInt(ApplicationData.addProblem_URL_End);
				String c1 = content.substring(0, start);
				String c2 = content.substring(start, end);
				String c3 = content.substring(end);
				et_apd_content.setText(c1);
				et_apd_content.getText().insert(start, addClickablePart(c2));
				et_apd_content.append(c3);
			} else {
				et_apd_content.setText(content);
			}

		}
		// Both lists are cleared and refilled rather than appended to, so reopening the screen
		// does not duplicate pictures, and the same index refers to the same picture in both.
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.getId() == R.id.grid_add_pict) {
			String imgPath = (String) view.findViewById(R.id.item_grida_image)
					.getTag();
			// The picture's list index is stored on its view under the R.id.pic_tag tag. It is
			// parsed back here and kept so the delete result knows which entry to remove.
			DeleteImgId = Integer.parseInt(""
					+ view.findViewById(R.id.item_grida_image).getTag(
							R.id.pic_tag));
			Intent intent_url = new Intent(mContext, ShowImgActivity.class);
			intent_url.putExtra("img_hint", "删除");
			intent_url.putExtra("img_url", imgPath);
			startActivityForResult(intent_url, Intent_PHOTO_Details);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Link added: a negative cursor position is clamped to 0, and the saved end is start plus
		// the description's length. For example, start 5 with description "shop" saves end 9,
		// which initLogic later reads back to rebuild the span.
		case 101:
			if (resultCode == 200) {
				urlDescrition = data.getExtras().getString(
						"intent_add_url_descrition");
				url = data.getExtras().getString("intent_add_url");
				gBStart = gBStart < 0 ? 0 : gBStart;
				ApplicationData.addProblem_URL = url + "";
				ApplicationData.addProblem_URL_Description = urlDescrition + "";
				ApplicationData.addProblem_URL_Start = gBStart + "";
				ApplicationData.addProblem_URL_End = (gBStart + urlDescrition
						.length()) + "";
				et_apd_content.getText().insert(gBStart,
						addClickablePart(urlDescrition));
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
					LOG(uri);
				}
			}
			break;
		case 103:
			if (resultCode == 200) {
				// A delete runs only when an index was recorded and is below the name list's size.
				// An index of -1 gives a failure toast instead. Declining resets the index to -1
				// so a later result cannot reuse it.
				Boolean isDelete = data.getExtras().getBoolean("isdelete");
				if (isDelete) {
					if (DeleteImgId != -1) {
						if (DeleteImgId < image_list_name.size()) {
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
		}
	}

	@Override
	protected void pauseClose() {
		super.pauseClose();
		// Besides the base class's pause handling, this closes the soft keyboard attached to the
		// description box.
		imm.hideSoftInputFromWindow(et_apd_content.getWindowToken(), 0);
	}
}

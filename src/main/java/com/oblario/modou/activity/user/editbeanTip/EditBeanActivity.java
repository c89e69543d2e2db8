/*
 * Edits an existing topic post from the user's own screens. initHead reads the topic id and type
 * from the launching intent and the stored user id. initLogic binds the image grid and asks for
 * the post with connect type 1. Grid taps open the photo picker from the add cell or the image
 * pager from an image, and rating taps open AddpTopicActivity with a slot number. Their results
 * come back through onActivityResult, which fills a rating field or compresses and uploads a
 * picked photo. mImgList holds display URIs and image_list_name holds server names, and the code
 * keeps the two lists in step index by index.
 */
package com.oblario.modou.activity.user.editbeanTip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.imagedemo.ImagePagerActivity;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.AddpTopicActivity;
import com.oblario.modou.activity.user.ModifyPhotoActivity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.ComBitmapUtils;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.SpannableStringUtils;

import java.util.ArrayList;

/**
 * 编帖
 *
 */
public class EditBeanActivity extends EditBeanBaseActivity {

	public EditBeanActivity() {
		super(R.layout.activity_edit_bean);
	}

	@Override
	protected void initHead() {
		TAG = getClass().getName();
		setTittle("");
		mContext = this;
		spannableStrUtil = new SpannableStringUtils(mContext);
		
		mBtnRight.setText("保存");
		mBtnRight.setOnClickListener(this);
		
		// The lists and adapter are created here, before initLogic requests data, because addDatas
		// and the grid read them.
		mgetNetData = new GetNetData();
		mImgAdapter = new MyEditImgAdapter(mContext);
		
		mImgList = new ArrayList<String>();
		image_list_name = new ArrayList<String>();
		
		// Both intents are built once and reused, so each click only overwrites their extras.
		intent_iv1 = new Intent(mContext,ImagePagerActivity.class);
		intent_update = new Intent(mContext, AddpTopicActivity.class);
		
		// topic_ids feeds the fetch and save requests; topic_type "2" adds the four rating items,
		// and "1" chooses the details screen opened after saving.
		topicIds = getIntent().getStringExtra("topic_ids");
		intentType = getIntent().getStringExtra("topic_type");
		// If no user id is stored this falls back to "0", which still goes into the fetch URL.
		userId = PreferencesUtils.getString(mContext, "user_id", "0");
	}

	@Override
	protected void initLogic() {
		grid_edit_bean_img.setAdapter(mImgAdapter);
		// Connect type 1 routes the reply to the loading branch of paddingDatas.
		PostDiscover(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void pauseClose() {
		super.pauseClose();
		// Both edit fields are cleared of the keyboard so it does not stay open after the screen
		// pauses.
		imm.hideSoftInputFromWindow(tv_edit_bean_title.getWindowToken(), 0); // 强制隐藏键盘
		imm.hideSoftInputFromWindow(tv_edit_bean_content.getWindowToken(), 0); // 强制隐藏键盘
	}

	@Override
	protected void destroyClose() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LOG(position + ",图片position");
		switch (parent.getId()) {
		case R.id.grid_edit_bean_img:
			// An id equal to the image count is treated as the add cell; with 3 images, id 3 opens
			// the picker and ids 0 to 2 open the pager.
			if(id == mImgList.size()){
				// uploadeState stays true while an upload or save is pending, so a new pick is
				// refused until paddingDatas or error clears it.
				if(uploadeState){
					showToast("正在上传图片！");
				}else{
					Intent intent_modify = new Intent(mContext, ModifyPhotoActivity.class);
					startActivityForResult(intent_modify, Intent_PHOTO); // 进相册
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			}else{
				String img_url = (String) view.findViewById(R.id.item_grida_image).getTag();
				// The pager gets the whole list plus the tapped position, so it opens on that
				// image.
				intent_iv1.putExtra("image_urls", (ArrayList<String>)mImgList);
				intent_iv1.putExtra("image_index", position);
				
				startActivity(intent_iv1);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_edit_bean_rating01:
			// Each rating slot sends its number as itemid, and the returned intent_itemid picks
			// which field gets the text.
			intent_update.putExtra("itemid", "1");
			startActivityForResult(intent_update,Intent_scope1);
			break;
		case R.id.iv_edit_bean_rating02:
			intent_update.putExtra("itemid", "2");
			startActivityForResult(intent_update,Intent_scope1);
			break;
		case R.id.iv_edit_bean_rating03:
			intent_update.putExtra("itemid", "3");
			startActivityForResult(intent_update,Intent_scope1);
			break;
		case R.id.iv_edit_bean_rating04:
			intent_update.putExtra("itemid", "4");
			startActivityForResult(intent_update,Intent_scope1);
			break;
		case R.id.iv_item_grida_image_del:
			// The delete button's tag is the image index, and it is removed from both lists so the
			// indices stay aligned.
			int del_id = (Integer) v.getTag();
			image_list_name.remove(del_id);
			mImgList.remove(del_id);
			mImgAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_title_view_right:
			// Connect type 3 makes paddingDatas treat the reply as the save result.
			submit(3);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			// Only result code 200 counts as success; any other code leaves the fields unchanged.
			if (resultCode == 200) {
				if (data.getExtras().getString("intent_itemid").equals("1")) {
					tv_edit_bean_rating01.setText(""+data.getExtras().getString("intent_add_data"));
				}else if(data.getExtras().getString("intent_itemid").equals("2")){
					tv_edit_bean_rating02.setText(""+data.getExtras().getString("intent_add_data"));
				}else if(data.getExtras().getString("intent_itemid").equals("3")){
					tv_edit_bean_rating03.setText(""+data.getExtras().getString("intent_add_data"));
				}else if(data.getExtras().getString("intent_itemid").equals("4")){
					tv_edit_bean_rating04.setText(""+data.getExtras().getString("intent_add_data"));
				}
			}
			break;
		case 102:
			if (resultCode == 200) {
				String uri = data.getExtras().getString("intent_photo_uri");
				// An empty URI means no photo was chosen, so nothing is uploaded or shown.
				if (!uri.equals("")) {
					uri = ComBitmapUtils.compressImg(uri);
					LOG("file://"+uri);
					// The path is shown at once; if the type 2 upload fails, paddingDatas or error
					// removes this last entry again.
					uploadPhoto(uri,2);
					mImgList.add("file://"+uri);
					mImgAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}
	
}

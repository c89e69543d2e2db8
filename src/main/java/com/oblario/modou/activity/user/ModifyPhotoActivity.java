/*
 * Lets the user replace a profile photo by taking a picture or picking one from the gallery, then
 * hands the chosen file path back to the screen that opened it. Clicks from the base class's three
 * buttons land in onClick. The camera and gallery paths each start an external app for a result,
 * and onActivityResult turns the answer into a filesystem path. modifyOperation returns that path
 * with code 200, while cancelOperation, used by both the cancel button and the back key, returns
 * 300.
 */
package com.oblario.modou.activity.user;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.util.Logger;

import java.io.File;

public class ModifyPhotoActivity extends ModifyPhotoBaseActivity {

	private final static int CAMERA_WITH_DATA = 1001;// 照相机
	private final static int PHOTO_PICKED_WITH_DATA = 1002;// 相册
	private final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/ljd_doc");
	/**
	 * Set before the camera launches and read when it returns; it is saved in instance state so
	 * the path survives if this activity is recreated meanwhile.
	 */
	private File mCurrentPhotoFile;// 照相机拍照得到的图片
	String fileName = "";
	String selectedImagePath = "";

	public ModifyPhotoActivity() {
		super(R.layout.activity_modify_user_photo);
	}

	@Override
	protected void initHead() {
		super.initHead();
		TAG = getClass().getName();
	}

	@Override
	protected void initLogic() {
		super.initLogic();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCurrentPhotoFile != null) {
			outState.putString("current_photo_file", mCurrentPhotoFile.getAbsolutePath());
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String path = savedInstanceState.getString("current_photo_file");
		if (path != null) {
			mCurrentPhotoFile = new File(path);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_photograph:
			// Only the camera path checks for mounted external storage, because it writes its file
			// there.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			} else {
				showToast("没有SD卡");
			}
			break;
		case R.id.iv_selectphoto:
			doPickPhotoFromGallery();
			break;
		case R.id.iv_photo_cancel:
			cancelOperation();
			break;
		default:
			break;
		}
	}

	protected void doTakePhoto() {
		if (!PHOTO_DIR.exists()) {
			boolean isCreated = PHOTO_DIR.mkdirs();
			Logger.d("sport_list", "创建存放头像文件夹 = " + isCreated);
		}
		// The name is the current millisecond time plus .jpg, giving each capture its own file.
		fileName = System.currentTimeMillis() + ".jpg";
		mCurrentPhotoFile = new File(PHOTO_DIR, fileName);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// The camera writes the image to this file instead of returning it in the result Intent,
		// which is why the camera case reads mCurrentPhotoFile rather than data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	// 请求Gallery程序
	protected void doPickPhotoFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result, such as the user backing out of the camera or gallery, is ignored and
		// this screen stays open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CAMERA_WITH_DATA:// 拍照
				if (mCurrentPhotoFile != null) {
					selectedImagePath = mCurrentPhotoFile.getAbsolutePath();
					LOG(selectedImagePath);
					modifyOperation(selectedImagePath);
				}
				break;
			case PHOTO_PICKED_WITH_DATA:// 相册
				Uri uri = data.getData();
				// The gallery returns a content Uri; getPath converts it to a file path, and a
				// null or empty path means the lookup failed.
				selectedImagePath = getPath(uri);
				LOG(selectedImagePath);
				if(!TextUtils.isEmpty(selectedImagePath)){
					modifyOperation(selectedImagePath);
				} else {
					showToast("图片选择失败，请重新选择！");
				}
				break;
			}
		}
	}

	/**
	 * Queries MediaStore for the DATA column of the picked row; returns null when the cursor is
	 * null or has no rows.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor == null || !cursor.moveToFirst()) {
			return null;
		}
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		return cursor.getString(column_index);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// A back press reports 300 through cancelOperation, so the caller sees the same cancel
		// code as the cancel button; returning true stops the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			cancelOperation();
			flag = true;
		} else {
			flag = super.onKeyDown(event.getKeyCode(), event);
		}
		return flag;
	}

	private void cancelOperation(){
		Intent intent = new Intent(ModifyPhotoActivity.this, UserSettingsActivity.class);
		setResult(300, intent);
		finish();
	}
	
	private void modifyOperation(String uri){
		Intent intent = new Intent(ModifyPhotoActivity.this, UserSettingsActivity.class);
		// The caller reads the chosen file path from the intent_photo_uri extra.
		intent.putExtra("intent_photo_uri", uri);
		setResult(200, intent);
		finish();
	}
	
}

/*
 * Full-screen viewer for one image whose URL and title-button text arrive as intent extras. The
 * right title button acts as delete and Back as keep. Both finish with result code 200, so the
 * caller tells them apart only by the boolean extra isdelete.
 */
package com.oblario.modou.activity.home.search.add;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.problem.num2.AddProblemContent02Activity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;

public class ShowImgActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	public static String TAG;
	public ImageView iv_showimg;
	public Context mContext;

	Intent intent;

	public ShowImgActivity() {
		super(R.layout.activity_showimg);
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void initHead() {
		TAG = ShowImgActivity.this.getClass().getName();
		// intent is read here and used by initContent, so initHead must run before initContent.
		intent = getIntent();
		ColorStateList csl = getBaseContext().getResources().getColorStateList(
				R.color.white);

		String title_hint = intent.getStringExtra("img_hint");
		
		mBtnRight.setText(title_hint);
		mBtnRight.setOnClickListener(this);
		// Removes the button background so only the white text shows.
		mBtnRight.setBackgroundResource(0);
		if(csl!=null)
		mBtnRight.setTextColor(csl);
	}

	@Override
	protected void initContent() {
		findView();
		String img_url = intent.getStringExtra("img_url");
		// img_url must be supplied: a missing extra is null and equals would throw. An empty
		// string skips loading and leaves the image view blank.
		if (!img_url.equals("")) {
			imageLoader_base.displayImage(img_url, iv_showimg, options_base,
					animateFirstListener_base);
		}

	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(iv_showimg, 0.0f, 0.0f, 0.0f, 0.0f);
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_title_view_right:
			deleteOperation();
			break;
		}
	}

	public void findView() {
		iv_showimg = (ImageView) findViewByIds(R.id.iv_showimg);
	}

	private void deleteOperation() {
		Intent intent = new Intent(ApplicationData.context,
				AddProblemContent02Activity.class);
		// true tells the caller to remove the image.
		intent.putExtra("isdelete", true);
		setResult(200, intent);
		finish();
	}

	private void cancelOperation() {
		Intent intent = new Intent(ApplicationData.context,
				AddProblemContent02Activity.class);
		intent.putExtra("isdelete", false);
		setResult(200, intent);
		finish();
	}

	// 点击返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back reports isdelete false and consumes the key instead of passing it to the
			// superclass.
			LOG(TAG + "不删除操作");
			cancelOperation();
			flag = true;
		} else {
			flag = super.onKeyDown(event.getKeyCode(), event);
		}
		return flag;
	}

}

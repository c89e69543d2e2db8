/*
 * Deletes the contents of the "ljd_doc" folder on external storage once the user confirms, then
 * closes. The confirm button shows a toast telling whether the delete succeeded, and the cancel
 * button closes without deleting. initLocation and initLogic use the views that findView assigns,
 * so both must run after initContent.
 */
package com.oblario.modou.activity.system.settings;

import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.util.DelectFileUties;

public class ClearCacheActivity extends BaseActivity implements
		View.OnClickListener {
	public RelativeLayout rel_clear_cache_main;
	public TextView tv_clear_hint_title;
	public TextView tv_clear_hint_line1;
	public TextView tv_clear_hint_line2;
	public TextView btn_cancel_clear;
	public TextView btn_sure_clear;
	public ProgressBar pb_clearcache;

	public ClearCacheActivity() {
		super(R.layout.activity_clear_cache);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		findView();

	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(rel_clear_cache_main, 0.72f, 0.21f, 0f, 0f);
		mLayoutUtil.drawViewLayout(tv_clear_hint_title, 0f, 0f, 0f, 0.027f);
		mLayoutUtil.drawViewLayout(tv_clear_hint_line1, 0f, 0f, 0f, 0.06f);
		mLayoutUtil.drawViewLayout(tv_clear_hint_line2, 0f, 0f, 0f, 0.084f);
		mLayoutUtil.drawViewlLayout(btn_cancel_clear, 0.36f, 0.065f, 0f, 0f);
		mLayoutUtil.drawViewlLayout(btn_sure_clear, 0.36f, 0.065f, 0f, 0f);

	}

	@Override
	protected void initLogic() {
		btn_cancel_clear.setOnClickListener(this);
		btn_sure_clear.setOnClickListener(this);
	}

	public void findView() {
		rel_clear_cache_main = (RelativeLayout) findViewByIds(R.id.rel_clear_cache_main);
		tv_clear_hint_title = (TextView) findViewByIds(R.id.tv_clear_hint_title);
		tv_clear_hint_line1 = (TextView) findViewByIds(R.id.tv_clear_hint_line1);
		tv_clear_hint_line2 = (TextView) findViewByIds(R.id.tv_clear_hint_line2);
		btn_cancel_clear = (TextView) findViewByIds(R.id.btn_cancel_clear);
		btn_sure_clear = (TextView) findViewByIds(R.id.btn_sure_clear);
		pb_clearcache = (ProgressBar) findViewByIds(R.id.pb_clearcache);

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_cancel_clear:
			// Cancel closes the screen and leaves the files alone.
			finish();
			break;
		case R.id.btn_sure_clear:
			pb_clearcache.setVisibility(View.VISIBLE);
			// The path is the external storage root plus "/ljd_doc"; a root of "/sdcard" gives
			// "/sdcard/ljd_doc". The delete runs inside the click handler, and its boolean result
			// picks the toast.
			boolean b = DelectFileUties.delAllFile(Environment
					.getExternalStorageDirectory() + "/" + "ljd_doc");
			if (b) {
				pb_clearcache.setVisibility(View.GONE);
				showToast("清除缓存成功");
			} else {
				pb_clearcache.setVisibility(View.GONE);
				showToast("清除缓存失败");
			}
			// The screen closes on success and on failure alike.
			finish();
			break;

		default:
			break;
		}

	}
}

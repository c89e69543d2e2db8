/*
 * Provides the shared layout and wiring for the photo-source sheet. It finds the container, the
 * camera, gallery and cancel image buttons and a divider, sizes them through the layout helper,
 * and registers this activity as their click listener. Its own onClick does nothing, so a subclass
 * must override it to act on the clicks; the subclass constructor also supplies the layout id.
 */
package com.oblario.modou.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;

public class ModifyPhotoBaseActivity extends BaseActivity implements
		View.OnClickListener {

	public String TAG;
	public RelativeLayout rel_setting_userphoto_main;
	public RelativeLayout rel_selectphoto_style;
	public ImageView iv_photograph;
	public ImageView iv_line;
	public ImageView iv_selectphoto;
	public ImageView iv_photo_cancel;
	public int Intent_MODIFY_PHOTO = 103;

	public ModifyPhotoBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		// Views are looked up here, so initLocation and initLogic, which use them, must run after
		// this.
		findView();
	}

	@Override
	protected void initLocation() {

		mLayoutUtil.drawViewLayout(rel_setting_userphoto_main, 0.9253f, 0.220f,
				0.0373f, 0.00f);
		mLayoutUtil
				.drawViewLayout(rel_selectphoto_style, 0.00f, 0.132f, 0.00f,
						0.00f);
		// The camera and gallery rows each take 0.066, together matching the 0.132 given to their
		// container.
		mLayoutUtil.drawViewLayout(iv_photograph, 0.00f, 0.066f, 0.00f, 0.00f);
		mLayoutUtil.drawViewLayout(iv_line, 1.00f, 0.00f, 0.00f, 0.00f);
		mLayoutUtil
				.drawViewLayout(iv_selectphoto, 0.00f, 0.066f, 0.00f, 0.00f);

		mLayoutUtil.drawViewRBLayout(iv_photo_cancel, 0.00f, 0.066f, 0.00f,
				0.00f, 0.0105f, 0.0105f);

	}

	@Override
	protected void initLogic() {
		iv_photograph.setOnClickListener(this);
		iv_selectphoto.setOnClickListener(this);
		iv_photo_cancel.setOnClickListener(this);
	}

	@Override
	protected void destroyClose() {

	}

	public void findView() {
		rel_setting_userphoto_main = (RelativeLayout) findViewByIds(R.id.rel_setting_userphoto_main);
		rel_selectphoto_style = (RelativeLayout) findViewByIds(R.id.rel_selectphoto_style);
		iv_photograph = (ImageView) findViewByIds(R.id.iv_photograph);

		iv_line = (ImageView) findViewByIds(R.id.iv_line);
		iv_selectphoto = (ImageView) findViewByIds(R.id.iv_selectphoto);
		iv_photo_cancel = (ImageView) findViewByIds(R.id.iv_photo_cancel);

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	public void onClick(View v) {

	}
}

/*
 * Base screen for a user-photo dialog that looks up a panel of two layouts and four image views,
 * sizes them through mLayoutUtil, and routes clicks on three images to its own onClick, which does
 * nothing with them. The header, pause and destroy hooks are empty. findView must fill the view
 * fields before initLogic or initLocation use them.
 */
package com.oblario.modou.view.user;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;

public class ModifyHeaderBaseActivity extends BaseActivity
        implements
            OnClickListener {

    public String TAG;
    public int Intent_MODIFY_PHOTO = 0x0067;

    public RelativeLayout rel_setting_userphoto_main;
    public RelativeLayout rel_selectphoto_style;
    public ImageView iv_photograph;
    public ImageView iv_line;
    public ImageView iv_selectphoto;
    public ImageView iv_photo_cancel;

    public ModifyHeaderBaseActivity(int Laytou_Id) {
        super(Laytou_Id);
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void destroyClose() {
    }

    @Override
    protected void pauseClose() {
    }

    @Override
    protected void initContent() {
        // The other init methods read the fields set here, so any that runs before findView throws
        // a NullPointerException.
        findView();
    }

    @Override
    protected void initLogic() {
        // Only these three views are clickable; iv_line and both layouts get no listener.
        iv_photograph.setOnClickListener(this);
        iv_selectphoto.setOnClickListener(this);
        iv_photo_cancel.setOnClickListener(this);
    }

    @Override
    protected void initLocation() {
        mLayoutUtil.drawViewLayout(rel_setting_userphoto_main, 0.9253f,
                0.22f, 0.0373f, 0f);
        mLayoutUtil.drawViewLayout(rel_selectphoto_style, 0, 0.132f, 0, 0f);
        mLayoutUtil.drawViewLayout(iv_photograph, 0f, 0.066f, 0f, 0f);
        mLayoutUtil.drawViewLayout(iv_line, 1f, 0f, 0f, 0f);
        mLayoutUtil.drawViewLayout(iv_selectphoto, 0f,
                0.066f, 0f, 0f);

        // Only iv_photo_cancel uses drawViewRBLayout, which takes two extra values, here 0.0105f
        // each.
        mLayoutUtil.drawViewRBLayout(iv_photo_cancel, 0f,
                0.066f, 0f, 0f, 0.0105f, 0.0105f);
    }

    /**
     * Clicks on the three registered images arrive here and are ignored in this class.
     */
    @Override
    public void onClick(View v) {
    }

    public void findView() {
        rel_setting_userphoto_main = (RelativeLayout) findViewByIds(R.id.rel_setting_userphoto_main);
        rel_selectphoto_style = (RelativeLayout) findViewByIds(R.id.rel_selectphoto_style);
        iv_photograph = (ImageView) findViewByIds(R.id.iv_photograph);
        iv_line = (ImageView) findViewByIds(R.id.iv_line);
        iv_selectphoto = (ImageView) findViewByIds(R.id.iv_selectphoto);
        iv_photo_cancel = (ImageView) findViewByIds(R.id.iv_photo_cancel);

    }
}

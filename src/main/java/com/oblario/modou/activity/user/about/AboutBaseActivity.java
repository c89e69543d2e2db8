/*
 * Builds the about page from the layout id a subclass passes in. findView looks up the icon,
 * contact buttons, bottom layout and text views, and mLayoutUtil then sizes and places them.
 * findView runs from initContent and fills the fields that initLocation reads, so initContent has
 * to run first or initLocation gets null views. The phone and email buttons send taps to onClick,
 * which is empty here and overridden by subclasses.
 */
package com.oblario.modou.activity.user.about;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;

/**
 * 关于的activity
 */

public class AboutBaseActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Left null here; AboutActivity sets it to its class name in initHead.
     */
    public String TAG;

    public ImageButton ib_contact_info;
    public ImageButton ib_contact_phone;
    public ImageButton ib_email;

    public ImageView iv_about_icon;

    public RelativeLayout about_bottom_layout;

    public TextView tv_conpany_name;
    public TextView tv_copyright;
    public TextView tv_english_info;

    /**
     * The layout resource id passes straight through to BaseActivity.
     */
    public AboutBaseActivity(int id){
        super(id);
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
        mLayoutUtil.drawViewLayout(iv_about_icon, 0.384f, 0.216f, 0.0f, 0.08f);
        mLayoutUtil.drawViewLayout(ib_email, 0.730f, 0.054f, 0.000f, 0.474f);
        mLayoutUtil.drawViewLayout(ib_contact_phone, 0.730f, 0.054f, 0.090f, 0.557f);
        // The bottom layout uses the separate six-value drawViewRBLayout call instead of the
        // four-value drawViewLayout used for the other views.
        mLayoutUtil.drawViewRBLayout(about_bottom_layout, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.011f);
        mLayoutUtil.drawViewLayout(ib_contact_info, 1.0f, 0.1f, 0.0f, 0.0f);
        mLayoutUtil.drawViewLayout(tv_conpany_name, 0.0f, 0.0f, 0.0f, 0.0f);
        mLayoutUtil.drawViewLayout(tv_copyright, 0.0f, 0.0f, 0.0f, 0.001f);
        mLayoutUtil.drawViewLayout(tv_english_info, 0.0f, 0.0f, 0.0f, 0.001f);

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void destroyClose() {

    }

    @Override
    protected void pauseClose() {

    }

    public void findView(){
        iv_about_icon = (ImageView)findViewByIds(R.id.about_icon);

        ib_contact_phone = (ImageButton)findViewByIds(R.id.ib_contact_phone);
        ib_email = (ImageButton)findViewByIds(R.id.ib_email);
        ib_contact_info = (ImageButton)findViewByIds(R.id.ib_contact_info);

        // Only these two buttons get this activity as listener, so taps on ib_contact_info and the
        // other views never reach onClick.
        ib_contact_phone.setOnClickListener(this);
        ib_email.setOnClickListener(this);


        about_bottom_layout = (RelativeLayout)findViewByIds(R.id.about_bottom_layout);

        tv_conpany_name = (TextView)findViewByIds(R.id.tv_conpany_name);
        tv_copyright = (TextView)findViewByIds(R.id.tv_copyright);
        tv_english_info = (TextView)findViewByIds(R.id.tv_english_info);
    }

    /**
     * Empty default; a subclass supplies the button handling, as AboutActivity does for the phone
     * button.
     */
    @Override
    public void onClick(View view) {

    }
}

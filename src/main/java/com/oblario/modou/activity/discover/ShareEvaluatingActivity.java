/*
 * Screen for writing a share of an evaluation to the bean circle: the user types a message, can
 * pick a location, and taps the right title button to send. initContent sets up the title bar and
 * binds every view through findView. initLocation then sizes those views and loads the avatar, so
 * it depends on findView having run first. The location pick is a round trip: onClick starts
 * LocationActivity for a result, and onActivityResult writes the returned text into tv_location.
 */
package com.oblario.modou.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.location.LocationActivity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

/**
 * 分享评价到豆圈
 * 
 *
 */
public class ShareEvaluatingActivity extends BaseActivity implements View.OnClickListener,ConsultNet{

	public GetNetData mgetNetData;
	public Context mContext;

	public RelativeLayout rel_input;//输入框
	public EditText et_input_msg; //输入内容
	public ImageView iv_input_bottom_line;

	RelativeLayout rel_evaluating_header;
	ImageView iv_evaluating_header;
	TextView tv_evaluating_username;
	TextView tv_evaluating_title;

	ImageView iv_share_evaluating_dotted01;

	RelativeLayout rel_location;
	ImageView iv_location_icon;
	TextView tv_location;
	ImageView iv_right_arrows;
	/**
	 * Request code for the location screen; onActivityResult matches the literal 102, so changing
	 * only this field would stop results from being recognised.
	 */
	public int INTENT_LOCATION = 102;

	public ShareEvaluatingActivity() {
		super(R.layout.activity_share_evaluating_tobean);
	}

	@Override
	protected void initHead() { 
		//输入框获取焦点后，屏幕键盘上移
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	// 加载界面数据
	@Override
	protected void initContent() {
		// Must be set before any click, because onClick builds the location Intent from mContext.
		mContext = this;
		setTittle("分享到豆圈"); 
		// Clicks on this button arrive in onClick under R.id.btn_title_view_right, which is the
		// send case.
		mBtnRight.setOnClickListener(this);
		mBtnRight.setText("发送");
		mBtnRight.setTextColor(0xffffffff);

		// initLocation and onClick dereference the fields filled here, so findView has to run
		// before either of them.
		findView();
	}

	@Override
	protected void initLocation() {
		// Layout factors are written as thousandths, e.g. 211f/1000f is 0.211 of the reference
		// size used by mLayoutUtil.
		mLayoutUtil.drawViewLayout(rel_input, 1f, 211f/1000f, 0, 0);//输入框
		mLayoutUtil.drawViewRBLayout(et_input_msg, 0, 0, 40f/1000f, 40f/1000f, 18f/1000f, 0);//编辑框
		mLayoutUtil.drawViewLayout(iv_input_bottom_line, 1f, 0, 0, 4f/1000);//底线

		mLayoutUtil.drawViewLayouts(rel_evaluating_header, 93f/1000f, 52f/1000f, 37f/1000f, 10f/1000f);//用户头像圆框
		mLayoutUtil.drawViewLayouts(iv_evaluating_header, 88f/1000f, 49f/1000f, 0f/1000f, 0f/1000f);//用户头像
		imageLoader_base.displayImage("http://203.0.113.10:9999/files/img/476c404dc1b649bcbd5ff7e6926e27da.jpg",
				iv_evaluating_header, options_roundness, animateFirstListener_base);
		mLayoutUtil.drawViewLayouts(tv_evaluating_username, 0, 0, 20f/1000f, 68f/1000f);//用户名
		mLayoutUtil.drawViewLayout(tv_evaluating_title, 0, 0, 229f/1000f, 33f/1000f);//标题

		mLayoutUtil.drawViewLayout(iv_share_evaluating_dotted01, 1f, 0, 157f/1000f, 63f/2000f);//虚线
		// Forces software rendering for the dotted divider, since dashed shape drawables commonly
		// draw as a solid line under hardware acceleration.
		iv_share_evaluating_dotted01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		mLayoutUtil.drawViewLayout(rel_location, 1f, 65f/1000f, 0, 0);//定位
		mLayoutUtil.drawViewLayout(iv_location_icon, 34.67f/1000f, 25.5f/1000f, 157f/1000f, 0);//定位图标
		mLayoutUtil.drawViewLayout(tv_location, 0, 0, 230f/1000f, 0);//定位文字
		mLayoutUtil.drawViewlLayout(iv_right_arrows, 20f/1000f, 19f/1000f, 37f/1000f, 0);//箭头
	}

	@Override
	protected void initLogic() {

	}


	/**
	 * Each cast must match the view type in the layout. rel_location gets its click listener here,
	 * so the location case in onClick can only fire after this method has run.
	 */
	public void findView(){
		rel_input  = (RelativeLayout)findViewByIds(R.id.rel_input);
		et_input_msg = (EditText)findViewByIds(R.id.et_input_msg);
		iv_input_bottom_line = (ImageView)findViewByIds(R.id.iv_input_bottom_line);

		rel_evaluating_header = (RelativeLayout)findViewByIds(R.id.rel_evaluating_header);
		iv_evaluating_header = (ImageView)findViewByIds(R.id.iv_evaluating_header);
		tv_evaluating_username = (TextView)findViewByIds(R.id.tv_evaluating_username);
		tv_evaluating_title = (TextView)findViewByIds(R.id.tv_evaluating_title);

		iv_share_evaluating_dotted01 = (ImageView)findViewByIds(R.id.iv_share_evaluating_dotted01);

		rel_location = (RelativeLayout)findViewByIds(R.id.rel_location);
		rel_location.setOnClickListener(this);
		iv_location_icon = (ImageView)findViewByIds(R.id.iv_location_icon);
		tv_location = (TextView)findViewByIds(R.id.tv_location);
		iv_right_arrows = (ImageView)findViewByIds(R.id.iv_right_arrows);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_location:
			Intent intent_location = new Intent(mContext,LocationActivity.class);
			startActivityForResult(intent_location, INTENT_LOCATION);
			break;

		case R.id.btn_title_view_right:
			// Only an exactly empty string is rejected; whitespace such as "  " passes and the
			// screen closes.
			if (et_input_msg.getText().toString().equals("")) {
				showToast("信息为空，请重新输入！");
			}else {
				finish();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 102://位置界面
			// 200 means a location was chosen, read from the "intent_location" extra. 300 means
			// the user hid the location. Any other code, such as 0 from pressing back, leaves the
			// current text unchanged.
			if (resultCode == 200) {
				Bundle bundle = data.getExtras();
				String location = bundle.getString("intent_location");
				tv_location.setText(location);
			}else if(resultCode == 300){
				tv_location.setText("不显示");
			}
			break;
		}
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {

	}

	@Override
	public void error(String mError, int type) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard when the screen loses focus, so it does not stay open over the next
		// screen.
		imm.hideSoftInputFromWindow(et_input_msg.getWindowToken(), 0);
	}
}

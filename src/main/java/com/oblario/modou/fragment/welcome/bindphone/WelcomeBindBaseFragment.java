/*
 * Base fragment for the phone-binding welcome screen: it looks up a container, a name label and
 * two buttons, sets the title, and sizes the views through mLayoutUtil. It registers itself as the
 * click listener of both buttons and implements ConsultNet, but its onClick and data callbacks are
 * empty, so subclasses supply the behaviour. The one callback with behaviour is error, which logs
 * the message. initLocation works on the fields that findView fills, and initContent is what calls
 * findView.
 */
package com.oblario.modou.fragment.welcome.bindphone;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragment;
import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

public class WelcomeBindBaseFragment extends BaseFragment implements
		View.OnClickListener, ConsultNet {
	public boolean isPrepared;
	public boolean mHasLoadedOnce;
	/**
	 * The layout id is handed to BaseFragment.
	 */
	public WelcomeBindBaseFragment(int layoutId) {
		super(layoutId);
	}

	public GetNetData mgetNetData;
	public UserEntity mUserEntity;

	// 界面控件
	public RelativeLayout rel_welcome_bind_main;
	public TextView tv_w_bind_name;
	public Button btn_w_bind_phone;
	public Button btn_w_bind_phone_no;

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		// The views are looked up before the title is set, and every other method here uses those
		// fields.
		findView();
		setTittle("绑定手机号");
	}

	@Override
	protected void initLocation() {
		// The four fractions go to mLayoutUtil unchanged; both buttons share the first two values
		// and differ only in the last one.
		mLayoutUtil.drawViewLayouts(rel_welcome_bind_main, 1f, 0.581f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(tv_w_bind_name, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(btn_w_bind_phone, 0.389f, 0.060f, 0f, 0.016f);
		mLayoutUtil.drawViewLayouts(btn_w_bind_phone_no, 0.389f, 0.060f, 0f, 0.019f);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initLogic() {
	}

	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void paddingData(Object mEntity, int type) {
	}

	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
	}

	@Override
	public void error(String msg, int type) {
		// Logs at info level under the tag "spoort_list", with a bind-failure prefix before the
		// message.
		Log.i("spoort_list", "绑定失败" + msg);
	}

	public void findView() {
		rel_welcome_bind_main = (RelativeLayout) findViewByIds(R.id.rel_welcome_bind_main);
		tv_w_bind_name = (TextView) findViewByIds(R.id.tv_w_bind_name);
		btn_w_bind_phone = (Button) findViewByIds(R.id.btn_w_bind_phone);
		btn_w_bind_phone_no = (Button) findViewByIds(R.id.btn_w_bind_phone_no);
		// Both buttons report to this fragment, so a subclass's onClick override receives their
		// taps.
		btn_w_bind_phone.setOnClickListener(this);
		btn_w_bind_phone_no.setOnClickListener(this);
	}

}

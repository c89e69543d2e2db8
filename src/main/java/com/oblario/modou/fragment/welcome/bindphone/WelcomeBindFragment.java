/*
 * Third welcome page: the bind button opens the phone binding screen for a result, and the skip
 * button advances the welcome pager by one page. A successful bind shows the number, hides the
 * bind button and relabels skip.
 */
package com.oblario.modou.fragment.welcome.bindphone;

import android.content.Intent;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.welcome.WelcomeActivity;

/**
 * 引导第三页：绑定手机号（注册并登录），或跳过
 */
public class WelcomeBindFragment extends WelcomeBindBaseFragment {

	public static final int Intent_BIND = 103;

	public WelcomeBindFragment() {
		super(R.layout.welcome_bind_fragment03);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_w_bind_phone:
			// Request code 103 lets onActivityResult recognise the reply from this screen.
			startActivityForResult(new Intent(getActivity(), WelcomeBindPhoneActivity.class), Intent_BIND);
			break;
		case R.id.btn_w_bind_phone_no:
			// 跳过：翻到下一页
			WelcomeActivity activity = (WelcomeActivity) getActivity();
			activity.viewpager_welcome_health.setCurrentItem(activity.currentItem + 1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 with data counts as a bind; after it the relabelled 下一步 button
		// still advances the pager through the skip case.
		if (requestCode == Intent_BIND && resultCode == 200 && data != null) {
			tv_w_bind_name.setText("已绑定手机号 " + data.getStringExtra("welcome_phone"));
			btn_w_bind_phone.setVisibility(View.GONE);
			btn_w_bind_phone_no.setText("下一步");
		}
	}
}

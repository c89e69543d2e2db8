/*
 * Shows the privacy statement. The title is set in initHead, the web view is found in initContent
 * and the statement page is loaded into it in initLogic, so initContent must run before initLogic.
 */
package com.oblario.modou.activity.user;

import android.view.View;
import android.webkit.WebView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;

/**
 * 隐私声明
 * 
 */
public class ReputationActivity extends BaseActivity implements
		View.OnClickListener {

	private WebView mWeb;

	public ReputationActivity() {
		super(R.layout.activity_reputation);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initHead() {
		this.setTitle("隐私声明");
	}

	@Override
	protected void initContent() {
		findView();
	}

	public void findView() {
		mWeb = (WebView) findViewById(R.id.web_statment);
	}

	@Override
	protected void initLogic() {
		mWeb.loadUrl("http://app-host.example/statement.pc");
	}

	@Override
	protected void initLocation() {
	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void pauseClose() {

	}
}

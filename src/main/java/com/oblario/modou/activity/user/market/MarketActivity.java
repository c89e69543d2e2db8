/*
 * Shows a web page for the current user in a WebView. The "indent" extra picks the title and the
 * page: "0" gives the orders page, and any other value gives the shop main page, with the stored
 * user_id placed in the URL path. Links clicked in the page load in the same WebView. Both the
 * hardware back key and the title bar's left button step back through the page history before
 * leaving the screen.
 */
package com.oblario.modou.activity.user.market;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.util.PreferencesUtils;

public class MarketActivity extends BaseActivity implements View.OnClickListener{
	private WebView webView;
	private String TAG;
	private String uid;
	final Handler myHandler = new Handler();
	public String indent;
	public MarketActivity() {
		super(R.layout.activity_user_market);
	}

	@Override
	protected void initHead() {
		TAG=getClass().getName();
		uid = PreferencesUtils.getString(this, "user_id");
		indent = getIntent().getStringExtra("indent");
		mBtnLeft.setOnClickListener(this);
		if (indent.equals("0")) {
			setTittle("订单信息");
		}else{
			setTittle("精品商城");
		}
		
	}
	
	@Override
	protected void pauseClose() {
		
	}
	
	@Override
	protected void destroyClose() {
		
	}

	@JavascriptInterface
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initContent() {
		webView = (WebView) findViewByIds(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		if (indent.equals("0")) {
			webView.loadUrl("http://203.0.113.1/mobile/shop/myOrdersPage/"+uid+".pc");
		}else{
			webView.loadUrl("http://203.0.113.1/mobile/shop/main/"+uid+".pc");
		}
		
		webView.setWebViewClient(new WebViewClient(){
            @Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);

                return true;
            }
        });
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {      
			webView.goBack();   //goBack()表示返回WebView的上一页面   
			return true;    
			} 
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void initLocation() {
		
	}

	@Override
	protected void initLogic() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_view_left:
			// Mirrors onKeyDown: it goes back one page while history exists and otherwise leaves
			// through the normal back handling.
			if (webView.canGoBack()) {      
				webView.goBack();   //goBack()表示返回WebView的上一页面   
				}else{
					onBackPressed();	
				}
			break;

		default:
			break;
		}
		
	}
}

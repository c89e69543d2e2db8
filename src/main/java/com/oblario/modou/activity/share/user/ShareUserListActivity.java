/*
 * Shows the signed-in user's share-friend list for one topic and sends the topic to the friend
 * whose row button is tapped. initHead fills the parent's shared fields from preferences and the
 * launching intent. Every resume and pull-to-refresh then calls PostGetList with code 1, and
 * load-more calls it with code 2; row taps go through ShareMyFri with code 3.
 */
package com.oblario.modou.activity.share.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class ShareUserListActivity extends ShareUserListBaseActivity implements View.OnClickListener{

	public ShareUserListActivity() {
		super(R.layout.activity_share_list);
	}

	@Override
	protected void initHead() {
		TAG = getClass().getName();
		mgetNetData=new GetNetData();
		mContext = this;
		mxListViewAdapter = new mXListViewAdapter(mContext);
		// The empty-string default marks a signed-out user; ShareMyFri checks for it before
		// sending anything.
		userId = PreferencesUtils.getString(mContext, "user_id", "");
		topicId = getIntent().getStringExtra("topicid");
	
		setTittle("分享给豆友");
	}

	@Override
	protected void initLogic() {
		
	}

	@Override
	protected void onResume(){
		super.onResume();
		PostGetList(1);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_fl_add:
			 // The tag is the friend id that initContentEvaluating set on each row's button.
			 ShareMyFri(3,(String) v.getTag());
			 break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			// Only request code 100 with result code 200 shows the toast; any other result passes
			// without feedback.
			if (resultCode==200) {
				//添加请求发送成功
				showToast("添加请求发送成功！");
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Resetting isFirst makes the handler reattach the adapter and apply its empty-page checks
		// to the coming first page.
		isFirst=true;
		PostGetList(1);
	}

	@Override
	public void onLoadMore() {
		PostGetList(2);
	}
	
	/** 设置关闭时需要处理的 */
	@Override
	protected void pauseClose() {

	}

	/** 设置销毁时需要处理的 */
	@Override
	protected void destroyClose() {

	}

}

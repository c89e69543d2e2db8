/*
 * Runs the interest-category screen. It fills in the shared fields the base class reads, loads the
 * category list when the screen starts, and sends a follow toggle for whichever grid cell is
 * tapped.
 */
package com.oblario.modou.activity.discover.moreattention;

import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.net.GetNetData;

public class MoreAttentionActivity extends MoreAttentionBaseActivity {

	public MoreAttentionActivity() {
		super(R.layout.activity_more_attention);
	}

	@Override
	protected void initHead() {
		super.initHead();
		// These must be set before PostData runs, because it reads mContext for the member id and
		// sends through mgetNetData.
		TAG = getClass().getName();
		mgetNetData = new GetNetData();
		mContext = this;
		setTittle("兴趣分类");
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		PostData(0, position);
	}
	@Override
	protected void initLogic() {
		super.initLogic();
		PostData(1, 0);
	}
}

/*
 * Fills a rating screen for one topic from intent extras: the type, title, four criterion names,
 * participant count and topic id, with the user id read from preferences. A type of "0" selects
 * the 评测 wording and any other type the 评价 wording. The header's right button posts through
 * commentPost with tag 1.
 */
package com.oblario.modou.activity.releaseEvaluating;

import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class ReleaseEvaluatingActivity extends ReleaseEvaluatingBaseActivity {

	public ReleaseEvaluatingActivity() {
		super(R.layout.activity_release_evaluating);
	}

	@Override
	protected void initHead() {
		super.initHead();
		TAG = getClass().getName();
		mContext = this;
		mBtnRight.setText("发布");
		mBtnRight.setTextColor(0xffffffff);
		mBtnRight.setOnClickListener(this);

		mgetNetData = new GetNetData();
		intent = getIntent();
		// TopicType must be present, since the equals calls below throw on null.
		TopicType = intent.getStringExtra("TopicType");
		TopicName = intent.getStringExtra("TopicName");
		TopicName1 = intent.getStringExtra("TopicName1");
		TopicName2 = intent.getStringExtra("TopicName2");
		TopicName3 = intent.getStringExtra("TopicName3");
		TopicName4 = intent.getStringExtra("TopicName4");
		replayPersonNumbers = intent.getStringExtra("replayPersonNumber");
		TopicId = intent.getStringExtra("TopicId");

		userIds = PreferencesUtils.getString(mContext, "user_id");

		if (TopicType.equals("0")) {
			setTittle("我要评测");
		} else {
			setTittle("我要评价");
		}

	}

	@Override
	protected void initLogic() {
		super.initLogic();

		tv_evaluating_name.setText(TopicName != null ? TopicName : "");
		bt_evaluating_participation_num
				.setText(replayPersonNumbers != null ? (replayPersonNumbers + "人参与")
						: ("0人参与"));

		// A missing criterion extra shows as "null : " through string concatenation.
		tv_taste_rating.setText(TopicName1 + " : ");
		tv_price_rating.setText(TopicName2 + " : ");
		tv_packaging_rating.setText(TopicName3 + " : ");
		tv_public_praise_rating.setText(TopicName4 + " : ");
		// The hint shows the participant count plus one, e.g. "14" becomes 第15位, and 1 when the
		// count is absent or empty; non-numeric text makes parseInt throw.
		int number = 1;
		if (replayPersonNumbers != null && !replayPersonNumbers.equals("")) {
			number = Integer.parseInt(replayPersonNumbers) + 1;
		}
		if (TopicType.equals("0")) {
			tv_evaluating_title.setText("评测");
			tv_evaluating_number_hint.setText("您是第" + number++ + "位评测用户");
		} else {
			tv_evaluating_title.setText("评价");
			tv_evaluating_number_hint.setText("您是第" + number++ + "位评价用户");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_title_view_right:
			commentPost(1);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the soft keyboard bound to the input field whenever the screen is paused.
		imm.hideSoftInputFromWindow(et_input_msg.getWindowToken(), 0);
	}
}

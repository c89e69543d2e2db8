/*
 * Rating step of the evaluation flow, built on AddScope03BaseActivity's views and draft handling.
 * Each of the four rating icons opens AddpTopicActivity with an itemid from 1 to 4, under request
 * code 101. The result's intent_itemid chooses which rating label gets the returned text. The step
 * buttons move to the description or buy-link screens after actFinish saves the ratings and
 * anonymity flag to ApplicationData. Cancel discards the whole draft.
 */
package com.oblario.modou.activity.home.search.add.evaluating.num3;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.WindowManager;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.AddpTopicActivity;
import com.oblario.modou.activity.home.search.add.evaluating.num2.AddEvaluatingContent02Activity;
import com.oblario.modou.activity.home.search.add.evaluating.num4.AddBuyUrl04Activity;
import com.oblario.modou.context.ApplicationData;

public class AddEvaluatingScope03Activity extends AddScope03BaseActivity {
	public AddEvaluatingScope03Activity() {
		super(R.layout.activity_add_evaluating_scope);
	}

	@Override
	protected void initHead() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		TAG = this.getClass().getName();
		mContext = this;
		mBtnLeft.setText("取消");
		mBtnLeft.setBackgroundResource(0);
		mBtnLeft.setOnClickListener(this);
		setTittle("评测");
		ColorStateList csl = getBaseContext().getResources()
				.getColorStateList(R.color.white);
		mBtnRight.setText("下一步");
		mBtnRight.setOnClickListener(this);
		mBtnRight.setBackgroundResource(0);
		if (csl != null) {
			mTvTitle.setTextColor(csl);
			mBtnLeft.setTextColor(csl);
			mBtnRight.setTextColor(csl);
		}
		mTvTitle.setOnClickListener(this);
	}

	@Override
	protected void initLogic() {
		// A single Intent is reused for all four icons. Each click overwrites its "itemid" extra
		// before launching, so only the latest value is sent.
		intent_update = new Intent(mContext, AddpTopicActivity.class);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_title_view_left:
			// Cancel clears the whole shared draft, not just this screen's ratings.
			ApplicationData.clearAdd();
			finish();
			break;
		case R.id.btn_title_view_right:
			// "Next" opens the buy-link step. actFinish first saves the ratings and the anonymity
			// flag, so this screen can restore them if the user comes back.
			intent_url = new Intent(mContext, AddBuyUrl04Activity.class);
			startActivity(intent_url);
			actFinish();
			finish();
			break;
		case R.id.iv_aes_rating01:
			intent_update.putExtra("itemid", "1");
			startActivityForResult(intent_update, Intent_scope1);
			break; 
		case R.id.iv_aes_rating02:
			intent_update.putExtra("itemid", "2");
			startActivityForResult(intent_update, Intent_scope1);
			break;
		case R.id.iv_aes_rating03:
			intent_update.putExtra("itemid", "3");
			startActivityForResult(intent_update, Intent_scope1);
			break;
		case R.id.iv_aes_rating04:
			intent_update.putExtra("itemid", "4");
			startActivityForResult(intent_update, Intent_scope1);
			break;
		case R.id.btn_aes_instrument_description:
			// Back to the description step. actFinish stores this screen's state first, because
			// the activity is finished and will be recreated from ApplicationData.
			Intent intent_content = new Intent(mContext,
					AddEvaluatingContent02Activity.class);
			startActivity(intent_content);
			actFinish();
			break;
		case R.id.btn_aes_instrument_url:
			intent_url = new Intent(mContext, AddBuyUrl04Activity.class);
			startActivity(intent_url);
			actFinish();
			break;
		case R.id.tv_title_view_title:
			// A tap on the title switches to the problem flow. intentProblem clears the draft
			// before opening it.
			intentProblem();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			if (resultCode == 200) {
				// Only results with code 200 are used. An itemid other than "1" to "4" leaves all
				// four labels unchanged.
				if (data.getExtras().getString("intent_itemid").equals("1")) {
					tv_aes_rating01.setText(data.getExtras().getString(
							"intent_add_data")
							+ "");
				} else if (data.getExtras().getString("intent_itemid")
						.equals("2")) {
					tv_aes_rating02.setText(data.getExtras().getString(
							"intent_add_data")
							+ "");
				} else if (data.getExtras().getString("intent_itemid")
						.equals("3")) {
					tv_aes_rating03.setText(data.getExtras().getString(
							"intent_add_data")
							+ "");
				} else if (data.getExtras().getString("intent_itemid")
						.equals("4")) {
					tv_aes_rating04.setText(data.getExtras().getString(
							"intent_add_data")
							+ "");
				} 
			}
			break;
		}
	}

	@Override
	protected void pauseClose() {
		super.pauseClose();
	}
}

/*
 * The buy-URL step of creating an evaluation topic: it sets up the title bar and wires each tap to
 * the shared base-class logic. Description and scope buttons save this page's input and jump to
 * steps 2 and 3. Cancel discards the whole draft, the title switches to the question flow, and
 * publish posts the draft.
 */
package com.oblario.modou.activity.home.search.add.evaluating.num4;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.WindowManager;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.AddpTopicActivity;
import com.oblario.modou.activity.home.search.add.evaluating.num2.AddEvaluatingContent02Activity;
import com.oblario.modou.activity.home.search.add.evaluating.num3.AddEvaluatingScope03Activity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 创建评测话题 4
 * 
 */
@SuppressWarnings("deprecation")
public class AddBuyUrl04Activity extends AddBuyUrl04BaseActivity {

	public AddBuyUrl04Activity() {
		super(R.layout.activity_add_evaluating_buyurl);
	}

	@Override
	protected void initHead() {
		// Keeps the keyboard hidden on entry, and resizes the window when it opens so the URL
		// field stays visible above it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		TAG = this.getClass().getName();
		mContext = this;
		// sendData reads user_id again before posting, so this value only reflects login state at
		// page creation.
		userid = PreferencesUtils.getString(mContext, "user_id", "");
		mBtnLeft.setText("取消");// 左
		mBtnLeft.setBackgroundResource(0);
		mBtnLeft.setOnClickListener(this);
		setTittle("评测");
		// The white color list is applied to the title and both buttons only when the lookup
		// returns non-null.
		ColorStateList csl = (ColorStateList) this.getBaseContext().getResources().getColorStateList(R.color.white);
		mBtnRight.setText("发布");
		mBtnRight.setOnClickListener(this);
		mBtnRight.setBackgroundResource(0);
		if (csl != null) {
			mTvTitle.setTextColor(csl);// 颜色
			mBtnLeft.setTextColor(csl);
			mBtnRight.setTextColor(csl);
		}

		mTvTitle.setOnClickListener(this);
		// sendData in the base class posts through this instance.
		mgetNetData = new GetNetData();
	}

	@Override
	protected void initLogic() {
		// One intent is shared by all four rating icons; each putExtra overwrites "itemid", so the
		// target receives the id of the icon last tapped.
		intent_update = new Intent(mContext, AddpTopicActivity.class);
	}

	@Override
	public void onClick(View paramView) {
		// The base onClick has an empty body, so every action is decided by the switch below.
		super.onClick(paramView);
		switch (paramView.getId()) {
		case R.id.btn_aeb_instrument_description:
			Intent intent_content = new Intent(mContext, AddEvaluatingContent02Activity.class);
			startActivity(intent_content);
			// actFinish stores the anonymous flag and typed URL in ApplicationData before
			// finishing, so initContent can restore them when this step is reopened.
			actFinish();
			break;
		case R.id.btn_aeb_instrument_scope:
			intent_url = new Intent(mContext, AddEvaluatingScope03Activity.class);
			startActivity(intent_url);
			actFinish();
			break;
		case R.id.iv_aes_rating01: // 图标
			intent_update.putExtra("itemid", "1");
			startActivityForResult(intent_update, Intent_scope1);
			break;
		case R.id.iv_aes_rating02: // 图标
			intent_update.putExtra("itemid", "2");
			startActivityForResult(intent_update, Intent_scope1);
			break;
		case R.id.iv_aes_rating03: // 图标
			intent_update.putExtra("itemid", "3");
			startActivityForResult(intent_update, Intent_scope1);
			break;
		case R.id.iv_aes_rating04: // 图标
			intent_update.putExtra("itemid", "4");
			startActivityForResult(intent_update, Intent_scope1);
			break;
		case R.id.btn_title_view_left: // 左上
			// Unlike actFinish, cancelling wipes every draft field in ApplicationData rather than
			// saving this page's input.
			ApplicationData.clearAdd();
			finish();
			break;
		case R.id.tv_title_view_title: // 切换到提问
			intentProblem();
			break;
		case R.id.btn_title_view_right: // 发布
			sendData();
			break;
		}
	}

	@Override
	protected void pauseClose() {
		super.pauseClose();
		// Hides the soft keyboard attached to the URL field's window whenever the base calls
		// pauseClose.
		imm.hideSoftInputFromWindow(et_aeb_content.getWindowToken(), 0);
	}

}

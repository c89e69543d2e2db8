/*
 * Shared base for the buy-URL step: it holds the views, keeps the draft in static ApplicationData
 * fields, and posts the finished topic. sendData copies this page's input into ApplicationData and
 * builds form fields from the whole draft. It then hands them to GetNetData with request type 0.
 * The reply comes back through paddingDatas, which parses it with Gson; a true status goes to
 * mHanlder as what 200, which clears the draft, opens the new topic's details and closes. Network
 * errors come through error, and a double back press within 2.5 seconds discards the draft.
 */
package com.oblario.modou.activity.home.search.add.evaluating.num4;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.home.search.add.problem.num1.AddProblemTitle01Activity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/** 
 * 创建评测话题 4
 *
 */
@SuppressWarnings("deprecation")
public class AddBuyUrl04BaseActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ConsultNet {
	/** TAG **/
	public static String TAG;
	/** 总布局 **/
	public RelativeLayout rel_add_evaluating_buyurl_main;
	/** 输入提示 **/
	public RelativeLayout rel_aeb_hint;
	/** 提示 **/
	public TextView tv_aeb_hint;
	/** 提示右侧线条 **/
	public ImageView iv_aeb_hint_line;
	/** 输入提示后的输入部分 **/
	public RelativeLayout rel_aeb_content;
	/** 提示输入内容 **/
	public EditText et_aeb_content;
	/** 仪器选择 **/
	public RelativeLayout rel_aeb_instrument;
	/** 分隔栏颜色 **/
	public ImageView iv_aeb_instrument_line_top, iv_aeb_instrument_line_bottom;
	/** 是否匿名 **/
	public CheckBox check_aeb_instrument_anonymous;
	/** 仪器描述 **/
	public Button btn_aeb_instrument_description;
	/** 评分 **/
	public Button btn_aeb_instrument_scope;
	/** 网址 **/
	public Button btn_aeb_instrument_url;
	/** 提交进度条 **/
	public ProgressBar pb_aeb;
	/** 上下文对象 **/
	public Context mContext;
	/** 登录用户id **/
	public String userid;
	/** 评分页面请求码 **/
	public int Intent_scope1 = 101;
	/** Intent跳转 **/
	Intent intent_problem, intent_update, intent_url;

	/**
	 * The layout id is passed straight to BaseFragmentActivity, so each subclass picks its own
	 * layout.
	 */
	public AddBuyUrl04BaseActivity(int layoutResID) {
		super(layoutResID);
	}

	/** 初始化内容 **/
	@Override
	protected void initContent() {
		// findView must run first, since the lines below use et_aeb_content and the checkbox it
		// assigns.
		findView();
		// This runs before the saved text is set, so it moves the cursor only within whatever text
		// the field has at this moment.
		et_aeb_content.setSelection(et_aeb_content.length());
		// The saved URL and anonymous flag are put back only when a non-empty URL was stored;
		// findView has already synced the checkbox from the same flag.
		if (!ApplicationData.addEvaluating_BuyUrl.equals("")) {
			check_aeb_instrument_anonymous.setChecked(ApplicationData.addProblem_ANONMITY);
			et_aeb_content.setText(ApplicationData.addEvaluating_BuyUrl); // 得到购买网址
		}
	}

	/** 保存输入并关闭当前活动 **/
	public void actFinish() {
		// Saves this page's two inputs into the static draft, so other steps and later visits see
		// them after this activity ends.
		ApplicationData.addProblem_ANONMITY = check_aeb_instrument_anonymous.isChecked();
		ApplicationData.addEvaluating_BuyUrl = et_aeb_content.getText().toString();
		finish();
	}

	/**
	 * 发送数据到服务器
	 * 
	 */
	public void sendData() {
		// userid is read again on each tap, so a login made in between counts. When it is empty
		// nothing is posted and the login screen opens instead.
		userid = PreferencesUtils.getString(mContext, "user_id", "");
		if (userid.equals("")) {
			showToast("发送失败，请重新登录");
			Intent intent_login = new Intent(mContext, LoginActivity.class);
			startActivity(intent_login);
		} else {
			// 保存当前页面的输入
			ApplicationData.addProblem_ANONMITY = check_aeb_instrument_anonymous.isChecked();
			ApplicationData.addEvaluating_BuyUrl = et_aeb_content.getText().toString();
			// 发布话题
			String imgUrl = "";
			// Joins the image names with commas and no trailing separator, e.g. ["a.jpg","b.jpg"]
			// gives "a.jpg,b.jpg"; an empty list leaves "".
			for (int i = 0; i < ApplicationData.addProblem_Image_List_Name.size(); i++) {
				if (i == 0) {
					imgUrl = imgUrl + ApplicationData.addProblem_Image_List_Name.get(i);
				} else {
					imgUrl = imgUrl + "," + ApplicationData.addProblem_Image_List_Name.get(i);
				}
			}
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/topic/saveTopic.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("topicName", ApplicationData.addProblem_Title);
			// Every post from this page sends the fixed topic type "2".
			params.addBodyParameter("topicType", "2");
			params.addBodyParameter("topicLogo", imgUrl);
			params.addBodyParameter("buyUrl", ApplicationData.addEvaluating_BuyUrl);
			params.addBodyParameter("firstItem", ApplicationData.addEvaluating_Scope01);
			params.addBodyParameter("secondItem", ApplicationData.addEvaluating_Scope02);
			params.addBodyParameter("thirdItem", ApplicationData.addEvaluating_Scope03);
			params.addBodyParameter("fourItem", ApplicationData.addEvaluating_Scope04);
			params.addBodyParameter("topicContent", ApplicationData.addProblem_Content);
			params.addBodyParameter("createUser", userid);
			params.addBodyParameter("outsideLink", ApplicationData.addProblem_URL);
			params.addBodyParameter("outsideStart", ApplicationData.addProblem_URL_Start);
			params.addBodyParameter("outsideEnd", ApplicationData.addProblem_URL_End);
			// The boolean flag is sent as the string "1" or "0".
			params.addBodyParameter("anonymity", ((ApplicationData.addProblem_ANONMITY) ? 1 : 0) + "");
			// Request type 0 tags this post; paddingDatas acts only on replies with that type.
			mgetNetData.GetData(this, url.toString(), 0, params);

		}
	}

	@Override
	public void paddingData(Object entity, int type) {

	}

	public TopicEntity mTopicentity;

	/**
	 * Created with the no-argument constructor during activity construction, so messages are
	 * handled on that thread's Looper, where the UI calls below run.
	 */
	private Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			int type = msg.arg1;
			TopicEntity mEntity = (TopicEntity) msg.obj;
			switch (msg.what) {
			case 200:
				showToast("发布成功");
				// 清空数据
				ApplicationData.clearAdd();
				Intent intent_evaluating = new Intent(mContext, EvaluatingDetailsActivity.class);
				// The new topic's id is appended to "" so it is passed as a String extra under
				// "topic_ids".
				intent_evaluating.putExtra("topic_ids", mEntity.data.id + "");
				startActivity(intent_evaluating);
				finish();
				break;
			default:
				break;
			}

		}
	};

	public GetNetData mgetNetData;

	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		// Replies with any other type are ignored.
		if (type == 0) {
			try {
				mTopicentity = gson.fromJson(mData, TopicEntity.class);
			} catch (Exception e) {
				// A reply that does not parse as a TopicEntity shows a failure toast, and no
				// message is sent.
				showToast("发布失败");
				return;
			}
			if (mTopicentity == null) {
				showToast("发布失败");
				return;
			}
			// Message.obtain reuses a pooled Message rather than allocating a new one each time.
			Message message = Message.obtain();
			// Boolean.parseBoolean is true only for the text "true" in any letter case; any other
			// status, including null, takes the else branch and shows the server's message
			// instead.
			if (Boolean.parseBoolean(mTopicentity.status)) {
				message.arg1 = type;
				message.what = 200;
				message.obj = mTopicentity;
				mHanlder.sendMessage(message);
			} else {
				showToast(mTopicentity.message + "");
			}
		}

	}

	@Override
	public void error(String msg, int type) {
		// checkNetState separates a server-side failure from a lost connection, so the user gets a
		// matching toast.
		if (checkNetState()) {
			showToast("发布失败");
		} else {
			showToast("请检查网络是否畅通");
		}
	}

	@Override
	protected void initHead() {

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
	public void onClick(View paramView) {

	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
	}

	@Override
	protected void initLocation() {
		/** 头部 **/
		mLayoutUtil.drawViewLayout(mBtnLeft, (float) 0.3, 0, (float) 0.023, 0); // 取消按钮
		mLayoutUtil.drawViewlLayout(mBtnRight, 0, 0, 0, 0); // 发布按钮
		/** 输入提示 **/
		mLayoutUtil.drawViewLayout(rel_aeb_hint, (float) 0, (float) 0.063, 0, 0);
		mLayoutUtil.drawViewLayout(tv_aeb_hint, (float) 0, (float) 0, (float) 0.036, 0);
		/** 输入提示输入部分 **/
		mLayoutUtil.drawViewRBLayout(rel_aeb_content, 0, 0, (float) 0.032, (float) 0.032, (float) 0.015, 0);
		// 设置高宽
		mLayoutUtil.drawViewRBLayout(et_aeb_content, (float) 1, 0, 0, 0, 0, 0);
		/** 仪器选择 **/
		mLayoutUtil.drawViewLayout(rel_aeb_instrument, (float) 0, (float) 0.064, 0, 0); // 下面仪器简介布局
		// The three step buttons below share the same proportions so they line up in one row.
		mLayoutUtil.drawViewLayout(check_aeb_instrument_anonymous, (float) 0.075, (float) 0.042, (float) 0.037, 0);
		mLayoutUtil.drawViewLayout(btn_aeb_instrument_description, (float) 0.216, (float) 0.051, (float) 0.059, 0);
		mLayoutUtil.drawViewLayout(btn_aeb_instrument_scope, (float) 0.216, (float) 0.051, (float) 0.059, 0);
		mLayoutUtil.drawViewLayout(btn_aeb_instrument_url, (float) 0.216, (float) 0.051, (float) 0.059, 0);
	}

	/** 获取组建 **/
	public void findView() {
		// 总布局
		rel_add_evaluating_buyurl_main = (RelativeLayout) findViewByIds(R.id.rel_add_evaluating_buyurl_main);
		// 输入提示
		rel_aeb_hint = (RelativeLayout) findViewByIds(R.id.rel_aeb_hint);
		tv_aeb_hint = (TextView) findViewByIds(R.id.tv_aeb_hint);
		iv_aeb_hint_line = (ImageView) findViewByIds(R.id.iv_aeb_hint_line);
		// 输入提示输入部分
		rel_aeb_content = (RelativeLayout) findViewByIds(R.id.rel_aeb_content);
		et_aeb_content = (EditText) findViewByIds(R.id.et_aeb_content);
		rel_aeb_instrument = (RelativeLayout) findViewByIds(R.id.rel_aeb_instrument); // 下面仪器简介布局
		iv_aeb_instrument_line_top = (ImageView) findViewByIds(R.id.iv_aeb_instrument_line_top);
		iv_aeb_instrument_line_bottom = (ImageView) findViewByIds(R.id.iv_aeb_instrument_line_bottom);
		check_aeb_instrument_anonymous = (CheckBox) findViewByIds(R.id.check_aeb_instrument_anonymous);
		btn_aeb_instrument_description = (Button) findViewByIds(R.id.btn_aeb_instrument_description);
		btn_aeb_instrument_scope = (Button) findViewByIds(R.id.btn_aeb_instrument_scope);
		btn_aeb_instrument_url = (Button) findViewByIds(R.id.btn_aeb_instrument_url);
		// 发送进度
		pb_aeb = (ProgressBar) findViewByIds(R.id.pb_aeb); 
		// Description and scope stay enabled as links to the other steps.
		btn_aeb_instrument_description.setOnClickListener(this);
		btn_aeb_instrument_description.setEnabled(true);
		btn_aeb_instrument_description.setClickable(true);
		btn_aeb_instrument_scope.setOnClickListener(this);
		btn_aeb_instrument_scope.setEnabled(true);
		btn_aeb_instrument_scope.setClickable(true);
		btn_aeb_instrument_url.setOnClickListener(this);
		// The URL button keeps its listener but is disabled and unclickable, and the subclass
		// onClick has no case for its id.
		btn_aeb_instrument_url.setEnabled(false);
		btn_aeb_instrument_url.setClickable(false);
		Drawable drawable = getResources().getDrawable(R.drawable.iv_add_add);
		if (drawable != null) {
			// Bounds scale with the screen: on a 1080×1920 screen this gives (int)37.8 = 37 by
			// (int)36.48 = 36 pixels.
			drawable.setBounds(0, 0, (int) (0.035F * screenWidth), (int) (0.019F * screenHeight));
		}
		// setCompoundDrawables draws a drawable only inside the bounds set on it, which is why
		// setBounds must come first.
		tv_aeb_hint.setCompoundDrawables(drawable, null, null, null);
		// The same local is reused for the title's arrow icon, sized the same way with smaller
		// fractions.
		drawable = getResources().getDrawable(R.drawable.iv_add_change);
		if (drawable != null) {
			drawable.setBounds(0, 0, (int) (0.023F * screenWidth), (int) (0.011F * screenHeight));
		}
		mTvTitle.setCompoundDrawables(null, null, drawable, null);
		// The checkbox always mirrors the stored anonymous flag, so a flag saved on an earlier
		// visit reappears here.
		if (ApplicationData.addProblem_ANONMITY) {
			check_aeb_instrument_anonymous.setChecked(true);
		} else {
			check_aeb_instrument_anonymous.setChecked(false);
		}
	}

	public void intentProblem() {
		// Switching to the question flow discards the whole evaluation draft before opening the
		// question title step.
		ApplicationData.clearAdd();
		intent_problem = new Intent(mContext, AddProblemTitle01Activity.class);
		startActivity(intent_problem);
		intent_problem = null;
		finish();
	}

	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Example: with exitTime 0, a press at t=10000 gives a gap of 10000 > 2500, so it
			// shows the toast and records 10000. A second press at 11500 gives a gap of 1500 and
			// discards the draft.
			if ((System.currentTimeMillis() - exitTime) > 2500) {
				Toast.makeText(getApplicationContext(), "再按一次取消本次操作", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ApplicationData.clearAdd();
				finish();
			}
			// Returning true consumes every back press, so the default handling never finishes the
			// activity without the second confirming press.
			return true;
		}
		// The key code is taken from the event rather than the keyCode argument; every other key
		// goes to the default handling.
		return super.onKeyDown(event.getKeyCode(), event);
	}
}

/*
 * Base screen for posting a rating of a topic: four star ratings plus a text, sent as one comment.
 * initContent binds the views through findView. A subclass then calls commentPost with a request
 * tag, and the network helper answers through paddingDatas or error with that same tag. Only tag 1
 * is handled on success; a parsed status of "true" sets result code 200 and closes the screen. The
 * public fields hold topic data that subclasses fill in before posting.
 */
package com.oblario.modou.activity.releaseEvaluating;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

/**
 * 我要评测 / 我要评价：给话题的四个评分项打星，写评价内容，发布为话题的一条评论。
 */
public class ReleaseEvaluatingBaseActivity extends BaseActivity implements
		View.OnClickListener, ConsultNet {

	public String TAG;
	public Context mContext;
	public GetNetData mgetNetData;
	public Intent intent;

	public String TopicType; // "0" 评测，其他为评价
	public String TopicName; // 话题名
	public String TopicName1; // 四个评分项的名称
	public String TopicName2;
	public String TopicName3;
	public String TopicName4;
	public String replayPersonNumbers; // 已参与人数
	public String TopicId; // 话题id
	public String userIds; // 用户id

	public TextView tv_evaluating_name; // 话题名
	public Button bt_evaluating_participation_num; // 参与人数
	public TextView tv_evaluating_title; // 评测 / 评价
	public TextView tv_evaluating_number_hint; // 您是第几位评测用户
	public TextView tv_taste_rating; // 四个评分项的名称
	public TextView tv_price_rating;
	public TextView tv_packaging_rating;
	public TextView tv_public_praise_rating;
	public RatingBar ratbar_taste; // 四个评分项的星级
	public RatingBar ratbar_price;
	public RatingBar ratbar_packaging;
	public RatingBar ratbar_public_praise;
	public EditText et_input_msg; // 评价内容

	public ReleaseEvaluatingBaseActivity(int layout) {
		super(layout);
	}

	/**
	 * 发布评价：内容和四项评分作为话题的一条评论提交
	 * 
	 * @param tag
	 */
	public void commentPost(int tag) {
		// An empty text stops the post with a toast. Whitespace alone still passes, because the
		// text is not trimmed.
		String content = et_input_msg.getText().toString();
		if (content.equals("")) {
			showToast("评价内容不能为空！");
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("http://203.0.113.10/mobile/discuss/addDiscuss.pc");
			RequestParams params = new RequestParams();
			// The "" + prefix turns a null id into the text "null" rather than failing.
			params.addBodyParameter("topicId", "" + TopicId);
			params.addBodyParameter("memberId", "" + userIds);
			params.addBodyParameter("anonymity", "0");
			params.addBodyParameter("comment", "" + content);
			// 四个评分项的星级，依次对应 TopicName1 到 TopicName4
			params.addBodyParameter("firstScore", "" + ratbar_taste.getRating());
			// getRating returns a float, so three stars are sent as "3.0".
			params.addBodyParameter("secondScore", "" + ratbar_price.getRating());
			params.addBodyParameter("thirdScore", "" + ratbar_packaging.getRating());
			params.addBodyParameter("fourScore", "" + ratbar_public_praise.getRating());
			// The tag passed here comes back as number in paddingDatas or error, which is how the
			// reply is matched to this request.
			mgetNetData.GetData(this, sb.toString(), tag, params);
		}
	}

	@Override
	public void paddingData(Object mEntity, int number) {
	}

	@Override
	public void paddingDatas(String mData, int number) {
		// number 1 是发布评价的返回，成功后关闭界面
		if (number == 1) {
			TopicEntity mTopicentity;
			try {
				// Malformed JSON is caught and reported as a failed post, so the screen stays
				// open.
				mTopicentity = new Gson().fromJson(mData, TopicEntity.class);
			} catch (Exception e) {
				showToast("发布失败");
				return;
			}
			// Boolean.parseBoolean is true only for "true" in any letter case; any other value,
			// including null, counts as failure.
			if (Boolean.parseBoolean(mTopicentity.status)) {
				showToast("发布成功");
				// Result code 200 is set before finish so the starting screen can tell a
				// successful post apart.
				setResult(200);
				finish();
			} else {
				showToast("发布失败");
			}
		}
	}

	@Override
	public void error(String reason, int number) {
		// 请求数据失败
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast("" + resource.getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + reason);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		findView();
	}

	@Override
	protected void initLocation() {

	}

	@Override
	protected void initLogic() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	/**
	 * Binds every rating view and the input box. commentPost reads the four bars and et_input_msg,
	 * so this must have run first.
	 */
	public void findView() {
		tv_evaluating_name = (TextView) findViewByIds(R.id.tv_evaluating_name);
		bt_evaluating_participation_num = (Button) findViewByIds(R.id.bt_evaluating_participation_num);
		tv_evaluating_title = (TextView) findViewByIds(R.id.tv_evaluating_title);
		tv_evaluating_number_hint = (TextView) findViewByIds(R.id.tv_evaluating_number_hint);
		tv_taste_rating = (TextView) findViewByIds(R.id.tv_taste_rating);
		tv_price_rating = (TextView) findViewByIds(R.id.tv_price_rating);
		tv_packaging_rating = (TextView) findViewByIds(R.id.tv_packaging_rating);
		tv_public_praise_rating = (TextView) findViewByIds(R.id.tv_public_praise_rating);
		ratbar_taste = (RatingBar) findViewByIds(R.id.ratbar_taste);
		ratbar_price = (RatingBar) findViewByIds(R.id.ratbar_price);
		ratbar_packaging = (RatingBar) findViewByIds(R.id.ratbar_packaging);
		ratbar_public_praise = (RatingBar) findViewByIds(R.id.ratbar_public_praise);
		// 输入框
		et_input_msg = (EditText) findViewByIds(R.id.et_input_msg);
	}
}

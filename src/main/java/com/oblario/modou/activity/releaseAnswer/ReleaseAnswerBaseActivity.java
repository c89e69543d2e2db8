/*
 * Runs the shared screen for writing a text comment on a topic and attaching pictures shown in a
 * grid. Subclasses call commentPost and uploadPhoto, and both requests go through mgetNetData with
 * this activity as the callback. paddingDatas and error then use the request tag to tell them
 * apart: 1 is an upload and 2 is a comment. Each failed upload removes the last entry of
 * image_list, so a caller must append the picture's path there before calling uploadPhoto. Click
 * and item handlers are registered in findView but left empty here.
 */
package com.oblario.modou.activity.releaseAnswer;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.Logger;

import java.io.File;
import java.util.ArrayList;

public class ReleaseAnswerBaseActivity extends BaseActivity implements
		View.OnClickListener, ConsultNet, AdapterView.OnItemClickListener {

	/**
	 * Log prefix read by error; this class never assigns it.
	 */
	public String TAG;
	/**
	 * Used to inflate grid cells and to read resources in error; this class does not assign it.
	 */
	public Context mContext;

	public int Intent_URL = 101;
	public int Intent_PHOTO = 102;
	public int Intent_PHOTO_Details = 103;
	public Button btn_send_answer; // 底部dialog发送按钮
	public EditText et_input_msg; // 底部dialog内容
	public CheckBox check_apd_instrument_anonymous; // 昵称或者真实姓名
	public RelativeLayout rel_inputframe; // 底部dialog依附的relative
	public RelativeLayout rel_input_bg; // 底部dialog
	/**
	 * Notified whenever a failed upload shrinks image_list; this class does not create it.
	 */
	public MyAdputer mPicAdapter;
	public RelativeLayout rel_top;
	public ImageView iv_release_answer_picture;
	public ImageView iv_release_answer_url;
	public RelativeLayout rel_release_answer_content;
	public EditText et_release_answer_content;
	public RelativeLayout rel_release_answer_pict;
	public GridView grid_add_pict;
	/**
	 * Overwritten by every getView call, so it holds the image of the most recently built cell.
	 */
	public ImageView item_grida_image;
	public String userIds;
	public String topicIds; // 主题id
	public String anonymity; // 是否匿名
	public GetNetData mgetNetData;
	/**
	 * Image sources behind the grid, one per cell, in display order.
	 */
	public ArrayList<String> image_list;
	/**
	 * Picture names returned by the server, one per successful upload, appended in the order
	 * responses arrive.
	 */
	public ArrayList<String> image_list_name;
	public int DeleteImgId;
	public TopicEntity mTopicentity;

	public int gBStart;
	/**
	 * Set by uploadPhoto and cleared when a tag 1 response or error comes back.
	 */
	public Boolean uploadeState = false;
	public String url;
	public String urlDescrition;
	public ReleaseAnswerBaseActivity(int layout) {
		super(layout);
	}

	/**
	 * Reads image_list directly, so list edits appear in the grid only after notifyDataSetChanged.
	 */
	public class MyAdputer extends BaseAdapter {
		@Override
		public int getCount() {
			return image_list.size();
		}

		@Override
		public Object getItem(int position) {
			return image_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View grid_item = View.inflate(mContext, R.layout.griew_item, null);
			item_grida_image = (ImageView) grid_item
					.findViewById(R.id.item_grida_image);
			mLayoutUtil.drawViewRBLinearLayouts(item_grida_image, 0.21f, 0.115f,
					0, 0, 0, 0);
			imageLoader_base.displayImage(image_list.get(position),
					item_grida_image, options_base, animateFirstListener_base);
			// The source string goes in the default tag and the index under pic_tag, so a click
			// handler can get both back from the view.
			item_grida_image.setTag(image_list.get(position));
			item_grida_image.setTag(R.id.pic_tag, position);
			return grid_item;
		}
	}

	/**
	 * 评论
	 * 
	 * @param tag
	 */
	public void commentPost(int tag) {
		// Only a fully empty text is rejected; there is no trim, so "  " is sent as a comment.
		String content = et_release_answer_content.getText().toString();
		if (content.equals("")) {
			showToast("评论内容不能为空！");
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("http://203.0.113.10/mobile/discuss/addDiscuss.pc");
			RequestParams params = new RequestParams();
			// The "" + prefix turns a null field into the text "null" rather than failing.
			params.addBodyParameter("topicId", "" + topicIds);
			params.addBodyParameter("memberId", "" + userIds);
			params.addBodyParameter("anonymity", "" + anonymity);
			params.addBodyParameter("comment", "" + content);
			// The tag comes back as the number argument of paddingDatas or error; this class
			// treats 2 as a comment result.
			mgetNetData.GetData(this, sb.toString(), tag, params);
		}
	}

	@Override
	public void paddingData(Object mEntity, int number) {
	}

	@Override
	public void paddingDatas(String mData, int number) {
		// Tag 1 handles an upload reply and tag 2 a comment reply; any other tag is ignored.
		Gson gson = new Gson();
		if (number == 1) {
			// The busy flag is cleared before parsing, so it is also reset for a bad reply.
			uploadeState = false;
			try {
				mTopicentity = gson.fromJson(mData, TopicEntity.class);
			} catch (Exception e) {
				// An unparseable reply rolls back the pending picture, which is expected to be the
				// last grid entry.
				image_list.remove(image_list.size() - 1);
				mPicAdapter.notifyDataSetChanged();
				return;
			}
			// status is text, and Boolean.parseBoolean accepts only "true" in any case; null or
			// any other value counts as failure.
			if (mTopicentity != null && Boolean.parseBoolean(mTopicentity.status)) {
				if (mTopicentity.data != null && !mTopicentity.data.ico.equals("")) {
					// On success the grid entry stays and the server name is recorded, so both
					// lists grow together one upload at a time.
					image_list_name.add(mTopicentity.data.ico);
				} else {
					image_list.remove(image_list.size() - 1);
					mPicAdapter.notifyDataSetChanged();
				}
			} else {
				image_list.remove(image_list.size() - 1);
				mPicAdapter.notifyDataSetChanged();
			}
		} else if (number == 2) {
			try {
				mTopicentity = gson.fromJson(mData, TopicEntity.class);
			} catch (Exception e) {
				showToast("评论失败");
				return;
			}
			if (mTopicentity != null && Boolean.parseBoolean(mTopicentity.status)) {
				showToast("评论成功");
				// The screen closes only after a confirmed comment; on failure the text is kept
				// for a retry.
				finish();
			} else {
				showToast("评论失败");
			}

		}
	}

	@Override
	public void error(String reason, int number) {
		// 请求数据失败
		if (number == 1) {
			// Same rollback as a failed upload reply, and it expects the pending picture to be the
			// last entry.
			uploadeState = false;
			image_list.remove(image_list.size() - 1);
			mPicAdapter.notifyDataSetChanged();
		}
		// The network toast shows only when checkNetState reports no connection; other failures
		// are only logged.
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

		// The lists are created before findView, so the adapter and callbacks have something to
		// read from the start.
		image_list = new ArrayList<String>();
		image_list_name = new ArrayList<String>();
		findView();
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(rel_top, 0f, 0.063f, 0, 0);
		mLayoutUtil.drawViewlLayout(iv_release_answer_picture, 0.051f, 0.025f,
				0.036f, 0);
		mLayoutUtil.drawViewlLayout(iv_release_answer_url, 0.044f, 0.025f,
				0.036f, 0);
		mLayoutUtil.drawViewLayout(rel_release_answer_content, 1f, 0, 0,
				0.0112f);
		mLayoutUtil.drawViewRBLayout(et_release_answer_content, 0, 0, 0.037f,
				0.037f, 0, 0);
		mLayoutUtil.drawViewRBLayout(rel_release_answer_pict, 0, 0.12f, 0, 0,
				0.015f, 0);
		mLayoutUtil.drawViewRBLayout(grid_add_pict, 0, 0, 0.037f, 0.037f, 0, 0);
		// Spacing is 3.3% of the screen width, e.g. 1080 px gives (int) 35.64 = 35 px.
		grid_add_pict.setHorizontalSpacing((int) (ApplicationData.screenWidth * 0.033f));
		mLayoutUtil.drawViewLayout(rel_inputframe, 1f, 0.066f, 0, 0);
		mLayoutUtil.drawViewLayout(check_apd_instrument_anonymous, 0.0747f,
				0.042f, 0.037f, 0);
		mLayoutUtil.drawViewRBLayout(rel_input_bg, 1f, 0.051f, 0.148f, 0.141f,
				0, 0);
		mLayoutUtil.drawViewRBLayout(et_input_msg, 1f, 0, 0.027f, 0.004f, 0, 0);
		mLayoutUtil.drawViewlLayout(btn_send_answer, 0.065f, 0.027f, 0.027f, 0);
	}

	@Override
	protected void initLogic() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void pauseClose() {

	}

	/**
	 * Looks up the views sized in initLocation and registers this activity for picture, link, send
	 * and grid clicks, whose handlers subclasses fill in.
	 */
	public void findView() {
		rel_top = (RelativeLayout) findViewByIds(R.id.rel_top);
		iv_release_answer_picture = (ImageView) findViewByIds(R.id.iv_release_answer_picture);
		iv_release_answer_picture.setOnClickListener(this);

		iv_release_answer_url = (ImageView) findViewByIds(R.id.iv_release_answer_url);
		iv_release_answer_url.setOnClickListener(this);

		rel_release_answer_content = (RelativeLayout) findViewByIds(R.id.rel_release_answer_content);
		et_release_answer_content = (EditText) findViewByIds(R.id.et_release_answer_content);

		rel_inputframe = (RelativeLayout) findViewByIds(R.id.rel_inputframe);
		check_apd_instrument_anonymous = (CheckBox) findViewByIds(R.id.check_apd_instrument_anonymous);
		rel_input_bg = (RelativeLayout) findViewByIds(R.id.rel_input_bg);
		et_input_msg = (EditText) findViewByIds(R.id.et_input_msg);

		rel_release_answer_pict = (RelativeLayout) findViewByIds(R.id.rel_release_answer_pict);
		grid_add_pict = (GridView) findViewByIds(R.id.grid_add_pict);
		grid_add_pict.setOnItemClickListener(this);

		rel_inputframe = (RelativeLayout) findViewByIds(R.id.rel_inputframe);
		// 选择匿名
		check_apd_instrument_anonymous = (CheckBox) findViewByIds(R.id.check_apd_instrument_anonymous);
		// 输入框外的Layout
		rel_input_bg = (RelativeLayout) findViewByIds(R.id.rel_input_bg);
		// 输入框
		et_input_msg = (EditText) findViewByIds(R.id.et_input_msg);
		// 输入框的发送按钮
		btn_send_answer = (Button) findViewByIds(R.id.btn_send_answer);
		// The send button is looked up only here, so its listener must be set after this lookup.
		btn_send_answer.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	/**
	 * 
	 * @return 是否有添加链接时，里面内容改变，也视作添加链接, 以及进入此界面时就有添加链接
	 */
	public boolean isAddUrl() {
		// Returns false only when a link is set and the text between the configured start and end
		// indexes equals urlDescrition. With start "0" and end "10", a 12-character text whose
		// first 10 characters match gives false, and a 9-character text gives true. Non-numeric
		// bounds make parseInt throw.
		if (url != null && !url.equals("")) {
			if (et_release_answer_content.getText().toString().length() >= Integer
					.parseInt(ApplicationData.addProblem_URL_End)) {
				String str_start_end = et_release_answer_content
						.getText()
						.toString()
						.substring(
								Integer.parseInt(ApplicationData.addProblem_URL_Start),
								Integer.parseInt(ApplicationData.addProblem_URL_End));
				if (str_start_end.equals(urlDescrition)) {
					return false;
				} else {
					return true;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Wraps the whole string in one clickable span drawn in the blue color resource and
	 * underlined; a click only shows a toast.
	 */
	public SpannableStringBuilder addClickablePart(String str) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);

		ssb.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				showToast("点击了超链接");
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.blue));
				ds.setUnderlineText(true);
			}
		}, 0, str.length(), 0);

		return ssb;
	}

	/**
	 * 上传图片
	 */
	public void uploadPhoto(String image_name) {
		// The file part is added only for an existing, non-empty file; otherwise the request still
		// goes out without it and the busy flag is still set.
		StringBuilder sb = new StringBuilder();
		sb.append("http://203.0.113.10/mobile/topic/uploadTopicPic.pc");
		RequestParams params = new RequestParams();
		File file = new File(image_name);
		if (file.exists() && file.length() > 0) {
			Logger.d("uploader", "file.exists()");
			params.addBodyParameter("file", file);
		}
		uploadeState = true;
		// Tag 1 routes the reply to the upload branch of paddingDatas or error.
		mgetNetData.GetData(this, sb.toString(), 1, params);
	}

}

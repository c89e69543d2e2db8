/*
 * Base screen for the second step of adding an evaluation, where the user writes a description,
 * attaches up to four pictures, may insert a URL and sets an anonymity flag. initContent binds the
 * views and sets up the picture grid, initLocation sizes them as fractions of the screen, and one
 * click listener routes each control by its view id. Pictures are uploaded through mgetNetData
 * with request type 1, and paddingDatas or error then clear the uploadeState flag and keep or drop
 * the newest picture. Moving on copies the draft into static ApplicationData fields and opens the
 * scope screen, while cancelling clears that shared draft.
 */
package com.oblario.modou.activity.home.search.add.evaluating.num2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.AddpProblem02URLActivity;
import com.oblario.modou.activity.home.search.add.evaluating.num3.AddEvaluatingScope03Activity;
import com.oblario.modou.activity.home.search.add.problem.num1.AddProblemTitle01Activity;
import com.oblario.modou.activity.user.ModifyPhotoActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

import java.io.File;
import java.util.ArrayList;

public class AddContent02BaseActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener, ConsultNet {
	public static String TAG;
	public RelativeLayout rel_add_problem_description_main;
	public RelativeLayout rel_apd_hint;
	public TextView tv_apd_hint;
	public ImageView iv_apd_picture;
	public ImageView iv_apd_url;
	public ImageView iv_apd_hint_line;
	public RelativeLayout rel_apd_content;
	public EditText et_apd_content;
	public RelativeLayout rel_add_pict;
	public GridView grid_add_pict;
	public RelativeLayout rel_apd_picture;
	public ImageView iv_apd_picture_01;
	public ImageView iv_apd_picture_02;
	public ImageView iv_apd_picture_03;
	public ImageView iv_apd_picture_04;

	public RelativeLayout rel_apd_instrument;
	public CheckBox check_apd_instrument_anonymous;
	public Button btn_apd_instrument_description;
	public Button btn_apd_instrument_topic;
	public Button btn_apd_instrument_scope;
	public Button btn_apd_instrument_url;
	/**
	 * Time of the last back press that showed the confirmation toast; starting at 0 makes the
	 * first press always count as a first press.
	 */
	private long exitTime = 0;

	/**
	 * Request codes passed to startActivityForResult, so a returned result can be matched to the
	 * screen that produced it.
	 */
	public int Intent_URL = 101;
	public int Intent_PHOTO = 102;
	public int Intent_PHOTO_Details = 103;
	public Context mContext;

	public MyAdputer mPicAdapter;
	/**
	 * Overwritten by every getView call, so it only refers to the grid image bound most recently.
	 */
	public ImageView item_grida_image;
	public GetNetData mgetNetData;
	/**
	 * Parallel lists: image_list feeds the grid, image_list_name gets the server-side name of each
	 * upload that succeeded.
	 */
	public ArrayList<String> image_list;
	public ArrayList<String> image_list_name;
	public int DeleteImgId;
	/**
	 * Cursor position in et_apd_content captured when the URL screen is opened.
	 */
	public int gBStart;
	public String url;
	public String urlDescrition;

	public ProgressBar pb_apd;

	public TopicEntity mTopicentity;

	/**
	 * The layout id is handed to the base class, which inflates it; subclasses choose the layout.
	 */
	public AddContent02BaseActivity(int layout) {
		super(layout);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		// Views must be bound before the adapter is attached, because grid_add_pict is null until
		// findView runs.
		findView();
		image_list = new ArrayList<String>();
		image_list_name = new ArrayList<String>();
		// A transparent selector stops the grid from drawing a highlight over pressed pictures.
		grid_add_pict.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mPicAdapter = new MyAdputer();
		grid_add_pict.setAdapter(mPicAdapter);

	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(mBtnLeft, 0.3f, 0.0f, 0.023f, 0.0f);
		mLayoutUtil.drawViewlLayout(mBtnRight, 0.0f, 0.0f, 0.0f, 0.0f);

		mLayoutUtil.drawViewLayout(rel_apd_hint, 0.0f, 0.063f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayout(tv_apd_hint, 0.0f, 0.0f, 0.036f, 0.0f);
		mLayoutUtil.drawViewlLayout(iv_apd_picture, 0.051f, 0.025f, 0.036f,
				0.0f);
		mLayoutUtil.drawViewlLayout(iv_apd_url, 0.044f, 0.025f, 0.036f, 0.0f);
		mLayoutUtil.drawViewRBLayout(et_apd_content, 0.0f, 0.0f, 0.032f,
				0.032f, 0.015f, 0.0f);
		mLayoutUtil.drawViewRBLayout(rel_add_pict, 0.0f, 0.12f, 0.0f, 0.0f,
				0.015f, 0.0f);
		mLayoutUtil
				.drawViewRBLayout(grid_add_pict, 0.0f, 0.0f, 0.037f, 0.037f, 0.0f, 0.0f);
		// Spacing is a fraction of screen width, so on a 1080 px wide screen it is (int)(1080 ×
		// 0.033) = 35 px.
		grid_add_pict.setHorizontalSpacing((int) (ApplicationData.screenWidth * 0.033f));
		mLayoutUtil.drawViewRBLayout(rel_apd_picture, 0.0f, 0.0f, 0.032f,
				0.032f, 0.015f, 0.0f);
		mLayoutUtil.drawViewRBLayout(iv_apd_picture_01, 0.21f, 0.115f, 0.0f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayout(iv_apd_picture_02, 0.21f, 0.115f, 0.035f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayout(iv_apd_picture_03, 0.21f, 0.115f, 0.035f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayout(iv_apd_picture_04, 0.21f, 0.115f, 0.035f,
				0.0f, 0.0f, 0.0f);

		mLayoutUtil.drawViewLayout(rel_apd_instrument, 0.0f, 0.064f, 0.0f,
				0.0f);
		mLayoutUtil.drawViewLayout(check_apd_instrument_anonymous, 0.075f,
				0.042f, 0.037f, 0.0f);
		mLayoutUtil.drawViewLayout(btn_apd_instrument_description, 0.216f,
				0.051f, 0.059f, 0.0f);
		mLayoutUtil.drawViewLayout(btn_apd_instrument_topic, 0.216f, 0.051f,
				0.059f, 0.0f);
		mLayoutUtil.drawViewLayout(btn_apd_instrument_scope, 0.216f, 0.051f,
				0.059f, 0.0f);
		mLayoutUtil.drawViewLayout(btn_apd_instrument_url, 0.216f, 0.051f,
				0.059f, 0.0f);

	}

	public void findView() {

		rel_add_problem_description_main = (RelativeLayout) findViewByIds(R.id.rel_add_problem_description_main);
		rel_apd_hint = (RelativeLayout) findViewByIds(R.id.rel_apd_hint);
		tv_apd_hint = (TextView) findViewByIds(R.id.tv_apd_hint);
		iv_apd_picture = (ImageView) findViewByIds(R.id.iv_apd_picture);
		iv_apd_url = (ImageView) findViewByIds(R.id.iv_apd_url);
		iv_apd_hint_line = (ImageView) findViewByIds(R.id.iv_apd_hint_line);
		rel_apd_content = (RelativeLayout) findViewByIds(R.id.rel_apd_content);
		et_apd_content = (EditText) findViewByIds(R.id.et_apd_content);
		rel_add_pict = (RelativeLayout) findViewByIds(R.id.rel_add_pict);
		grid_add_pict = (GridView) findViewByIds(R.id.grid_add_pict);
		rel_apd_picture = (RelativeLayout) findViewByIds(R.id.rel_apd_picture);
		iv_apd_picture_01 = (ImageView) findViewByIds(R.id.iv_apd_picture_01);
		iv_apd_picture_02 = (ImageView) findViewByIds(R.id.iv_apd_picture_02);
		iv_apd_picture_03 = (ImageView) findViewByIds(R.id.iv_apd_picture_03);
		iv_apd_picture_04 = (ImageView) findViewByIds(R.id.iv_apd_picture_04);
		rel_apd_instrument = (RelativeLayout) findViewByIds(R.id.rel_apd_instrument);
		check_apd_instrument_anonymous = (CheckBox) findViewByIds(R.id.check_apd_instrument_anonymous);//匿名
		btn_apd_instrument_description = (Button) findViewByIds(R.id.btn_apd_instrument_description);//添加描述 未启用
		btn_apd_instrument_topic = (Button) findViewByIds(R.id.btn_apd_instrument_topic);//选择话题
		// Topic selection is hidden in this step; the scope button is shown instead and, like the
		// next-step button, leads to actFinish.
		btn_apd_instrument_topic.setVisibility(View.GONE);
		btn_apd_instrument_scope = (Button) findViewByIds(R.id.btn_apd_instrument_scope);//评测范围
		btn_apd_instrument_scope.setVisibility(View.VISIBLE);
		btn_apd_instrument_url = (Button) findViewByIds(R.id.btn_apd_instrument_url);//未启用
		btn_apd_instrument_url.setVisibility(View.VISIBLE);

		pb_apd = (ProgressBar) findViewByIds(R.id.pb_apd);

		grid_add_pict.setOnItemClickListener(this);

		iv_apd_picture.setOnClickListener(onclick);
		iv_apd_url.setOnClickListener(onclick);
		iv_apd_picture_01.setOnClickListener(onclick);
		iv_apd_picture_02.setOnClickListener(onclick);
		iv_apd_picture_03.setOnClickListener(onclick);
		iv_apd_picture_04.setOnClickListener(onclick);
		btn_apd_instrument_description.setOnClickListener(onclick);
		// The description and URL buttons keep the shared listener but are disabled, so they take
		// no clicks.
		btn_apd_instrument_description.setEnabled(false);
		btn_apd_instrument_description.setClickable(false);
		btn_apd_instrument_scope.setOnClickListener(onclick);
		btn_apd_instrument_scope.setEnabled(true);
		btn_apd_instrument_scope.setClickable(true);
		btn_apd_instrument_url.setOnClickListener(onclick);
		btn_apd_instrument_url.setEnabled(false);
		btn_apd_instrument_url.setClickable(false);

		Drawable draw = getResources().getDrawable(R.drawable.iv_add_add);
		if (draw != null) {
			// The icon is sized from the screen, e.g. on 1080 × 1920 it becomes 37 × 36 px;
			// setCompoundDrawables needs these bounds, otherwise it draws nothing.
			draw.setBounds(0, 0, (int) (0.035f * screenWidth),
					(int) (0.019f * screenHeight));
		}
		tv_apd_hint.setCompoundDrawables(draw, null, null, null);
		draw = getResources().getDrawable(R.drawable.iv_add_change);
		if (draw != null) {
			draw.setBounds(0, 0, (int) (0.023f * screenWidth),
					(int) (0.011f * screenHeight));
		}
		mTvTitle.setCompoundDrawables(null, null, draw, null);

		// Restores the anonymity choice kept in ApplicationData, so returning to this step shows
		// the earlier setting.
		if (ApplicationData.addProblem_ANONMITY)
			check_apd_instrument_anonymous.setChecked(true);
		else
			check_apd_instrument_anonymous.setChecked(false);

	}

	/**
	 * Wraps the whole string in one span that draws it blue and underlined; its click handler does
	 * nothing, so the text only looks like a link.
	 */
	public SpannableStringBuilder addClickablePart(String str) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);

		ssb.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {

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

	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatches on view id, so a view registered with this listener whose id has no case
			// does nothing.
			switch (v.getId()) {
			case R.id.iv_apd_picture://点击添加图片
				// The count limit is checked before the upload flag, so with four pictures the
				// limit toast wins even while an upload runs.
				if (image_list.size() >= 4) {
					showToast("\u6700\u591a\u53ea\u80fd\u6dfb\u52a0\u56db\u5f20\u56fe\u7247\uff01");
					break;
				}
				if (uploadeState) {
					showToast("\u6b63\u5728\u4e0a\u4f20\u56fe\u7247\uff01");
					break;
				}
				Intent intent_modify = new Intent(mContext,
						ModifyPhotoActivity.class);
				startActivityForResult(intent_modify, Intent_PHOTO);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
			case R.id.iv_apd_url://点击添加url
				if (!isAddUrl()) {
					showToast("\u8bf7\u5148\u5220\u6389\u539f\u6765\u6dfb\u52a0\u7684url");
					break;
				}
				Intent intent = new Intent(mContext,
						AddpProblem02URLActivity.class);
				startActivityForResult(intent, Intent_URL);
				// The cursor position is read right after the URL screen is launched, so it
				// records where the caret sat when the user tapped the URL icon.
				gBStart = et_apd_content.getSelectionStart();
				break;
			case R.id.btn_title_view_right://下一步
				actFinish();
				break;
			case R.id.btn_title_view_left://取消
				// Cancelling throws away the shared draft in ApplicationData before closing, so
				// later steps start empty.
				ApplicationData.clearAdd();
				finish();
				break;
			case R.id.tv_title_view_title:
				intentProblem();
				break;
			case R.id.btn_apd_instrument_description:
				//添加描述
				showToast("\u6dfb\u52a0\u63cf\u8ff0");
				break;
			case R.id.btn_apd_instrument_scope:
				//选择评测范围
				
				actFinish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * @description 下一步
	 */
	public void actFinish() {
		// Moving on needs a non-empty description and no running upload; each failed check only
		// shows a toast and stays on the screen.
		if (et_apd_content.getText().toString().equals("")) {// 判断内容
			showToast("\u8bf7\u6dfb\u52a0\u63cf\u8ff0\uff01");
		} else {
			if (uploadeState) {
				showToast("\u6b63\u5728\u4e0a\u4f20\u56fe\u7247\uff01");
			} else {
				
				// The shared lists are cleared first so that pictures from an earlier pass are
				// replaced, not appended; the loop requires image_list_name to be at least as long
				// as image_list, or get(i) throws.
				ApplicationData.addProblem_Image_List.clear();
				ApplicationData.addProblem_Image_List_Name.clear();
				for (int i = 0; i < image_list.size(); i++) {
					ApplicationData.addProblem_Image_List.add(image_list.get(i));
					ApplicationData.addProblem_Image_List_Name
							.add(image_list_name.get(i));
				}
				ApplicationData.addProblem_ANONMITY = check_apd_instrument_anonymous
						.isChecked();
				ApplicationData.addProblem_Content = et_apd_content.getText()
						.toString();
				intent_topic = new Intent(mContext,
						AddEvaluatingScope03Activity.class);
				startActivity(intent_topic);
				intent_topic = null;
				// Finishing after startActivity takes this step off the back stack.
				finish();
			}
			
		}
	}

	public void intentProblem() {
		// Jumping back to the title step discards the whole draft, not just this step's input.
		ApplicationData.clearAdd();
		intent_problem = new Intent(mContext, AddProblemTitle01Activity.class);
		startActivity(intent_problem);
		intent_problem = null;
		finish();
	}

	Intent intent_topic;
	Intent intent_problem;

	/**
	 * @description 检查原来添加的url描述是否还在内容中
	 * @return true 可以添加新的url
	 * @return false 原来添加的url还没删掉
	 */
	public boolean isAddUrl() {
		// With no URL added yet, a new one is always allowed.
		if (url != null && !url.equals("")) {
			LOG("et_apd_content.getText().toString().length():"
					+ et_apd_content.getText().toString().length()
					+ ",ApplicationData.addProblem_URL_End"
					+ ApplicationData.addProblem_URL_End);
			// Only when the text still reaches the stored end offset is the slice compared; e.g.
			// start "5", end "12" and a 20-character text compare characters 5 to 11 with
			// urlDescrition, and a match returns false. A shorter text returns true.
			if (et_apd_content.getText().toString().length() >= Integer
					.parseInt(ApplicationData.addProblem_URL_End)) {
				String str = et_apd_content.getText().toString()
						.substring(
								Integer.parseInt(ApplicationData.addProblem_URL_Start),
								Integer.parseInt(ApplicationData.addProblem_URL_End));
				LOG(str);
				if (str.equals(urlDescrition)) {
					return false;
				}
			}
		}
		return true;

	}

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

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated for every position and convertView is ignored, so each call
			// builds a fresh view.
			View view = View.inflate(mContext, R.layout.griew_item, null);
			item_grida_image = (ImageView) view
					.findViewById(R.id.item_grida_image);

			mLayoutUtil.drawViewRBLinearLayouts(item_grida_image, 0.21f, 0.115f,
					0.0f, 0.0f, 0.0f, 0.0f);
			imageLoader_base.displayImage(image_list.get(position),
					item_grida_image, options_base, animateFirstListener_base);
			// The row image carries its path under the default tag and its position under pic_tag.
			item_grida_image.setTag(image_list.get(position));

			item_grida_image.setTag(R.id.pic_tag, position);
			return view;
		}

	}

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public void paddingDatas(String mData, int type) {
		// Type 1 is the picture upload reply from uploadPhoto; other types are ignored.
		Gson gson = new Gson();
		switch (type) {
		case 1:
			// The flag is cleared before parsing, so every reply, good or bad, lets the user start
			// another upload.
			uploadeState = false;
			try {
				mTopicentity = gson.fromJson(mData, TopicEntity.class);
			} catch (Exception e) {
				// On a reply that cannot be parsed, the newest grid entry is dropped and the grid
				// refreshed.
				image_list.remove(image_list.size() - 1);
				mPicAdapter.notifyDataSetChanged();
				return;
			}
			// Boolean.parseBoolean is true only for "true" in any letter case, so a null or other
			// status counts as failure and drops the newest picture.
			if (mTopicentity != null && Boolean.parseBoolean(mTopicentity.status)) {
				// 上传图片成功！
				if (!mTopicentity.data.ico.equals("")) {
					image_list_name.add(mTopicentity.data.ico);
					LOG(image_list_name.size() + "");
				} else {
					image_list.remove(image_list.size() - 1);
					mPicAdapter.notifyDataSetChanged();
				}
			} else {
				image_list.remove(image_list.size() - 1);
				mPicAdapter.notifyDataSetChanged();
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void error(String error, int type) {
		// A failed type-1 request clears the upload flag, shows a toast and drops the newest grid
		// entry, like a failed reply in paddingDatas.
		if (type == 1) {
			uploadeState = false;
			showToast("\u4e0a\u4f20\u5931\u8d25\uff01");
			image_list.remove(image_list.size() - 1);
			mPicAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Set by uploadPhoto and cleared by both callbacks; while true, adding pictures and moving on
	 * are refused.
	 */
	public Boolean uploadeState = false;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public void uploadPhoto(String imagePath) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.1/mobile/topic/uploadTopicPic.pc");
		RequestParams params = new RequestParams();
		File file = new File(imagePath);
		// The file part is attached only for an existing, non-empty file; the request is sent
		// either way with type 1, so its reply reaches paddingDatas or error.
		if (file.exists() && file.length() > 0) {// 文件存在且不为空时才上传
			LOG("file.exists()");
			params.addBodyParameter("file", file);
		}
		uploadeState = true;
		mgetNetData.GetData(this, url.toString(), 1, params);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Back has to be pressed twice within 2.5 s to cancel: a press at 10 000 ms shows the
			// toast and stores the time, and a second at 11 500 ms (gap 1 500) clears the draft
			// and finishes.
			if ((System.currentTimeMillis() - exitTime) > 2500) {
				Toast.makeText(getApplicationContext(), "\u518d\u6309\u4e00\u6b21\u53d6\u6d88\u672c\u6b21\u64cd\u4f5c",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ApplicationData.clearAdd();
				finish();
			}
			// Returning true consumes the back key, so the base class never closes the screen on
			// the first press.
			return true;
		}
		return super.onKeyDown(event.getKeyCode(), event);
	}
}

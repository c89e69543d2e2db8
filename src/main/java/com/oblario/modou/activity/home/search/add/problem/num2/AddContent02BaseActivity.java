/*
 * Builds the screen where a problem post's description is composed: body text, up to four pictures
 * and one inline link, plus an anonymity flag. initContent binds the views and puts MyAdputer over
 * image_list. Each picked photo is uploaded through uploadPhoto with flag 1. The reply reaches
 * paddingDatas or error, which record the server's picture name in image_list_name or roll the
 * picture back out of image_list. uploadeState stays true while an upload is pending and blocks
 * new picks and moving on. actFinish copies text, both picture lists and the anonymity flag into
 * ApplicationData and opens the topic screen. isAddUrl checks the stored link span to decide
 * whether another link may be added.
 */
package com.oblario.modou.activity.home.search.add.problem.num2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.AddpProblem02URLActivity;
import com.oblario.modou.activity.home.search.add.evaluating.num1.AddEvaluatingTitle01Activity;
import com.oblario.modou.activity.home.search.add.problem.num3.AddProblemTopic03Activity;
import com.oblario.modou.activity.user.ModifyPhotoActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

import java.io.File;
import java.util.ArrayList;

public class AddContent02BaseActivity extends
		BaseFragmentActivity implements AdapterView.OnItemClickListener,
		ConsultNet {
	/**
	 * Set to the concrete class name by the subclass in initHead.
	 */
	public static String TAG;
	public ArrayList<String> image_list;
	/**
	 * Server-side picture names, index-paired with image_list; a name is appended only when an
	 * upload reply succeeds with a non-empty ico.
	 */
	public ArrayList<String> image_list_name;
	public String url;
	public String urlDescrition;
	Intent intent_topic;
	Intent intent_evaluating;
	/**
	 * Request codes for startActivityForResult; the subclass's onActivityResult switches on the
	 * literal values 101, 102 and 103.
	 */
	public int Intent_URL = 101;
	public int Intent_PHOTO = 102;
	public int Intent_PHOTO_Details = 103;
	/**
	 * Grid position chosen for deletion in the preview screen; -1 marks a cancelled or unknown
	 * choice.
	 */
	public int DeleteImgId;
	/**
	 * True from uploadPhoto until paddingDatas or error handles flag 1; while true, picking
	 * another photo and actFinish only show a toast.
	 */
	public Boolean uploadeState = false;
	public TopicEntity mTopicentity;
	public GetNetData mgetNetData;
	/**
	 * Cursor position in et_apd_content captured when the link screen is opened; the returned link
	 * text is inserted there.
	 */
	public int gBStart;
	public Context mContext;
	public RelativeLayout rel_add_problem_description_main,
			rel_apd_hint, rel_apd_content, rel_add_pict,
			rel_apd_picture, rel_apd_instrument;
	public GridView grid_add_pict;
	public ImageView iv_apd_url, iv_apd_picture, iv_apd_hint_line,
	iv_apd_picture_01, iv_apd_picture_02, iv_apd_picture_03,
			iv_apd_picture_04;
	public CheckBox check_apd_instrument_anonymous;
	public EditText et_apd_content;
	public Button btn_apd_instrument_description, btn_apd_instrument_topic;
	public TextView tv_apd_hint;
	public ProgressBar pb_apd;
	public MyAdputer mPicAdapter;
	public ImageView item_grida_image;

	/**
	 * The layout resource is passed straight to BaseFragmentActivity.
	 */
	public AddContent02BaseActivity(int res_id) {
		super(res_id);
	}

	@Override
	protected void initContent() {
		findView();
		image_list = new ArrayList<String>();
		image_list_name = new ArrayList<String>();
		grid_add_pict.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mPicAdapter = new MyAdputer();
		grid_add_pict.setAdapter(mPicAdapter);
	}

	/**
	 * Sends the picture as a multipart "file" body part with flag 1, so the reply is routed to the
	 * flag 1 branches of paddingDatas and error.
	 */
	public void uploadPhoto(String _path) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/uploadTopicPic.pc");
		RequestParams params = new RequestParams();
		File file = new File(_path);
		// The file is attached only when it exists and is non-empty; the request is sent in both
		// cases, without the file part in the second.
		if (file.exists()) {
			if (file.length() > 0) {
				LOG("file.exists()");
				params.addBodyParameter("file", file);
			}
		}

		// Set before the request goes out so that clicks made during the upload are rejected.
		uploadeState = true;
		mgetNetData.GetData(this, url.toString(), 1, params);
	}

	/**
	 * Grid adapter over image_list; the grid's item count equals image_list's size.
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated on every call; convertView is not reused.
			View v = View.inflate(mContext, R.layout.griew_item, null);
			item_grida_image = (ImageView) v
					.findViewById(R.id.item_grida_image);
			// Uses the same 0.21 / 0.115 size factors that initLocation gives the four fixed
			// picture views.
			mLayoutUtil.drawViewRBLinearLayouts(item_grida_image,
					0.21f, 0.115f, 0f, 0f, 0f, 0f);
			imageLoader_base.displayImage(image_list.get(position), item_grida_image,
					options_base, animateFirstListener_base);
			// The URI tag and the position under R.id.pic_tag are read back by the subclass's
			// onItemClick to open the preview and remember which entry to delete.
			item_grida_image.setTag(image_list.get(position));
			item_grida_image.setTag(R.id.pic_tag, position);
			return v;
		}

	}

	@Override
	public void paddingData(Object mEntity, int flag) {
	}

	@Override
	public void paddingDatas(String mData, int flag) {
		Gson gson = new Gson();
		switch (flag) {
		case 1:
			// Cleared first so that a new pick is allowed whatever the outcome.
			uploadeState = false;
			try {
				this.mTopicentity = gson.fromJson(mData,
						TopicEntity.class);
			} catch (Exception e) {
				this.mTopicentity = null;
			}
			if (this.mTopicentity != null
					&& Boolean.parseBoolean(this.mTopicentity.status)) {
				if (!this.mTopicentity.data.ico.equals("")) {
					image_list_name.add(this.mTopicentity.data.ico);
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
		}
	}

	@Override
	public void error(String error, int flag) {
		if (flag == 1) {
			uploadeState = false;
			showToast("上传失败！");
			image_list.remove(image_list.size() - 1);
			mPicAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	/**
	 * Shared click handler for the body controls and the header buttons wired up by the subclass.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_apd_picture:
				// The limit counts image_list, so a photo that is still uploading already takes
				// one of the four slots.
				if (image_list.size() >= 4) {
					showToast("最多只能添加四张图片！");
				} else {
					if (uploadeState) {
						showToast("正在上传图片！");
					} else {
						Intent intent_modify = new Intent(mContext,
								ModifyPhotoActivity.class);
						startActivityForResult(intent_modify, Intent_PHOTO);
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}
				break;
			case R.id.iv_apd_url:
				// A second link is refused while the first one's text is still intact in the body.
				if (!isAddUrl()) {
					showToast("请先删掉原来添加的url");
				} else {
					Intent intent = new Intent(mContext,
							AddpProblem02URLActivity.class);
					startActivityForResult(intent, Intent_URL);
					// Read after the link screen is started, but before its result arrives;
					// getSelectionStart can be -1, which the subclass clamps to 0.
					gBStart = et_apd_content.getSelectionStart();
				}
				break;
			case R.id.btn_apd_instrument_description:
				showToast("添加描述");
				break;
			case R.id.btn_apd_instrument_topic:
				actFinish();
				break;
			case R.id.btn_title_view_left:
				// The cancel button discards the whole draft held in ApplicationData before
				// closing.
				ApplicationData.clearAdd();
				finish();
				break;
			case R.id.tv_title_view_title:
				intentEvaluating();

				break;
			case R.id.btn_title_view_right:
				actFinish();
				break;
			}
		}
	};

	// 保存描述、图片和匿名设置，进入选择话题页面
	public void actFinish() {
		// Needs non-empty text and no pending upload. Because every finished upload has either
		// added a name or removed its picture, image_list_name then has at least as many entries
		// as image_list, which the paired copy loop relies on.
		if (et_apd_content.getText().toString().equals("")) {
			showToast("请添加描述！");
		} else {
			if (!uploadeState) {
				// Clearing first keeps ApplicationData from collecting duplicates across repeated
				// visits.
				ApplicationData.addProblem_Image_List.clear();
				ApplicationData.addProblem_Image_List_Name.clear();
				for (int i = 0; i < image_list.size(); i++) {
					ApplicationData.addProblem_Image_List.add(image_list
							.get(i));
					ApplicationData.addProblem_Image_List_Name
							.add(image_list_name.get(i));
				}
				ApplicationData.addProblem_ANONMITY = check_apd_instrument_anonymous
						.isChecked();
				ApplicationData.addProblem_Content = et_apd_content.getText()
						.toString();
				intent_topic = new Intent(mContext,
						AddProblemTopic03Activity.class);
				startActivity(intent_topic);
				intent_topic = null;
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				// Closing here means this screen is rebuilt from ApplicationData, in the
				// subclass's initLogic, if it is opened again.
				finish();
			} else {
				showToast("正在上传图片！");
			}
		}
	}

	public void intentEvaluating() {
		// Switching to the evaluating flow discards the current problem draft first.
		ApplicationData.clearAdd();
		intent_evaluating = new Intent(mContext, AddEvaluatingTitle01Activity.class);
		startActivity(intent_evaluating);
		intent_evaluating = null;
		finish();
	}

	public boolean isAddUrl() {
		// Returns false only when a link is set and the body still holds its description at
		// [start, end). Example: start 5 and description "Link" give end 9; if the text has at
		// least 9 characters and substring(5, 9) is "Link", no new link is allowed. Once the user
		// edits those characters, it returns true.
		if (url != null && !url.equals("")) {
			LOG("et_apd_content.getText().toString().length():"
					+ et_apd_content.getText().toString().length()
					+ ",ApplicationData.addProblem_URL_End"
					+ ApplicationData.addProblem_URL_End);
			// The length check keeps substring in range after the user has shortened the text.
			if (et_apd_content.getText().toString().length() >= Integer
					.parseInt(ApplicationData.addProblem_URL_End)) {
				String url_n = et_apd_content.getText()
						.toString()
						.substring(
								Integer.parseInt(ApplicationData.addProblem_URL_Start),
								Integer.parseInt(ApplicationData.addProblem_URL_End));
				LOG(url_n);
				if (url_n.equals(urlDescrition)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(mBtnLeft, 0.300f, 0f, 0.023f, 0f);
		mLayoutUtil.drawViewlLayout(mBtnRight, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(rel_apd_hint, 0f, 0.063f, 0f,
				0f);
		mLayoutUtil.drawViewLayout(tv_apd_hint, 0f, 0f, 0.036f, 0f);
		mLayoutUtil.drawViewlLayout(iv_apd_picture, 0.051f, 0.025f,
				0.036f, 0f);
		mLayoutUtil.drawViewlLayout(iv_apd_url, 0.044f, 0.025f,
				0.036f, 0f);
		mLayoutUtil.drawViewRBLayout(et_apd_content, 0f, 0f, 0.032f,
				0.032f, 0.015f, 0f);
		mLayoutUtil.drawViewRBLayout(rel_add_pict, 0f, 0.12f, 0f,
				0f, 0.015f, 0f);
		mLayoutUtil.drawViewRBLayout(grid_add_pict, 0f, 0f, 0.037f,
				0.037f, 0f, 0f);
		grid_add_pict.setHorizontalSpacing((int) (ApplicationData.screenWidth * 0.033f));
		mLayoutUtil.drawViewRBLayout(rel_apd_picture, 0f, 0f, 0.032f,
				0.032f, 0.015f, 0f);
		mLayoutUtil.drawViewRBLayout(iv_apd_picture_01, 0.21f, 0.115f,
				0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayout(iv_apd_picture_02, 0.21f, 0.115f,
				0.035f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayout(iv_apd_picture_03, 0.21f, 0.115f,
				0.035f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayout(iv_apd_picture_04, 0.21f, 0.115f,
				0.035f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(rel_apd_instrument, 0.000f,
				0.064f, 0f, 0f);
		mLayoutUtil.drawViewLayout(check_apd_instrument_anonymous,
				0.075f, 0.042f, 0.037f, 0f);
		mLayoutUtil.drawViewLayout(btn_apd_instrument_description,
				0.216f, 0.051f, 0.059f, 0f);
		mLayoutUtil.drawViewLayout(btn_apd_instrument_topic, 0.216f,
				0.051f, 0.059f, 0f);
	}

	public void findView() {
		// Views are bound through findViewByIds, the click handlers are attached, the description
		// button is disabled and the topic button enabled.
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
		check_apd_instrument_anonymous = (CheckBox) findViewByIds(R.id.check_apd_instrument_anonymous);
		btn_apd_instrument_description = (Button) findViewByIds(R.id.btn_apd_instrument_description);
		btn_apd_instrument_topic = (Button) findViewByIds(R.id.btn_apd_instrument_topic);
		pb_apd = (ProgressBar) findViewByIds(R.id.pb_apd);

		grid_add_pict.setOnItemClickListener(this);
		iv_apd_picture.setOnClickListener(onclick);
		iv_apd_url.setOnClickListener(onclick);
		iv_apd_picture_01.setOnClickListener(onclick);
		iv_apd_picture_02.setOnClickListener(onclick);
		iv_apd_picture_03.setOnClickListener(onclick);
		iv_apd_picture_04.setOnClickListener(onclick);
		btn_apd_instrument_description.setOnClickListener(onclick);
		btn_apd_instrument_description.setEnabled(false);
		btn_apd_instrument_description.setClickable(false);
		btn_apd_instrument_topic.setOnClickListener(onclick);
		btn_apd_instrument_topic.setEnabled(true);
		btn_apd_instrument_topic.setClickable(true);

		Drawable draw = getResources().getDrawable(R.drawable.iv_add_add);
		// The null check guards setBounds; the drawable is scaled to a fraction of the screen size
		// before it is set as a compound drawable.
		if (draw != null) {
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

		// Restores the anonymity checkbox from the draft kept in ApplicationData.
		if (ApplicationData.addProblem_ANONMITY) {
			check_apd_instrument_anonymous.setChecked(true);
		} else {
			check_apd_instrument_anonymous.setChecked(false);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public SpannableStringBuilder addClickablePart(String str) {
		// Wraps the whole string in a ClickableSpan that does nothing on click and only draws
		// blue, underlined text; it marks the inserted link description in the body.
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

}

/*
 * Builds a "more" home screen: it binds a user header, a grid of followed tags and three rows of
 * tool icons, sizes them by proportion through mLayoutUtil, and fills the header from stored
 * preferences. PostData sends a paged form request with this activity as the callback.
 * paddingDatas parses the reply into an AttentionEntity, caches the raw JSON and posts the entity
 * to mHanlder, which fills gv_attention. mContext, mgetNetData and mattentionGridViewAdapter are
 * read but never assigned here, so a subclass must set them before a request is sent or a reply
 * arrives. Click and check handlers are registered here but do nothing at this level.
 */
package com.oblario.modou.activity.home.more;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.adapter.AttentionGridViewAdapter;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.attention.AttentionEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

import java.util.List;

public class HomeMoreBaseActivity extends BaseActivity implements
		View.OnClickListener, ConsultNet, CompoundButton.OnCheckedChangeListener {
	public RelativeLayout rel_user_info_view;
	public RelativeLayout rel_more_photo_bg;
	public ImageView iv_more_user_photo;
	public TextView tv_more_user_name;

	public RelativeLayout rel_attention;
	public ImageView iv_attention_line_top;
	public TextView tv_attention_more;
	public ImageView iv_pull_down;
	public CheckBox check_pull_down;
	public GridView gv_attention;

	public RelativeLayout rel_small_tool_father;
	public TextView tv_small_tool;
	public ImageView iv_small_tool_line_top;

	public ImageView iv_ovulation_datetest;
	public ImageView iv_quickening_number;
	public ImageView iv_edc_test;
	public ImageView iv_BMIweight_number;

	public ImageView iv_checklist;
	public ImageView iv_b_ultrasonic;
	public ImageView iv_pregnancy_examination;
	public ImageView iv_pregnancy_weight;

	public ImageView iv_storing_milk;
	public ImageView iv_food_tranisition;
	public ImageView iv_vaccination;
	Intent intent_tool;
	Intent intent_iv1;
	/**
	 * Read by mHanlder for every 200 message, so it must be assigned before the first reply is
	 * handled.
	 */
	public AttentionGridViewAdapter mattentionGridViewAdapter;
	public Context mContext;
	public String TAG;

	/** 用户id */
	public String userid;
	/** 页码默认一页50条数据 */
	public int pagenum = 0;
	/**
	 * Sent as the pagesize form field next to pagenum; nothing in this class changes pagenum from
	 * 0.
	 */
	public int pageSize = 50;
	/**
	 * Holds the entity last delivered through mHanlder, while mAttentionEntity is replaced on
	 * every parsed reply, including ones whose status is not true.
	 */
	protected AttentionEntity mEntity;
	/**
	 * Must be assigned before PostData is called, since it is dereferenced without a check.
	 */
	public GetNetData mgetNetData;
	public AttentionEntity mAttentionEntity;
	List<String> mImgList;

	/**
	 * The layout passed in must contain every id that findView looks up, because each result is
	 * cast and later dereferenced.
	 */
	public HomeMoreBaseActivity(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		// Binds all view fields; initLocation and initLogic dereference them, so they rely on this
		// having run first.
		findView();
	}

	/**
	 * Only what == 1 issues a request; any other value does nothing. The same what is handed to
	 * mgetNetData along with this activity, and paddingDatas switches on it.
	 */
	public void PostData(int what, int num) {
		if (what == 1) {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/detect/getPageDetects.pc");
			RequestParams params = new RequestParams();
			// String concatenation turns a null userid into the text null rather than leaving the
			// field out.
			params.addBodyParameter("memberId", "" + userid);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pageSize);
			mgetNetData.GetData(this, url.toString(), what, params);
		}
	}

	@Override
	public void paddingData(Object mData, int what) {
	}

	@Override
	public void paddingDatas(String mData, int what) {
		Gson gson = new Gson();

		// Cases 1 and 2 share the parse and the status check, but only case 1 caches and posts the
		// result; a reply for 2 is parsed and then dropped.
		switch (what) {
		case 1://关注
		case 2:
			{
			try {
				mAttentionEntity = gson.fromJson(mData,
						AttentionEntity.class);
			} catch (Exception e) {
				return;
			}
			Message message = Message.obtain();
			// Boolean.parseBoolean is true only for the text true in any letter case, so a null or
			// any other status sends nothing.
			if (Boolean.parseBoolean(mAttentionEntity.status)) {
				switch (what) {
				case 1:
					// Stores the raw reply text, not the parsed entity, under the attention_data
					// key.
					PreferencesUtils.putString(mContext,"attention_data", mData+"");
					message.arg1 = what;
					message.what = 200;
					message.obj = mAttentionEntity;
					// The grid is filled in mHanlder rather than here, so the adapter and views
					// are touched on the thread that created the handler.
					mHanlder.sendMessage(message);
					break;
				default:
					break;
				}
			} 
		}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void error(String status, int what) {
		// Only a failed network check shows a message; an error while the network is up passes
		// silently.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			String netState = resource.getString(R.string.netstate_error);
			showToast(netState + "");
		}
	}
	

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates the activity.
	 */
	private Handler mHanlder = new Handler() {
		public void handleMessage(Message msg) {
			// The cast runs before the what check, so every message sent here must carry an
			// AttentionEntity.
			mEntity = (AttentionEntity) msg.obj;
			switch (msg.what) {
			case 200:
				int defaultNum = 12;
				// Twelve or more tags show only the first twelve and reveal check_pull_down; fewer
				// show all of them and hide it. With 20 tags subList(0, 12) shows 12; with exactly
				// 12 the same twelve show and the checkbox still appears; with 11 all show and it
				// stays invisible while keeping its space.
				if (mEntity.data.tag.size() >= 12) {
					mattentionGridViewAdapter.initData(mEntity.data.tag
							.subList(0, defaultNum));
					gv_attention.setAdapter(mattentionGridViewAdapter);
					check_pull_down.setVisibility(View.VISIBLE);
				} else {
					mattentionGridViewAdapter.initData(mEntity.data.tag);
					gv_attention.setAdapter(mattentionGridViewAdapter);
					check_pull_down.setVisibility(View.INVISIBLE);
				}

				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void initLocation() {
		// Each call hands mLayoutUtil fractional sizes and offsets for one view.
		mLayoutUtil.drawViewLayout(rel_user_info_view, 0, 0.096f, 0, 0);

		mLayoutUtil.drawViewLayout(rel_more_photo_bg, 0.112f, 0.063f, 0.0387f,
				0f);

		mLayoutUtil.drawViewLayout(iv_more_user_photo, 0.104f, 0.058f, 0f, 0f);
		mLayoutUtil.drawViewLayout(tv_more_user_name, 0.0f, 0f, 0.1787f,
				0.000f);
		mLayoutUtil.drawViewLayout(rel_attention, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(iv_attention_line_top, 1f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayout(tv_attention_more, 0f, 0f, 0.0387f, 0.015f);
		mLayoutUtil.drawViewLayout(iv_pull_down, 0.053f, 0.02174f, 0f, 0f);
		mLayoutUtil.drawViewLayout(check_pull_down, 0.0530f, 0.02174f, 0f,
				0.004f);
		mLayoutUtil.drawViewLayout(gv_attention, 1f, 0.308f, 0.037f, 0f);
		mLayoutUtil.drawViewRBLayout(rel_small_tool_father, 0f, 0f, 0f, 0f, 0f,
				0.004f);
		mLayoutUtil.drawViewLayout(tv_small_tool, 0f, 0f, 0.0387f, 0f);
		mLayoutUtil.drawViewLayout(iv_small_tool_line_top, 1f, 0f, 0f, 0.01f);

		mLayoutUtil.drawViewLayout(iv_ovulation_datetest, 0.183f, 0.107f,
				0.04f, 0.017f);
		mLayoutUtil.drawViewLayout(iv_quickening_number, 0.146f, 0.106f,
				0.301f, 0.017f);
		mLayoutUtil.drawViewlLayout(iv_edc_test, 0.181f, 0.107f, 0.281f, 0.017f);
		mLayoutUtil.drawViewlLayout(iv_BMIweight_number, 0.145f, 0.106f, 0.05f,
				0.017f);

		mLayoutUtil.drawViewLayout(iv_checklist, 0.183f, 0.107f, 0.04f, 0.017f);
		mLayoutUtil.drawViewLayout(iv_b_ultrasonic, 0.172f, 0.106f, 0.301f,
				0.017f);
		mLayoutUtil.drawViewlLayout(iv_pregnancy_examination, 0.183f, 0.107f,
				0.281f, 0.017f);
		mLayoutUtil.drawViewlLayout(iv_pregnancy_weight, 0.183f, 0.106f,
				0.0267f, 0.017f);

		mLayoutUtil.drawViewLayout(iv_storing_milk, 0.144f, 0.106f, 0.0595f,
				0.017f);
		mLayoutUtil.drawViewLayout(iv_food_tranisition, 0.144f, 0.106f, 0.32f,
				0.017f);
		mLayoutUtil.drawViewlLayout(iv_vaccination, 0.181f, 0.106f, 0.282f,
				0.017f);
	}

	@Override
	protected void initLogic() {
		// Only the first four tool icons get their click listener here; the other seven get it in
		// findView, so both methods must run for all eleven to respond.
		check_pull_down.setOnCheckedChangeListener(this);
		iv_ovulation_datetest.setOnClickListener(this);
		iv_quickening_number.setOnClickListener(this);
		iv_edc_test.setOnClickListener(this);
		iv_BMIweight_number.setOnClickListener(this);
		// Only a missing photo key skips loading; any stored string is passed to the image loader.
		String photo = PreferencesUtils.getString(mContext, "user_header");
		if (photo != null) {
			imageLoader_base.displayImage(photo, iv_more_user_photo,
					options_roundness, animateFirstListener_base);
		}
		// Falls back to an empty name when no nickname is stored.
		String userNick = PreferencesUtils.getString(mContext, "user_nick","");
		tv_more_user_name.setText(userNick);
	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void pauseClose() {

	}

	/**
	 * Each lookup is cast straight to its view type, so a layout that uses another widget type for
	 * one of these ids fails here with a ClassCastException.
	 */
	public void findView() {
		rel_user_info_view = (RelativeLayout) findViewByIds(R.id.rel_user_info_view);
		rel_more_photo_bg = (RelativeLayout) findViewByIds(R.id.rel_more_photo_bg);
		iv_more_user_photo = (ImageView) findViewByIds(R.id.iv_more_user_photo);
		tv_more_user_name = (TextView) findViewByIds(R.id.tv_more_user_name);

		rel_attention = (RelativeLayout) findViewByIds(R.id.rel_attention);
		iv_attention_line_top = (ImageView) findViewByIds(R.id.iv_attention_line_top);
		tv_attention_more = (TextView) findViewByIds(R.id.tv_attention_more);
		iv_pull_down = (ImageView) findViewByIds(R.id.iv_pull_down);
		check_pull_down = (CheckBox)findViewByIds(R.id.check_pull_down);
		gv_attention = (GridView) findViewByIds(R.id.gv_attention);

		rel_small_tool_father = (RelativeLayout) findViewByIds(R.id.rel_small_tool_father);
		tv_small_tool = (TextView) findViewByIds(R.id.tv_small_tool);
		iv_ovulation_datetest = (ImageView) findViewByIds(R.id.iv_ovulation_datetest);
		iv_quickening_number = (ImageView) findViewByIds(R.id.iv_quickening_number);
		iv_edc_test = (ImageView) findViewByIds(R.id.iv_edc_test);
		iv_BMIweight_number = (ImageView) findViewByIds(R.id.iv_BMIweight_number);
		iv_checklist = (ImageView) findViewByIds(R.id.iv_checklist);
		iv_b_ultrasonic = (ImageView) findViewByIds(R.id.iv_b_ultrasonic);
		iv_pregnancy_examination = (ImageView) findViewByIds(R.id.iv_pregnancy_examination);
		iv_pregnancy_weight = (ImageView) findViewByIds(R.id.iv_pregnancy_weight);
		iv_storing_milk = (ImageView) findViewByIds(R.id.iv_storing_milk);
		iv_food_tranisition = (ImageView) findViewByIds(R.id.iv_food_tranisition);
		iv_vaccination = (ImageView) findViewByIds(R.id.iv_vaccination);
		iv_small_tool_line_top = (ImageView) findViewByIds(R.id.iv_small_tool_line_top);

		iv_checklist.setOnClickListener(this);
		iv_b_ultrasonic.setOnClickListener(this);
		iv_pregnancy_examination.setOnClickListener(this);
		iv_pregnancy_weight.setOnClickListener(this);
		iv_storing_milk.setOnClickListener(this);
		iv_food_tranisition.setOnClickListener(this);
		iv_vaccination.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {

	}



}

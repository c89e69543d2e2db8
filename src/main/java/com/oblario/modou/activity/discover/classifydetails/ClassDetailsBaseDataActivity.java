/*
 * Shared base screen for one discover category, which shows its articles or goods. findView looks
 * up the layout's views into fields and registers this activity as click listener on the buttons,
 * hint row and the two related-item rows. location then sizes those same views through
 * mLayoutUtil, so findView has to run first or location dereferences null fields. commodityIntent
 * maps a topic type string to a detail screen and passes the topic id along. The lifecycle hooks,
 * ConsultNet callbacks and onClick have empty bodies here, so this class by itself does nothing on
 * network results or taps.
 */
package com.oblario.modou.activity.discover.classifydetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.view.SlideShowView;

/**
 * 发现 页面的  分类的文章 或商品
 */
public class ClassDetailsBaseDataActivity extends BaseFragmentActivity implements
		ConsultNet, View.OnClickListener {

	public String TAG;

	/**
	 * Context that commodityIntent builds its intents with and starts activities from; it must be
	 * assigned before commodityIntent runs, or that method throws a NullPointerException.
	 */
	public Context mContext;

	protected String userid;

	protected RelativeLayout rel_home_item_circle_main, rel_home_item_evaluating_main, rel_home_item_problem_main, rel_home_item_activity_main;

	public HomeListEntity mHomeListEntity;

	public DiscoverListEntity mDiscoverList;

	RelativeLayout rel_discover_classify_details_main;

	RelativeLayout rel_image_turns_play;

	RelativeLayout first_linearLayout, second_linearLayout;

	RelativeLayout rel_classify_hint_more, topics_layout;

	TextView tv_classify_hint_more, tv_related_commodity_title, tv_dpm101_title, tv_dpm101_num, tv_dpm201_title, tv_dpm201_num,
	         tv_more_attention, tv_not_class_hint;

	RelativeLayout rel_related_commodity, rel_details_related_commodity01_picture, rel_related_commodity02_picture, rel_related_commodity01,
			rel_related_commodity02;

	ImageView iv_related_commodity_image01,
			iv_related_commodity_image02, iv_more_attention_dotted;

	Button bt_classify1, bt_classify2, bt_classify3, bt_classify4;

	ProgressBar pb_classify_action;

	public ImageView iv_commodity_action_shade_bg;

	public ProgressBar pb_commodity_action;

	public GetNetData mgetNetData;

	protected String classifyId, classifyTitle;

	SlideShowView slideshowView;

	LinearLayout ll_dot, ll_discover_classify;

	public CorrelationTopics mCorrelationTopics;

	TextView tv_dpm201_title_none;

	/**
	 * Passes the layout resource id up to BaseFragmentActivity.
	 */
	public ClassDetailsBaseDataActivity(int layId) {
		super(layId);
	}

	/**
	 * Each lookup is expected to succeed: listeners and drawables are applied right after the
	 * lookups without null checks, so a view missing from the layout fails here with a
	 * NullPointerException.
	 */
	public void findView() {

		rel_discover_classify_details_main = (RelativeLayout) findViewByIds(R.id.rel_discover_classify_details_main);

		ll_discover_classify = (LinearLayout)findViewByIds(R.id.ll_discover_classify);

		tv_dpm201_title_none = (TextView) findViewByIds(R.id.tv_dpm201_title_none);

		// Like the other listeners set in this method, taps reach onClick of this activity, which
		// is empty unless overridden.
		tv_dpm201_title_none.setOnClickListener(this);

		pb_classify_action = (ProgressBar) findViewByIds(R.id.pb_classify_action);

		tv_not_class_hint = (TextView) findViewByIds(R.id.tv_not_class_hint);

		bt_classify1 = (Button) findViewByIds(R.id.bt_classify1);
		bt_classify2 = (Button) findViewByIds(R.id.bt_classify2);
		bt_classify3 = (Button) findViewByIds(R.id.bt_classify3);
		bt_classify4 = (Button) findViewByIds(R.id.bt_classify4);
		bt_classify1.setOnClickListener(this);
		bt_classify2.setOnClickListener(this);
		bt_classify3.setOnClickListener(this);
		bt_classify4.setOnClickListener(this);

		tv_more_attention = (TextView) findViewByIds(R.id.tv_more_attention);
		tv_more_attention.setOnClickListener(this);

		iv_more_attention_dotted = (ImageView) findViewByIds(R.id.iv_more_attention_dotted);

		rel_image_turns_play = (RelativeLayout) findViewByIds(R.id.rel_image_turns_play);

		slideshowView = (SlideShowView) findViewByIds(R.id.slideshowView);

		ll_dot = (LinearLayout) findViewByIds(R.id.ll_dot);
		
		topics_layout = (RelativeLayout) findViewByIds(R.id.topics_layout);

		first_linearLayout = (RelativeLayout) findViewByIds(R.id.first_linearLayout);
		second_linearLayout = (RelativeLayout) findViewByIds(R.id.second_linearLayout);

		Drawable mdrUrl = getResources().getDrawable(R.drawable.iv_info_from);

		if (null != mdrUrl) {

			mdrUrl.setBounds(0, 0, (int) (0.035f * screenWidth), (int) (0.02f * screenHeight));
		}

		rel_classify_hint_more = (RelativeLayout) findViewByIds(R.id.rel_classify_hint_more);

		tv_classify_hint_more = (TextView) findViewByIds(R.id.tv_classify_hint_more);
		rel_classify_hint_more.setOnClickListener(this);

		rel_related_commodity = (RelativeLayout) findViewByIds(R.id.rel_related_commodity);

		tv_related_commodity_title = (TextView) findViewByIds(R.id.tv_related_commodity_title);
		// 相关ID评论01
		rel_related_commodity01 = (RelativeLayout) findViewByIds(R.id.rel_related_commodity01);
		rel_related_commodity01.setOnClickListener(this);
		// 相关ID评论01的content content.layout
		rel_details_related_commodity01_picture = (RelativeLayout) findViewByIds(R.id.rel_details_related_commodity01_picture);
		// 01图片
		iv_related_commodity_image01 = (ImageView) findViewByIds(R.id.iv_related_commodity_image01);

		tv_dpm101_title = (TextView) findViewByIds(R.id.tv_dpm101_title);
		tv_dpm101_num = (TextView) findViewByIds(R.id.tv_dpm101_num);

		// 相关ID评论02
		rel_related_commodity02 = (RelativeLayout) findViewByIds(R.id.rel_related_commodity02);
		rel_related_commodity02.setOnClickListener(this);
		// 相关ID评论02的content content.layout
		rel_related_commodity02_picture = (RelativeLayout) findViewByIds(R.id.rel_related_commodity02_picture);
		// 02图片
		iv_related_commodity_image02 = (ImageView) findViewByIds(R.id.iv_related_commodity_image02);

		tv_dpm201_title = (TextView) findViewByIds(R.id.tv_dpm201_title);
		tv_dpm201_num = (TextView) findViewByIds(R.id.tv_dpm201_num);

		// Bounds are set from screen size because setCompoundDrawables draws a drawable at its
		// current bounds rather than its intrinsic size; with screenWidth 1080 and screenHeight
		// 1920 the icon is (int)46.44 = 46 by (int)40.32 = 40 pixels.
		mdrUrl = getResources().getDrawable(R.drawable.iv_collect_add_num);

		if (null != mdrUrl) {

			mdrUrl.setBounds(0, 0, (int) (0.043f * screenWidth), (int) (0.021f * screenHeight));
		}

		// The same Drawable instance goes to both count labels, so any later change to its bounds
		// or state shows on both.
		tv_dpm101_num.setCompoundDrawables(mdrUrl, null, null, null);

		tv_dpm201_num.setCompoundDrawables(mdrUrl, null, null, null);

		pb_commodity_action = (ProgressBar) findViewByIds(R.id.pb_commodity_action);
		iv_commodity_action_shade_bg = (ImageView)findViewByIds(R.id.iv_commodity_action_shade_bg);

	}

	/**
	 * Every view sized here is a field assigned in findView, so this must be called after it; the
	 * numeric arguments are passed straight to mLayoutUtil.
	 */
	public void location() {

		mLayoutUtil.drawViewRBLayouts(ll_discover_classify, 1, 0, 0.037f, 0.037f, 0.0315f, 0);
		
		// The first category button gets 0 in the third numeric argument while buttons two to four
		// get 0.048, so only the later buttons differ from the first by that value.
		mLayoutUtil.drawViewRBLinearLayouts(bt_classify1, 0.1947f, 0.042f, 0f, 0f, 0, 0);

		mLayoutUtil.drawViewRBLinearLayouts(bt_classify2, 0.1947f, 0.042f, 0.048f, 0f, 0, 0);

		mLayoutUtil.drawViewRBLinearLayouts(bt_classify3, 0.1947f, 0.042f, 0.048f, 0f, 0, 0);

		mLayoutUtil.drawViewRBLinearLayouts(bt_classify4, 0.1947f, 0.042f, 0.048f, 0f, 0, 0);

		mLayoutUtil.drawViewLayouts(tv_more_attention, 0f, 0f, 0f, 0.026f);

		mLayoutUtil.drawViewRBLayouts(iv_more_attention_dotted, 1, 0f, 0.3747f, 0.3747f, 0.0045f, 0);

		mLayoutUtil.drawViewLayouts(rel_image_turns_play, 1f, 0.4796f, 0f, 0.027f);

		mLayoutUtil.drawViewRBLayouts(rel_classify_hint_more, 0f, 0.06f, 0, 0, 0, 0);
		// 以下是相关评论的商品
		mLayoutUtil.drawViewRBLayouts(tv_classify_hint_more, 0f, 0f, 0f, 0f, 0f, 0f);

		mLayoutUtil.drawViewRBLayouts(rel_related_commodity, 0f, 0f, 0.037f, 0.037f, 0.0015f, 0f);

		mLayoutUtil.drawViewLayouts(rel_details_related_commodity01_picture, 0.442f, 0.237f, 0f, 0.012f);

		mLayoutUtil.drawViewLayouts(iv_related_commodity_image01, 0.44f, 0.235f, 0f, 0f);

		mLayoutUtil.drawViewlLayouts(rel_related_commodity02_picture, 0.442f, 0.237f, 0f, 0.012f);

		mLayoutUtil.drawViewLayouts(iv_related_commodity_image02, 0.44f, 0.235f, 0f, 0f);

		mLayoutUtil.drawViewlLayouts(tv_dpm101_title, 0f, 0f, 0f, 0.013f);

		mLayoutUtil.drawViewlLayouts(tv_dpm201_title, 0f, 0f, 0f, 0.013f);

		mLayoutUtil.drawViewRBLayouts(tv_dpm101_num, 0f, 0f, 0f, 0f, 0.015f, 0.015f);

		mLayoutUtil.drawViewRBLayouts(tv_dpm201_num, 0f, 0f, 0f, 0f, 0.015f, 0.015f);

		// Switches this one view to software rendering; some drawing effects, such as dash path
		// effects, draw only in software on older Android versions.
		iv_more_attention_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	}
	
	/**
	 * 跳转评论详情
	 * 
	 * @param topics_type
	 * @param topics_id
	 */
	public void commodityIntent(String topics_type, String topics_id) {
		// Chooses the target screen by the type string: "1" opens ProblemDetails01Activity, "2"
		// EvaluatingDetailsActivity, "3" CommodityActionDetailsActivity, and any other value falls
		// through to ProblemDetails01Activity like "1". A null topics_type throws a
		// NullPointerException on equals. For example, commodityIntent("2", "15") starts
		// EvaluatingDetailsActivity with extra topic_ids "15".
		if (topics_type.equals("1")) {
			Intent intent_problem = new Intent(mContext, ProblemDetails01Activity.class);
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
			// Activity, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the started task out of the
			// recent apps list.
			intent_problem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			// Concatenating with "" turns the id into a String extra; a null id becomes the text
			// "null" rather than a missing extra.
			intent_problem.putExtra("topic_ids", "" + topics_id);
			// Adds a flag that setFlags above already set, so the final flag set is the same as
			// for the other branches.
			intent_problem.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent_problem);
		} else if (topics_type.equals("2")) {
			Intent intent_evaluating = new Intent(mContext, EvaluatingDetailsActivity.class);
			intent_evaluating.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent_evaluating.putExtra("topic_ids", "" + topics_id);
			mContext.startActivity(intent_evaluating);
		} else if (topics_type.equals("3")) {
			Intent intent_evaluating = new Intent(mContext, CommodityActionDetailsActivity.class);
			intent_evaluating.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent_evaluating.putExtra("topic_ids", "" + topics_id);
			mContext.startActivity(intent_evaluating);
		}else{
			 // Fallback for types other than "1", "2" and "3"; it builds the same intent as the
			 // "1" branch, so unknown types still open a screen instead of being ignored.
			 Intent intent_problem = new Intent(mContext, ProblemDetails01Activity.class);
				intent_problem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent_problem.putExtra("topic_ids", "" + topics_id);
				intent_problem.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent_problem);
		}
	}

	/**
	 * This and the other lifecycle hooks below are empty, so BaseFragmentActivity's calls to them
	 * do nothing at this level.
	 */
	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void initLocation() {

	}

	/**
	 * Has an empty body here; the int argument is ignored.
	 */
	public void PostDiscoverType(int num) {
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

	/**
	 * ConsultNet result callback with an empty body, so data returned by a network call made
	 * through this listener is dropped at this level.
	 */
	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {

	}

	/**
	 * Error callback with an empty body, so a failed request leaves the screen unchanged here.
	 */
	@Override
	public void error(String mKey, int type) {

	}

	/**
	 * All click listeners registered in findView point to this method, so taps on the category
	 * buttons, the hint row and both related-item rows have no effect unless this is overridden.
	 */
	@Override
	public void onClick(View v) {

	}

}

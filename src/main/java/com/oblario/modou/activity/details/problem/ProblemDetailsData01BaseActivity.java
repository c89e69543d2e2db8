/*
 * Sets up the shared views of a question-details screen. findView looks up every header,
 * image-grid, reply, "more", progress and shade view, makes this activity their click and
 * grid-item listener, sizes the row icons from the screen size and hides the optional sections.
 * location then sizes and spaces those same views through mLayoutUtil and sets the grid spacing
 * from the screen width. It reads only fields that findView assigns, so it must run after findView
 * or it dereferences nulls. The layout resource comes in through the constructor, and no code here
 * assigns the public entity, image-list and adapter fields.
 */
package com.oblario.modou.activity.details.problem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.adapter.MyImgAdapter;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

import java.util.List;

/**
 * Serves as its own View click listener, grid item listener and ConsultNet receiver, so the views
 * and the network helper all report back to this one instance.
 */
public class ProblemDetailsData01BaseActivity extends BaseFragmentActivity implements ConsultNet,View.OnClickListener ,AdapterView.OnItemClickListener{
	public ImageView iv_details_problem01_shade_bg;
	public Context mContext;
	public GetNetData mgetNetData;
	public String TAG;
	//标题
	ImageView iv_pidt01_info_line_top,iv_pidt01_dotted,iv_pidt01_dotted02,iv_pidt01_header,
	iv_pidt01_info_space,iv_pidt01_info_line_bottom,iv_dr01_info_line_top,
	iv_dr01_header,iv_dr01_add,iv_dr02_header,iv_dr02_add,iv_dr01_info_line_bottom,iv_dr02_info_line_top02,
	iv_dr02_info_line_bottom,iv_dpm1p01,iv_dpm2p01;
	/**
	 * The dr01 and dr02 fields form two parallel reply rows, each with a header, user, content,
	 * collect, comment, praise and time view, and findView and location treat both rows the same
	 * way.
	 */
	TextView tv_pidt01_from,tv_pidt01_title,tv_pidt01_content,tv_pidt01_huida,tv_pidt01_attention,
	tv_pidt01_name,tv_pidt01_time,tv_dr01_user,tv_dr01_content,tv_dr01_comment,tv_dr01_parise
	,tv_dr01_time,tv_dr02_user,tv_dr02_content,tv_dr02_comment,tv_dr02_parise
	,tv_dr02_time,tv_dp01_hint_more,tv_dp01_more,
	tv_dpm101_title,tv_dpm101_num,tv_dpm201_title,tv_dpm201_num;
	Button btn_pidt01_invite_answer,btn_pidt01_answer;
	RadioButton rb_dr01_collect,rb_dr02_collect;
	RelativeLayout rel_details_problem01_hint_more,rel_details_problem01_more,rel_details_problem01_more02,
	rel_details_problem_main,rel_details_problem_info,rel_problem_item_details01_title_main,
	rel_problem_item_details01_title_info,rel_pidt01_header,rel_dr01_header,
	rel_dr01_operation,rel_details01_reply01_main,rel_dr02_operation,rel_details01_reply02_main,
	rel_dr02_header,rel_details_problem01_more02_picture
	,rel_details_problem01_more01,rel_details_problem01_more01_picture;
	//图片
	public GridView grid_pidt01_img;
	/**
	 * The grid is found and laid out here, but no adapter is attached in this class, so
	 * mImgAdapter and mImgList stay null until other code sets them.
	 */
	public RelativeLayout rel_pidt01_img_main;
	public MyImgAdapter mImgAdapter;
	public List<String> mImgList;
	ScrollView scroll_details_problem;
	//菊花
	public ProgressBar pb_details_problem01;

	/**
	 * Hands the layout resource id to BaseFragmentActivity, which owns inflating it; findViewByIds
	 * can only find these ids once that layout is in place.
	 */
	public ProblemDetailsData01BaseActivity(int layout) {
		super(layout);
	}

	Intent intent_iv1;
	/**
	 * These entity fields are public and never assigned in this class, so any reader must allow
	 * for null until other code fills them.
	 */
	public CommentEntity mCommentList;
	public CorrelationTopics mCorrelationTopics;
	
	public HomeListEntity mHomeList;

	/**
	 * Must run once the layout is set and before location. Each lookup fills a field that location
	 * and the listeners rely on, and a wrong id here leaves that field null.
	 */
	public void findView() {
		scroll_details_problem = findViewByIds(R.id.scroll_details_problem);
		//布局
		rel_details_problem_main = findViewByIds(R.id.rel_details_problem_main);
		rel_details_problem_info = findViewByIds(R.id.rel_details_problem_info);
		// The info block gets a listener here but is set to GONE at the end of this method, so it
		// receives no taps until it is shown again.
		rel_details_problem_info.setOnClickListener(this);
		iv_pidt01_info_line_top = findViewByIds(R.id.iv_pidt01_info_line_top);
		//标题
		rel_problem_item_details01_title_main = findViewByIds(R.id.rel_problem_item_details01_title_main);
		tv_pidt01_from = findViewByIds(R.id.tv_pidt01_from);
		iv_pidt01_dotted = findViewByIds(R.id.iv_pidt01_dotted);
		tv_pidt01_title = findViewByIds(R.id.tv_pidt01_title);

		tv_pidt01_content = findViewByIds(R.id.tv_pidt01_content);
		//图片
		rel_pidt01_img_main = findViewByIds(R.id.rel_pidt01_img_main);
		grid_pidt01_img =findViewByIds(R.id.grid_pidt01_img);
		// A transparent selector removes the default pressed and focused highlight that GridView
		// draws behind a touched cell.
		grid_pidt01_img.setSelector(new ColorDrawable(Color.TRANSPARENT));
		grid_pidt01_img.setOnItemClickListener(this);
		tv_pidt01_huida = findViewByIds(R.id.tv_pidt01_huida);
		tv_pidt01_attention = findViewByIds(R.id.tv_pidt01_attention);
		// The follow label text is set in code rather than taken from the layout, before its click
		// listener is attached further down.
		tv_pidt01_attention.setText("关注");
		iv_pidt01_dotted02 = findViewByIds(R.id.iv_pidt01_dotted02);
		rel_problem_item_details01_title_info = findViewByIds(R.id.rel_problem_item_details01_title_info);
		rel_pidt01_header = findViewByIds(R.id.rel_pidt01_header);
		iv_pidt01_header = findViewByIds(R.id.iv_pidt01_header);
		tv_pidt01_name = findViewByIds(R.id.tv_pidt01_name);
		tv_pidt01_time = findViewByIds(R.id.tv_pidt01_time);
		btn_pidt01_invite_answer = findViewByIds(R.id.btn_pidt01_invite_answer);
		btn_pidt01_invite_answer.setOnClickListener(this);
		btn_pidt01_answer = findViewByIds(R.id.btn_pidt01_answer);
		btn_pidt01_answer.setOnClickListener(this);
		iv_pidt01_info_space = findViewByIds(R.id.iv_pidt01_info_space);
		iv_pidt01_info_line_bottom = findViewByIds(R.id.iv_pidt01_info_line_bottom);
		//虚线
		iv_pidt01_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		iv_pidt01_dotted02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		//回复
		rel_details01_reply01_main = findViewByIds(R.id.rel_details01_reply01_main);
		iv_dr01_info_line_top = findViewByIds(R.id.iv_dr01_info_line_top);
		rel_dr01_header = findViewByIds(R.id.rel_dr01_header);
		iv_dr01_header = findViewByIds(R.id.iv_dr01_header);
		iv_dr01_add = findViewByIds(R.id.iv_dr01_add);
		tv_dr01_user = findViewByIds(R.id.tv_dr01_user);
		tv_dr01_content = findViewByIds(R.id.tv_dr01_content);
		rel_dr01_operation = findViewByIds(R.id.rel_dr01_operation);
		rb_dr01_collect = findViewByIds(R.id.rb_dr01_collect);
		tv_dr01_comment = findViewByIds(R.id.tv_dr01_comment);
		tv_dr01_parise = findViewByIds(R.id.tv_dr01_parise);
		tv_dr01_time = findViewByIds(R.id.tv_dr01_time);
		iv_dr01_info_line_bottom = findViewByIds(R.id.iv_dr01_info_line_bottom);
		rel_details01_reply02_main = findViewByIds(R.id.rel_details01_reply02_main);
		iv_dr02_info_line_top02 = findViewByIds(R.id.iv_dr02_info_line_top02);
		rel_dr02_header = findViewByIds(R.id.rel_dr02_header);
		iv_dr02_header = findViewByIds(R.id.iv_dr02_header);
		iv_dr02_add = findViewByIds(R.id.iv_dr02_add);
		tv_dr02_user = findViewByIds(R.id.tv_dr02_user);
		tv_dr02_content = findViewByIds(R.id.tv_dr02_content);
		rel_dr02_operation = findViewByIds(R.id.rel_dr02_operation);
		rb_dr02_collect = findViewByIds(R.id.rb_dr02_collect);
		tv_dr02_comment = findViewByIds(R.id.tv_dr02_comment);
		tv_dr02_parise = findViewByIds(R.id.tv_dr02_parise);
		tv_dr02_time = findViewByIds(R.id.tv_dr02_time);
		iv_dr02_info_line_bottom = findViewByIds(R.id.iv_dr02_info_line_bottom);
		//更多
		rel_details_problem01_hint_more= findViewByIds(R.id.rel_details_problem01_hint_more);
		tv_dp01_hint_more = findViewByIds(R.id.tv_dp01_hint_more);
		rel_details_problem01_hint_more.setOnClickListener(this);
		rel_details_problem01_more = findViewByIds(R.id.rel_details_problem01_more);
		tv_dp01_more = findViewByIds(R.id.tv_dp01_more);
		rel_details_problem01_more01 = findViewByIds(R.id.rel_details_problem01_more01);
		rel_details_problem01_more01.setOnClickListener(this);
		rel_details_problem01_more01_picture= findViewByIds(R.id.rel_details_problem01_more01_picture);
		iv_dpm1p01 = findViewByIds(R.id.iv_dpm1p01);
		tv_dpm101_title = findViewByIds(R.id.tv_dpm101_title);
		tv_dpm101_num = findViewByIds(R.id.tv_dpm101_num);

		rel_details_problem01_more02 = findViewByIds(R.id.rel_details_problem01_more02);
		rel_details_problem01_more02.setOnClickListener(this);
		rel_details_problem01_more02_picture= findViewByIds(R.id.rel_details_problem01_more02_picture);
		iv_dpm2p01 = findViewByIds(R.id.iv_dpm2p01);
		tv_dpm201_title = findViewByIds(R.id.tv_dpm201_title);
		tv_dpm201_num = findViewByIds(R.id.tv_dpm201_num);
		
		//菊花
		pb_details_problem01 = findViewByIds(R.id.pb_details_problem01);

		iv_details_problem01_shade_bg = findViewByIds(R.id.iv_details_problem01_shade_bg);
		
		//关注
		tv_pidt01_attention.setOnClickListener(this);
		//回复
		rel_details01_reply01_main.setOnClickListener(this);
		rel_details01_reply02_main.setOnClickListener(this);
		//图标
		Drawable drawable=getResources().getDrawable(R.drawable.iv_collect);
		if(drawable!=null){
			drawable.setBounds(0,0,(int) (screenWidth*0.036f),(int) (screenHeight*0.020f));
		}
		// Both reply rows receive the same Drawable instance, so its bounds and state are shared,
		// and a later setBounds on it would resize the icon in both rows.
		rb_dr01_collect.setCompoundDrawables(drawable,null,null,null);
		rb_dr02_collect.setCompoundDrawables(drawable,null,null,null);
		// Reassigning the local only switches which icon the next calls use. The collect icon
		// stays attached to the two radio buttons with the bounds it already has.
		drawable=getResources().getDrawable(R.drawable.iv_comment);
		if(drawable!=null){
			drawable.setBounds(0,0,(int) (screenWidth*0.040f),(int) (screenHeight*0.020f));
		}
		tv_dr01_comment.setCompoundDrawables(drawable,null,null,null);
		tv_dr02_comment.setCompoundDrawables(drawable,null,null,null);

		drawable=getResources().getDrawable(R.drawable.iv_collect_add_num);
		if(drawable!=null){
			drawable.setBounds(0,0,(int) (screenWidth*0.043f),(int) (screenHeight*0.021f));
		}
		tv_dpm101_num.setCompoundDrawables(drawable,null,null,null);
		tv_dpm201_num.setCompoundDrawables(drawable,null,null,null);

		drawable=getResources().getDrawable(R.drawable.iv_praise);
		if(drawable!=null){
			drawable.setBounds(0,0,(int) (screenWidth*0.035f),(int) (screenHeight*0.019f));
		}
		tv_dr01_parise.setCompoundDrawables(drawable,null,null,null);
		tv_dr02_parise.setCompoundDrawables(drawable,null,null,null);

		// Setting GONE instead of INVISIBLE also takes these sections out of the layout pass. The
		// info block, both reply rows, the hint row and the two more containers therefore start
		// without taking any space.
		rel_details_problem_info.setVisibility(View.GONE);
		rel_details01_reply01_main.setVisibility(View.GONE);
		rel_details01_reply02_main.setVisibility(View.GONE);
		rel_details_problem01_hint_more.setVisibility(View.GONE);
		rel_details_problem01_more.setVisibility(View.GONE);
		rel_details_problem01_more02.setVisibility(View.GONE);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {

	}

	/**
	 * Passes fixed per-view factors to mLayoutUtil. Views appear in the same order as in findView,
	 * with the reply rows after the question block and the hint row last.
	 */
	public void location() {
		mLayoutUtil.drawViewRBLayouts(rel_details_problem_info, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(iv_pidt01_info_line_top, 0.0f, 0.0f, 0.0f, 0.0f, 0.010f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(rel_problem_item_details01_title_main, 0.0f, 0.0f, 0.037f, 0.0f, 0.010f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(tv_pidt01_from, 0.0f, 0.0f, 0.0f, 0.037f, 0.010f, 0.0f);
		mLayoutUtil.drawViewLayouts(iv_pidt01_dotted, 0.0f, 0.0f, 0.0f, 0.016f);
		mLayoutUtil.drawViewRBLayouts(tv_pidt01_title, 0.0f, 0.0f, 0.0f, 0.037f, 0.010f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(tv_pidt01_content, 0.0f, 0.0f, 0.0f, 0.037f, 0.010f, 0.0f);
		mLayoutUtil.drawViewRBLayout(grid_pidt01_img, 0.0f, 0.0f, 0.0f, 0.037f, 0.0f, 0.0f);
		
		// Spacing is whole pixels taken from ApplicationData.screenWidth and truncated by the
		// cast. A 1080-pixel-wide screen gives (int)(1080*0.033)=35 pixels between columns.
		grid_pidt01_img.setHorizontalSpacing((int)(ApplicationData.screenWidth*0.033f));
		
		mLayoutUtil.drawViewLayouts(tv_pidt01_huida, 0.0f, 0.0f, 0.123f, 0.015f);
		mLayoutUtil.drawViewlLayouts(tv_pidt01_attention, 0.150f, 0.0f, 0.100f, 0.0f);
		mLayoutUtil.drawViewLayouts(iv_pidt01_dotted02, 0.0f, 0.0f, 0.0f, 0.015f);
		mLayoutUtil.drawViewRBLayouts(rel_problem_item_details01_title_info, 0.0f, 0.0f, 0.0f, 0.0f, 0.010f, 0.0f);
		mLayoutUtil.drawViewLayouts(rel_pidt01_header, 0.093f, 0.052f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(iv_pidt01_header, 0.085f, 0.048f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(tv_pidt01_name, 0.0f, 0.0f, 0.027f, 0.0f);
		mLayoutUtil.drawViewlLayouts(tv_pidt01_time, 0.0f, 0.0f, 0.110f, 0.001f);
		mLayoutUtil.drawViewLayouts(btn_pidt01_invite_answer, 0.270f, 0.042f, 0.027f, 0.039f);
		mLayoutUtil.drawViewlLayouts(btn_pidt01_answer, 0.270f, 0.042f, 0.110f, 0.0f);
		mLayoutUtil.drawViewlLayouts(iv_pidt01_info_space, 0.0f, 0.022f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(iv_pidt01_info_line_bottom, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(rel_details01_reply01_main, 0.0f, 0.0f, 0.0f, 0.010f);

		//回复内容
		mLayoutUtil.drawViewLayouts(iv_dr02_info_line_top02, 0.0f, 0.0f, 0.0f, 0.0f);
		// Both reply rows use identical header, avatar, add-icon, text and operation factors, so a
		// change to one row's values has to be repeated in the dr02 block to keep them aligned.
		mLayoutUtil.drawViewLayouts(rel_dr01_header, 0.0630f, 0.0350f, 0.0370f, 0.0180f);
		mLayoutUtil.drawViewRBLayouts(iv_dr01_header, 0.0570f, 0.0320f, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(iv_dr01_add, 0.0320f, 0.0180f, 0.0510f, 0.0070f);
		mLayoutUtil.drawViewLayouts(tv_dr01_user, 0.0f, 0.0f, 0.0240f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(tv_dr01_content, 0.0f, 0.0f, 0.0f, 0.0240f, 0.0200f, 0.0200f);
		mLayoutUtil.drawViewRBLayouts(rel_dr01_operation, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0200f);
		mLayoutUtil.drawViewLayouts(rb_dr01_collect, 0.0f, 0.0f, 0.0f, 0.0200f);
		mLayoutUtil.drawViewLayouts(tv_dr01_comment, 0.0f, 0.0f, 0.0880f, 0.0200f);
		mLayoutUtil.drawViewLayouts(tv_dr01_parise, 0.0f, 0.0f, 0.0880f, 0.0200f);
		mLayoutUtil.drawViewRBLayouts(tv_dr01_time, 0.0f, 0.0f, 0.0f, 0.0240f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(iv_dr01_info_line_bottom, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(rel_details01_reply02_main, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(rel_dr02_header, 0.0630f, 0.0350f, 0.0370f, 0.0180f);
		mLayoutUtil.drawViewRBLayouts(iv_dr02_header, 0.0570f, 0.0320f, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(iv_dr02_add, 0.0320f, 0.0180f, 0.0510f, 0.0070f);
		mLayoutUtil.drawViewLayouts(tv_dr02_user, 0.0f, 0.0f, 0.0240f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(tv_dr02_content, 0.0f, 0.0f, 0.0f, 0.0240f, 0.0200f, 0.0200f);
		mLayoutUtil.drawViewRBLayouts(rel_dr02_operation, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0200f);
		mLayoutUtil.drawViewLayouts(rb_dr02_collect, 0.0f, 0.0f, 0.0f, 0.0200f);
		mLayoutUtil.drawViewLayouts(tv_dr02_comment, 0.0f, 0.0f, 0.0880f, 0.0200f);
		mLayoutUtil.drawViewLayouts(tv_dr02_parise, 0.0f, 0.0f, 0.0880f, 0.0200f);
		mLayoutUtil.drawViewRBLayouts(tv_dr02_time, 0.0f, 0.0f, 0.0f, 0.0240f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(iv_dr02_info_line_bottom, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		//更多布局
		mLayoutUtil.drawViewRBLayouts(rel_details_problem01_hint_more, 0.0f, 0.060f, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(tv_dp01_hint_more, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
	}

	@Override
	protected void initLocation() {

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
	 * Part of the ConsultNet contract, taking a parsed entity and a type code; the body is empty
	 * in this class.
	 */
	@Override
	public void paddingData(Object mEntity, int type) {

	}

	/**
	 * Receives taps from the info block, both answer buttons, the follow label, both reply rows,
	 * the hint row and the two more rows registered in findView. Its body is empty, so none of
	 * those taps change anything in this class.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Part of the ConsultNet contract, taking a raw String payload with a type code; the body is
	 * empty in this class.
	 */
	@Override
	public void paddingDatas(String mData, int type) {

	}

	/**
	 * Part of the ConsultNet contract for a failure message with its type code; the body is empty
	 * in this class.
	 */
	@Override
	public void error(String msg, int type) {

	}
	public void PostDiscover(int ConnectType){
		
	}

	/**
	 * Registered only on grid_pidt01_img in findView. position indexes the grid adapter's items,
	 * and the body is empty in this class.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}

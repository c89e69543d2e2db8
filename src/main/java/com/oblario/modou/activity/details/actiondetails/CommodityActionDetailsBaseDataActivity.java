/*
 * Holds the widget references and screen-relative sizing for a commodity action details screen.
 * The screen shows a picture grid, name and company text, a user row with a like control, join and
 * like counters, four rating rows, invite and user buttons, a chat bar, two comment entries and
 * two related items. findView() must run first: it fills the widget fields, makes this object the
 * click listener for eight views and the item listener for the grid, and puts one shared count
 * icon on four text views. location() then sizes those same fields through mLayoutUtil and
 * switches dashed lines to software layers, so calling it before findView() would dereference null
 * fields. The lifecycle hooks, data callbacks and click handlers are all empty here, so any
 * reaction to data or taps has to come from an override.
 */
package com.oblario.modou.activity.details.actiondetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.adapter.MyImgAdapter;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

import java.util.List;

/**
 * Being its own ConsultNet, click listener and grid item listener, this one object receives every
 * network callback, every tap on the eight registered views and every grid cell tap.
 */
public class CommodityActionDetailsBaseDataActivity extends BaseFragmentActivity implements ConsultNet, View.OnClickListener,AdapterView.OnItemClickListener {
	public String TAG;
	/**
	 * These data holders are public and are never assigned in this class, so they stay null until
	 * other code sets them.
	 */
	public List<String> imageUrls;
	public Context mContext;
	public HomeListEntity mHomeList;
	public CommentEntity mCommentList;
	public CorrelationTopics mCorrelationTopics;
	public GetNetData mgetNetData;

	
	public MyImgAdapter mImgAdapter;
	
	
	/**
	 * Small action icons for the two comment entries and the like heart, each given a fixed width
	 * and height pair in location().
	 */
	RadioButton rb_bean_comment01_collect;
	RadioButton rb_bean_comment01_comment;
	RadioButton rb_bean_comment01_clickpraise;
	RadioButton rb_bean_comment02_collect;
	RadioButton rb_bean_comment02_comment;
	RadioButton rb_bean_comment02_clickpraise;
	RadioButton rb_action_clickpraise;
    ImageView iv_commodity_picture,iv_commodity_dotted,iv_commodity_line,iv_commodity_header;
	ImageView iv_commodity_invite_dotted02, iv_chat_icon, iv_chat_right_arrows;	
	ImageView iv_chat_bottom_line, iv_bean_comment_top_line, iv_commodity_dotted04,iv_bean_comment01_header,iv_bean_comment01_add,iv_bean_comment01_info_line_bottom;
	ImageView iv_bean_comment02_header,iv_bean_comment02_add,iv_bean_comment02_info_line_bottom,iv_related_commodity_image01,iv_related_commodity_image02;
	ImageView iv_commodity_dotted02,iv_commodity_dotted01,iv_pidt01_img_space,iv_tbc01_info_space,iv_tbc02_info_space;
	View iv_null_view;
	TextView tv_bean_comment_title, tv_commodity_username,tv_commodity_name, tv_commodity_company, tv_action_clickpraise, tv_join_people_number, tv_clickpraise_number;
	TextView tv_online_people_number,tv_bean_comment01_content,tv_commodity_hint_more;
	TextView tv_bean_comment01_user,tv_bean_comment01_parisenum,tv_bean_comment01_time,tv_bean_comment01_collect,tv_bean_comment01_comment,tv_bean_comment01_clickpraise;
	TextView tv_bean_comment02_user,tv_bean_comment02_parisenum,tv_bean_comment02_time,tv_bean_comment02_collect,tv_bean_comment02_comment,tv_bean_comment02_clickpraise,tv_bean_comment02_content;
	TextView tv_related_commodity_title,tv_dpm101_title,tv_dpm101_num,tv_dpm201_title,tv_dpm201_num;
	
	Intent intent_iv1;
	RelativeLayout rel_image_show,rel_commodity_details_main,rel_commodity_picture, rel_commodity_details,rel_exe_rating,rel_commodity_header,rel_commodity_header_main,rel_action_clickpraise,rel_join_and_clickpraise,
	rel_chat_father_commonity;
	RelativeLayout rel_chat,rel_bean_comment,rel_bean_comment01_main,rel_bean_comment01_header,rel_bean_comment02_main,rel_bean_comment02_header,rel_commodity_hint_more,rel_related_commodity,rel_related_commodity01,rel_related_commodity02;
	RelativeLayout rel_details_related_commodity01_picture,rel_related_commodity02_picture;
	RatingBar ratbar_taste_commodity,ratbar_price_commodity,ratbar_packaging_commodity,ratbar_public_praise_commodity,ratbar_exe;
	ScrollView scroll_details_commodity;
	CheckBox cb_join_commodity,cb_clickpraise;
	GridView grid_pidt01_img;
	LinearLayout ll_bean_comment01_operation,ll_bean_comment02_operation;
	
	Button btn_chat_text;
	
	/**
	 * The fields from here down are public, so other classes can read them or change them directly
	 * once findView() has filled them.
	 */
	public Button bt_commodity_participation_num;
	
	public RelativeLayout rel_public_praise_commodity_rating,rel_packaging_commodity_rating,rel_taste_commodity_rating,rel_price_commodity_rating,rel_commodity_details2,rel_commodity_evaluate;
	public TextView tv_commodity_title,tv_public_praise_commodity_rating, tv_public_praise_total_commodity_points,tv_packaging_commodity_rating, tv_packaging_total_commodity_points,tv_price_commodity_rating, tv_price_total_commodity_points,tv_taste_commodity_rating, tv_taste_total_commodity_points;
	/**
	 * The progress bar and the shade image are looked up in findView() but get no mLayoutUtil call
	 * in location(), so they keep whatever size the layout gives them.
	 */
	public ProgressBar pb_commodity_action;
	public Button bt_invite_commodity,bt_user_commodity;
	
	public ImageView iv_commodity_action_shade_bg;


	/**
	 * The int is handed unchanged to the superclass constructor, and this class keeps nothing from
	 * it.
	 */
	public CommodityActionDetailsBaseDataActivity(int layout) {
		super(layout);
	}

	/**
	 * Empty here, like initContent() and initLogic() below, so none of these hooks calls
	 * findView() or location().
	 */
	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {


	}

	@Override
	protected void initLogic() {


		
	}

	
	/**
	 * Every lookup goes through findViewByIds and is cast to the field's declared type, so a
	 * layout whose id maps to a different widget class fails with ClassCastException at that line.
	 * Running it again re-fetches the views, replaces the same listeners, hides the main picture
	 * again and builds a fresh count icon.
	 */
	public void findView(){
		scroll_details_commodity = (ScrollView)findViewByIds(R.id.scroll_details_commodity);
		
		rel_commodity_details_main = (RelativeLayout)findViewByIds(R.id.rel_commodity_details_main); 
		
		rel_commodity_picture = (RelativeLayout)findViewByIds(R.id.rel_commodity_picture);
		iv_commodity_picture = (ImageView)findViewByIds(R.id.iv_commodity_picture);
		// The main picture frame starts hidden, yet location() still sizes it, so showing it later
		// only needs a visibility change.
		rel_commodity_picture.setVisibility(View.GONE);	//主图隐藏
		rel_image_show = (RelativeLayout)findViewByIds(R.id.rel_image_show);
		grid_pidt01_img=(GridView)findViewByIds(R.id.grid_pidt01_img);
		// A ColorDrawable of 0 is fully transparent in ARGB, so pressing a grid cell draws no
		// highlight over the images.
		grid_pidt01_img.setSelector(new ColorDrawable(0));//设置GridView点击时的背景色为透明
		// Cell taps are delivered to onItemClick() below, which does nothing in this class.
		grid_pidt01_img.setOnItemClickListener(this);
		iv_pidt01_img_space = (ImageView)findViewByIds(R.id.iv_pidt01_img_space);
		iv_commodity_dotted = (ImageView)findViewByIds(R.id.iv_commodity_dotted);
		iv_commodity_line = (ImageView)findViewByIds(R.id.iv_commodity_line);
		
		rel_commodity_details = (RelativeLayout)findViewByIds(R.id.rel_commodity_details);
		tv_commodity_name = (TextView)findViewByIds(R.id.tv_commodity_name);	//商品名称
		rel_exe_rating = (RelativeLayout)findViewByIds(R.id.rel_exe_rating);	
		tv_commodity_company = (TextView)findViewByIds(R.id.tv_commodity_company);	//公司名称
		
		rel_commodity_header_main = (RelativeLayout)findViewByIds(R.id.rel_commodity_header_main);//用户栏目
		rel_commodity_header = (RelativeLayout)findViewByIds(R.id.rel_commodity_header);
		iv_commodity_header = (ImageView)findViewByIds(R.id.iv_commodity_header); //用户头像
		tv_commodity_username = (TextView)findViewByIds(R.id.tv_commodity_username);  //用户名
		rel_action_clickpraise = (RelativeLayout)findViewByIds(R.id.rel_action_clickpraise);  //点赞
		rb_action_clickpraise = (RadioButton)findViewByIds(R.id.rb_action_clickpraise); //心形图标   
		tv_action_clickpraise = (TextView)findViewByIds(R.id.tv_action_clickpraise);
		
		rel_join_and_clickpraise = (RelativeLayout)findViewByIds(R.id.rel_join_and_clickpraise);
		iv_commodity_dotted01 = (ImageView)findViewByIds(R.id.iv_commodity_dotted01);   
		cb_join_commodity = (CheckBox)findViewByIds(R.id.cb_join_commodity);
		tv_join_people_number = (TextView)findViewByIds(R.id.tv_join_people_number); //参与人数
		cb_clickpraise = (CheckBox)findViewByIds(R.id.cb_clickpraise); 
		ratbar_exe = (RatingBar)findViewByIds(R.id.ratbar_exe);
		tv_clickpraise_number = (TextView)findViewByIds(R.id.tv_clickpraise_number);  //点赞人数
		
		rel_commodity_details2 = (RelativeLayout)findViewByIds(R.id.rel_commodity_details2);
		rel_commodity_evaluate = (RelativeLayout)findViewByIds(R.id.rel_commodity_evaluate);  //商品评价
		tv_commodity_title = (TextView)findViewByIds(R.id.tv_commodity_title);  //商品评价
		bt_commodity_participation_num = (Button)findViewByIds(R.id.bt_commodity_participation_num);
		
		//各项评分
		rel_taste_commodity_rating = (RelativeLayout)findViewByIds(R.id.rel_taste_commodity_rating);
		tv_taste_commodity_rating = (TextView)findViewByIds(R.id.tv_taste_commodity_rating);
		ratbar_taste_commodity = (RatingBar) findViewByIds(R.id.ratbar_taste_commodity);
		tv_taste_total_commodity_points = (TextView)findViewByIds(R.id.tv_taste_total_commodity_points);
		rel_price_commodity_rating = (RelativeLayout)findViewByIds(R.id.rel_price_commodity_rating);
		tv_price_commodity_rating = (TextView)findViewByIds(R.id.tv_price_commodity_rating);
		ratbar_price_commodity = (RatingBar) findViewByIds(R.id.ratbar_price_commodity);
		tv_price_total_commodity_points = (TextView)findViewByIds(R.id.tv_price_total_commodity_points);
		rel_packaging_commodity_rating = (RelativeLayout)findViewByIds(R.id.rel_packaging_commodity_rating);
		tv_packaging_commodity_rating = (TextView)findViewByIds(R.id.tv_packaging_commodity_rating);
		ratbar_packaging_commodity = (RatingBar) findViewByIds(R.id.ratbar_packaging_commodity);
		tv_packaging_total_commodity_points = (TextView)findViewByIds(R.id.tv_packaging_total_commodity_points);
		rel_public_praise_commodity_rating = (RelativeLayout)findViewByIds(R.id.rel_public_praise_commodity_rating);
		tv_public_praise_commodity_rating = (TextView)findViewByIds(R.id.tv_public_praise_commodity_rating);
		ratbar_public_praise_commodity = (RatingBar) findViewByIds(R.id.ratbar_public_praise_commodity);
		tv_public_praise_total_commodity_points = (TextView)findViewByIds(R.id.tv_public_praise_total_commodity_points);
		
		bt_invite_commodity= (Button)findViewByIds(R.id.bt_invite_commodity);
		bt_user_commodity= (Button)findViewByIds(R.id.bt_user_commodity);
		iv_commodity_invite_dotted02 = (ImageView)findViewByIds(R.id.iv_commodity_invite_dotted02);  //虚线
		// This dashed line is switched to a software layer here rather than in location(), so it
		// takes effect even if location() never runs.
		iv_commodity_invite_dotted02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);  //设置绘图模式进行绘图以达到禁用硬件加速
		// The invite and user buttons both report to the same onClick(), which has only the View
		// argument to tell them apart.
		bt_invite_commodity.setOnClickListener(this);
		bt_user_commodity.setOnClickListener(this);
		
		rel_chat= (RelativeLayout)findViewByIds(R.id.rel_chat); //聊天底部导航条
		// The chat bar, both comment entries, the more-hint row and both related items are also
		// registered below, which makes eight click sources in total.
		rel_chat.setOnClickListener(this);
		
		rel_chat_father_commonity= (RelativeLayout)findViewByIds(R.id.rel_chat_father_commonity); 
		iv_null_view= (View)findViewByIds(R.id.iv_null_view); 
		iv_commodity_dotted02 = (ImageView)findViewByIds(R.id.iv_commodity_dotted02);
		iv_chat_icon= (ImageView)findViewByIds(R.id.iv_chat_icon); // （头像）
		btn_chat_text = (Button)findViewByIds(R.id.btn_chat_text);
		tv_online_people_number = (TextView)findViewByIds(R.id.tv_online_people_number); //在线人数
		iv_chat_right_arrows= (ImageView)findViewByIds(R.id.iv_chat_right_arrows); //底部栏目聊天向右箭头
		iv_chat_bottom_line= (ImageView)findViewByIds(R.id.iv_chat_bottom_line); //聊天底部线
		
		rel_bean_comment= (RelativeLayout)findViewByIds(R.id.rel_bean_comment);
		iv_bean_comment_top_line= (ImageView)findViewByIds(R.id.iv_bean_comment_top_line);
		tv_bean_comment_title = (TextView)findViewByIds(R.id.tv_bean_comment_title);
		iv_commodity_dotted04 = (ImageView)findViewByIds(R.id.iv_commodity_dotted04);
		rel_bean_comment01_main= (RelativeLayout)findViewByIds(R.id.rel_bean_comment01_main);
		// The whole first comment entry is registered as one click target; the radio buttons
		// inside it get no listener of their own here.
		rel_bean_comment01_main.setOnClickListener(this);
		rel_bean_comment01_header= (RelativeLayout)findViewByIds(R.id.rel_bean_comment01_header);
		iv_bean_comment01_header= (ImageView)findViewByIds(R.id.iv_bean_comment01_header); //头像
		iv_bean_comment01_add= (ImageView)findViewByIds(R.id.iv_bean_comment01_add); //加号
		tv_bean_comment01_user = (TextView)findViewByIds(R.id.tv_bean_comment01_user);
		tv_bean_comment01_parisenum= (TextView)findViewByIds(R.id.tv_bean_comment01_parisenum);
		ll_bean_comment01_operation= (LinearLayout)findViewByIds(R.id.ll_bean_comment01_operation);
		
		tv_bean_comment01_content= (TextView)findViewByIds(R.id.tv_bean_comment01_content);
		rb_bean_comment01_collect = (RadioButton)findViewByIds(R.id.rb_bean_comment01_collect);
		tv_bean_comment01_collect= (TextView)findViewByIds(R.id.tv_bean_comment01_collect);
		rb_bean_comment01_comment= (RadioButton)findViewByIds(R.id.rb_bean_comment01_comment);
		tv_bean_comment01_comment= (TextView)findViewByIds(R.id.tv_bean_comment01_comment);
		rb_bean_comment01_clickpraise= (RadioButton)findViewByIds(R.id.rb_bean_comment01_clickpraise); 
		tv_bean_comment01_clickpraise= (TextView)findViewByIds(R.id.tv_bean_comment01_clickpraise);
		
		tv_bean_comment01_time= (TextView)findViewByIds(R.id.tv_bean_comment01_time);
		iv_tbc01_info_space= (ImageView)findViewByIds(R.id.iv_tbc01_info_space);
		iv_bean_comment01_info_line_bottom= (ImageView)findViewByIds(R.id.iv_bean_comment01_info_line_bottom);
		rel_bean_comment02_main= (RelativeLayout)findViewByIds(R.id.rel_bean_comment02_main);
		rel_bean_comment02_main.setOnClickListener(this);
		rel_bean_comment02_header= (RelativeLayout)findViewByIds(R.id.rel_bean_comment02_header);
		iv_bean_comment02_header= (ImageView)findViewByIds(R.id.iv_bean_comment02_header);
		iv_bean_comment02_add= (ImageView)findViewByIds(R.id.iv_bean_comment02_add); //加号
		tv_bean_comment02_user= (TextView)findViewByIds(R.id.tv_bean_comment02_user);
		tv_bean_comment02_parisenum= (TextView)findViewByIds(R.id.tv_bean_comment02_parisenum);
		tv_bean_comment02_content= (TextView)findViewByIds(R.id.tv_bean_comment02_content);
		ll_bean_comment02_operation= (LinearLayout)findViewByIds(R.id.ll_bean_comment02_operation);
		
		rb_bean_comment02_collect= (RadioButton)findViewByIds(R.id.rb_bean_comment02_collect);
		tv_bean_comment02_collect= (TextView)findViewByIds(R.id.tv_bean_comment02_collect);
		rb_bean_comment02_comment= (RadioButton)findViewByIds(R.id.rb_bean_comment02_comment);
		tv_bean_comment02_comment= (TextView)findViewByIds(R.id.tv_bean_comment02_comment);
		rb_bean_comment02_clickpraise= (RadioButton)findViewByIds(R.id.rb_bean_comment02_clickpraise);
		tv_bean_comment02_clickpraise= (TextView)findViewByIds(R.id.tv_bean_comment02_clickpraise);
		tv_bean_comment02_time= (TextView)findViewByIds(R.id.tv_bean_comment02_time);
		iv_tbc02_info_space= (ImageView)findViewByIds(R.id.iv_tbc02_info_space);
		iv_bean_comment02_info_line_bottom= (ImageView)findViewByIds(R.id.iv_bean_comment02_info_line_bottom);
		
		rel_commodity_hint_more= (RelativeLayout)findViewByIds(R.id.rel_commodity_hint_more);
		tv_commodity_hint_more= (TextView)findViewByIds(R.id.tv_commodity_hint_more);
		// The more-hint row is clickable as a whole; its text view has no listener of its own.
		rel_commodity_hint_more.setOnClickListener(this);
		
		rel_related_commodity= (RelativeLayout)findViewByIds(R.id.rel_related_commodity);
		tv_related_commodity_title= (TextView)findViewByIds(R.id.tv_related_commodity_title);
		rel_related_commodity01 = (RelativeLayout)findViewByIds(R.id.rel_related_commodity01);
		// Each related item is clickable as a whole container, not through its picture or title.
		rel_related_commodity01.setOnClickListener(this);
		rel_details_related_commodity01_picture = (RelativeLayout)findViewByIds(R.id.rel_details_related_commodity01_picture);
		iv_related_commodity_image01 = (ImageView)findViewByIds(R.id.iv_related_commodity_image01);
		tv_dpm101_title=(TextView)findViewByIds(R.id.tv_dpm101_title);
		tv_dpm101_num=(TextView)findViewByIds(R.id.tv_dpm101_num);
		rel_related_commodity02= (RelativeLayout)findViewByIds(R.id.rel_related_commodity02);
		rel_related_commodity02.setOnClickListener(this);
		rel_related_commodity02_picture= (RelativeLayout)findViewByIds(R.id.rel_related_commodity02_picture);
		iv_related_commodity_image02= (ImageView)findViewByIds(R.id.iv_related_commodity_image02);
		
		tv_dpm201_title=(TextView)findViewByIds(R.id.tv_dpm201_title);
		tv_dpm201_num=(TextView)findViewByIds(R.id.tv_dpm201_num);

		pb_commodity_action= (ProgressBar)findViewByIds(R.id.pb_commodity_action);
		iv_commodity_action_shade_bg= (ImageView)findViewByIds(R.id.iv_commodity_action_shade_bg);
		
		
		//设定Drawable
		Drawable  collectNumDrawable = getResources().getDrawable(R.drawable.iv_collect_add_num);
		// setCompoundDrawables draws a drawable only within bounds already set on it, so bounds
		// are taken as fractions of the screen. For example, a 1080 by 1920 screen gives 0.043 ×
		// 1080 = 46.44, cut to 46, and 0.021 × 1920 = 40.32, cut to 40.
		if(collectNumDrawable!=null ) 
			collectNumDrawable.setBounds(0, 0, (int)(0.043f*screenWidth), (int)(0.021f*screenHeight)); 
		// One Drawable instance is shared by all four count views, so they share a single set of
		// bounds and any later change to it shows in all four. If the drawable were null, each
		// call would simply leave the left slot empty.
		tv_bean_comment01_parisenum.setCompoundDrawables(collectNumDrawable, null, null, null);
		tv_bean_comment02_parisenum.setCompoundDrawables(collectNumDrawable, null, null, null);
		tv_dpm101_num.setCompoundDrawables(collectNumDrawable, null, null, null);
		tv_dpm201_num.setCompoundDrawables(collectNumDrawable, null, null, null);
		
	}
	
	/**
	 * Depends on findView() having filled every field it touches. Each call passes a view and four
	 * or six numbers, all between 0 and 1f, and the calls follow the same sections as findView().
	 * The meaning of each position belongs to the mLayoutUtil helper chosen for that view.
	 */
	public void location(){
		
		// The picture frame is sized slightly larger than the image inside it: 0.928 against
		// 0.925, and 0.452 against 0.45. The user header and the related pictures follow the same
		// pattern, so resizing an image without its frame would let the frame clip it.
		mLayoutUtil.drawViewRBLayouts(rel_commodity_picture, 0.928f, 0.452f, 0f, 0, 0.01f, 0);
		mLayoutUtil.drawViewRBLayouts(iv_commodity_picture, 0.925f, 0.45f, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLayouts(rel_image_show, 0.0f, 0.0f, 0, 0, 0, 0);
		// The grid and its spacer go through drawViewRBLayout, not the drawViewRBLayouts used for
		// the surrounding views, so their arguments follow that helper's order.
		mLayoutUtil.drawViewRBLayout(grid_pidt01_img, 0, 0, 0.037f, 0, 0.008f, 0);
		mLayoutUtil.drawViewRBLayout(iv_pidt01_img_space, 0.0f, 0.008f, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLayouts(iv_commodity_dotted, 0, 0, 0.038f, 0, 0.008f, 0);
		mLayoutUtil.drawViewRBLayouts(iv_commodity_line, 0, 0, 0, 0, 0.008f, 0);
		mLayoutUtil.drawViewRBLayouts(rel_commodity_details, 1f, 0, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(tv_commodity_name, 0.763f, 0.0f, 0.037f, 0.0165f);
		mLayoutUtil.drawViewLayouts(rel_exe_rating, 0, 0, 0.03067f, 0.02f);
		mLayoutUtil.drawViewlLayouts(tv_commodity_company, 0, 0, 0.037f, 0.02f);
		mLayoutUtil.drawViewlLayouts(rel_commodity_header_main, 0, 0, 0.064f, 0.021f);
		mLayoutUtil.drawViewlLayouts(rel_commodity_header, 0.093f, 0.052f, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_commodity_header, 0.088f, 0.049f, 0, 0);
		mLayoutUtil.drawViewlLayouts(tv_commodity_username, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(rel_action_clickpraise, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(rb_action_clickpraise, 0.0347f, 0.0195f, 0, 0);
		mLayoutUtil.drawViewLayouts(tv_action_clickpraise, 0, 0, 0.0147f, 0);
		mLayoutUtil.drawViewLayouts(iv_commodity_dotted02, 0, 0, 0.038f, 0.01f);
		// The join-and-like row uses the same 1f and 0.085f pair that the chat bar gets below, so
		// the two bars come out the same size.
		mLayoutUtil.drawViewLayouts(rel_join_and_clickpraise, 1f, 0.085f, 0, 0.008f);
		mLayoutUtil.drawViewLayouts(iv_commodity_dotted01, 0, 0, 0.038f, 0);
		// Both checkboxes share the size 0.267 by 0.042, and each counter is placed further along
		// than its checkbox: 0.16 then 0.3 for join, and 0.572 then 0.708 for like.
		mLayoutUtil.drawViewLayouts(cb_join_commodity, 0.267f, 0.042f, 0.16f, 0);
		mLayoutUtil.drawViewLayouts(tv_join_people_number, 0, 0, 0.3f, 0);
		mLayoutUtil.drawViewLayouts(cb_clickpraise, 0.267f, 0.042f, 0.572f, 0);
		mLayoutUtil.drawViewLayouts(tv_clickpraise_number, 0, 0, 0.708f, 0);
		mLayoutUtil.drawViewLayouts(rel_commodity_evaluate, 1f, 0, 0.037f, 0);
		mLayoutUtil.drawViewLayouts(tv_commodity_title, 0, 0, 0, 0.0307f);
		mLayoutUtil.drawViewlLayouts(bt_commodity_participation_num, 0, 0.024f, 0.037f, 0.0367f);
		// The taste, price, packaging and public-praise rows, and their total-point texts below,
		// get identical values, so editing one row alone makes it stand out from the others.
		mLayoutUtil.drawViewLayouts(rel_taste_commodity_rating, 1f, 0, 0, 0.0142f);
		mLayoutUtil.drawViewLayouts(rel_price_commodity_rating, 1f, 0, 0, 0.0142f);
		mLayoutUtil.drawViewLayouts(rel_packaging_commodity_rating, 1f, 0, 0, 0.0142f);
		mLayoutUtil.drawViewLayouts(rel_public_praise_commodity_rating, 1f, 0, 0, 0.0142f);
		mLayoutUtil.drawViewLayouts(tv_taste_total_commodity_points, 0, 0, 0.064f, 0);
		mLayoutUtil.drawViewLayouts(tv_price_total_commodity_points, 0, 0, 0.064f, 0);
		mLayoutUtil.drawViewLayouts(tv_packaging_total_commodity_points, 0, 0, 0.064f, 0);
		mLayoutUtil.drawViewLayouts(tv_public_praise_total_commodity_points, 0, 0, 0.064f, 0);
		// The invite and user buttons share size and offsets but go through different helpers,
		// drawViewLayouts and drawViewlLayouts, so the same numbers may place them differently.
		mLayoutUtil.drawViewLayouts(bt_invite_commodity, 0.27f, 0.042f, 0.163f, 0.0255f);
		mLayoutUtil.drawViewlLayouts(bt_user_commodity, 0.27f, 0.042f, 0.163f, 0.0255f);
		mLayoutUtil.drawViewLayouts(iv_commodity_invite_dotted02, 0, 0, 0, 0.0225f);
		
		// The chat bar's icon, text, online count and arrow are all placed through small
		// fractional offsets inside the bar sized here.
		mLayoutUtil.drawViewLayouts(rel_chat, 1f, 0.085f, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_chat_icon, 0.064f, 0.0285f, 0.109f, 0);
		mLayoutUtil.drawViewLayouts(btn_chat_text, 0.237f, 0.028f, 0.11f, 0);
		mLayoutUtil.drawViewlLayouts(tv_online_people_number, 0, 0, 0.152f, 0);
		mLayoutUtil.drawViewlLayouts(iv_chat_right_arrows, 0.02f, 0.019f, 0.107f, 0);
		mLayoutUtil.drawViewLayouts(iv_chat_bottom_line, 1f, 0, 0, 0.022f);
		
		mLayoutUtil.drawViewLayouts(rel_bean_comment, 1f, 0, 0, 0.007f);
		mLayoutUtil.drawViewLayouts(iv_bean_comment_top_line, 1f, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(tv_bean_comment_title, 0, 0, 0.037f, 0.0105f);
		mLayoutUtil.drawViewLayouts(iv_commodity_dotted04, 0, 0, 0.038f, 0.0435f);
		// The second comment block below repeats most of the first block's numbers, which keeps
		// the two entries visually aligned when either is edited.
		mLayoutUtil.drawViewLayouts(rel_bean_comment01_main, 1f, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(rel_bean_comment01_header, 0.063f, 0.035f, 0.037f, 0.0105f);
		mLayoutUtil.drawViewLayouts(iv_bean_comment01_header, 0.057f, 0.032f, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_bean_comment01_add, 0.032f, 0.018f, 0.051f, 0.007f);
		mLayoutUtil.drawViewLayouts(tv_bean_comment01_user, 0, 0, 0.028f, 0.0023f);
		mLayoutUtil.drawViewlLayouts(tv_bean_comment01_parisenum, 0, 0, 0.054f, 0.0067f);
		// The content text and the operation row use the six-number helper, unlike the header
		// views around them.
		mLayoutUtil.drawViewRBLayouts(tv_bean_comment01_content, 0, 0, 0, 0.041f, 0.0127f, 0);
		mLayoutUtil.drawViewRBLayouts(ll_bean_comment01_operation, 1f, 0, 0, 0.38f, 0.0142f, 0);
		mLayoutUtil.drawViewLayouts(rb_bean_comment01_collect, 0.036f, 0.02f, 0, 0);
		mLayoutUtil.drawViewLayouts(tv_bean_comment01_collect, 0, 0, 0.0147f, 0);
		mLayoutUtil.drawViewLayouts(rb_bean_comment01_comment, 0.04f, 0.02f, 0, 0);
		mLayoutUtil.drawViewLayouts(tv_bean_comment01_comment, 0, 0, 0.0147f, 0);
		mLayoutUtil.drawViewLayouts(rb_bean_comment01_clickpraise, 0.0346f, 0.02f, 0, 0);
		mLayoutUtil.drawViewLayouts(tv_bean_comment01_clickpraise, 0, 0, 0.0147f, 0);
		mLayoutUtil.drawViewRBLayouts(tv_bean_comment01_time, 0, 0, 0, 0.038f, 0.0157f, 0);
		mLayoutUtil.drawViewRBLayouts(iv_tbc01_info_space, 0, 0, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_bean_comment01_info_line_bottom, 1f, 0, 0, 0.023f);
		mLayoutUtil.drawViewLayouts(rel_bean_comment02_main, 1f, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(rel_bean_comment02_header, 0.063f, 0.035f, 0.037f, 0.0105f);
		mLayoutUtil.drawViewLayouts(iv_bean_comment02_header, 0.057f, 0.032f, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_bean_comment02_add, 0.032f, 0.018f, 0.051f, 0.007f);
		mLayoutUtil.drawViewLayouts(tv_bean_comment02_user, 0, 0, 0.028f, 0.0023f);
		mLayoutUtil.drawViewlLayouts(tv_bean_comment02_parisenum, 0, 0, 0.054f, 0.0067f);
		mLayoutUtil.drawViewRBLayouts(tv_bean_comment02_content, 0, 0, 0, 0, 0.0127f, 0);
		mLayoutUtil.drawViewRBLayouts(ll_bean_comment02_operation, 1f, 0, 0, 0.38f, 0.0142f, 0);
		mLayoutUtil.drawViewLayouts(rb_bean_comment02_collect, 0.036f, 0.02f, 0, 0);
		mLayoutUtil.drawViewLayouts(tv_bean_comment02_collect, 0, 0, 0.0147f, 0);
		mLayoutUtil.drawViewLayouts(rb_bean_comment02_comment, 0.04f, 0.02f, 0, 0);
		mLayoutUtil.drawViewLayouts(tv_bean_comment02_comment, 0, 0, 0.0147f, 0);
		mLayoutUtil.drawViewLayouts(rb_bean_comment02_clickpraise, 0.0346f, 0.02f, 0, 0);
		mLayoutUtil.drawViewLayouts(tv_bean_comment02_clickpraise, 0, 0, 0.0147f, 0);
		mLayoutUtil.drawViewRBLayouts(tv_bean_comment02_time, 0, 0, 0, 0.038f, 0.0157f, 0);
		mLayoutUtil.drawViewRBLayouts(iv_tbc02_info_space, 0, 0, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(iv_bean_comment02_info_line_bottom, 1f, 0, 0, 0.023f);

		// Only the second number is nonzero for the more-hint row, and every number for its text
		// is zero.
		mLayoutUtil.drawViewRBLayouts(rel_commodity_hint_more, 0, 0.06f, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLayouts(tv_commodity_hint_more, 0, 0, 0, 0, 0, 0);
		
		mLayoutUtil.drawViewRBLayouts(rel_related_commodity, 0, 0, 0.037f, 0.037f, 0, 0);
		// Both related items get 0.0f for the first number and 0.347f for the second, and their
		// pictures then share 0.442 by 0.237 frames around 0.440 by 0.235 images.
		mLayoutUtil.drawViewLayouts(rel_related_commodity01, 0.0f, 0.347f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(rel_related_commodity02, 0.0f, 0.347f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(rel_details_related_commodity01_picture, 0.442f, 0.237f, 0, 0.012f);
		mLayoutUtil.drawViewLayouts(iv_related_commodity_image01, 0.440f, 0.235f, 0, 0);
		mLayoutUtil.drawViewlLayouts(rel_related_commodity02_picture, 0.442f, 0.237f, 0, 0.012f);
		mLayoutUtil.drawViewLayouts(iv_related_commodity_image02, 0.440f, 0.235f, 0, 0);
		// Both related titles share 0.3f for the first number and the same offsets, and the two
		// count views below share offsets too.
		mLayoutUtil.drawViewLayouts(tv_dpm101_title, 0.3f, 0, 0.027f, 0.013f);
		mLayoutUtil.drawViewLayouts(tv_dpm201_title, 0.3f, 0, 0.027f, 0.013f);
		mLayoutUtil.drawViewlLayouts(tv_dpm101_num, 0, 0, 0, 0.01f);
		mLayoutUtil.drawViewlLayouts(tv_dpm201_num, 0, 0, 0, 0.01f);
		
		//虚线关闭硬件加速，使用软件方式绘图
		iv_commodity_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// These three lines, and the one just above, get software layers only when location()
		// runs; after findView() alone they keep the default layer type.
		iv_commodity_dotted01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		iv_commodity_dotted02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		iv_commodity_dotted04.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
	}
	
	

		


	/**
	 * Empty here, so nothing in this class runs location() on this hook.
	 */
	@Override
	protected void initLocation() {
	}

	/**
	 * Nothing is released on pause or destroy because this class starts no requests and holds no
	 * open resources of its own.
	 */
	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
	}

	/**
	 * ConsultNet result callback; it ignores both the entity and the type here, so received data
	 * changes nothing on screen.
	 */
	@Override
	public void paddingData(Object mEntity, int type) {

	}


	/**
	 * The string form of the result callback is also empty, so the type code is never checked.
	 */
	@Override
	public void paddingDatas(String mData, int type) {
	}
	
	/**
	 * Not an interface override; its connectType argument is ignored and the method does nothing.
	 */
	public void PostDiscover(int connectType) {
		
	}
	
	
	
	/**
	 * The single handler for the eight views registered in findView(); empty here, so tapping them
	 * has no effect.
	 */
	@Override
	public void onClick(View v) {

	}


	/**
	 * Network failures reported through this callback are dropped, leaving the message and type
	 * unused.
	 */
	@Override
	public void error(String msg, int type) {		
	}

	/**
	 * Receives taps on grid cells, with position as the tapped cell's index; it does nothing in
	 * this class.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}




}

/*
 * Builds a topic detail screen around a pull-to-refresh list whose first row is a topic header and
 * whose remaining rows are comments, plus a bottom bar with like, dislike, follow and comment
 * controls and an emoji-and-picture comment input. The adapter reads topicType from mHomeList to
 * pick one of three header layouts for row 0, and shows every later row with the comment layout.
 * Each row type has a holder class and three helpers: find the views, size them through
 * mLayoutUtil once per inflated view, and fill them from data on every bind. All three header
 * fillers share mHomeList, imageListUrls and mImgAdapter, and each one first calls commonalityData
 * to sync the bottom bar. findView must run before any row is bound, and mHomeList, imageListUrls
 * and mImgAdapter must be set first too, because the binders dereference them directly.
 */
package com.oblario.modou.activity.details.seconddeatils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.adapter.MyImgAdapter;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.StringUtils;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.view.comment.FSQInputRelativeLayout;
import com.oblario.modou.view.face.FaceConversionUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * Also acts as the listener for clicks, list refresh, grid item taps, touches and check changes.
 * Most of those callbacks have empty bodies here. Network replies come back through the ConsultNet
 * methods further down.
 */
public class SecondPagesDetailsBaseDataActivity extends BaseFragmentActivity implements
		ConsultNet, View.OnClickListener , XListView.IXListViewListener , AdapterView.OnItemClickListener, View.OnTouchListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Set in findView. onLoad uses it to end a refresh or load-more and stamp the refresh time.
	 */
	XListView xlist_secondpage_details;
	/**
	 * The adapter that getView-binds rows. Row 0 is always the topic header, and comment rows
	 * start at position 1.
	 */
	public mXListViewAdapter mxListViewAdapter;
	public Context mContext;
	public String TAG;
	/**
	 * The topic being shown. It must be set before the adapter binds row 0, because
	 * getItemViewType reads data.topic.topicType and every header binder reads data.topic and
	 * data.member.
	 */
	public HomeListEntity mHomeList;
	public CommentEntity mCommentList;
	public CommentEntity mCommententity;
	Intent intent_iv1;
	/**
	 * One URL list shared by the three header binders. Each binder clears it and refills it from
	 * the topic's comma-separated topicLogo before passing it to mImgAdapter.
	 */
	public List<String> imageListUrls;
	/**
	 * Feeds the header's image grid. Every header binder calls updateData and notifyDataSetChanged
	 * on it, so it must exist before the first bind.
	 */
	public MyImgAdapter mImgAdapter;

	/**
	 * Passes the layout resource for the whole screen to BaseFragmentActivity.
	 */
	public SecondPagesDetailsBaseDataActivity(int layoutResId) {
		super(layoutResId);
	}

	/**
	 * Views of the plain header layout (item_page_header_details), used when topicType is "1" or
	 * when no other type matches.
	 */
	class ViewHolderFirst {
		RelativeLayout rel_first_page_details_main;  // 主题背景
		RelativeLayout rel_fpd_title; //标题
		TextView tv_fpd_title; // 字体
		ImageView iv_fpd_title_line_bottom; // 标题下分隔线
		RelativeLayout rel_fpd_body;  // 一部分
		RelativeLayout rel_fpd_body_content; // 内容背景
		RelativeLayout rel_fpd_header; // 作者逻辑布局
		ImageView iv_fpd_header;   // 作者头像
		CheckBox tv_fpd_attention; // 关注
		TextView tv_fpd_name;   // 作者昵称
		TextView tv_fpd_from;  // 来自
		TextView tv_fpd_parisenum; // 赞
		TextView tv_fpd_time;    // 时间，内容发表时间
		ImageView iv_fpd_dotted;  // 虚线
		TextView tv_fpd_content;     // 内容
		RelativeLayout rel_image_show;    // 加载图片
		GridView grid_pidt01_img; // 图标
		ImageView iv_fpd_fill;   // 填充底

	}

	/**
	 * Views of one comment row (item_page_comment_details). The adapter uses it for every position
	 * after 0.
	 */
	class ViewHolderProblem {
	RelativeLayout rel_item_page_details_main; // 问题主布局
	ImageView iv_ipd_info_line_top; // 问题单list上虚线
	RelativeLayout rel_ipd_header; // 头像
	ImageView iv_ipd_header; // 头像图片
	ImageView iv_ipd_add; // 增加
	TextView tv_ipd_user; // 昵称
	TextView tv_ipd_parisenum; // 赞频率
	TextView tv_ipd_content; // 内容
	RelativeLayout rel_ipd_operation; // 操作
	RadioButton rb_ipd_collect; // 关注
	TextView tv_ipd_comment; // 评论
	TextView tv_ipd_parise; // 赞
	TextView tv_ipd_time; // 时间
	ImageView iv_ipd_info_line_bottom; // 问题单list下线
	}

	/**
	 * Looks up each comment-row view once, right after inflation, and attaches the four small
	 * icons. The result is stored as the row's tag, so reused rows skip these lookups.
	 */
	public void findViewProblem(ViewHolderProblem firstViewh, View firstView){
		// 问题
		firstViewh.rel_item_page_details_main = (RelativeLayout) firstView.findViewById(R.id.rel_item_page_details_main);//  问题主布局
		firstViewh.iv_ipd_info_line_top = (ImageView) firstView.findViewById(R.id.iv_ipd_info_line_top); // 问题单list上虚线
		firstViewh.rel_ipd_header = (RelativeLayout) firstView.findViewById(R.id.rel_ipd_header); // 头像
		firstViewh.iv_ipd_header = (ImageView) firstView.findViewById(R.id.iv_ipd_header); // 头像图片
		firstViewh.iv_ipd_add = (ImageView) firstView.findViewById(R.id.iv_ipd_add);// 增加
		firstViewh.tv_ipd_user = (TextView) firstView.findViewById(R.id.tv_ipd_user);// 昵称
		firstViewh.tv_ipd_parisenum = (TextView) firstView.findViewById(R.id.tv_ipd_parisenum);// 赞频率
		firstViewh.tv_ipd_content = (TextView) firstView.findViewById(R.id.tv_ipd_content);// 内容
		firstViewh.rel_ipd_operation = (RelativeLayout) firstView.findViewById(R.id.rel_ipd_operation);// 操作
		firstViewh.rb_ipd_collect = (RadioButton) firstView.findViewById(R.id.rb_ipd_collect);// 关注
		firstViewh.tv_ipd_comment = (TextView) firstView.findViewById(R.id.tv_ipd_comment);//评论
		firstViewh.tv_ipd_parise = (TextView) firstView.findViewById(R.id.tv_ipd_parise); // 赞
		firstViewh.tv_ipd_time = (TextView) firstView.findViewById(R.id.tv_ipd_time);// 时间
		firstViewh.iv_ipd_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_ipd_info_line_bottom);// 问题单list下线
		// 关注图标
		Drawable drawable = getResources().getDrawable(R.drawable.iv_collect);
		// setCompoundDrawables draws a drawable at its current bounds, so each icon gets its size
		// set here. For example, on a 1080x1920 screen this icon is 38x38 px: 0.036*1080 = 38.88
		// and 0.020*1920 = 38.4, both truncated by the int cast.
		if (drawable != null) {
			drawable.setBounds(0, 0, (int) (0.036f * screenWidth),
					(int) (0.020f * screenHeight));
		}
		// The icon goes in the left slot. The top, right and bottom slots are cleared with null.
		firstViewh.rb_ipd_collect.setCompoundDrawables(drawable, null, null, null);
		
		// 赞频率图标
		drawable = getResources().getDrawable(R.drawable.iv_collect_add_num);
		if (drawable != null) {
			drawable.setBounds(0, 0, (int) (0.043f * screenWidth),
					(int) (0.021f * screenHeight));
		}
        // Width 0.043 and height 0.021 of the screen, set the same way as above. The count text is
        // hidden again on every bind in initContentProblem.
        firstViewh.tv_ipd_parisenum.setCompoundDrawables(drawable, null, null, null);
        
        // 评论图标
     	drawable = getResources().getDrawable(R.drawable.iv_comment);
		if (drawable != null) {
			drawable.setBounds(0, 0, (int) (0.040f * screenWidth),
					(int) (0.020f * screenHeight));
		}
		// Left-side comment icon, sized 0.040 by 0.020 of the screen.
		firstViewh.tv_ipd_comment.setCompoundDrawables(drawable, null, null, null);
		
		 // 赞图标
		drawable = getResources().getDrawable(R.drawable.iv_praise);
		if (drawable != null) {
			drawable.setBounds(0, 0, (int) (0.035f * screenWidth),
					(int) (0.019f * screenHeight));
		}
		// Left-side praise icon, sized 0.035 by 0.019 of the screen.
		firstViewh.tv_ipd_parise.setCompoundDrawables(drawable, null, null, null);
	}
	
	/**
	 * Runs only when a row is inflated, not when it is reused. A recycled row keeps the layout
	 * set here from its first position; the divider is set again on every bind in getView.
	 */
	public void initLocationProblem(ViewHolderProblem firstViewh, int position, int i_size){
		// Each value goes to mLayoutUtil, which applies it to the view. Because this runs only at
		// inflation, a changed value shows up only on newly inflated rows.
		mLayoutUtil.drawViewLayouts(firstViewh.rel_item_page_details_main, 0, 0, 0, 0);// 问题主布局
		mLayoutUtil.drawViewLayouts(firstViewh.iv_ipd_info_line_top, 0.000f, 0.000f, 0.000f, 0.000f);// 问题单list上虚线
		mLayoutUtil.drawViewLayouts(firstViewh.rel_ipd_header,
							0.063f, 0.035f, 0.037f, 0.018f);// 头像
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_ipd_header, 
							0.058f, 0.032f, 0.000f, 0.000f, 0.000f, 0.000f);// 头像图片
		mLayoutUtil.drawViewLayouts(firstViewh.iv_ipd_add, 
							0.032f, 0.018f, 0.051f, 0.007f);// 增加
		mLayoutUtil.drawViewLayouts(firstViewh.tv_ipd_user, 0.000f, 0.000f, 0.024f, 0.000f);// 昵称
		mLayoutUtil.drawViewlLayouts(firstViewh.tv_ipd_parisenum, 0.000f, 0.000f, 0.030f, 0.000f);// 赞频率
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_ipd_content, 0.000f, 0.000f, 0.000f, 0.024f, 0.02f, 0.02f);// 内容
		mLayoutUtil.drawViewRBLayouts(firstViewh.rel_ipd_operation, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f, 0.020f);// 操作
		mLayoutUtil.drawViewLayouts(firstViewh.rb_ipd_collect, 0.000f, 0.000f, 0.000f, 0.020f);// 关注
		mLayoutUtil.drawViewLayouts(firstViewh.tv_ipd_comment, 0.000f, 0.000f, 0.088f, 0.020f);//评论
		mLayoutUtil.drawViewLayouts(firstViewh.tv_ipd_parise, 0.000f, 0.000f, 0.088f, 0.020f); // 赞
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_ipd_time, 0.000f, 0.000f, 0.000f, 0.024f,0.000f,0.000f);// 时间
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_ipd_info_line_bottom, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f);// 问题单list下线
		if(position != i_size-1){
			firstViewh.iv_ipd_info_line_bottom.setVisibility(View.GONE);// 问题单list下线
		}else{
			firstViewh.iv_ipd_info_line_bottom.setVisibility(View.VISIBLE);// 问题单list下线
		}
		
	}
	
	/**
	 * Fills one comment row from its discuss entry. It runs on every bind, so every view it
	 * touches must be set on each path, or a reused row keeps the previous comment's values.
	 */
	public void initContentProblem(ViewHolderProblem problemViewh, CommentEntity.Data.discuss dis){
		
		// memberId must be non-null, because equals is called on it. The add icon is hidden for
		// the viewer's own comments.
		if (dis.memberId.equals(userId)) {
			problemViewh.iv_ipd_add.setVisibility(View.GONE); // 自己，隐藏增加
		} else if (dis.friendStatus != null && Boolean.parseBoolean(dis.friendStatus)) {// 已是好友
			problemViewh.iv_ipd_add.setVisibility(View.GONE);
		} else {
			// Shown only when the author is neither the viewer nor a friend. Boolean.parseBoolean
			// reads friendStatus as true only for "true" in any letter case.
			problemViewh.iv_ipd_add.setVisibility(View.VISIBLE);
			// The whole discuss entry rides on the icon as its tag, so a handler on that view can
			// tell which author was tapped.
			problemViewh.iv_ipd_add.setTag(dis);
		}
		
		
		// A null or empty comment gives blank text, so a reused row does not show the previous
		// comment.
		if (dis.comment != null && !dis.comment.equals("")) {
			// Turns the raw comment text into a SpannableString through FaceConversionUtil, with
			// mContext passed in. The result is then set on the content view.
			SpannableString mSpan = FaceConversionUtil.getInstace()
					.getExpressionString(mContext, dis.comment);
			problemViewh.tv_ipd_content.setText(mSpan); // 内容
		} else {
			problemViewh.tv_ipd_content.setText("");
		}
		// The "" + prefix turns a null discussTime into the text "null" before tranTimes converts
		// it with the yyyy-MM-dd pattern.
		problemViewh.tv_ipd_time.setText(tranTimes.convert("" + dis.discussTime, "yyyy-MM-dd"));  // 时间
		// Each count shows as the value plus the 人 suffix, or "0人" when the field is null. For
		// example, personNum "12" shows as "12人".
		problemViewh.rb_ipd_collect.setText(dis.personNum==null?"0人":dis.personNum+"人"); // 关注
		problemViewh.tv_ipd_comment.setText(dis.replyNum == null?"0人":dis.replyNum+"人"); // 评论
		problemViewh.tv_ipd_parise.setText(dis.thumbNum == null?"0人":dis.thumbNum+"人"); // 赞
		problemViewh.tv_ipd_parisenum.setText(dis.thumbNum == null?"0人":dis.thumbNum+"人");  // 赞频率
		// Filled with the thumb count and then set GONE on every bind, so this text never shows in
		// a comment row.
		problemViewh.tv_ipd_parisenum.setVisibility(View.GONE); // 赞频率

		// The three checks together match only when anonymity is exactly "1". Those rows show the
		// 匿名 label and the bundled default avatar from assets.
		if (dis.anonymity != null && !dis.anonymity.equals("") && dis.anonymity.equals("1")) { // 1为匿名
			problemViewh.tv_ipd_user.setText("匿名"); // 昵称
			imageLoader_base.displayImage("assets://"+ "default_icon.png", problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base); // 头像
		} else {
			problemViewh.tv_ipd_user.setText(dis.nickname); // 昵称
			// An empty or null icon shows the bundled default avatar.
			if (dis.icon != null && !dis.icon.equals("")) {
				String imgName = dis.icon;
				// The icon name must be at least 7 characters long, or substring throws.
				// Characters 3-4 and 5-6 become two folder levels. For example, "abc1234x.png"
				// gives "12" and "34".
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				// The avatar URL is the file server prefix plus the two folder parts plus the full
				// name. From the example above, the path ends in /12/34/abc1234x.png.
				imageLoader_base.displayImage("http://203.0.113.10/file/"
						+ startImg + "/" + endImg + "/"
						+ imgName, problemViewh.iv_ipd_header, options_roundness,
						animateFirstListener_base); 
			} else {
				imageLoader_base.displayImage("assets://"+ "default_icon.png", problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base); // 头像
			}
		}
		
		
        
	}

	// 建议
	class ViewHolderEvaluating { 
		/**
		 * Views of the header layout used when topicType is "2" (item_evaluating_detatils_first).
		 * It holds the hero image, the image grid, the overall and four per-item ratings, and the
		 * invite and evaluate buttons.
		 */
		RelativeLayout rel_evaluating_details_main; // 主题1

		RelativeLayout rel_evaluating_picture; // 图片底阴影
		ImageView iv_evaluating_picture; // 图片的展示卖场图片
		
		LinearLayout ll_image_show; // 中间区块
		GridView grid_pidt01_img; // 图标
		ImageView iv_evaluating_dotted; // 虚线

		RelativeLayout rel_evaluating_user_details; // 用户详情
		TextView tv_evaluating_name; // 标题（title）
		Button bt_comment_num; // 评论人数
		RelativeLayout rel_exe_rating; // 评测人
		TextView tv_total_points; // 平均分 xx.x分
		TextView tv_evaluating_content; // 内容
		RelativeLayout rel_evaluating_header; // 用户头像底
		ImageView iv_evaluating_header; // 头像
		TextView tv_evaluating_username; // 用户名
		RatingBar ratbar_exe; // 星级评分
		
		RelativeLayout rel_taste_rating; // 口感布局
		TextView tv_taste_rating;  // 口感
		RatingBar ratbar_taste; // 口感星级分
		TextView tv_taste_total_points;  // 口感总分

		RelativeLayout rel_price_rating; // 价位
		TextView tv_price_rating;   // 价位
		RatingBar ratbar_price;   //  价位星级
		TextView tv_price_total_points;  // 价位总分

		RelativeLayout rel_packaging_rating; // 包装
		TextView tv_packaging_rating;  // 包装
		RatingBar ratbar_packaging;  // 包装星级
		TextView tv_packaging_total_points; // 包装总分

		RelativeLayout rel_public_praise_rating; // 口碑
		TextView tv_public_praise_rating;  // 口碑文字
		RatingBar ratbar_public_praise; // 口碑星级
		TextView tv_public_praise_total_points;  // 口碑总分
		
		RelativeLayout rel_chat; // 在线聊天
		ImageView iv_chat_icon; // 在线聊天图标
		TextView tv_chat_text;// 在线聊天文字
		TextView tv_online_people_number; // 在线人数
		ImageView iv_chat_right_arrows; // 在线聊天箭头
		ImageView iv_chat_bottom_line; //   在线聊天单线底

		Button bt_invite_evaluating; // 邀请评测
		Button bt_user_evaluating; // 我要评测
		Button bt_evaluating_participation_num; // 参与人数
		View iv_null_view; // 空余

		ImageView iv_evaluating_dotted01; // 虚线
		ImageView iv_commodity_dotted02; // 虚线

		RelativeLayout rel_evaluating_details; // 底布局
		TextView tv_evaluating_title; //  底布局标题
		
	}

	/**
	 * Looks up the header views once per inflation and wires their clicks to this activity. The
	 * holder is then stored as the row tag, so reused rows keep these references and listeners.
	 */
	public void findViewEvaluating(ViewHolderEvaluating evaluatingViewh, View convert_view) {
	    // 主题1   
		evaluatingViewh.rel_evaluating_details_main = (RelativeLayout) convert_view.findViewById(R.id.rel_evaluating_details_main); // 主题1

		evaluatingViewh.rel_evaluating_picture = (RelativeLayout) convert_view.findViewById(R.id.rel_evaluating_picture); //  图片底阴影
		evaluatingViewh.iv_evaluating_picture = (ImageView) convert_view.findViewById(R.id.iv_evaluating_picture); // 图片的展示卖场图片
		
		evaluatingViewh.ll_image_show = (LinearLayout) convert_view.findViewById(R.id.ll_image_show); // 中间区块
        evaluatingViewh.grid_pidt01_img = (GridView) convert_view.findViewById(R.id.grid_pidt01_img); // 图标
        // ColorDrawable(0) is fully transparent, so tapping a grid cell shows no selection
        // highlight.
        evaluatingViewh.grid_pidt01_img.setSelector(new ColorDrawable(0)); // 不要焦点 GridView
        // Grid taps go to this activity's onItemClick, which has an empty body here.
        evaluatingViewh.grid_pidt01_img.setOnItemClickListener(this);
		evaluatingViewh.iv_evaluating_dotted = (ImageView) convert_view.findViewById(R.id.iv_evaluating_dotted); //  虚线

		evaluatingViewh.rel_evaluating_user_details = (RelativeLayout) convert_view.findViewById(R.id.rel_evaluating_user_details); //  用户详情
		evaluatingViewh.tv_evaluating_name = (TextView) convert_view.findViewById(R.id.tv_evaluating_name); // 标题（title）
		evaluatingViewh.bt_comment_num = (Button) convert_view.findViewById(R.id.bt_comment_num); // 评论人数
		evaluatingViewh.rel_exe_rating = (RelativeLayout) convert_view.findViewById(R.id.rel_exe_rating); // 评测人
		evaluatingViewh.tv_total_points= (TextView) convert_view.findViewById(R.id.tv_total_points); // 平均分 xx.x分
		evaluatingViewh.tv_evaluating_content = (TextView) convert_view.findViewById(R.id.tv_evaluating_content); // 内容
		evaluatingViewh.rel_evaluating_header = (RelativeLayout) convert_view.findViewById(R.id.rel_evaluating_header); //  用户头像底
		evaluatingViewh.iv_evaluating_header = (ImageView) convert_view.findViewById(R.id.iv_evaluating_header); //  头像
		evaluatingViewh.tv_evaluating_username = (TextView) convert_view.findViewById(R.id.tv_evaluating_username); // 用户名
		evaluatingViewh.ratbar_exe = (RatingBar) convert_view.findViewById(R.id.ratbar_exe); //  星级评分
		
		evaluatingViewh.tv_taste_rating = (TextView) convert_view.findViewById(R.id.tv_taste_rating); //  口感
		evaluatingViewh.ratbar_taste = (RatingBar) convert_view.findViewById(R.id.ratbar_taste); //  口感星级分
		evaluatingViewh.tv_price_rating = (TextView) convert_view.findViewById(R.id.tv_price_rating); // 价位
		evaluatingViewh.ratbar_price = (RatingBar) convert_view.findViewById(R.id.ratbar_price); // 价位星级
		evaluatingViewh.tv_packaging_rating = (TextView) convert_view.findViewById(R.id.tv_packaging_rating); // 包装
		evaluatingViewh.ratbar_packaging = (RatingBar) convert_view.findViewById(R.id.ratbar_packaging); // 包装星级
		evaluatingViewh.tv_public_praise_rating = (TextView) convert_view.findViewById(R.id.tv_public_praise_rating); // 口碑文字
		evaluatingViewh.ratbar_public_praise = (RatingBar) convert_view.findViewById(R.id.ratbar_public_praise); // 口碑星级
		
		evaluatingViewh.rel_chat = (RelativeLayout) convert_view.findViewById(R.id.rel_chat);  // 在线聊天
		// A click on the chat strip reaches onClick. initContentEvaluating hides the strip on
		// every bind, though.
		evaluatingViewh.rel_chat.setOnClickListener(this);

		evaluatingViewh.iv_evaluating_dotted01 = (ImageView) convert_view.findViewById(R.id.iv_evaluating_dotted01); //  虚线
	    evaluatingViewh.iv_commodity_dotted02 = (ImageView) convert_view.findViewById(R.id.iv_commodity_dotted02); //  虚线
	    evaluatingViewh.rel_evaluating_details = (RelativeLayout) convert_view.findViewById(R.id.rel_evaluating_details); // 底布局
	    evaluatingViewh.tv_evaluating_title = (TextView) convert_view.findViewById(R.id.tv_evaluating_title); // 标题
	    
	    evaluatingViewh.bt_evaluating_participation_num = (Button) convert_view.findViewById(R.id.bt_evaluating_participation_num); //  底布局参加
	    
	    evaluatingViewh.rel_taste_rating = (RelativeLayout) convert_view.findViewById(R.id.rel_taste_rating); // 口感
	    evaluatingViewh.rel_price_rating = (RelativeLayout) convert_view.findViewById(R.id.rel_price_rating); //  价位
	    evaluatingViewh.rel_packaging_rating = (RelativeLayout) convert_view.findViewById(R.id.rel_packaging_rating); // 包装
	    evaluatingViewh.rel_public_praise_rating = (RelativeLayout) convert_view.findViewById(R.id.rel_public_praise_rating); // 口碑
	    
	    evaluatingViewh.tv_taste_total_points = (TextView) convert_view.findViewById(R.id.tv_taste_total_points); // 口感分数
	    evaluatingViewh.tv_price_total_points = (TextView) convert_view.findViewById(R.id.tv_price_total_points); //  价位分数
	    evaluatingViewh.tv_packaging_total_points = (TextView) convert_view.findViewById(R.id.tv_packaging_total_points); //   包装分数
	    evaluatingViewh.tv_public_praise_total_points = (TextView) convert_view.findViewById(R.id.tv_public_praise_total_points); // 口碑分数
	    
	    evaluatingViewh.bt_invite_evaluating = (Button) convert_view.findViewById(R.id.bt_invite_evaluating); //  邀请评测
	    // Both buttons report to the shared onClick. The evaluate button also carries tags set by
	    // initContentEvaluating, which a click handler can read.
	    evaluatingViewh.bt_invite_evaluating.setOnClickListener(this);
	    
	    evaluatingViewh.bt_user_evaluating = (Button) convert_view.findViewById(R.id.bt_user_evaluating); //   我要评测
	    evaluatingViewh.bt_user_evaluating.setOnClickListener(this);
	    
	    evaluatingViewh.iv_chat_icon = (ImageView) convert_view.findViewById(R.id.iv_chat_icon); //  在线聊天图标
	    evaluatingViewh.tv_chat_text = (TextView) convert_view.findViewById(R.id.tv_chat_text); // 在线聊天
	    evaluatingViewh.tv_online_people_number = (TextView) convert_view.findViewById(R.id.tv_online_people_number); //  在线人数
	    evaluatingViewh.iv_chat_right_arrows = (ImageView) convert_view.findViewById(R.id.iv_chat_right_arrows); // 在线箭头
	    evaluatingViewh.iv_chat_bottom_line = (ImageView) convert_view.findViewById(R.id.iv_chat_bottom_line); // 在线底线
	    evaluatingViewh.iv_null_view = (View) convert_view.findViewById(R.id.iv_null_view); // 空余
	}

	/**
	 * Sizes the topicType "2" header through mLayoutUtil, once per inflated view. The hero image
	 * is sized 0.925 by 0.450, inside a 0.928 by 0.452 shadow frame.
	 */
	public void initLocationEvaluating(ViewHolderEvaluating evaluatingViewh) {
		mLayoutUtil.drawViewRBLayouts(evaluatingViewh.rel_evaluating_picture, 0.928f, 0.452f, 0.000f, 0.000f, 0.01f, 0.000f);  // 图片底阴影
		mLayoutUtil.drawViewRBLayouts(evaluatingViewh.iv_evaluating_picture, 0.925f, 0.450f, 0.000f, 0.000f, 0.000f, 0.000f); // 图片的展示卖场图片
		
		mLayoutUtil.drawViewRBLayouts(evaluatingViewh.ll_image_show, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f); // 中间区块
		mLayoutUtil.drawViewRBLinearLayouts(evaluatingViewh.grid_pidt01_img, 0.000f, 0.000f, 0.037f, 0.000f, 0.008f, 0.000f); // 图标
		mLayoutUtil.drawViewRBLinearLayouts(evaluatingViewh.iv_evaluating_dotted, 0.000f, 0.000f, 0.037f, 0.000f, 0.00785f, 0.000f); //  虚线
		
		mLayoutUtil.drawViewRBLayouts(evaluatingViewh.rel_evaluating_user_details, 1.000f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f);//  用户详情
		mLayoutUtil.drawViewLayouts(evaluatingViewh.tv_evaluating_name, 0.000f, 0.000f, 0.037f, 0.0165f); // 标题（title）
		mLayoutUtil.drawViewlLayouts(evaluatingViewh.bt_comment_num, 0.178f, 0.024f, 0.037f, 0.022f); // 评论人数
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_exe_rating, 0.000f, 0.000f, 0.037f, 0.100f); // 评测人
		mLayoutUtil.drawViewLayouts(evaluatingViewh.tv_total_points, 0.000f, 0.000f, 0.064f, 0.000f); // 平均分 xx.x分
		mLayoutUtil.drawViewRBLayouts(evaluatingViewh.tv_evaluating_content, 0.000f, 0.000f, 0.037f, 0.037f, 0.000f, 0.000f); // 内容
		mLayoutUtil.drawViewlLayouts(evaluatingViewh.rel_evaluating_header, 0.093f, 0.052f, 0.064f, 0.0637f); //  用户头像底
		mLayoutUtil.drawViewLayouts(evaluatingViewh.iv_evaluating_header, 0.088f, 0.049f, 0.000f, 0.000f); //  头像
		mLayoutUtil.drawViewlLayouts(evaluatingViewh.tv_evaluating_username, 0.000f, 0.000f, 0.038f, 0.123f); // 用户名
		
		mLayoutUtil.drawViewLayouts(evaluatingViewh.iv_evaluating_dotted01, 1.000f, 0.000f, 0.037f, 0.010f); //  虚线
		mLayoutUtil.drawViewLayouts(evaluatingViewh.iv_commodity_dotted02, 0.000f, 0.000f, 0.037f, 0.0225f); //  虚线
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_evaluating_details, 1.000f, 0.000f, 0.037f, 0.000f); // 底布局
		mLayoutUtil.drawViewLayouts(evaluatingViewh.tv_evaluating_title, 0.000f, 0.000f, 0.000f, 0.0307f); // 标题
		mLayoutUtil.drawViewlLayouts(evaluatingViewh.bt_evaluating_participation_num, 0.178f, 0.024f, 0.037f, 0.0367f); // 参加（人数）
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_taste_rating, 1.000f, 0.000f, 0.000f, 0.0142f); // 口感
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_price_rating, 1.000f, 0.000f, 0.000f, 0.0142f); //  价位
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_packaging_rating, 1.000f, 0.000f, 0.000f, 0.0142f); // 包装
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_public_praise_rating, 1.000f, 0.000f, 0.000f, 0.0142f); // 口碑
		mLayoutUtil.drawViewLayouts(evaluatingViewh.tv_taste_total_points, 0.000f, 0.000f, 0.064f, 0.000f); // 口感总分
		mLayoutUtil.drawViewLayouts(evaluatingViewh.tv_price_total_points, 0.000f, 0.000f, 0.064f, 0.000f); //  价位总分
		mLayoutUtil.drawViewLayouts(evaluatingViewh.tv_packaging_total_points, 0.000f, 0.000f, 0.064f, 0.000f); //  包装总分
		mLayoutUtil.drawViewLayouts(evaluatingViewh.tv_public_praise_total_points, 0.000f, 0.000f, 0.064f, 0.000f); // 口碑总分
		mLayoutUtil.drawViewLayouts(evaluatingViewh.bt_invite_evaluating, 0.270f, 0.042f, 0.163f, 0.0255f);  //  邀请评测
		mLayoutUtil.drawViewlLayouts(evaluatingViewh.bt_user_evaluating, 0.270f, 0.042f, 0.163f, 0.0255f);   //   我要评测
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_chat, 1.000f, 0.085f, 0.000f, 0.000f);  // 在线聊天
		mLayoutUtil.drawViewLayouts(evaluatingViewh.iv_chat_icon, 0.064f, 0.0285f, 0.109f, 0.000f); //  在线聊天图标
		mLayoutUtil.drawViewLayouts(evaluatingViewh.tv_chat_text, 0.000f, 0.000f, 0.2036f, 0.000f); // 在线聊天
		mLayoutUtil.drawViewlLayouts(evaluatingViewh.tv_online_people_number, 0.000f, 0.000f, 0.152f, 0.000f); //  在线人数
		mLayoutUtil.drawViewlLayouts(evaluatingViewh.iv_chat_right_arrows, 0.020f, 0.019f, 0.107f, 0.000f); // 在线箭头
		mLayoutUtil.drawViewLayouts(evaluatingViewh.iv_chat_bottom_line, 1.000f,0.000f, 0.000f, 0.022f); // 在线底线
		mLayoutUtil.drawViewLayouts(evaluatingViewh.iv_null_view, 1.000f, 0.0105f, 0.000f, 0.000f); // 空余
		
		// The three dashed dividers are drawn in a software layer. Changing this changes how their
		// drawables render when hardware acceleration is on.
		evaluatingViewh.iv_evaluating_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		evaluatingViewh.iv_evaluating_dotted01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		evaluatingViewh.iv_commodity_dotted02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Fills the topicType "2" header from mHomeList on every bind. The evaluate button's tags are
	 * also set here, so later code can read the topic id, the title, the participant count and the
	 * four item labels from the button alone.
	 */
	public void initContentEvaluating(ViewHolderEvaluating evaluatingViewh) {
		// Runs first so the bottom like, dislike and follow buttons match this topic's applaud and
		// attention flags before the header fills.
		commonalityData();
		HomeListEntity.Data data = mHomeList.data;
		 HomeListEntity.Data.topic dt = data.topic;  //topic
		 HomeListEntity.Data.member me = data.member;  //member
		 // The screen title is set too, and follows the header on each rebind. A null topicName
		 // gives an empty title.
		 setTittle(dt.topicName != null ? ""+ dt.topicName : "");
		evaluatingViewh.tv_evaluating_name.setText(dt.topicName != null ? dt.topicName : ""); // 标题（title）
		// LinkMovementMethod lets taps reach the clickable spans that addClickablePart puts into
		// the content.
		evaluatingViewh.tv_evaluating_content.setMovementMethod(LinkMovementMethod.getInstance());
		if (dt.topicContent != null && !dt.topicContent.equals("")) {
			// The topic content goes through StringUtils.stringHtml, then
			// spannableStrUtil.addClickablePart. It is set as SPANNABLE so the clickable spans are
			// kept.
			evaluatingViewh.tv_evaluating_content.setText(spannableStrUtil.addClickablePart(StringUtils.stringHtml(dt.topicContent)),TextView.BufferType.SPANNABLE); // 内容
		} else {
			evaluatingViewh.tv_evaluating_content.setText("");
		}
		// The comment count and the participant count both read replayPersonNumber, so they always
		// show the same number. For example, "7" gives "7人评论" and "7人参与".
		evaluatingViewh.bt_comment_num.setText(mHomeList.data.replayPersonNumber != null?""+ mHomeList.data.replayPersonNumber+"人评论":"0人评论"); // 评论人数
		evaluatingViewh.bt_evaluating_participation_num.setText(mHomeList.data.replayPersonNumber != null?""+ mHomeList.data.replayPersonNumber+"人参与":"0人参与"); // 参加（人数）
		// Despite the key's name, tag_comment_id holds replayPersonNumber, or "0" when it is null.
		evaluatingViewh.bt_user_evaluating.setTag(R.id.tag_comment_id, mHomeList.data.replayPersonNumber != null ? mHomeList.data.replayPersonNumber : "0"); // 评论id
		evaluatingViewh.bt_user_evaluating.setTag(R.id.tag_discover_id, dt.topicName != null ? "" + dt.topicName : ""); //分享出去的标题
		evaluatingViewh.bt_user_evaluating.setTag(R.id.tag_second, "" + dt.id); //  话题id
		// The type tag is "0" on this header and "1" on the topicType "3" header. That is how one
		// handler can tell the two evaluate buttons apart.
		evaluatingViewh.bt_user_evaluating.setTag(R.id.tag_evaluate_type, "0"); // 类型
		// A null or empty item name falls back to a fixed label with a full-width colon. Any other
		// name gets " : " appended; for example, "Aroma" becomes "Aroma : ".
		evaluatingViewh.bt_user_evaluating.setTag(R.id.tag_evaluate1, dt.firstItem != null ? !dt.firstItem.equals("") ? dt.firstItem + " : ": "口感：": "口感："); // 1
		evaluatingViewh.bt_user_evaluating.setTag(R.id.tag_evaluate2, dt.secondItem != null ? !dt.secondItem.equals("") ? dt.secondItem + " : ": "价位：": "价位："); // 2
		evaluatingViewh.bt_user_evaluating.setTag(R.id.tag_evaluate3, dt.thirdItem != null ? !dt.thirdItem.equals("") ? dt.thirdItem + " : ": "包装：": "包装：");// 3
		evaluatingViewh.bt_user_evaluating.setTag(R.id.tag_evaluate4, dt.fourItem != null ? !dt.fourItem.equals("") ? dt.fourItem + " : ": "口碑：": "口碑："); // 4

		// Same anonymity rule as the comment rows: only "1" hides the poster and shows the asset
		// avatar.
		if (dt.anonymity != null && !dt.anonymity.equals("") && dt.anonymity.equals("1")) { // 1为匿名
			evaluatingViewh.tv_evaluating_username.setText("匿名"); // 昵称
			imageLoader_base.displayImage("assets://"+ "default_icon.png", evaluatingViewh.iv_evaluating_header, options_roundness, animateFirstListener_base); // 头像
		} else {
			evaluatingViewh.tv_evaluating_username.setText(me.nickname != null ? me.nickname : ""); //  用户名
			// Unlike the comment rows, a null or empty member icon loads nothing here. The header
			// view keeps whatever image it last showed.
			if (me.icon != null && !me.icon.equals("")) {
				String imgName = me.icon;
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/"
						+ startImg + "/" + endImg + "/"
						+ imgName, evaluatingViewh.iv_evaluating_header, options_roundness ,animateFirstListener_base); //  头像
			}
		}
		
		// Emptied before refilling, so a rebind does not stack URLs from the previous topic.
		imageListUrls.clear();
		// A null topicLogo is read as "". "" splits to [""] (length 1) and ",,," splits to an
		// empty array, so both end up hiding the images.
		String[] imgStr = (dt.topicLogo != null ? dt.topicLogo : "").split(","); // 多张图片以逗号分隔
		
		// split drops trailing empty strings. "a,b" gives two entries, while ",,," gives zero and
		// takes the else branch, which hides both image areas.
		if( imgStr.length >= 1){ // 如果图片存在则显示，否则隐藏
	        	for(int i = 0 ; i < imgStr.length; i ++){
	        		// Entries of 7 characters or fewer are skipped, which also keeps the substring
	        		// calls below within range. An empty topicLogo gives one empty entry and so no
	        		// URLs.
	        		if(imgStr[i].length()> 7){
	        			String imgName = imgStr[i];
	        			String startImg = imgName.substring(3, 5);
	        			String endImg = imgName.substring(5, 7);
	        			imageListUrls.add("http://203.0.113.10/file/"
	        					+ startImg + "/" + endImg + "/"
	        					+ imgName);
	        		}
	    	}
	        	// Shown only when at least one entry survives the length filter; otherwise the
	        	// hero frame and the grid block are hidden.
	        	if (imageListUrls.size() > 0) {
					evaluatingViewh.rel_evaluating_picture.setVisibility(View.VISIBLE);
					//图片的展示卖场图片
					evaluatingViewh.iv_evaluating_picture.setVisibility(View.VISIBLE);
					// The first URL also fills the large hero image, using the
					// options_roundness_15 display options. The same image then appears again as
					// the first grid cell.
					imageLoader_base.displayImage(imageListUrls.get(0), evaluatingViewh.iv_evaluating_picture, options_roundness_15, animateFirstListener_base); //  展示图片
					
					//中间区块
					evaluatingViewh.ll_image_show.setVisibility(View.VISIBLE);
					// The grid gets the whole URL list, the hero's image included. The adapter is
					// then told to redraw.
					mImgAdapter.updateData(imageListUrls);
					mImgAdapter.notifyDataSetChanged();
				
					
				} else {
					evaluatingViewh.rel_evaluating_picture.setVisibility(View.GONE);
					evaluatingViewh.ll_image_show.setVisibility(View.GONE);
				} 
		}else{
			evaluatingViewh.ll_image_show.setVisibility(View.GONE);
			evaluatingViewh.rel_evaluating_picture.setVisibility(View.GONE);
		}
		
		
		// 总星级
		evaluatingViewh.ratbar_exe.setRating(mHomeList.recommend != null?Float.parseFloat(mHomeList.recommend):0);  // 星级评分
		// A non-empty average gets ".0" appended. For example, "4" gives " 总分: 4.0分". Empty gives
		// " 总分: 0.0分", and null gives "总分:0.0分", which has no spaces.
		evaluatingViewh.tv_total_points.setText(mHomeList.data.topic.average!=null?" 总分: "+(!mHomeList.data.topic.average.equals("")?(mHomeList.data.topic.average+".0"):"0.0")+"分":"总分:0.0分"); // 平均分
		
		// Same fallback rule as the button tags, so each visible label matches what the evaluate
		// button carries.
		evaluatingViewh.tv_taste_rating.setText(mHomeList.data.topic.firstItem != null ? !mHomeList.data.topic.firstItem.equals("") ? mHomeList.data.topic.firstItem +" : ": "口感：": "口感：");
		evaluatingViewh.tv_price_rating.setText(mHomeList.data.topic.secondItem != null ? !mHomeList.data.topic.secondItem.equals("") ? mHomeList.data.topic.secondItem +" : ": "价位：": "价位：");
		evaluatingViewh.tv_packaging_rating.setText(mHomeList.data.topic.thirdItem != null ? !mHomeList.data.topic.thirdItem.equals("") ? mHomeList.data.topic.thirdItem +" : ": "包装：": "包装：");
		evaluatingViewh.tv_public_praise_rating.setText(mHomeList.data.topic.fourItem != null ? !mHomeList.data.topic.fourItem.equals("") ? mHomeList.data.topic.fourItem +" : ": "口碑：": "口碑：");

		// 口感总分
		evaluatingViewh.tv_taste_total_points.setText(mHomeList.data.topic.firstScore != null?" 总分: " + (!mHomeList.data.topic.firstScore.equals("")?mHomeList.data.topic.firstScore:"0.0")+"分":"总分:0.0分"); 
		// 价位总分
		evaluatingViewh.tv_price_total_points.setText(mHomeList.data.topic.secondScore != null?" 总分: " + (!mHomeList.data.topic.secondScore.equals("")?mHomeList.data.topic.secondScore:"0.0")+"分":"总分:0.0分");
		// 包装总分
		evaluatingViewh.tv_packaging_total_points.setText(mHomeList.data.topic.thirdScore != null?" 总分: " + (!mHomeList.data.topic.thirdScore.equals("")?mHomeList.data.topic.thirdScore:"0.0")+"分":"总分:0.0分");
		// 口碑总分
		evaluatingViewh.tv_public_praise_total_points.setText(mHomeList.data.topic.fourScore != null?" 总分: " + (!mHomeList.data.topic.fourScore.equals("")?mHomeList.data.topic.fourScore:"0.0")+"分":"总分:0.0分");
        
		// Each score must be numeric when non-empty, or Float.parseFloat throws
		// NumberFormatException. Null or empty gives zero stars.
		evaluatingViewh.ratbar_taste.setRating(mHomeList.data.topic.firstScore != null && !mHomeList.data.topic.firstScore.equals("")?Float.parseFloat(mHomeList.data.topic.firstScore):0);  // 口感星级分
		evaluatingViewh.ratbar_price.setRating(mHomeList.data.topic.secondScore != null && !mHomeList.data.topic.secondScore.equals("")?Float.parseFloat(mHomeList.data.topic.secondScore):0); //  价位星级分
		evaluatingViewh.ratbar_packaging.setRating(mHomeList.data.topic.thirdScore != null && !mHomeList.data.topic.thirdScore.equals("")?Float.parseFloat(mHomeList.data.topic.thirdScore):0); //  包装星级分
		evaluatingViewh.ratbar_public_praise.setRating(mHomeList.data.topic.fourScore != null && !mHomeList.data.topic.fourScore.equals("")?Float.parseFloat(mHomeList.data.topic.fourScore):0); // 口碑星级分
	    
		
		// The adapter is reattached on every bind. updateData has already loaded it with this
		// topic's URLs above.
		evaluatingViewh.grid_pidt01_img.setAdapter(mImgAdapter);
	    // The chat strip and its divider are hidden on every bind, whatever the topic data says.
	    evaluatingViewh.rel_chat.setVisibility(View.GONE);
	    evaluatingViewh.iv_commodity_dotted02.setVisibility(View.GONE);
	    
	}
	// 行动
	class ViewHolderAction {
		/**
		 * Views of the header layout used when topicType is "3"
		 * (item_commodity_action_details_first). It holds the hero image, the grid, the overall
		 * stars, the join and praise controls, and a second rating block.
		 */
		RelativeLayout rel_commodity_details_main; // 主题1 

		RelativeLayout rel_commodity_picture; // 图片底阴影
		ImageView iv_commodity_picture; // 图片的展示卖场图片

		RelativeLayout rel_image_show; // 中间区块
		GridView grid_pidt01_img; // 图标
		ImageView iv_commodity_dotted; // 虚线
		ImageView iv_pidt01_img_space; // 图片间隔

		RatingBar ratbar_exe; // 星级评分总分
		RelativeLayout rel_commodity_details; // 版图
		TextView tv_commodity_name; //   名字
		RelativeLayout rel_exe_rating; // 评测人、星级设置
		TextView tv_commodity_company; // 内容
		RelativeLayout rel_commodity_header_main; // 头像底
		RelativeLayout rel_commodity_header; // 头像底
		ImageView iv_commodity_header; // 头像
		TextView tv_commodity_username; // 用户名

		RelativeLayout rel_join_and_clickpraise;



        /**
         * These views make up the lower rating section. initContentAction sets
         * rel_commodity_details2 visible if it was GONE, and fills the labels, stars and totals.
         */
        public RelativeLayout rel_commodity_details2;
        public RelativeLayout rel_commodity_evaluate;
        public TextView tv_commodity_title;
        public Button bt_commodity_participation_num;
        public RelativeLayout rel_taste_commodity_rating;
        public TextView tv_taste_commodity_rating;
        RatingBar ratbar_taste_commodity;
        public TextView tv_taste_total_commodity_points;
        public RelativeLayout rel_price_commodity_rating;
        public TextView tv_price_commodity_rating;
        RatingBar ratbar_price_commodity;
        public TextView tv_price_total_commodity_points;
        public RelativeLayout rel_packaging_commodity_rating;
        public TextView tv_packaging_commodity_rating;
        RatingBar ratbar_packaging_commodity;
        public TextView tv_packaging_total_commodity_points;
        public RelativeLayout rel_public_praise_commodity_rating;
        public TextView tv_public_praise_commodity_rating;
        RatingBar ratbar_public_praise_commodity;
        public TextView tv_public_praise_total_commodity_points;
        public Button bt_invite_commodity;
        public Button bt_user_commodity;
		ImageView iv_commodity_invite_dotted02;

		ImageView iv_commodity_dotted01;

		RelativeLayout rel_action_clickpraise;
		RadioButton rb_action_clickpraise;
		TextView tv_action_clickpraise;

		CheckBox cb_join_commodity;
		TextView tv_join_people_number;
		CheckBox cb_clickpraise;
		TextView tv_clickpraise_number;

		RelativeLayout rel_chat; // 在线聊天
		
		ImageView iv_commodity_dotted02; // 在线聊天虚线
		ImageView iv_chat_icon; // 在线聊天图标
		TextView tv_online_people_number; // 在线人员
		ImageView iv_chat_right_arrows; // 箭头
		ImageView iv_chat_bottom_line; // 底线

		View iv_null_view;

	}
	/**
	 * Looks up the topicType "3" header views once per inflation and attaches the grid, invite and
	 * evaluate listeners. The join, praise and chat views are looked up here but get no listener
	 * in this method.
	 */
	public void findViewAction(ViewHolderAction actionViewh, View convert_view) {
		actionViewh.rel_commodity_details_main = (RelativeLayout) convert_view.findViewById(R.id.rel_commodity_details_main); // 主题1

		actionViewh.rel_commodity_picture = (RelativeLayout) convert_view.findViewById(R.id.rel_commodity_picture); //  图片底阴影
		actionViewh.iv_commodity_picture = (ImageView) convert_view.findViewById(R.id.iv_commodity_picture); // 图片的展示卖场图片

		actionViewh.rel_image_show = (RelativeLayout) convert_view.findViewById(R.id.rel_image_show); // 中间区块
		actionViewh.grid_pidt01_img = (GridView) convert_view.findViewById(R.id.grid_pidt01_img); // 图标
		actionViewh.grid_pidt01_img.setSelector(new ColorDrawable(0)); //去除 GridView 焦点
		actionViewh.grid_pidt01_img.setOnItemClickListener(this);
		actionViewh.iv_commodity_dotted = (ImageView) convert_view.findViewById(R.id.iv_commodity_dotted); //  图片中间虚线
		actionViewh.iv_pidt01_img_space = (ImageView) convert_view.findViewById(R.id.iv_pidt01_img_space);  // 图片间隔
		
		actionViewh.ratbar_exe = (RatingBar) convert_view.findViewById(R.id.ratbar_exe);
		actionViewh.rel_commodity_details = (RelativeLayout) convert_view.findViewById(R.id.rel_commodity_details);
		actionViewh.tv_commodity_name = (TextView) convert_view.findViewById(R.id.tv_commodity_name);
		actionViewh.rel_exe_rating = (RelativeLayout) convert_view.findViewById(R.id.rel_exe_rating);
		actionViewh.tv_commodity_company = (TextView) convert_view.findViewById(R.id.tv_commodity_company);
		actionViewh.rel_commodity_header_main = (RelativeLayout) convert_view.findViewById(R.id.rel_commodity_header_main); // 头像底
		actionViewh.rel_commodity_header = (RelativeLayout) convert_view.findViewById(R.id.rel_commodity_header);
		actionViewh.iv_commodity_header = (ImageView) convert_view.findViewById(R.id.iv_commodity_header);
		actionViewh.tv_commodity_username = (TextView) convert_view.findViewById(R.id.tv_commodity_username);

		actionViewh.rel_action_clickpraise = (RelativeLayout) convert_view.findViewById(R.id.rel_action_clickpraise);
		actionViewh.rb_action_clickpraise = (RadioButton) convert_view.findViewById(R.id.rb_action_clickpraise);
		actionViewh.tv_action_clickpraise = (TextView) convert_view.findViewById(R.id.tv_action_clickpraise);
		
		actionViewh.rel_join_and_clickpraise = (RelativeLayout) convert_view.findViewById(R.id.rel_join_and_clickpraise);
        actionViewh.iv_commodity_dotted01 = (ImageView) convert_view.findViewById(R.id.iv_commodity_dotted01);
        actionViewh.cb_join_commodity = (CheckBox) convert_view.findViewById(R.id.cb_join_commodity);
        actionViewh.tv_join_people_number = (TextView) convert_view.findViewById(R.id.tv_join_people_number);
        actionViewh.cb_clickpraise = (CheckBox) convert_view.findViewById(R.id.cb_clickpraise);
        actionViewh.tv_clickpraise_number = (TextView) convert_view.findViewById(R.id.tv_clickpraise_number);

        actionViewh.rel_commodity_details2 = (RelativeLayout) convert_view.findViewById(R.id.rel_commodity_details2);
        actionViewh.rel_commodity_evaluate = (RelativeLayout) convert_view.findViewById(R.id.rel_commodity_evaluate);
        actionViewh.tv_commodity_title = (TextView) convert_view.findViewById(R.id.tv_commodity_title);
        actionViewh.bt_commodity_participation_num = (Button) convert_view.findViewById(R.id.bt_commodity_participation_num);
        actionViewh.rel_taste_commodity_rating = (RelativeLayout) convert_view.findViewById(R.id.rel_taste_commodity_rating);
        actionViewh.tv_taste_commodity_rating = (TextView) convert_view.findViewById(R.id.tv_taste_commodity_rating);
        actionViewh.ratbar_taste_commodity = (RatingBar) convert_view.findViewById(R.id.ratbar_taste_commodity);
        actionViewh.tv_taste_total_commodity_points = (TextView) convert_view.findViewById(R.id.tv_taste_total_commodity_points);
        actionViewh.rel_price_commodity_rating = (RelativeLayout) convert_view.findViewById(R.id.rel_price_commodity_rating);
        actionViewh.tv_price_commodity_rating = (TextView) convert_view.findViewById(R.id.tv_price_commodity_rating);
        actionViewh.ratbar_price_commodity = (RatingBar) convert_view.findViewById(R.id.ratbar_price_commodity);
        actionViewh.tv_price_total_commodity_points = (TextView) convert_view.findViewById(R.id.tv_price_total_commodity_points);
        actionViewh.rel_packaging_commodity_rating = (RelativeLayout) convert_view.findViewById(R.id.rel_packaging_commodity_rating);
        actionViewh.tv_packaging_commodity_rating = (TextView) convert_view.findViewById(R.id.tv_packaging_commodity_rating);
        actionViewh.ratbar_packaging_commodity = (RatingBar) convert_view.findViewById(R.id.ratbar_packaging_commodity);
        actionViewh.tv_packaging_total_commodity_points = (TextView) convert_view.findViewById(R.id.tv_packaging_total_commodity_points);
        actionViewh.rel_public_praise_commodity_rating = (RelativeLayout) convert_view.findViewById(R.id.rel_public_praise_commodity_rating);
        actionViewh.tv_public_praise_commodity_rating = (TextView) convert_view.findViewById(R.id.tv_public_praise_commodity_rating);
        actionViewh.ratbar_public_praise_commodity = (RatingBar) convert_view.findViewById(R.id.ratbar_public_praise_commodity);
        actionViewh.tv_public_praise_total_commodity_points = (TextView) convert_view.findViewById(R.id.tv_public_praise_total_commodity_points);
        actionViewh.bt_invite_commodity = (Button) convert_view.findViewById(R.id.bt_invite_commodity);
        actionViewh.bt_user_commodity = (Button) convert_view.findViewById(R.id.bt_user_commodity);
        actionViewh.iv_commodity_invite_dotted02 = (ImageView) convert_view.findViewById(R.id.iv_commodity_invite_dotted02);
        // This divider gets its software layer right at lookup. The other dashed dividers get
        // theirs at the end of initLocationAction.
        actionViewh.iv_commodity_invite_dotted02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        actionViewh.bt_invite_commodity.setOnClickListener(this);
        actionViewh.bt_user_commodity.setOnClickListener(this);
		
		actionViewh.rel_chat = (RelativeLayout) convert_view.findViewById(R.id.rel_chat);
		actionViewh.iv_commodity_dotted02 = (ImageView) convert_view.findViewById(R.id.iv_commodity_dotted02);
		actionViewh.iv_chat_icon = (ImageView) convert_view.findViewById(R.id.iv_chat_icon);
		actionViewh.tv_online_people_number = (TextView) convert_view.findViewById(R.id.tv_online_people_number);
	    actionViewh.iv_chat_right_arrows = (ImageView) convert_view.findViewById(R.id.iv_chat_right_arrows);
	    actionViewh.iv_chat_bottom_line = (ImageView) convert_view.findViewById(R.id.iv_chat_bottom_line);

		actionViewh.iv_null_view = (View) convert_view.findViewById(R.id.iv_null_view);
	}

	/**
	 * Sizes the topicType "3" header once per inflated view. The hero and shadow sizes match the
	 * topicType "2" header, so both headers frame images the same way.
	 */
	public void initLocationAction(ViewHolderAction actionViewh) {
		mLayoutUtil.drawViewRBLayouts(actionViewh.rel_commodity_picture, 0.928f, 0.452f, 0.000f, 0.000f, 0.01f, 0.000f);  // 图片底阴影
		mLayoutUtil.drawViewRBLayouts(actionViewh.iv_commodity_picture, 0.925f, 0.450f, 0.000f, 0.000f, 0.000f, 0.000f);  // 图片的展示卖场图片
		
		mLayoutUtil.drawViewRBLayouts(actionViewh.rel_image_show, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f);   // 中间区块
		mLayoutUtil.drawViewRBLayout(actionViewh.grid_pidt01_img, 0.000f, 0.000f, 0.037f, 0.000f, 0.008f, 0.000f);    // 图标
		mLayoutUtil.drawViewRBLayouts(actionViewh.iv_commodity_dotted, 0.000f, 0.000f, 0.038f, 0.000f, 0.008f, 0.000f); // 图片中间虚线
		mLayoutUtil.drawViewRBLayouts(actionViewh.iv_pidt01_img_space, 0.000f, 0.008f, 0.000f, 0.000f, 0.000f, 0.000f); // 图片间隔
		
		mLayoutUtil.drawViewRBLayouts(actionViewh.rel_commodity_details, 1.000f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f); // 版图
		mLayoutUtil.drawViewLayouts(actionViewh.tv_commodity_name, 0.763f, 0.000f, 0.037f, 0.0165f); //   名字
		mLayoutUtil.drawViewLayouts(actionViewh.rel_exe_rating, 0.000f, 0.000f, 0.030670f, 0.020f); // 评测人、星级设置
		mLayoutUtil.drawViewlLayouts(actionViewh.tv_commodity_company, 0.000f, 0.000f, 0.037f, 0.020f); // 内容
		mLayoutUtil.drawViewlLayouts(actionViewh.rel_commodity_header_main, 0.000f, 0.000f, 0.064f, 0.021f); // 头像底
		mLayoutUtil.drawViewlLayouts(actionViewh.rel_commodity_header, 0.093f, 0.052f, 0.000f, 0.000f);  // 头像底
		mLayoutUtil.drawViewLayouts(actionViewh.iv_commodity_header, 0.088f, 0.049f, 0.000f, 0.000f);  // 头像
		mLayoutUtil.drawViewlLayouts(actionViewh.tv_commodity_username, 0.000f, 0.000f, 0.000f, 0.000f); //  用户名

		mLayoutUtil.drawViewLayouts(actionViewh.rel_action_clickpraise, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(actionViewh.rb_action_clickpraise, 0.0347f, 0.0195f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(actionViewh.tv_action_clickpraise, 0.000f, 0.000f, 0.0147f, 0.000f);

		mLayoutUtil.drawViewLayouts(actionViewh.iv_commodity_dotted02, 0.000f, 0.000f, 0.038f, 0.010f);
		
		mLayoutUtil.drawViewLayouts(actionViewh.rel_join_and_clickpraise, 1.000f, 0.085f, 0.000f, 0.000f);
        mLayoutUtil.drawViewLayouts(actionViewh.iv_commodity_dotted01, 0.000f, 0.000f, 0.038f, 0.000f);
        mLayoutUtil.drawViewLayouts(actionViewh.cb_join_commodity, 0.267f, 0.042f, 0.160f, 0.000f);
        mLayoutUtil.drawViewLayouts(actionViewh.tv_join_people_number, 0.000f, 0.000f, 0.300f, 0.000f);
        mLayoutUtil.drawViewLayouts(actionViewh.cb_clickpraise, 0.267f, 0.042f, 0.572f, 0.000f);
        mLayoutUtil.drawViewLayouts(actionViewh.tv_clickpraise_number, 0.000f, 0.000f, 0.708f, 0.000f);
		
		mLayoutUtil.drawViewLayouts(actionViewh.rel_chat, 1.000f, 0.085f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(actionViewh.iv_chat_icon, 0.0640f, 0.0285f, 0.109f, 0.000f);
		mLayoutUtil.drawViewlLayouts(actionViewh.tv_online_people_number, 0.000f, 0.000f, 0.152f, 0.000f);
	    mLayoutUtil.drawViewlLayouts(actionViewh.iv_chat_right_arrows, 0.020f, 0.019f, 0.107f, 0.000f);
	    mLayoutUtil.drawViewLayouts(actionViewh.iv_chat_bottom_line, 1.000f, 0.000f, 0.000f, 0.022f);

		mLayoutUtil.drawViewLayouts(actionViewh.rel_commodity_evaluate, 1.000f, 0.000f, 0.037f, 0.000f); // 评价布局
        mLayoutUtil.drawViewLayouts(actionViewh.tv_commodity_title, 0.000f, 0.000f, 0.000f, 0.0307f); // 标题
        mLayoutUtil.drawViewlLayouts(actionViewh.bt_commodity_participation_num, 0.000f, 0.024f, 0.037f, 0.0367f); // 参与人数
        mLayoutUtil.drawViewLayouts(actionViewh.rel_taste_commodity_rating, 1.000f, 0.000f, 0.000f, 0.0142f);
        mLayoutUtil.drawViewLayouts(actionViewh.rel_price_commodity_rating, 1.000f, 0.000f, 0.000f, 0.0142f);
        mLayoutUtil.drawViewLayouts(actionViewh.rel_packaging_commodity_rating, 1.000f, 0.000f, 0.000f, 0.0142f);
        mLayoutUtil.drawViewLayouts(actionViewh.rel_public_praise_commodity_rating, 1.000f, 0.000f, 0.000f, 0.0142f);
        mLayoutUtil.drawViewLayouts(actionViewh.tv_taste_total_commodity_points, 0.000f, 0.000f, 0.064f, 0.000f); // 口感总分
        mLayoutUtil.drawViewLayouts(actionViewh.tv_price_total_commodity_points, 0.000f, 0.000f, 0.064f, 0.000f);
        mLayoutUtil.drawViewLayouts(actionViewh.tv_packaging_total_commodity_points, 0.000f, 0.000f, 0.064f, 0.000f);
        mLayoutUtil.drawViewLayouts(actionViewh.tv_public_praise_total_commodity_points, 0.000f, 0.000f, 0.064f, 0.000f);
        mLayoutUtil.drawViewLayouts(actionViewh.bt_invite_commodity, 0.270f, 0.042f, 0.163f, 0.0255f);
        mLayoutUtil.drawViewlLayouts(actionViewh.bt_user_commodity, 0.270f, 0.042f, 0.163f, 0.0255f);
        mLayoutUtil.drawViewLayouts(actionViewh.iv_commodity_invite_dotted02, 0.000f, 0.000f, 0.000f, 0.0225f);
        
        // Software layers for the remaining dashed dividers, the same treatment as in the
        // topicType "2" header.
        actionViewh.iv_commodity_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        actionViewh.iv_commodity_dotted01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        actionViewh.iv_commodity_dotted02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    
	}
	/**
	 * Fills the topicType "3" header on every bind. The steps match initContentEvaluating, except
	 * that the overall stars read topic.average and the evaluate-button type tag is "1".
	 */
	public void initContentAction(ViewHolderAction actionViewh) {
		
		// 确保详情布局可见
		if(actionViewh.rel_commodity_details.getVisibility() == View.GONE){
			// Both detail sections are brought back to visible if they were GONE. This method
			// never hides them itself.
			actionViewh.rel_commodity_details.setVisibility(View.VISIBLE);
		}
		if(actionViewh.rel_commodity_details2.getVisibility() == View.GONE){
			actionViewh.rel_commodity_details2.setVisibility(View.VISIBLE);
		}
		
		// Syncs the bottom bar from the same topic flags before the header fills.
		commonalityData(); 
		HomeListEntity.Data data = mHomeList.data;
		HomeListEntity.Data.topic dt = data.topic;  //topic
		HomeListEntity.Data.member me = data.member;  //member
		
	
		// Same tag set as the evaluate button in the topicType "2" header. A handler can read both
		// buttons the same way, using the type tag to tell them apart.
		actionViewh.bt_user_commodity.setTag(R.id.tag_comment_id, mHomeList.data.replayPersonNumber != null ? mHomeList.data.replayPersonNumber : "0"); // 评论id
        actionViewh.bt_user_commodity.setTag(R.id.tag_discover_id, dt.topicName != null ? "" + dt.topicName : ""); //分享出去的标题
        actionViewh.bt_user_commodity.setTag(R.id.tag_second, "" + dt.id); //  话题id
        
        // "1" marks this header's evaluate button, against "0" in the topicType "2" header.
        actionViewh.bt_user_commodity.setTag(R.id.tag_evaluate_type, "1"); // 类型
        actionViewh.bt_user_commodity.setTag(R.id.tag_evaluate1, dt.firstItem != null ? !dt.firstItem.equals("") ? dt.firstItem + " : ": "口感：": "口感："); // 1
        actionViewh.bt_user_commodity.setTag(R.id.tag_evaluate2, dt.secondItem != null ? !dt.secondItem.equals("") ? dt.secondItem + " : ": "价位：": "价位："); // 2
        actionViewh.bt_user_commodity.setTag(R.id.tag_evaluate3, dt.thirdItem != null ? !dt.thirdItem.equals("") ? dt.thirdItem + " : ": "包装：": "包装：");// 3
        actionViewh.bt_user_commodity.setTag(R.id.tag_evaluate4, dt.fourItem != null ? !dt.fourItem.equals("") ? dt.fourItem + " : ": "口碑：": "口碑："); // 4
		// The screen title follows the topic name. A null topicName gives an empty title.
		setTittle(dt.topicName != null ? dt.topicName : "");
		actionViewh.tv_commodity_name.setText(dt.topicName != null ? dt.topicName : ""); // 名字 （title）
		actionViewh.bt_commodity_participation_num.setText(mHomeList.data.replayPersonNumber != null?""+ mHomeList.data.replayPersonNumber+"人参与":"0人参与"); // 参与人数
		// The grid adapter is attached before updateData below, so the notifyDataSetChanged call
		// refreshes a grid that is already bound.
		actionViewh.grid_pidt01_img.setAdapter(mImgAdapter);   // 图标
		
		
		// Lets taps reach the clickable spans produced below.
		actionViewh.tv_commodity_company.setMovementMethod(LinkMovementMethod.getInstance());
		if (mHomeList.data.topic.topicContent != null && !mHomeList.data.topic.topicContent.equals("")) {
			actionViewh.tv_commodity_company.setText(spannableStrUtil.addClickablePart(StringUtils.stringHtml(mHomeList.data.topic.topicContent)),TextView.BufferType.SPANNABLE); // 内容
		} else {
			actionViewh.tv_commodity_company.setText("");
		}
		
		// Only anonymity "1" shows the anonymous label and the asset avatar.
		if (dt.anonymity != null && !dt.anonymity.equals("") && dt.anonymity.equals("1")) { // 1为匿名
			actionViewh.tv_commodity_username.setText("匿名"); // 昵称
			imageLoader_base.displayImage("assets://"+ "default_icon.png", actionViewh.iv_commodity_header, options_roundness ,animateFirstListener_base); // 头像（默认）
		} else {
			actionViewh.tv_commodity_username.setText(me.nickname != null ? me.nickname : ""); //  用户名
			// A null or empty member icon loads nothing, so the previous avatar stays. A non-empty
			// icon must be at least 7 characters for the substrings.
			if (me.icon != null && !me.icon.equals("")) {
				String imgName = me.icon;
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/"
						+ startImg + "/" + endImg + "/"
						+ imgName, actionViewh.iv_commodity_header, options_roundness ,animateFirstListener_base); // 头像
			}
		}
		
		
		// 总星级
		actionViewh.ratbar_exe.setRating(dt.average != null && !dt.average.equals("")?Float.parseFloat(dt.average):0); // 总星级
		// The overall rating above uses dt.average, not recommend. It must be numeric when
		// non-empty; null or empty gives 0.
		imageListUrls.clear();
		// Same split rules as the other headers. A null topicLogo is read as ""; all-comma input
		// gives an empty array.
		String[] imgStr = (dt.topicLogo != null ? dt.topicLogo : "").split(","); // 多张图片以逗号分隔
		
		// Zero entries happen only when topicLogo is all commas. That case hides both image areas.
		if( imgStr.length >= 1){ // 如果图片存在则显示，否则隐藏
        	for(int i = 0 ; i < imgStr.length; i ++){
        		// Only entries longer than 7 characters become URLs. Each is built as file server
        		// prefix + chars 3-4 + "/" + chars 5-6 + "/" + name.
        		if(imgStr[i].length()> 7){
        			String imgName = imgStr[i];
        			String startImg = imgName.substring(3, 5);
        			String endImg = imgName.substring(5, 7);
        			imageListUrls.add("http://203.0.113.10/file/"
        					+ startImg + "/" + endImg + "/"
        					+ imgName);
        		}
	    }
        	// The image block and hero frame show only when at least one URL was built.
        	if (imageListUrls.size() > 0) {
				actionViewh.rel_image_show.setVisibility(View.VISIBLE);
				//图片的展示卖场图片
				actionViewh.rel_commodity_picture.setVisibility(View.VISIBLE);
				// The hero shows the first URL, loaded with the rounded options_roundness_15
				// settings.
				imageLoader_base.displayImage(imageListUrls.get(0), actionViewh.iv_commodity_picture, options_roundness_15, animateFirstListener_base); // 卖场图片
				
				//中间图片
				mImgAdapter.updateData(imageListUrls);
				mImgAdapter.notifyDataSetChanged();
			
				
			} else {
				// With no usable images, both the grid block and the hero frame are hidden.
				actionViewh.rel_image_show.setVisibility(View.GONE);
				actionViewh.rel_commodity_picture.setVisibility(View.GONE);
			} 
		}else{
			actionViewh.rel_image_show.setVisibility(View.GONE);
			actionViewh.rel_commodity_picture.setVisibility(View.GONE);
		}

		// 口碑类型 
		actionViewh.tv_taste_commodity_rating.setText(dt.firstItem != null ? !dt.firstItem.equals("") ? dt.firstItem +" : ": "口感：": "口感：");
		// Labels use the same fallback as the button tags: a fixed label with a full-width colon,
		// or name + " : ".
		actionViewh.tv_price_commodity_rating.setText(dt.secondItem != null ? !dt.secondItem.equals("") ? dt.secondItem +" : ": "价位：": "价位：");
		actionViewh.tv_packaging_commodity_rating.setText(dt.thirdItem != null ? !dt.thirdItem.equals("") ? dt.thirdItem +" : ": "包装：": "包装：");
		actionViewh.tv_public_praise_commodity_rating.setText(dt.fourItem != null ? !dt.fourItem.equals("") ? dt.fourItem +" : ": "口碑：": "口碑：");
		
		// 口碑 星级
		actionViewh.ratbar_taste_commodity.setRating(dt.firstScore != null && !dt.firstScore.equals("")?Float.parseFloat(dt.firstScore):0); // 口感星级
		// A non-empty score that is not numeric makes parseFloat throw. Null or empty gives zero
		// stars.
		actionViewh.ratbar_price_commodity.setRating(dt.secondScore != null && !dt.secondScore.equals("")?Float.parseFloat(dt.secondScore):0);  // 价位星级
		actionViewh.ratbar_packaging_commodity.setRating(dt.thirdScore != null && !dt.thirdScore.equals("")?Float.parseFloat(dt.thirdScore):0);  // 包装星级
		actionViewh.ratbar_public_praise_commodity.setRating(dt.fourScore != null && !dt.fourScore.equals("")?Float.parseFloat(dt.fourScore):0);  // 口碑星级
		
		 // 口碑类型 
		actionViewh.tv_taste_commodity_rating.setText(mHomeList.data.topic.firstItem != null ? !mHomeList.data.topic.firstItem.equals("") ? mHomeList.data.topic.firstItem +" : ": "口感：": "口感：");
		// dt is the same object as mHomeList.data.topic, so these lines read the same fields as
		// the labels set just above.
		actionViewh.tv_price_commodity_rating.setText(mHomeList.data.topic.secondItem != null ? !mHomeList.data.topic.secondItem.equals("") ? mHomeList.data.topic.secondItem +" : ": "价位：": "价位：");
		actionViewh.tv_packaging_commodity_rating.setText(mHomeList.data.topic.thirdItem != null ? !mHomeList.data.topic.thirdItem.equals("") ? mHomeList.data.topic.thirdItem +" : ": "包装：": "包装：");
		actionViewh.tv_public_praise_commodity_rating.setText(mHomeList.data.topic.fourItem != null ? !mHomeList.data.topic.fourItem.equals("") ? mHomeList.data.topic.fourItem +" : ": "口碑：": "口碑：");
		
		
		// 口碑 分数
		actionViewh.tv_taste_total_commodity_points.setText(mHomeList.data.topic.firstScore != null?" 总分: " + (!mHomeList.data.topic.firstScore.equals("")?mHomeList.data.topic.firstScore:"0.0")+"分":"总分:0.0分"); 
		// Total text rules: a non-empty score S shows as " 总分: S分", empty shows " 总分: 0.0分", and
		// null shows "总分:0.0分". No ".0" is appended here, unlike the overall average in the other
		// header.
		actionViewh.tv_price_total_commodity_points.setText(mHomeList.data.topic.secondScore != null?" 总分: " + (!mHomeList.data.topic.secondScore.equals("")?mHomeList.data.topic.secondScore:"0.0")+"分":"总分:0.0分");
		actionViewh.tv_packaging_total_commodity_points.setText(mHomeList.data.topic.thirdScore != null?" 总分: " + (!mHomeList.data.topic.thirdScore.equals("")?mHomeList.data.topic.thirdScore:"0.0")+"分":"总分:0.0分");
		actionViewh.tv_public_praise_total_commodity_points.setText(mHomeList.data.topic.fourScore != null?" 总分: " + (!mHomeList.data.topic.fourScore.equals("")?mHomeList.data.topic.fourScore:"0.0")+"分":"总分:0.0分");
		
		// 口碑 分数 星级
		actionViewh.ratbar_taste_commodity.setRating(mHomeList.data.topic.firstScore != null && !mHomeList.data.topic.firstScore.equals("")?Float.parseFloat(mHomeList.data.topic.firstScore):0); // 口感星级
		// Stars are set from the same topic fields again, through the mHomeList path, with the
		// same parse rules.
		actionViewh.ratbar_price_commodity.setRating(mHomeList.data.topic.secondScore != null && !mHomeList.data.topic.secondScore.equals("")?Float.parseFloat(mHomeList.data.topic.secondScore):0);  // 价位星级
		actionViewh.ratbar_packaging_commodity.setRating(mHomeList.data.topic.thirdScore != null && !mHomeList.data.topic.thirdScore.equals("")?Float.parseFloat(mHomeList.data.topic.thirdScore):0);  // 包装星级
		actionViewh.ratbar_public_praise_commodity.setRating(mHomeList.data.topic.fourScore != null && !mHomeList.data.topic.fourScore.equals("")?Float.parseFloat(mHomeList.data.topic.fourScore):0);  // 口碑星级
		
		
		// The chat strip and the divider under the image list are hidden on every bind.
		actionViewh.rel_chat.setVisibility(View.GONE);
        actionViewh.iv_commodity_dotted.setVisibility(View.GONE); //  图片展示列表下虚线
        
	}

	/*
	 * 布局View 加装对应的布局
	 */
	public void findViewFirst(ViewHolderFirst firstViewh, View firstView) {
		// Looks up the plain header views once per inflation. The holder is stored as the row tag
		// by getView.
		firstViewh.rel_first_page_details_main = (RelativeLayout) firstView.findViewById(R.id.rel_first_page_details_main); // 主题1
		firstViewh.rel_fpd_title = (RelativeLayout) firstView.findViewById(R.id.rel_fpd_title); //标题
		firstViewh.tv_fpd_title = (TextView) firstView.findViewById(R.id.tv_fpd_title); // 字体
		firstViewh.iv_fpd_title_line_bottom = (ImageView) firstView.findViewById(R.id.iv_fpd_title_line_bottom); // 标题下分隔线
		
		firstViewh.rel_fpd_body = (RelativeLayout) firstView.findViewById(R.id.rel_fpd_body);  // 一部分
		firstViewh.rel_fpd_body_content = (RelativeLayout) firstView.findViewById(R.id.rel_fpd_body_content); // 内容背景
		
		firstViewh.rel_fpd_header = (RelativeLayout) firstView.findViewById(R.id.rel_fpd_header); // 作者逻辑布局
		firstViewh.iv_fpd_header = (ImageView) firstView.findViewById(R.id.iv_fpd_header); // 作者头像
		firstViewh.tv_fpd_attention = (CheckBox) firstView.findViewById(R.id.tv_fpd_attention); // 关注
		firstViewh.tv_fpd_name = (TextView) firstView.findViewById(R.id.tv_fpd_name); // 作者昵称
		firstViewh.tv_fpd_from = (TextView) firstView.findViewById(R.id.tv_fpd_from); // 来自
		firstViewh.tv_fpd_parisenum = (TextView) firstView.findViewById(R.id.tv_fpd_parisenum); // 赞
		firstViewh.tv_fpd_time = (TextView) firstView.findViewById(R.id.tv_fpd_time); // 时间，内容发表时间
		firstViewh.iv_fpd_dotted = (ImageView) firstView.findViewById(R.id.iv_fpd_dotted); // 虚线
		// The dashed divider under the author line is drawn in a software layer.
		firstViewh.iv_fpd_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		
		firstViewh.tv_fpd_content = (TextView) firstView.findViewById(R.id.tv_fpd_content); // 内容
		
		//图片
		firstViewh.rel_image_show = (RelativeLayout) firstView.findViewById(R.id.rel_image_show); // 加载图片
		firstViewh.grid_pidt01_img =(GridView)firstView.findViewById(R.id.grid_pidt01_img); // 图标
		// A transparent selector, so tapping an image cell shows no highlight.
		firstViewh.grid_pidt01_img.setSelector(new ColorDrawable(0)); // 不要焦点
		firstViewh.grid_pidt01_img.setOnItemClickListener(this);
		
		firstViewh.iv_fpd_fill = (ImageView) firstView.findViewById(R.id.iv_fpd_fill); // 填充底
		// Taps on the praise count reach onClick, which has an empty body here.
		firstViewh.tv_fpd_parisenum.setOnClickListener(this);
	}
	
	/**
	 * Fills the plain header on every bind. It is the only header with a follow toggle, which
	 * sends follow and unfollow requests through addAllDeleteFri.
	 */
	public void initContentFirst(ViewHolderFirst firstViewh) {
		// Syncs the bottom bar before the header fills, as the other two headers do.
		commonalityData();
		HomeListEntity.Data data = mHomeList.data;
		HomeListEntity.Data.topic dt = data.topic;  //topic
		HomeListEntity.Data.member me = data.member;  //member
		setTittle(dt.topicName != null ? ""+ dt.topicName : "");// 标题
		// The grid adapter is attached before updateData and notifyDataSetChanged run further
		// down.
		firstViewh.grid_pidt01_img.setAdapter(mImgAdapter);   // 图片
		firstViewh.tv_fpd_title.setText(dt.topicName != null ? ""+ dt.topicName : "");// 标题
		// participateTotle shows as "+N点赞". For example, "5" gives "+5点赞", and null gives "+0点赞".
		firstViewh.tv_fpd_parisenum.setText(dt.participateTotle != null ? "+"+ dt.participateTotle + "点赞" : "+0点赞");// 点赞数
		firstViewh.tv_fpd_content.setMovementMethod(LinkMovementMethod.getInstance());
    	if (dt.topicContent != null && !dt.topicContent.equals("")) {
    		firstViewh.tv_fpd_content.setText(spannableStrUtil.addClickablePart(StringUtils.stringHtml(dt.topicContent)),TextView.BufferType.SPANNABLE); // 内容
		} else {
			firstViewh.tv_fpd_content.setText("");
		}
		// The post time is shown as a distance from now, worked out by tranTimes.twoDateDistance.
		// A null createTime gives empty text.
		firstViewh.tv_fpd_time.setText(dt.createTime != null ? tranTimes.twoDateDistance("" + dt.createTime) : "");// 时间（按时间差显示）
		
		// The follow toggle is hidden when the viewer created the topic. This branch never sets it
		// back to visible.
		if (dt.createUser != null && dt.createUser.equals(userId)) {
			firstViewh.tv_fpd_attention.setVisibility(View.GONE); // 是自己隐藏关注
		}else {
			// The last bind's listener comes off first, or resetting the box on a rebind would send a request.
			firstViewh.tv_fpd_attention.setOnCheckedChangeListener(null);
			// The box state comes from friendStatus, through the same parseBoolean rule as the
			// comment rows.
			if (dt.friendStatus != null
					&& Boolean.parseBoolean(dt.friendStatus)) {
				firstViewh.tv_fpd_attention.setChecked(true); 
			} else {
				firstViewh.tv_fpd_attention.setChecked(false);
			}
			// A new listener is attached after the state is set, so only the user's own taps reach
			// it.
			firstViewh.tv_fpd_attention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { // 关注/取消关注作者

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Checking the box sends status 1 and unchecking sends 0, both with
							// connect type 4. The reply comes back through the ConsultNet
							// callbacks.
							if (isChecked) {
								addAllDeleteFri(4, dt.createUser + "", 1);
							} else {
								addAllDeleteFri(4, dt.createUser + "", 0);
							}
						}

					});
		}
		// Only anonymity "1" hides the author name and shows the asset avatar.
		if (dt.anonymity != null && !dt.anonymity.equals("") && dt.anonymity.equals("1")) { // 1为匿名
			firstViewh.tv_fpd_name.setText("匿名"); // 昵称
			imageLoader_base.displayImage("assets://"+ "default_icon.png", firstViewh.iv_fpd_header, options_roundness ,animateFirstListener_base); // 头像（默认）
		} else {
			firstViewh.tv_fpd_name.setText(me.nickname != null ? ""+ me.nickname : ""); // 用户名
			// A null or empty icon loads nothing, so a reused header keeps its last avatar. A
			// non-empty icon needs at least 7 characters.
			if (me.icon != null && !me.icon.equals("")) {
				String imgName = me.icon;
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/"
						+ startImg + "/" + endImg + "/"
						+ imgName, firstViewh.iv_fpd_header, options_roundness ,animateFirstListener_base); // 头像
			}
		}
		
		// Emptied first, so this topic's URLs replace the previous bind's.
		imageListUrls.clear();
		// A null or empty topicLogo gives no URLs and hides the image block.
		String[] imgStr = (dt.topicLogo != null ? dt.topicLogo : "").split(","); // 多张图片以逗号分隔
		
		// Unlike the other two headers, this check has no else branch. Zero split entries leave
		// the image block's visibility as it was.
		if( imgStr.length >= 1){ // 如果图片存在则显示，否则隐藏
        	for(int i = 0 ; i < imgStr.length; i ++){
        		if(imgStr[i].length()> 7){
        			String imgName = imgStr[i];
        			String startImg = imgName.substring(3, 5);
        			String endImg = imgName.substring(5, 7);
        			imageListUrls.add("http://203.0.113.10/file/"
        					+ startImg + "/" + endImg + "/"
        					+ imgName);
        		}
	    }
        	// Logs how many URLs passed the length filter.
        	LOG("mImgList.size():"+imageListUrls.size());
        	// The image block shows only when at least one URL was built, and its grid then gets
        	// the list.
        	if (imageListUrls.size() > 0) {
        		firstViewh.rel_image_show.setVisibility(View.VISIBLE);
        		mImgAdapter.updateData(imageListUrls);
        		mImgAdapter.notifyDataSetChanged();
    			
    		} else {
    			firstViewh.rel_image_show.setVisibility(View.GONE);
    		} 
		}
		
	}
	
	/**
	 * Sizes the plain header once per inflated view through mLayoutUtil.
	 */
	public void initLocationFirst(ViewHolderFirst firstViewh) {
		mLayoutUtil.drawViewLayouts(firstViewh.rel_first_page_details_main, 0.000f, 0.000f, 0.000f, 0.000f);// 主题1
		mLayoutUtil.drawViewLayouts(firstViewh.rel_fpd_title, 0.000f, 0.000f, 0.000f, 0.010f);// 标题
		mLayoutUtil.drawViewLayouts(firstViewh.tv_fpd_title, 0.000f, 0.000f, 0.035f, 0.018f);// 字体
		mLayoutUtil.drawViewLayouts(firstViewh.iv_fpd_title_line_bottom, 0.000f, 0.000f, 0.000f, 0.018f);// 标题下分隔线
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_fpd_body, 0.000f, 0.000f, 0.000f, 0.010f);// 内容
		mLayoutUtil.drawViewLayouts(firstViewh.rel_fpd_body_content, 0.000f, 0.000f, 0.032f, 0.010f);// 内容
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_fpd_header, 0.094f, 0.053f, 0.005f, 0.000f);// 作者逻辑布局
		mLayoutUtil.drawViewLayouts(firstViewh.iv_fpd_header, 0.086f, 0.050f, 0.000f, 0.000f);// 作者头像
		mLayoutUtil.drawViewLayouts(firstViewh.tv_fpd_attention, 0.133f, 0.024f, 0.000f, 0.016f);// 关注
		mLayoutUtil.drawViewLayouts(firstViewh.tv_fpd_name, 0.000f, 0.000f, 0.027f, 0.000f);// 作者昵称
		mLayoutUtil.drawViewLayouts(firstViewh.tv_fpd_from, 0.000f, 0.000f, 0.027f, 0.0134f);// 来自
		mLayoutUtil.drawViewlLayouts(firstViewh.tv_fpd_parisenum,0.000f,0.000f,0.037f, 0.000f);// 赞
		mLayoutUtil.drawViewlLayouts(firstViewh.tv_fpd_time, 0.000f, 0.000f, 0.037f, 0.000f);// 时间，内容发表时间
		mLayoutUtil.drawViewlLayouts(firstViewh.iv_fpd_dotted, 0.000f, 0.000f, 0.000f, 0.015f);// 虚线
		mLayoutUtil.drawViewlLayouts(firstViewh.tv_fpd_content, 0.000f, 0.000f, 0.032f, 0.019f);// 内容
		
		mLayoutUtil.drawViewRBLayouts(firstViewh.rel_image_show, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f);// 加载图片
		mLayoutUtil.drawViewRBLayouts(firstViewh.grid_pidt01_img, 0.000f, 0.000f, 0.000f, 0.037f, 0.015f, 0.000f);// 图标
		// The gap between grid columns is a share of the screen width. For example, a 1080 px
		// screen gives 35 px, since 0.033*1080 = 35.64 truncated.
		firstViewh.grid_pidt01_img.setHorizontalSpacing((int)(0.033f*ApplicationData.screenWidth));//横向间隔
		mLayoutUtil.drawViewlLayouts(firstViewh.iv_fpd_fill, 0.000f, 0.018f, 0.000f, 0.000f);// 填充底
	}
	
	/**
	 * Holds the list's data model. Position 0 is a placeholder entry for the header and the rest
	 * are comments, so getCount counts the header too.
	 */
	public class mXListViewAdapter extends BaseAdapter {
		
		 private Context mContext;
	    /**
	     * Row type ids returned by getItemViewType. The list recycles a view only into a row of
	     * the same type, so each holder cast in getView matches.
	     */
	    private static final int TYPE_FIRST_COMMON   = 0;
	    private static final int TYPE_FIRST_EVALUATING = 1;
	    private static final int TYPE_FIRST_ACTIVITY = 2;
	    private static final int TYPE_COMMENT = 3;
	    /**
	     * Must be larger than the highest type id, 3. The list uses this count to size its
	     * per-type recycle pools.
	     */
	    private static final int TYPE_COUNT = 4;
	    /**
	     * Holds the type of the row last passed to getView. It is overwritten on every call.
	     */
	    private int currentType;
		/**
		 * Backing list for the rows. Index 0 holds the header placeholder, so comment k sits at
		 * index k+1.
		 */
		private LinkedList<CommentEntity.Data.discuss> mInfos; //帖子内容
		/**
		 * The discuss list from the most recent load, which addItemLast and addItemTop replace.
		 */
		private List<CommentEntity.Data.discuss> datass; // 帖子内容 
		/**
		 * The last full data object passed to addItemTop.
		 */
		private CommentEntity.Data data_info; //帖子内容 
		
		/**
		 * Keeps its own context for inflating rows. Inside the adapter, this field hides the
		 * activity's mContext.
		 */
		public mXListViewAdapter(Context context) {
			
			mContext = context;
			mInfos = new LinkedList<CommentEntity.Data.discuss>();
			datass = new ArrayList<CommentEntity.Data.discuss>();
			data_info = new CommentEntity.Data();
		}   

		@Override
		public int getCount() {
			// Includes the header placeholder. For example, 3 comments loaded by addItemTop give 4
			// rows.
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position.
			return position;
		}
		
		/**
		 * Row 0 maps topicType "1" to 0, "2" to 1 and "3" to 2. Any other value, or a null
		 * mHomeList, keeps 0. Every later row is a comment. topicType must be non-null when
		 * mHomeList is set.
		 */
		@Override
        public int getItemViewType(int position) {
            int type = 0;
           
            // The header type is decided by the topic, not by the entry in mInfos at position 0.
            if(position==0){ // 第一项按话题类型区分
            	if(mHomeList!=null){
            		// equals is called on topicType, so a null value there throws here.
            		if(mHomeList.data.topic.topicType.equals("1")){
            			type = 0;
            		}else if(mHomeList.data.topic.topicType.equals("2")){
            			type = 1;
            		}else if(mHomeList.data.topic.topicType.equals("3")){
            			type = 2;
            		}
            	}
            }else{
            	type = TYPE_COMMENT;
            }

            return type;
        }
        
        /**
         * Fixed at four, matching the four layouts inflated in getView.
         */
        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }
        
        /**
         * Appends the next page of comments after the existing rows. datas.discuss must be
         * non-null.
         */
        public void addItemLast(CommentEntity.Data datas) { // 尾部添加
			this.datass = datas.discuss;
			// The loaded page is added in its original order to the end of the list.
			mInfos.addAll(datass);
		}
        
        
        /**
         * Replaces the whole list: a header placeholder at index 0, then every discuss entry in
         * order. datas.discuss must be non-null.
         */
        public void addItemTop(CommentEntity.Data datas) { // 顶部添加
        	
			// Cleared first, so a refresh does not keep rows from an earlier load.
			mInfos.clear(); // 清空数据
			
			this.data_info = datas;
			// When the page is empty, this empty entry still fills index 0, so the header row
			// exists even with no comments.
			CommentEntity.Data.discuss ds = new CommentEntity.Data.discuss();
			this.datass = datas.discuss;
			// With comments, the first one also fills the placeholder slot. It is never shown
			// there, because row 0 always binds the header.
			if (datass.size() > 0) {
				ds = datass.get(0);
				mInfos.addFirst(ds);
			}else{
				mInfos.addFirst(ds);
			}
			// Each entry then goes at the end. For example, comments A and B give [A, A, B]: the
			// header slot, then A and B.
			for (CommentEntity.Data.discuss info : this.datass) {
				mInfos.addLast(info);
			}
			
		}
        /**
         * mInfos must not be empty here, or LinkedList.remove(0) throws IndexOutOfBoundsException.
         */
        public void addItemNew(CommentEntity.Data.discuss datas) { // 顶部添加新的
			
			// Drops whatever entry sat at index 0 before new ones are pushed onto the front.
			mInfos.remove(0); // 移除原顶部记录
			mInfos.addFirst(datas); // 添加新的目标
			mInfos.addFirst(datas);

		}
        
		/**
		 * Gets a holder for the row type, either new from inflation or from the recycled view's
		 * tag. It then binds content on every call, so every row shows current data even on reused
		 * views.
		 */
		@Override
		public View getView(int position, View convert_view, ViewGroup parent) {
			
    	// This type decides which holder class the recycled view's tag is cast to.
    	currentType = getItemViewType(position);
            
            if (currentType == TYPE_FIRST_COMMON) {
			
            	ViewHolderFirst firstViewh;
				// Inflation, view lookup and sizing happen only for a new view. Reused views skip
				// straight to binding.
				if (convert_view == null) {
					firstViewh = new ViewHolderFirst();
					// Inflating with a null parent ignores the root element's layout_* attributes
					// from the XML.
					convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_page_header_details, null);
					findViewFirst(firstViewh, convert_view);
					initLocationFirst(firstViewh);
					convert_view.setTag(firstViewh);
				} else {
					firstViewh = (ViewHolderFirst) convert_view.getTag();
				}
				// Header content is rebound on every getView call for row 0, which also reruns
				// commonalityData and refreshes the shared image adapter.
				initContentFirst(firstViewh);
            } else if (currentType == TYPE_FIRST_EVALUATING){
            	ViewHolderEvaluating evaluatingViewh;
					if (convert_view == null) {
						evaluatingViewh = new ViewHolderEvaluating();
						convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluating_detatils_first, null);
						findViewEvaluating(evaluatingViewh, convert_view);
						initLocationEvaluating(evaluatingViewh);
						convert_view.setTag(evaluatingViewh);
					} else {
						evaluatingViewh = (ViewHolderEvaluating) convert_view.getTag();
					}
					initContentEvaluating(evaluatingViewh);
            } else if (currentType == TYPE_FIRST_ACTIVITY){
            	ViewHolderAction actionViewh;
					if (convert_view == null) {
						actionViewh = new ViewHolderAction();
						convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_action_details_first, null);
						findViewAction(actionViewh, convert_view);
						initLocationAction(actionViewh);
						convert_view.setTag(actionViewh);
					} else {
						actionViewh = (ViewHolderAction) convert_view.getTag();
					}
					initContentAction(actionViewh);
            }  else if(currentType == TYPE_COMMENT) {
            	// Comment rows get their holder the same way: inflate and size once, then rebind
            	// each time.
            	ViewHolderProblem problemViewh;
					if (convert_view == null) {
						problemViewh = new ViewHolderProblem();
						
						convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_page_comment_details, null);
						
						findViewProblem(problemViewh, convert_view);
						// The current row count is passed in so the bottom divider shows on the
						// last row only.
						initLocationProblem(problemViewh, position, mInfos.size());
						convert_view.setTag(problemViewh);
					} else {
						problemViewh = (ViewHolderProblem) convert_view.getTag();
					}
	
				// Reset on every bind, because a recycled row may have been the last one before.
				// For example, with 4 rows only position 3 shows the divider.
				problemViewh.iv_ipd_info_line_bottom.setVisibility(position == mInfos.size() - 1 ? View.VISIBLE : View.GONE);// 问题单list下线
				// The discuss entry at the same position fills the row. Position 0 never reaches
				// this branch.
				initContentProblem(problemViewh, mInfos.get(position));
            }
				// A topicType outside "1" to "3" still yields type 0, so every position returns a
				// bound view.
				return convert_view;
		        
		}
	
	}
	

	/**
	 * Views of the comment input panel with its emoji and picture choosers, looked up in findView.
	 */
	public FSQInputRelativeLayout sirel_cff_input;
	public RelativeLayout rel_shuoshuo_intput_main_si;
	public RelativeLayout ll_facechoose_si;
	public LinearLayout iv_image_si;
	public RelativeLayout ll_picturechoose_si;
	public RelativeLayout rel_shuoshuo_send_select_si;
	public ImageView btn_face_si;
	public ImageView btn_picture_si;
	public ImageView btn_send_si;
	public EditText et_sendmessage_si;
	/**
	 * The bottom action bar. commonalityData sets the like, dislike and follow buttons, and their
	 * check changes go to onCheckedChanged.
	 */
	LinearLayout Lin_spd_operation;
	RadioButton rb_spd_parise;
	RadioButton rb_spd_on_parise;
	RadioButton rb_spd_collect;
	Button btn_spd_comment;
	/**
	 * A spinner for the whole screen. Nothing in this class shows or hides it.
	 */
	public ProgressBar pb_secondpage_details;
	public String topicIds = "";
	/**
	 * The viewer's member id. Comment rows compare it with the author id, and addAllDeleteFri
	 * sends it as memberId, so it must be set before rows bind or a follow request is sent.
	 */
	public String userId;
	public boolean isFirst = true;
	/**
	 * Sends the follow request in addAllDeleteFri. It must be set before the header's follow
	 * toggle is used.
	 */
	public GetNetData mgetNetData;
	
	// 页面配置
	public void findView(){
		
		/* 列表 */ 
		xlist_secondpage_details = (XListView) findViewByIds(R.id.xlist_secondpage_details); // 列表
		
		
		/* 留言表情、图片、键盘布局 */
		sirel_cff_input = (FSQInputRelativeLayout) findViewByIds(R.id.sirel_comment_input); // 输入布局
		// All views are found through findViewByIds, so findView must run after the activity's
		// layout is set.
		rel_shuoshuo_intput_main_si = (RelativeLayout) findViewByIds(R.id.rel_shuoshuo_intput_main_si); // 输入主布局
		ll_facechoose_si = (RelativeLayout) findViewByIds(R.id.ll_facechoose_si); // 表情
		iv_image_si = (LinearLayout) findViewByIds(R.id.iv_image_si); // 间隔
		ll_picturechoose_si = (RelativeLayout) findViewByIds(R.id.ll_picturechoose_si); // 图片框
		rel_shuoshuo_send_select_si = (RelativeLayout) findViewByIds(R.id.rel_shuoshuo_send_select_si); // 输入框布局
		btn_face_si = (ImageView) findViewByIds(R.id.btn_face_si); // 表情
		btn_picture_si = (ImageView) findViewByIds(R.id.btn_picture_si); // 图片
		btn_send_si = (ImageView) findViewByIds(R.id.btn_send_si); // 发送文本
		et_sendmessage_si = (EditText) findViewByIds(R.id.et_sendmessage_si); // 输入框
		// The input box, emoji button and send button report to onClick. The picture button gets
		// no listener here.
		et_sendmessage_si.setOnClickListener(this); // 输入框
		btn_face_si.setOnClickListener(this);
		btn_send_si.setOnClickListener(this);
		
		/* 底部操作布局 */
		Lin_spd_operation = (LinearLayout) findViewByIds(R.id.Lin_spd_operation);
		rb_spd_parise = (RadioButton) findViewByIds(R.id.rb_spd_parise); // 赞
		rb_spd_on_parise = (RadioButton) findViewByIds(R.id.rb_spd_on_parise); // 不赞
		rb_spd_collect = (RadioButton) findViewByIds(R.id.rb_spd_collect); // 关注
		btn_spd_comment = (Button) findViewByIds(R.id.btn_spd_comment); // 评论
		// The comment button also reports to onClick.
		btn_spd_comment.setOnClickListener(this);
		
		/* 进度条 */
		pb_secondpage_details = (ProgressBar) findViewByIds(R.id.pb_secondpage_details);
		// 赞图片
		Drawable drawable = getResources().getDrawable( // 赞图片（赞）
				R.drawable.page_deatils_parise_rb_draw);
		// The bottom bar icons sit above their text, with sizes set here. For example, the like
		// icon is 0.064 of the width by 0.054 of the height, or 69x103 px on a 1080x1920 screen.
		if (drawable != null) {
			drawable.setBounds(0, 0, (int) (0.064f * screenWidth),
					(int) (0.054f * screenHeight));
		}
		// Top slot only. The icon size comes from the bounds set just above.
		rb_spd_parise.setCompoundDrawables(null, drawable, null, null);
		
		// 不赞图片
		drawable = getResources().getDrawable(
				R.drawable.page_deatils_no_parise_rb_draw); // 赞图片（不赞）
		if (drawable != null) {
			drawable.setBounds(0, 0, (int) (0.092f * screenWidth),
					(int) (0.054f * screenHeight));
		}
		rb_spd_on_parise.setCompoundDrawables(null, drawable, null, null);

		// 关注图片
		drawable = getResources().getDrawable(
				R.drawable.page_deatils_collect_rb_draw); // 关注图标
		if (drawable != null) {
			drawable.setBounds(0, 0, (int) (0.061f * screenWidth),
					(int) (0.054f * screenHeight));
		}
		rb_spd_collect.setCompoundDrawables(null, drawable, null, null);
		// 评论
		drawable = getResources().getDrawable(
				R.drawable.btn_pages_details_comment_draw); // 评论图标
		if (drawable != null) {
			drawable.setBounds(0, 0, (int) (0.064f * screenWidth),
					(int) (0.054f * screenHeight));
		}
		btn_spd_comment.setCompoundDrawables(null, drawable, null, null);
		
	}
	
	// 逻辑布局要配置的布局
	@Override
	protected void initLocation(){
		// Sizes the title, right button, list, input panel and bottom bar through mLayoutUtil. It
		// uses views found by findView, so findView must come first.
		mLayoutUtil.drawViewLayouts(mTvTitle, 0.373f, 0.000f, 0.0f, 0.0f); // 标题
		mLayoutUtil.drawViewlLayout(mBtnRight, 0.045f, 0.025f,0.0f, 0.0f); // 按钮
		/* 列表 */ 
		mLayoutUtil.drawViewRBLayouts(xlist_secondpage_details, 0.000f, 0.000f,0.0f, 0.0f, 0.0f, 0.073f); // 列表
		

		/* 底部输入 */
		mLayoutUtil.drawViewRBLayout(sirel_cff_input, 0.000f, 0.066f, 0.000f,0.000f, 0.000f, 0.000f); // 聊天输入
		
		// The input main layout and the send row get the same 0.066 height as the input container.
		mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0.000f, 0.066f,0.000f, 0.000f, 0.000f, 0.000f); // 输入主布局
		mLayoutUtil.drawViewRBLayout(rel_shuoshuo_send_select_si, 0.000f, 0.066f,0.000f, 0.000f, 0.000f, 0.000f); // 输入框布局
		mLayoutUtil.drawViewRBLayout(iv_image_si, 0.000f, 0.020f, 0.000f,0.000f, 0.000f, 0.000f); // 间隔
		mLayoutUtil.drawViewRBLayout(et_sendmessage_si, 0.756f, 0.054f, 0.000f,0.032f, 0.006f, 0.000f); // 输入框
		mLayoutUtil.drawViewLayout(btn_face_si, 0.064f, 0.036f, 0.021f, 0.000f); // 表情
		mLayoutUtil.drawViewLayout(btn_picture_si, 0.093f, 0.052f, 0.150f,0.000f); // 照片
		mLayoutUtil.drawViewlLayout(btn_send_si, 0.065f, 0.027f, 0.030f,0.000f); // 发送按钮
		
		/* 底部操作布局 */
		mLayoutUtil.drawViewLayout(Lin_spd_operation, 0.00f, 0.073f, 0.000f,
				0.000f); // 底部操作栏
		// Each bottom bar button gets the same size as its icon from findView, so the icon fills
		// the button.
		mLayoutUtil.drawRadiobutton(rb_spd_parise, 0.064f, 0.054f, 0.000f,
				0.000f); // 赞
		mLayoutUtil.drawRadiobutton(rb_spd_on_parise, 0.092f, 0.054f, 0.000f,
				0.000f); // 不赞
		mLayoutUtil.drawRadiobutton(rb_spd_collect, 0.061f, 0.054f, 0.000f,
				0.000f); // 关注
		mLayoutUtil.drawViewRBLinearLayouts(btn_spd_comment, 0.064f, 0.054f, 0.000f,
				0.000f, 0.000f, 0.000f); // 评论
		
		
	}
	
	/*
	 * 内容布局
	 */
	@Override
	protected void initContent(){
		
	}

	/**
	 * Failures from the network helper land here and are ignored in this class, as are the two
	 * success callbacks below.
	 */
	@Override
	public void error(String msg, int type) {
		
	}

	@Override
	public void paddingData(Object mEntity, int type) {
		
	}

	@Override
	public void paddingDatas(String mData, int type) {
		
	}
	/**
	 * Syncs the bottom bar from the topic's applaud and attention flags. Each header binder calls
	 * it, so it runs on every header bind.
	 */
	public void commonalityData(){
		
	 HomeListEntity.Data data	 = mHomeList.data;
	 // Null, empty or "none" leaves both like buttons as they are.
	 if ( data.applaud != null && !data.applaud.equals("") && !data.applaud.equals("none")) {
		 // Only "true" in any case counts as a like. Any other remaining value, such as "false",
		 // checks the dislike button.
		 if (Boolean.parseBoolean(data.applaud)) {// 赞
				rb_spd_parise.setChecked(true);
			} else {
				rb_spd_on_parise.setChecked(true);
			}
		}
		// On the first call, the listeners are attached after the initial check, so that state
		// does not reach onCheckedChanged. Later calls find them already attached, and any check
		// change set here does reach it.
		rb_spd_parise.setOnCheckedChangeListener(this);
		rb_spd_on_parise.setOnCheckedChangeListener(this);

	 	// Attention only ever checks the follow button. A false or missing value leaves its
	 	// current state alone.
	 	if (data.attention != null && !data.attention.equals("")) {
			if(Boolean.parseBoolean(data.attention)){
				rb_spd_collect.setChecked(true);
			} 
		}
		// Check changes on the follow button go to onCheckedChanged, which has an empty body here.
		rb_spd_collect.setOnCheckedChangeListener(this);
	}
	
	
	@Override
	protected void initLogic() {
		
	}
	
	@Override
	public void onClick(View view) {
		
		
	}

	@Override
	protected void initHead() {
		
	}
	
	/**
	 * Ends both the refresh and load-more indicators and stamps the current time as the last
	 * refresh.
	 */
	public void onLoad() {
		xlist_secondpage_details.stopRefresh();
		xlist_secondpage_details.stopLoadMore();
		// The refresh time is set from TimeUtils.getCurrentTimeInString.
		xlist_secondpage_details.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	/**
	 * Pull-down and pull-up events from the list arrive here and below. Both bodies are empty in
	 * this class.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
		
	}
	public void PostDiscover(int i ){
		
	}
	
	/**
	 * Returning false leaves the touch event unconsumed, so the view's normal handling still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Taps on any header image grid arrive here. Nothing happens on them in this class.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	@Override
	protected void pauseClose() {
	}
	@Override
	protected void destroyClose() {
	}
	/**
	 * Receives check changes from the bottom like, dislike and follow buttons. The body is empty
	 * here.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}
	/**
	 * Sends a follow (status 1) or unfollow (status 0) request for userid. The reply comes back to
	 * this activity's ConsultNet methods, tagged with connectType.
	 */
	public void addAllDeleteFri(int connectType, String userid, int status) {
		// An empty target id sends nothing. A null one would throw here, but the header always
		// passes a concatenated string.
		if (!userid.equals("")) {
			// The viewer cannot follow themself: a toast is shown and no request goes out.
			if (userid.equals(userId)) {
				showToast("不能添加或者删除自己！");
			} else {
				StringBuilder url = new StringBuilder();
				url.append("http://203.0.113.10/mobile/member/addFriend.pc");
				RequestParams params = new RequestParams();
				// The viewer is memberId, the target is atteMemberId, and become carries the
				// status. All three are sent as string body parameters.
				params.addBodyParameter("memberId", ""+ userId);
				params.addBodyParameter("atteMemberId", "" + userid);
				params.addBodyParameter("become", "" + status);
				// This activity is passed as the callback, with the connect type echoed back so
				// replies can be told apart.
				mgetNetData.GetData(this, url.toString(), connectType, params);
			}
		}
	}

}

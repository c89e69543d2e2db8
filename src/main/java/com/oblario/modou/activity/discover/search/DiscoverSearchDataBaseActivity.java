/*
 * Backs a search screen whose XListView shows either topic results or member results, chosen by
 * queryType (1 for topics, anything else for members). findView binds the header, list, radio
 * group and progress views, and it registers this activity for the back button and for query-type
 * changes. mXListViewAdapter holds one list for topics and one for members, and it picks one of
 * five row layouts per position from queryType and each topic's topic_type. For each row, getView
 * inflates a layout when it has no view to reuse, runs the matching findViewX and initLocationX on
 * that new view, and then runs initContentX on every bind. The content helpers load avatars
 * through imageLoader_base, cap counts at 999+, and start detail, comment, login or add-friend
 * screens depending on ApplicationData.isLogin.
 */
package com.oblario.modou.activity.discover.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.AddFriendOperationPromptFrameActivity;
import com.oblario.modou.activity.details.comment.CommentActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.discover.DiscoverListEntity.Data;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * Implements the network, click, touch, XListView refresh and load-more, item-click and
 * radio-check callbacks in one class. Every one of those overrides has an empty body here, so the
 * working parts are the row binders, the adapter, findView and onLoad.
 */
public class DiscoverSearchDataBaseActivity extends BaseFragmentActivity implements ConsultNet,View.OnClickListener,
		View.OnTouchListener,XListView.IXListViewListener,AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener{

	public String TAG;
	
	/**
	 * Used as the source Context for every Intent started from a row tap and for initDialog, so it
	 * must be set before any row can be tapped.
	 */
	public Context mContext;
	public GetNetData mgetNetData;
	
	public RelativeLayout rel_search_title_view_main;
	public Button btn_search_title_view_left;
	public EditText et_search_title_view_title;
	public ImageView iv_search_title_line;
	public XListView xlist_discover_search;
	public RelativeLayout rel_discover_search_bottom;
	public RadioGroup rg_queryType;
	public RadioButton rb_queryType_content;
	public RadioButton rb_queryType_people;
	public ProgressBar pb_discover_search;
	public ImageView iv_search_shade_bg;
	
	public mXListViewAdapter mxListViewAdapter;
	public boolean isFirst=true;
	public boolean isMemberFirst=true;
	
	/**
	 * The adapter reads this on every getCount, getItem and getItemViewType call, so changing it
	 * switches lists at once. For example, getCount switches from mInfos.size() to
	 * mMemberInfos.size().
	 */
	public int queryType=1;// 1话题，否则会员
	public String queryKey="";
	
	public DiscoverListEntity mDiscoverList;
	/**
	 * Compared with each member's id in initContentPeople, so the add button is hidden on the row
	 * whose id matches it.
	 */
	protected String memberId;
	
	/**
	 * Passes id straight to BaseFragmentActivity and adds no setup of its own.
	 */
	public DiscoverSearchDataBaseActivity(int id) {
		super(id);
	}
	
	/**
	 * This hook, and the next five lifecycle hooks of BaseFragmentActivity, do nothing in this
	 * class.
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
	 * The three ConsultNet result and error callbacks have empty bodies here, so a finished
	 * request changes nothing on this screen by itself.
	 */
	@Override
	public void paddingData(Object mEntity, int type) {
		
	}

	@Override
	public void paddingDatas(String mData, int type) {
		
	}

	@Override
	public void error(String msg, int type) {
		
	}

	/**
	 * findView registers this for the back button, but the body is empty, so a tap on it does
	 * nothing here.
	 */
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	} 
	
	/**
	 * Empty here. onLoad is the method that ends the refresh and load-more states on the list.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
	}

	/**
	 * Empty here. connectType is not read.
	 */
	public void PostSearch(int connectType) {
	}

	/**
	 * Called only when a member row is first inflated, before the holder is stored as the view's
	 * tag. Later binds reuse the views looked up here.
	 */
	public void findViewPeople(ViewHolderPeople videoHolder,View convertView){
		
		videoHolder.rel_social_search_main=(RelativeLayout) convertView.findViewById(R.id.rel_social_search_main);
		videoHolder.tv_title=(TextView) convertView.findViewById(R.id.tv_title);
		videoHolder.rel_social_search_header=(RelativeLayout) convertView.findViewById(R.id.rel_social_search_header);
		videoHolder.iv_social_search_header=(ImageView) convertView.findViewById(R.id.iv_social_search_header);
		videoHolder.tv_content=(TextView) convertView.findViewById(R.id.tv_content);
		videoHolder.iv_hic_add=(ImageView) convertView.findViewById(R.id.iv_hic_add);
		videoHolder.iv_social_search_dotted=(ImageView) convertView.findViewById(R.id.iv_social_search_dotted);
		// Draws the dotted separator through a software layer. This is set once per inflated row,
		// and the holder keeps it for every reuse.
		videoHolder.iv_social_search_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		videoHolder.iv_social_search_line_bottom=(ImageView) convertView.findViewById(R.id.iv_social_search_line_bottom);
	}

	/**
	 * Member-row views, cached as the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolderPeople {
		RelativeLayout rel_social_search_main;
		TextView tv_title;
		RelativeLayout rel_social_search_header;
		ImageView iv_social_search_header;
		TextView tv_content;
		ImageView iv_hic_add;
		ImageView iv_social_search_dotted;
		ImageView iv_social_search_line_bottom;
	}
	
	/**
	 * Positions the member row. It is called each time the row is bound.
	 */
	public void initLocationPeople(ViewHolderPeople videoHolder,int listSize,int position){

		// Unlike the topic rows, whose layout runs only at inflation, getView calls this on every
		// bind. That is needed because the choice of separator below depends on the current
		// position and list size, which change when a view is recycled. The header frame and the
		// avatar inside it share 0.133f and 0.075f.
		mLayoutUtil.drawViewLayouts(videoHolder.rel_social_search_main, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_social_search_header, 0.133f, 0.075f, 0.037f, 0.006f);
		mLayoutUtil.drawViewLayouts(videoHolder.iv_social_search_header, 0.133f, 0.075f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.tv_title, 0.76f, 0f, 0.0187f, 0.0052f);
		mLayoutUtil.drawViewlLayouts(videoHolder.tv_content, 0f, 0, 0.04f, 0.0127f);
		mLayoutUtil.drawViewlLayouts(videoHolder.iv_hic_add, 0.032f, 0.018f, 0.037f, 0f);

		// Every row except the last gets the dotted separator. The last row hides it and shows the
		// solid bottom line instead. listSize is the current member count.
		if (position != listSize - 1) {
			videoHolder.iv_social_search_line_bottom.setVisibility(View.GONE);
			videoHolder.iv_social_search_dotted.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(videoHolder.iv_social_search_dotted, 0f, 0f, 0.037f, 0.006f);
		}else{
			videoHolder.iv_social_search_dotted.setVisibility(View.GONE);
			videoHolder.iv_social_search_line_bottom.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(videoHolder.iv_social_search_line_bottom, 0f, 0f, 0f, 0.006f);
		}
	}
	
	/**
	 * Fills one member row. The avatar, the visibility of the add button, the texts and the
	 * add-button listener are set in that order.
	 */
	public void initContentPeople(ViewHolderPeople videoHolder,final Data.members data){

		if (null != data.icon  && !data.icon.equals("")) {
			String imgName=data.icon;
			// The image path uses the two-character slices at indices 3–4 and 5–6 of the file
			// name, followed by the full name. For example, abcdefgh.jpg gives de/fg/abcdefgh.jpg.
			// An icon shorter than 7 characters makes substring throw
			// StringIndexOutOfBoundsException.
			String startImg=imgName.substring(3,5);
			String endImg=imgName.substring(5,7);
			imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg
					+ "/" + imgName, videoHolder.iv_social_search_header, options_roundness,
					animateFirstListener_base);
		}
		
		// The button is reset to visible first because the holder is reused, so a hide from an
		// earlier member must not carry over. data.id must be non-null, because equals is called
		// on it. A null memberId never matches, so the button stays visible.
		videoHolder.iv_hic_add.setVisibility(View.VISIBLE);
		if (data.id.equals(memberId)) {
			videoHolder.iv_hic_add.setVisibility(View.GONE);
		}

		videoHolder.tv_title.setText(data.nickname != null ? data.nickname : "");
		videoHolder.tv_content.setText(data.sign != null ? data.sign : "");
		// A new listener is attached on each bind, replacing the previous one. The final data
		// therefore makes the tap act on the member the row shows now.
		videoHolder.iv_hic_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (ApplicationData.isLogin) {
					// Each extra is concatenated with "", so it is passed as a String. A null
					// field becomes the text null.
					Intent intent_add1 = new Intent(mContext, AddFriendOperationPromptFrameActivity.class);
					intent_add1.putExtra("atteMemberId", "" + data.id);
					intent_add1.putExtra("atteMemberheader", "" + data.icon);
					intent_add1.putExtra("atteMembername", "" + data.nickname);
					intent_add1.putExtra("type", "0");
					startActivity(intent_add1);
				}else{
					// When the user is not logged in, initDialog builds login_dialog from mContext
					// before it is shown, so the two calls must stay in this order.
					initDialog(mContext);
					login_dialog.show();
				}

			}
		});
		
		// Boolean.parseBoolean is true only for "true" in any letter case. A null or any other
		// value leaves the button as set above. The button is hidden if either the id matches or
		// joined is true.
		if (Boolean.parseBoolean(data.joined)) {
			videoHolder.iv_hic_add.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Must run before onLoad or any adapter use, because it assigns the view fields those methods
	 * read. Each cast has to match the type of the view in the layout.
	 */
	public void findView(){
		
		rel_search_title_view_main=(RelativeLayout) findViewByIds(R.id.rel_search_title_view_main);
		btn_search_title_view_left=(Button) findViewByIds(R.id.btn_search_title_view_left);
		et_search_title_view_title=(EditText) findViewByIds(R.id.et_search_title_view_title);
		iv_search_title_line=(ImageView) findViewByIds(R.id.iv_search_title_line);
		xlist_discover_search=(XListView) findViewByIds(R.id.xlist_discover_search);
		rel_discover_search_bottom=(RelativeLayout) findViewByIds(R.id.rel_discover_search_bottom);
		rg_queryType=(RadioGroup) findViewByIds(R.id.rg_queryType);
		rb_queryType_content=(RadioButton) findViewByIds(R.id.rb_queryType_content);
		rb_queryType_people=(RadioButton) findViewByIds(R.id.rb_queryType_people);
		pb_discover_search=(ProgressBar) findViewByIds(R.id.pb_discover_search);
		iv_search_shade_bg=(ImageView) findViewByIds(R.id.iv_search_shade_bg);

		btn_search_title_view_left.setOnClickListener(this);
		rg_queryType.setOnCheckedChangeListener(this);
		
		Drawable drawable= getResources().getDrawable(R.drawable.iv_search_icon);
		if (drawable != null) {
			// setCompoundDrawables draws the icon only with explicit bounds. These bounds scale
			// with the screen, for example 0.044 × 1080 gives 47 px wide and 0.025 × 1920 gives 48
			// px high.
			drawable.setBounds(0, 0, (int)(0.044f*screenWidth), (int)(0.025f*screenHeight));// 设置边界 
		}
		// A null drawable is passed through as null, which leaves the left slot of the search
		// field empty.
		et_search_title_view_title.setCompoundDrawables(drawable, null, null, null);
		
	}
	
	/**
	 * Looks up the activity-row views once at inflation. Like the other row types, it puts the
	 * dotted image on a software layer.
	 */
	public void findViewActivity(ViewHolderActivity videoHolder,View convertView){
		
		videoHolder.rel_home_item_activity_main=(RelativeLayout) convertView.findViewById(R.id.rel_home_item_activity_main);
		videoHolder.iv_hia_info_line_top=(ImageView) convertView.findViewById(R.id.iv_hia_info_line_top);
		videoHolder.tv_hia_title=(TextView) convertView.findViewById(R.id.tv_hia_title);
		videoHolder.iv_hia_dotted=(ImageView) convertView.findViewById(R.id.iv_hia_dotted);
		videoHolder.rel_hia_info=(RelativeLayout) convertView.findViewById(R.id.rel_hia_info);
		videoHolder.rel_hia_header=(RelativeLayout) convertView.findViewById(R.id.rel_hia_header);
		videoHolder.iv_hia_header=(ImageView) convertView.findViewById(R.id.iv_hia_header);
		videoHolder.tv_hia_num=(TextView) convertView.findViewById(R.id.tv_hia_num);
		videoHolder.rel_hia_rating=(RelativeLayout) convertView.findViewById(R.id.rel_hia_rating);
		videoHolder.tv_hia_rating=(TextView) convertView.findViewById(R.id.tv_hia_rating);
		videoHolder.ratbar_hia=(RatingBar) convertView.findViewById(R.id.ratbar_hia);
		videoHolder.tv_hia_content=(TextView) convertView.findViewById(R.id.tv_hia_content);
		videoHolder.iv_hia_info_line_fill=(ImageView) convertView.findViewById(R.id.iv_hia_info_line_fill);
		videoHolder.iv_hia_info_line_bottom=(ImageView) convertView.findViewById(R.id.iv_hia_info_line_bottom);
		videoHolder.iv_hia_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	/**
	 * Activity-row views, stored as the row's tag for reuse.
	 */
	class ViewHolderActivity {
		RelativeLayout rel_home_item_activity_main;
		ImageView iv_hia_info_line_top;
		TextView tv_hia_title;
		ImageView iv_hia_dotted;
		RelativeLayout rel_hia_info;
		RelativeLayout rel_hia_header;
		ImageView iv_hia_header;
		TextView tv_hia_num;
		RelativeLayout rel_hia_rating;
		TextView tv_hia_rating;
		RatingBar ratbar_hia;
		TextView tv_hia_content;
		ImageView iv_hia_info_line_fill;
		ImageView iv_hia_info_line_bottom;
	}
	
	/**
	 * Runs only when the row is inflated. The view at position 1 gets 0f as its last value and
	 * every other position gets 0.009f, so the value comes from the position the view was created
	 * for.
	 */
	public void initLocationActivity(ViewHolderActivity videoHolder,int position){

		if (position == 1) {
			mLayoutUtil.drawViewLayouts(videoHolder.rel_home_item_activity_main, 0f, 0f, 0f, 0f);
		} else {
			mLayoutUtil.drawViewLayouts(videoHolder.rel_home_item_activity_main, 0f, 0f, 0f, 0.009f);
		}
		
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hia_info_line_top, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.tv_hia_title, 0f, 0f, 0.037f, 0.037f, 0.025f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hia_dotted, 0f, 0f, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_hia_info, 0f, 0f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_hia_header, 0.093f, 0.075f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hia_header, 0.088f, 0.049f, 0f, 0.0015f);
		mLayoutUtil.drawViewLayouts(videoHolder.tv_hia_num, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_hia_rating, 0f, 0f, 0.029f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.tv_hia_rating, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.ratbar_hia, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.tv_hia_content, 0f, 0f, 0.029f, 0.029f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.iv_hia_info_line_fill, 0f, 0.018f, 0f, 0f, 0f, 0f);
	}
	
	/**
	 * Fills an activity row from a topic. The avatar comes from member_icon, the rating and count
	 * come from average and participate_totle, and the body is topic_content with markup removed
	 * by hand.
	 */
	public void initContentActivity(ViewHolderActivity videoHolder,final Data.topics data){

		if (null != data.member_icon  && !data.member_icon.equals("")) {
			String imgName=data.member_icon;
			String startImg=imgName.substring(3,5);
			String endImg=imgName.substring(5,7);
			imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg
					+ "/" + imgName, videoHolder.iv_hia_header, options_roundness,
					animateFirstListener_base);
		}
		
		// average must parse as a float when present. A null or empty value shows an empty rating
		// of 0.
		videoHolder.ratbar_hia.setRating(data.average!= null && !data.average.equals("") ? Float.parseFloat(data.average) : 0);
		// participate_totle must be numeric whenever it is non-null, or Integer.parseInt throws
		// NumberFormatException. For example, "1500" shows 999+ and "42" shows 42. A null value
		// shows an empty label.
		videoHolder.tv_hia_num.setText(data.participate_totle != null ? 
				(Integer.parseInt(data.participate_totle) > 999 ? "999+":data.participate_totle) : "");
		videoHolder.tv_hia_title.setText(data.topic_name != null ? data.topic_name : "");
		// 去掉引号、HTML标签和实体，只保留纯文本
		String temp1=data.topic_content != null ? data.topic_content : "";
		temp1 = temp1.replace("\"", "");
		// temp builds the text one character at a time as the loop below copies each kept
		// character.
		String temp = "";
		boolean newFlag = true;
		char chars[] = temp1.toCharArray();
		// Strips markup by skipping everything from '<' through '>' and from '&' through ';', both
		// ends included. Quotes are removed before the loop. Example: a<b>c&amp;d becomes acd. A
		// lone '&' with no later ';' hides the rest of the text. A '>' or ';' met while copying is
		// dropped too, so x;y becomes xy.
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '<') {
				newFlag = false;
			} else if (chars[i] == '>') {
				newFlag = true;
				continue;
			} else if (chars[i] == '&') {
				newFlag = false;
			} else if (chars[i] == ';') {
				newFlag = true;
				continue;
			}
			if (newFlag) {
				temp += chars[i];
			}
		}

		videoHolder.tv_hia_content.setText(temp.toString());
	}
	
	/**
	 * Circle-row views, including four fixed slots for member avatars, stored as the row's tag.
	 */
	class ViewHolderCircle {
		RelativeLayout rel_home_item_circle_main;
		ImageView iv_hic_info_line_top;
		TextView tv_hic_title;
		ImageView iv_hic_add;
		ImageView iv_hic_dotted;
		RelativeLayout rel_hic_info;
		RelativeLayout rel_hic_header;
		ImageView iv_hic_header;
		TextView tv_hic_num;
		TextView tv_hic_content;
		ImageView iv_hic_friend_header01;
		ImageView iv_hic_friend_header02;
		ImageView iv_hic_friend_header03;
		ImageView iv_hic_friend_header04;
		ImageView iv_hic_info_line_bottom;
		ImageView iv_hic_info_line_fill;
	}
	/**
	 * Looks up the circle-row views once at inflation and puts the dotted image on a software
	 * layer.
	 */
	public void findViewCircle(ViewHolderCircle videoHolder,View convertView){
		
		videoHolder.rel_home_item_circle_main=(RelativeLayout) convertView.findViewById(R.id.rel_home_item_circle_main);
		videoHolder.iv_hic_info_line_top=(ImageView) convertView.findViewById(R.id.iv_hic_info_line_top);
		videoHolder.tv_hic_title=(TextView) convertView.findViewById(R.id.tv_hic_title);
		videoHolder.iv_hic_add=(ImageView) convertView.findViewById(R.id.iv_hic_add);
		videoHolder.iv_hic_dotted=(ImageView) convertView.findViewById(R.id.iv_hic_dotted);
		videoHolder.rel_hic_info=(RelativeLayout) convertView.findViewById(R.id.rel_hic_info);
		videoHolder.rel_hic_header=(RelativeLayout) convertView.findViewById(R.id.rel_hic_header);
		videoHolder.iv_hic_header=(ImageView) convertView.findViewById(R.id.iv_hic_header);
		videoHolder.tv_hic_num=(TextView) convertView.findViewById(R.id.tv_hic_num);
		videoHolder.tv_hic_content=(TextView) convertView.findViewById(R.id.tv_hic_content);
		videoHolder.iv_hic_friend_header01=(ImageView) convertView.findViewById(R.id.iv_hic_friend_header01);
		videoHolder.iv_hic_friend_header02=(ImageView) convertView.findViewById(R.id.iv_hic_friend_header02);
		videoHolder.iv_hic_friend_header03=(ImageView) convertView.findViewById(R.id.iv_hic_friend_header03);
		videoHolder.iv_hic_friend_header04=(ImageView) convertView.findViewById(R.id.iv_hic_friend_header04);
		videoHolder.iv_hic_info_line_bottom=(ImageView) convertView.findViewById(R.id.iv_hic_info_line_bottom);
		videoHolder.iv_hic_info_line_fill=(ImageView) convertView.findViewById(R.id.iv_hic_info_line_fill);
		videoHolder.iv_hic_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	/**
	 * Runs only at inflation, with the same rule for position 1 as the other topic rows. The four
	 * friend avatars share one size, and the last three get an extra 0.023f.
	 */
	public void initLocationCircle(ViewHolderCircle videoHolder,int position){

		if (position == 1) {
			mLayoutUtil.drawViewLayouts(videoHolder.rel_home_item_circle_main, 0f, 0f, 0f, 0f);
		} else {
			mLayoutUtil.drawViewLayouts(videoHolder.rel_home_item_circle_main, 0f, 0f, 0f, 0.009f);
		}
		
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hic_info_line_top, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.tv_hic_title, 0f, 0f, 0.037f, 0.037f, 0.025f, 0f);
		mLayoutUtil.drawViewlLayouts(videoHolder.iv_hic_add, 0.051f, 0.028f, 0.022f, 0.025f);
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hic_dotted, 0f, 0f, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_hic_info, 0f, 0f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_hic_header, 0.093f, 0.075f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hic_header, 0.088f, 0.049f, 0f, 0.0015f);
		mLayoutUtil.drawViewLayouts(videoHolder.tv_hic_num, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.tv_hic_content, 0f, 0f, 0.029f, 0.029f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.iv_hic_friend_header01, 0.058f, 0.036f, 0f, 0f, 0f, 0.018f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.iv_hic_friend_header02, 0.058f, 0.036f, 0.023f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.iv_hic_friend_header03, 0.058f, 0.036f, 0.023f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.iv_hic_friend_header04, 0.058f, 0.036f, 0.023f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.iv_hic_info_line_fill, 0f, 0.018f, 0f, 0f, 0f, 0f);
	}
	
	/**
	 * Fills a circle row with its icon, name, description, member count, join state and up to four
	 * member avatars.
	 */
	public void initContentCircle(ViewHolderCircle videoHolder,final Data.topics data){

		if (null != data.circle_icon  && !data.circle_icon.equals("")) {
			String imgName=data.circle_icon;
			String startImg=imgName.substring(3,5);
			String endImg=imgName.substring(5,7);
			imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg
					+ "/" + imgName, videoHolder.iv_hic_header, options_roundness,
					animateFirstListener_base);
		}
		
		videoHolder.tv_hic_title.setText(data.circle_name != null ? data.circle_name : "");
		// Html.fromHtml turns circle_desc into styled text. It does not strip the tags the way the
		// activity row does.
		videoHolder.tv_hic_content.setText(data.circle_desc != null ? Html.fromHtml(data.circle_desc) : "");
		videoHolder.tv_hic_num.setText(data.participate_totle != null ? 
				(Integer.parseInt(data.participate_totle) > 999 ? "999+" : data.participate_totle) : "");

		// Both branches set the visibility, because the holder is reused and the add button must
		// match this circle's joined value rather than the previous one's.
		if (Boolean.parseBoolean(data.joined)) {
			videoHolder.iv_hic_add.setVisibility(View.GONE);
		} else {
			videoHolder.iv_hic_add.setVisibility(View.VISIBLE);
		}
		
		// All four slots are hidden first, so a recycled row keeps no avatars from an earlier
		// circle. For example, two members with icons show header01 and header02, and header03 and
		// header04 stay hidden.
		videoHolder.iv_hic_friend_header01.setVisibility(View.GONE);
		videoHolder.iv_hic_friend_header02.setVisibility(View.GONE);
		videoHolder.iv_hic_friend_header03.setVisibility(View.GONE);
		videoHolder.iv_hic_friend_header04.setVisibility(View.GONE);
		if(null != data.members  && data.members.size()>0){
			// At most four member avatars are shown, filling header01–header04 in list order. A
			// member with an empty icon leaves its slot hidden.
			for (int i = 0; i <data.members.size()&& i < 4; i++) {
				if (null !=  data.members.get(i).icon && !data.members.get(i).icon.equals("")) {
					String imgName=data.members.get(i).icon;
					
					// The same path slicing as the main avatar, so each member icon needs at least
					// 7 characters.
					String startImg=imgName.substring(3,5);
					String endImg=imgName.substring(5,7);
					if (i == 0){
						videoHolder.iv_hic_friend_header01.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg
								+ "/" + imgName, videoHolder.iv_hic_friend_header01, options_roundness,
								animateFirstListener_base);
					}
					if (i == 1){
						videoHolder.iv_hic_friend_header02.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg
								+ "/" + imgName, videoHolder.iv_hic_friend_header02, options_roundness,
								animateFirstListener_base);
					}
					if (i == 2){
						videoHolder.iv_hic_friend_header03.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg
								+ "/" + imgName, videoHolder.iv_hic_friend_header03, options_roundness,
								animateFirstListener_base);
					}
					if (i == 3){
						videoHolder.iv_hic_friend_header04.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg
								+ "/" + imgName, videoHolder.iv_hic_friend_header04, options_roundness,
								animateFirstListener_base);
					}
				}
			}
		}
		
	}
	
	/**
	 * Problem-row views, including the title button and the source label, stored as the row's tag.
	 */
	class ViewHolderProblem {
		RelativeLayout rel_home_item_problem_main;
		ImageView iv_hip_info_line_top;
		TextView tv_hip_title;
		ImageView iv_hip_dotted;
		RelativeLayout rel_hip_info;
		Button btn_hip_title;
		RelativeLayout rel_hip_header;
		ImageView iv_hip_header;
		TextView tv_hip_num;
		TextView tv_hip_content;
		TextView tv_hip_from;
		ImageView iv_hip_info_line_fill;
		ImageView iv_hip_info_line_bottom;
	}
	/**
	 * Looks up the problem-row views once at inflation. It also gives the source label its leading
	 * icon.
	 */
	public void findViewProblem(ViewHolderProblem videoHolder,View convertView){
		
		videoHolder.rel_home_item_problem_main=(RelativeLayout) convertView.findViewById(R.id.rel_home_item_problem_main);
		videoHolder.iv_hip_info_line_top=(ImageView) convertView.findViewById(R.id.iv_hip_info_line_top);
		videoHolder.tv_hip_title=(TextView) convertView.findViewById(R.id.tv_hip_title);
		videoHolder.iv_hip_dotted=(ImageView) convertView.findViewById(R.id.iv_hip_dotted);
		videoHolder.rel_hip_info=(RelativeLayout) convertView.findViewById(R.id.rel_hip_info);
		videoHolder.btn_hip_title=(Button) convertView.findViewById(R.id.btn_hip_title);
		videoHolder.rel_hip_header=(RelativeLayout) convertView.findViewById(R.id.rel_hip_header);
		videoHolder.iv_hip_header=(ImageView) convertView.findViewById(R.id.iv_hip_header);
		videoHolder.tv_hip_num=(TextView) convertView.findViewById(R.id.tv_hip_num);
		videoHolder.tv_hip_content=(TextView) convertView.findViewById(R.id.tv_hip_content);
		videoHolder.tv_hip_from=(TextView) convertView.findViewById(R.id.tv_hip_from);
		videoHolder.iv_hip_info_line_fill=(ImageView) convertView.findViewById(R.id.iv_hip_info_line_fill);
		videoHolder.iv_hip_info_line_bottom=(ImageView) convertView.findViewById(R.id.iv_hip_info_line_bottom);
		videoHolder.iv_hip_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		Drawable drawable= getResources().getDrawable(R.drawable.iv_info_from);
		if (drawable != null) {
			// The bounds are needed for setCompoundDrawables to draw the icon. For example, 0.035
			// × 1080 gives 37 px and 0.02 × 1920 gives 38 px.
			drawable.setBounds(0, 0, (int)(0.035f*screenWidth), (int)(0.02f*screenHeight));// 设置边界 
		}
		videoHolder.tv_hip_from.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Runs only at inflation, with the same rule for position 1. The source label and the fill
	 * line share 0.043f.
	 */
	public void initLocationProblem(ViewHolderProblem videoHolder,int position){

		if (position == 1) {
			mLayoutUtil.drawViewLayouts(videoHolder.rel_home_item_problem_main, 0f, 0f, 0f, 0f);
		} else {
			mLayoutUtil.drawViewLayouts(videoHolder.rel_home_item_problem_main, 0f, 0f, 0f, 0.009f);
		}
		
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hip_info_line_top, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.tv_hip_title, 0f, 0f, 0.037f, 0.037f, 0.025f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.btn_hip_title, 0f, 0.066f, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hip_dotted, 0f, 0f, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_hip_info, 0f, 0f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_hip_header, 0.093f, 0.075f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hip_header, 0.088f, 0.049f, 0f, 0.0015f);
		mLayoutUtil.drawViewLayouts(videoHolder.tv_hip_num, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.tv_hip_content, 0f, 0f, 0.029f, 0.029f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.tv_hip_from, 0f, 0f, 0f, 0.043f, 0.018f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.iv_hip_info_line_fill, 0f, 0.018f, 0f, 0.043f, 0f, 0f);
	}

	/**
	 * Fills a problem row. The info block shows the first discussion if there is one, and
	 * otherwise the topic itself.
	 */
	public void initContentProblem(ViewHolderProblem videoHolder,final Data.topics data){
		
		videoHolder.tv_hip_title.setText(data.topic_name != null ? data.topic_name : "");

		// If firstDiscuss exists, the block shows the comment text, the commenter's avatar and the
		// reply count, and a tap opens that comment. If not, it shows topic_content, topic_logo
		// and participate_totle, and a tap opens the problem details. The block is made visible in
		// both cases.
		if (data.firstDiscuss != null) {
			videoHolder.rel_hip_info.setVisibility(View.VISIBLE);
			videoHolder.tv_hip_content.setText(data.firstDiscuss.d_comment != null ?
					Html.fromHtml(data.firstDiscuss.d_comment) : "");
			
			if (null != data.firstDiscuss.member_icon  && !data.firstDiscuss.member_icon.equals("")) {
				String imgName=data.firstDiscuss.member_icon;
				String startImg=imgName.substring(3,5);
				String endImg=imgName.substring(5,7);
				imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg
						+ "/" + imgName, videoHolder.iv_hip_header, options_roundness,
						animateFirstListener_base);
			}
			
			// replyNum follows the same rule as participate_totle. It must be numeric when
			// non-null, and values over 999 show 999+.
			videoHolder.tv_hip_num.setText(data.firstDiscuss.replyNum != null ? 
					(Integer.parseInt(data.firstDiscuss.replyNum) > 999 ? "999+":data.firstDiscuss.replyNum) : "");
			videoHolder.rel_hip_info.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A user who is not logged in is sent straight to LoginActivity here, while
					// the member row shows a login dialog instead. CommentActivity receives the
					// discussion object, its d_id, the topic id and the topic name.
					if (!ApplicationData.isLogin) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent);
					}else{
						Intent intent_comment=new Intent(mContext, CommentActivity.class);
						intent_comment.putExtra("comment_entity_search", data.firstDiscuss);
						intent_comment.putExtra("comment_id", data.firstDiscuss.d_id);
						intent_comment.putExtra("deatils_topicid", data.id);
						intent_comment.putExtra("comment_title", data.topic_name);
						startActivity(intent_comment);
					}
				}
				
			});
			
		}else{
			videoHolder.rel_hip_info.setVisibility(View.VISIBLE);
			videoHolder.tv_hip_content.setText(data.topic_content != null ? Html.fromHtml(data.topic_content) :"");

			if (null != data.topic_logo  && !data.topic_logo.equals("")) {
				String imgName=data.topic_logo;
				String startImg=imgName.substring(3,5);
				String endImg=imgName.substring(5,7);
				imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg
						+ "/" + imgName, videoHolder.iv_hip_header, options_roundness,
						animateFirstListener_base);
			}
			
			videoHolder.tv_hip_num.setText(data.participate_totle != null ? 
					(Integer.parseInt(data.participate_totle) > 999 ? "999+" :data.participate_totle) : "");
			videoHolder.rel_hip_info.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This tap needs no login and passes the topic id as a String under topic_ids.
					Intent intent_problem=new Intent(mContext, ProblemDetails01Activity.class);
					intent_problem.putExtra("topic_ids", ""+data.id);
					startActivity(intent_problem);
				}
			});
		}
		
		// The label is shown only for a non-empty discoverNames, with 来自 put in front of the
		// names. Otherwise it is removed from the layout with GONE.
		if (data.discoverNames != null && !data.discoverNames.equals("")) {
			videoHolder.tv_hip_from.setVisibility(View.VISIBLE);
			videoHolder.tv_hip_from.setText(data.discoverNames != null ? "来自"+data.discoverNames :"");
		}else{
			videoHolder.tv_hip_from.setVisibility(View.GONE);
		}
		
		// The title button always opens the problem details for this topic, whichever branch
		// filled the info block, and it needs no login.
		videoHolder.btn_hip_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_problem=new Intent(mContext, ProblemDetails01Activity.class);
				intent_problem.putExtra("topic_ids", ""+data.id);
				startActivity(intent_problem);
			}
		});
		
	}

	/**
	 * Evaluating-row views, including the rating bar, stored as the row's tag.
	 */
	class ViewHolderEvaluating {
		RelativeLayout rel_home_item_evaluating_main;
		ImageView iv_hie_info_line_top;
		TextView tv_hie_title;
		ImageView iv_hie_dotted;
		RelativeLayout rel_hie_info;
		RelativeLayout rel_hie_header;
		ImageView iv_hie_header;
		TextView tv_hie_num;
		RelativeLayout rel_hie_rating;
		TextView tv_hie_rating;
		RatingBar ratbar_hie;
		TextView tv_hie_content;
		ImageView iv_hie_info_line_fill;
		ImageView iv_hie_info_line_bottom;
	}

	/**
	 * Looks up the evaluating-row views once at inflation and puts the dotted image on a software
	 * layer.
	 */
	public void findViewEvaluating(ViewHolderEvaluating videoHolder,View convertView){
		
		videoHolder.rel_home_item_evaluating_main=(RelativeLayout) convertView.findViewById(R.id.rel_home_item_evaluating_main);
		videoHolder.iv_hie_info_line_top=(ImageView) convertView.findViewById(R.id.iv_hie_info_line_top);
		videoHolder.tv_hie_title=(TextView) convertView.findViewById(R.id.tv_hie_title);
		videoHolder.iv_hie_dotted=(ImageView) convertView.findViewById(R.id.iv_hie_dotted);
		videoHolder.rel_hie_info=(RelativeLayout) convertView.findViewById(R.id.rel_hie_info);
		videoHolder.rel_hie_header=(RelativeLayout) convertView.findViewById(R.id.rel_hie_header);
		videoHolder.iv_hie_header=(ImageView) convertView.findViewById(R.id.iv_hie_header);
		videoHolder.tv_hie_num=(TextView) convertView.findViewById(R.id.tv_hie_num);
		videoHolder.rel_hie_rating=(RelativeLayout) convertView.findViewById(R.id.rel_hie_rating);
		videoHolder.tv_hie_rating=(TextView) convertView.findViewById(R.id.tv_hie_rating);
		videoHolder.ratbar_hie=(RatingBar) convertView.findViewById(R.id.ratbar_hie);
		videoHolder.tv_hie_content=(TextView) convertView.findViewById(R.id.tv_hie_content);
		videoHolder.iv_hie_info_line_fill=(ImageView) convertView.findViewById(R.id.iv_hie_info_line_fill);
		videoHolder.iv_hie_info_line_bottom=(ImageView) convertView.findViewById(R.id.iv_hie_info_line_bottom);
		videoHolder.iv_hie_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	/**
	 * Runs only at inflation, with the same rule for position 1 as the other topic rows.
	 */
	public void initLocationEvaluating(ViewHolderEvaluating videoHolder,int position){

		if (position == 1) {
			mLayoutUtil.drawViewLayouts(videoHolder.rel_home_item_evaluating_main, 0f, 0f, 0f, 0f);
		} else {
			mLayoutUtil.drawViewLayouts(videoHolder.rel_home_item_evaluating_main, 0f, 0f, 0f, 0.009f);
		}
		
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hie_info_line_top, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.tv_hie_title, 0f, 0f, 0.037f, 0.037f, 0.025f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hie_dotted, 0f, 0f, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_hie_info, 0f, 0f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_hie_header, 0.093f, 0.075f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.iv_hie_header, 0.088f, 0.049f, 0f, 0.0015f);
		mLayoutUtil.drawViewLayouts(videoHolder.tv_hie_num, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.rel_hie_rating, 0f, 0f, 0.029f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.tv_hie_rating, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(videoHolder.ratbar_hie, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.tv_hie_content, 0f, 0f, 0.029f, 0.029f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(videoHolder.iv_hie_info_line_fill, 0f, 0.018f, 0f, 0f, 0f, 0f);
	}

	/**
	 * Fills an evaluating row. Unlike the activity row, it renders topic_content through
	 * Html.fromHtml. average must parse as a float and participate_totle as an int whenever they
	 * are non-null.
	 */
	public void initContentEvaluating(ViewHolderEvaluating videoHolder,final Data.topics data){
		
		videoHolder.tv_hie_title.setText(data.topic_name != null ? data.topic_name : "");
		videoHolder.tv_hie_content.setText(data.topic_content != null ? Html.fromHtml(data.topic_content) : "");
		videoHolder.ratbar_hie.setRating(data.average!= null && !data.average.equals("") ? Float.parseFloat(data.average) : 0);
		videoHolder.tv_hie_num.setText(data.participate_totle != null ? 
				(Integer.parseInt(data.participate_totle) > 999 ? "999+":data.participate_totle) : "");
		
		if (null != data.member_icon  && !data.member_icon.equals("")) {
			String imgName=data.member_icon;
			String startImg=imgName.substring(3,5);
			String endImg=imgName.substring(5,7);
			imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg
					+ "/" + imgName, videoHolder.iv_hie_header, options_roundness,
					animateFirstListener_base);
		}
	}
	
	/**
	 * Adapter for both result kinds. mInfos holds topic rows and mMemberInfos holds member rows,
	 * and queryType picks which one every call reads.
	 */
	public class mXListViewAdapter extends BaseAdapter{

		/**
		 * View-type values must run from 0 to TYPE_COUNT − 1, because ListView uses them as
		 * indexes into its recycled-view pools. Adding a row kind means raising TYPE_COUNT.
		 */
		private static final int TYPE_PROBLEM = 0; //提问
		private static final int TYPE_EVALUATING = 1;//评测
		private static final int TYPE_CIRCLE = 2;//圈子
		private static final int TYPE_ACTIVITY = 3;//活动
		private static final int TYPE_MEMBER = 4;//会员
		private static final int TYPE_COUNT = 5;
		/**
		 * Set at the start of each getView and read only within that call.
		 */
		private int currentType;
		private Context mContext;
		private LinkedList<Data.topics> mInfos;
		/**
		 * Points at the topic list of the last page added. The rows themselves are copied into
		 * mInfos.
		 */
		private List<Data.topics> datass;
		private Data data_info;
		private LinkedList<Data.members> mMemberInfos;
		private List<Data.members> memberDatass;
		
		public mXListViewAdapter(Context pContext) {
			mContext=pContext;
			mInfos=new LinkedList<Data.topics>();
			datass=new ArrayList<Data.topics>();
			data_info=new Data();
			mMemberInfos=new LinkedList<Data.members>();
			memberDatass=new ArrayList<Data.members>();
		}
		
		@Override
		public int getCount() {
			return queryType==1?mInfos.size():mMemberInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return queryType==1?mInfos.get(position):mMemberInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * In topic mode, topic_type "0" gives a circle row, "1" a problem row, "2" an evaluating
		 * row and "3" an activity row, and any other value falls back to a problem row. topic_type
		 * must be non-null. In member mode every position is TYPE_MEMBER.
		 */
		@Override
		public int getItemViewType(int position) {
			return queryType==1?(
							mInfos.get(position).topic_type.equals("0")?TYPE_CIRCLE:
							mInfos.get(position).topic_type.equals("1")?TYPE_PROBLEM:
							mInfos.get(position).topic_type.equals("2")?TYPE_EVALUATING:
							mInfos.get(position).topic_type.equals("3")?TYPE_ACTIVITY:
							TYPE_PROBLEM):TYPE_MEMBER;
		}
		
		@Override
		public int getViewTypeCount() {
			return TYPE_COUNT;
		}
		
		/**
		 * Appends a further page to the list for the current mode. The page's list must be
		 * non-null, because LinkedList.addAll throws NullPointerException on null.
		 */
		public void addItemLast(Data datas) {
			if (queryType==1) {
				datass=datas.topics;
				mInfos.addAll(datass);
			}else{
				memberDatass=datas.members;
				mMemberInfos.addAll(memberDatass);
			}
		}

		/**
		 * Loads the first page. The topic list is cleared in either mode and the member list in
		 * member mode, then the list for the current queryType is filled from datas.
		 */
		public void addItemTop(Data datas) {
			mInfos.clear();
			// Keeps the whole Data of the first page. Only the list for the current mode is copied
			// into a row list.
			data_info=datas;
			if (queryType==1) {
				datass=datas.topics;
				for (Data.topics info : datass) {
					mInfos.addLast(info);
				}
			}else{
				mMemberInfos.clear();
				memberDatass=datas.members;
				for (Data.members info : memberDatass) {
					mMemberInfos.addLast(info);
				}
			}
		}

		/**
		 * Reusing convertView is safe because ListView passes back only a view of the same type,
		 * which keeps each getTag cast matching its holder class.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			currentType=getItemViewType(position);
			if (currentType==TYPE_PROBLEM) {//type-1.提问
				ViewHolderProblem problemViewh;
				if (convertView==null) {
					problemViewh=new ViewHolderProblem();
					convertView=LayoutInflater.from(mContext).inflate(R.layout.item_home_problem, null);
					findViewProblem(problemViewh,convertView);
					// Layout is applied only when a view is first created, while
					// initContentProblem below runs on every bind with the row's current data.
					initLocationProblem(problemViewh,position);
					convertView.setTag(problemViewh);
				} else {
					problemViewh=(ViewHolderProblem)convertView.getTag();
				}
				initContentProblem(problemViewh,mInfos.get(position));
			}else if(currentType==TYPE_EVALUATING){//type-2.评测
				ViewHolderEvaluating evaluatingViewh;
				if (convertView==null) {
					evaluatingViewh=new ViewHolderEvaluating();
					convertView=LayoutInflater.from(mContext).inflate(R.layout.item_home_evaluating, null);
					findViewEvaluating(evaluatingViewh,convertView);
					initLocationEvaluating(evaluatingViewh,position);
					convertView.setTag(evaluatingViewh);
				} else {
					evaluatingViewh=(ViewHolderEvaluating)convertView.getTag();
				}
				initContentEvaluating(evaluatingViewh,mInfos.get(position));
			}else if(currentType==TYPE_CIRCLE){//type-0.圈子
				ViewHolderCircle evaluatingViewh;
				if (convertView==null) {
					evaluatingViewh=new ViewHolderCircle();
					convertView=LayoutInflater.from(mContext).inflate(R.layout.item_home_circle, null);
					findViewCircle(evaluatingViewh,convertView);
					initLocationCircle(evaluatingViewh,position);
					convertView.setTag(evaluatingViewh);
				} else {
					evaluatingViewh=(ViewHolderCircle)convertView.getTag();
				}
				initContentCircle(evaluatingViewh,mInfos.get(position));
			}else if(currentType==TYPE_ACTIVITY){//type-3.活动
				ViewHolderActivity evaluatingViewh;
				if (convertView==null) {
					evaluatingViewh=new ViewHolderActivity();
					convertView=LayoutInflater.from(mContext).inflate(R.layout.item_home_activity, null);
					findViewActivity(evaluatingViewh,convertView);
					initLocationActivity(evaluatingViewh,position);
					convertView.setTag(evaluatingViewh);
				} else {
					evaluatingViewh=(ViewHolderActivity)convertView.getTag();
				}
				initContentActivity(evaluatingViewh,mInfos.get(position));
			}else if(currentType==TYPE_MEMBER){//member.会员
				// Logs once for each member row bound.
				LOG("会员");
				ViewHolderPeople peopleViewh;
				if (convertView==null) {
					peopleViewh=new ViewHolderPeople();
					convertView=LayoutInflater.from(mContext).inflate(R.layout.item_social_search_list, null);
					findViewPeople(peopleViewh, convertView);
					convertView.setTag(peopleViewh);
				} else {
					peopleViewh=(ViewHolderPeople)convertView.getTag();
				}
				// Passes the member count so the last row can switch to the solid bottom line.
				initLocationPeople(peopleViewh, mMemberInfos.size(), position);
				initContentPeople(peopleViewh,mMemberInfos.get(position));
				
				
			}
			return convertView;
		}
	}
	
	/**
	 * Ends both the pull-to-refresh state and the load-more state on the list, then stamps the
	 * refresh time. xlist_discover_search must already be bound by findView.
	 */
	public void onLoad(){
		xlist_discover_search.stopRefresh();
		xlist_discover_search.stopLoadMore();
		xlist_discover_search.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}
}

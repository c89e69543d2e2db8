/*
 * Base activity that shows a mixed feed in an XListView, with an optional slideshow header at the
 * top. The inner adapter keeps its rows in a LinkedList and gives each row one of five view types:
 * the slideshow header at position 0, or a circle, problem, evaluation or activity row chosen by
 * topic_type. When a row view is first inflated, the adapter calls a matching findView* method to
 * store the children in a holder and an initLocation* method to size them through mLayoutUtil. On
 * every bind, new or recycled, it calls the matching initContent* method to fill the row. Every
 * image URL is built from the file name, using its characters 3–4 and 5–6 as two directory levels.
 * The header reads the shared mCorrelationTopics field, and the row click handlers start
 * activities from mContext.
 */
package com.oblario.modou.activity.discover.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.comment.CommentActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.view.SlideShowView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

public class DiscoverDetailsMoreBaseDataActivity  extends BaseFragmentActivity implements  ConsultNet,
        View.OnClickListener, XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	
	
	/**
	 * Source context for every Intent that the row click handlers start, so it must be assigned
	 * before a problem row is tapped. The adapter has its own separate context, which it uses only
	 * for inflation.
	 */
	public Context mContext;
	
	public XListView xlist_discover_more;//自定义控件
	
	public ProgressBar pb_discover_more;//进度条控件

	public mXListViewAdapter mxListViewAdapter; // xlistview的数据适配器

	public boolean isFirst = true;//判断是从头开始加载还是往后继续加载；

	public HomeListEntity mHomeList;//接收返回值解析bean类

	public GetNetData mgetNetData;//网络请求引擎类

	public String TAG;//log的TAG标签

	/**
	 * Read by the adapter. At position 0, a non-null data.topics turns that row into the slideshow
	 * header, and data.mainTopics then fills it. If this field is null, position 0 falls back to
	 * an ordinary feed row.
	 */
	public CorrelationTopics mCorrelationTopics;
	public DiscoverListEntity mDiscoverList;
	
	/** 专题id */
	protected String classifyId;
	/** 专题标题 **/
	protected String classifyTitle;
	protected String userid;
	
	/**
	 * Hands the content layout resource id to BaseFragmentActivity.
	 */
	public DiscoverDetailsMoreBaseDataActivity(int layout) {
		super(layout);
	}

	/**
	 * 初始化第一个页面数据
	 * 
	 * @param firstViewh
	 * @param topics
	 */
	public void initContentFirst(ViewHolderFirst firstViewh, List<CorrelationTopics.Data.mainTopics> topics) {

		// 获取轮播图片数据
		ArrayList<String> imageUrls = new ArrayList<String>();

		// 获取选中的图片 专题ID
		ArrayList<String> topics_id = new ArrayList<String>();
		
		// 获取选中的图片关注用户数
		ArrayList<String> attention_num = new ArrayList<String>();
		
		// 获取选中的图片问题类型
		ArrayList<String> topics_type = new ArrayList<String>();
		
		String startImg, endImg, imgName = null;

		// Each topic can feed up to four parallel lists for the slideshow: ids, types, image URLs
		// and follower counts. The conditions below decide which lists a topic reaches.
		for (int i = 0; i < topics.size(); i++) {
			// A topic adds its id and type only when both id and logo are non-empty.
			if(!TextUtils.isEmpty(topics.get(i).id) && !TextUtils.isEmpty(topics.get(i).topic_logo)){
				topics_id.add(topics.get(i).id);
				topics_type.add(topics.get(i).topic_type);
			}
			// A topic without a logo adds no URL and no follower count, so it is skipped for the
			// rest of this pass.
			if (topics.get(i).topic_logo == null || topics.get(i).topic_logo.equals("")) {
				continue;
			}
			// topic_logo may hold several comma-separated file names, and only the first is shown.
			// Splitting a string made only of commas gives an empty array, so the length check
			// protects index 0.
			String[] logo = topics.get(i).topic_logo.split(",");
			if (logo.length > 0) {
				imgName = logo[0];
				// Characters 3–4 and 5–6 of the file name become two directory levels. For
				// example, "abcdefgh.jpg" gives "de" and "fg", so the URL ends in
				// /file/de/fg/abcdefgh.jpg. A name shorter than seven characters throws
				// StringIndexOutOfBoundsException.
				startImg = imgName.substring(3, 5);
				endImg = imgName.substring(5, 7);
				imageUrls.add("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName);
			}
			// A null or empty total is shown as "0" rather than left blank.
			attention_num.add(topics.get(i).total == null||topics.get(i).total.equals("")?"0":topics.get(i).total);
		}
		// Visibility depends on the number of topics, not on how many URLs were built. A list
		// whose topics all lack logos still shows the header.
		if (topics.size()>0) {
			firstViewh.rel_discover_img_item.setVisibility(View.VISIBLE);
			firstViewh.slideshowView_discover_img_item.setImageValues(imageUrls, topics_id,attention_num,topics_type);
		}else{
			firstViewh.rel_discover_img_item.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills an activity row: avatar, title, content with tags removed, star rating and participant
	 * count. Each field is read as delivered by the server entity.
	 */
	public void initContentActivity(final ViewHolderActivity problemViewh,final  HomeListEntity.Data.list data) {

		if (data.member_icon != null && !data.member_icon.equals("")) {
			String startImg, endImg, imgName = null;
			imgName = data.member_icon;
			startImg = imgName.substring(3, 5);
			endImg = imgName.substring(5, 7);
			// Same path rule as the slideshow, so a member_icon shorter than seven characters
			// throws here.
			imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName,
					problemViewh.iv_hia_header, options_roundness, animateFirstListener_base);
		}

		problemViewh.tv_hia_title.setText(data.topic_name!=null?data.topic_name:"");

		// 去掉内容中的html标签和转义字符
		String content = data.topic_content!=null? data.topic_content : "";
		// Every double quote is removed before the scan, including quotes in plain text.
		content = content.replace("\"", "");
		// iscontent turns off at '<' or '&' and back on at '>' or ';', so tags and entities are
		// dropped along with those four characters. Example: a<b>c&amp;d becomes "acd". A stray
		// '>' or ';' in plain text is also dropped.
		boolean iscontent = true;
		StringBuilder sb = new StringBuilder();
		char[] es = content.toCharArray();
		for (char e : es) {
			if (e == '<') {
				iscontent = false;
			} else if (e == '>') {
				iscontent = true;
			} else if (e == '&') {
				iscontent = false;
			} else if (e == ';') {
				iscontent = true;
			} else if (iscontent) {
				sb.append(e);
			}
		}

		problemViewh.tv_hia_content.setText(sb.toString());
		// average must parse as a float, and null or empty shows 0 stars. A non-numeric string
		// throws NumberFormatException.
		problemViewh.ratbar_hia.setRating(data.average!=null && !data.average.equals("")?Float.parseFloat(data.average):0f);
		// Counts above 999 are capped: "1200" shows "999+", while "999" shows as is. A null count
		// shows blank, but an empty or non-numeric string makes parseInt throw
		// NumberFormatException.
		problemViewh.tv_hia_num
		.setText((data.participate_totle!=null? (Integer.parseInt(data.participate_totle)>999?"999+":data.participate_totle):""));
	}

	/**
	 * Fills a circle row: icon, name, HTML description, member count, joined state and up to four
	 * member avatars.
	 */
	public void initContentCircle(ViewHolderCircle problemViewh, HomeListEntity.Data.list data) {

		if (data.circle_icon != null && !data.circle_icon.equals("")) {
			String startImg, endImg, imgName = null;
			imgName = data.circle_icon;
			startImg = imgName.substring(3, 5);
			endImg = imgName.substring(5, 7);
			imageLoader_base.displayImage(
					"http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName,
					problemViewh.iv_hic_header, options_roundness, animateFirstListener_base);
		}

		problemViewh.tv_hic_title.setText(data.circle_name!=null?data.circle_name:"");

		// circle_desc goes through Html.fromHtml, so its markup is rendered rather than stripped
		// by hand as in the activity row.
		problemViewh.tv_hic_content.setText(data.circle_desc!=null?Html.fromHtml(data.circle_desc):"");
		problemViewh.tv_hic_num
		.setText(data.participate_totle!=null?(Integer.parseInt(data.participate_totle)>999?"999+":data.participate_totle):"");

		// 已加入圈子时隐藏加入图标
		if (Boolean.parseBoolean(data.joined)) {
			problemViewh.iv_hic_add.setVisibility(View.GONE);
		} else {
			problemViewh.iv_hic_add.setVisibility(View.VISIBLE);
		}

		// At most the first four members are shown, and index i fills friend header i+1. A member
		// with an empty icon leaves its slot hidden.
		problemViewh.iv_hic_friend_header01.setVisibility(View.GONE);
		// Every slot is reset, not just the unused ones, because row views are recycled. Without
		// the reset, a row with fewer members would keep avatars from the row this view showed
		// before.
		problemViewh.iv_hic_friend_header02.setVisibility(View.GONE);
		problemViewh.iv_hic_friend_header03.setVisibility(View.GONE);
		problemViewh.iv_hic_friend_header04.setVisibility(View.GONE);
		if (data.members != null && data.members.size() > 0) {
			// The i < 4 bound stops at the last slot. Six members fill slots 1–4, and the last two
			// are ignored.
			for (int i = 0; i < data.members.size() && i < 4; i++) {
				if (data.members.get(i).icon != null && !data.members.get(i).icon.equals("")) {
					String startImg, endImg, imgName = null;
					imgName = data.members.get(i).icon;
					startImg = imgName.substring(3, 5);
					endImg = imgName.substring(5, 7);
					// Each index picks its own ImageView. The four branches differ only in which
					// view they target.
					if (i == 0) {
						problemViewh.iv_hic_friend_header01.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage(
								"http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName,
								problemViewh.iv_hic_friend_header01, options_roundness, animateFirstListener_base);

					}
					if (i == 1) {
						problemViewh.iv_hic_friend_header02.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage(
								"http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName,
								problemViewh.iv_hic_friend_header02, options_roundness, animateFirstListener_base);
					}
					if (i == 2) {
						problemViewh.iv_hic_friend_header03.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage(
								"http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName,
								problemViewh.iv_hic_friend_header03, options_roundness, animateFirstListener_base);
					}
					if (i == 3) {
						problemViewh.iv_hic_friend_header04.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage(
								"http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName,
								problemViewh.iv_hic_friend_header04, options_roundness, animateFirstListener_base);
					}
				}
			}
		}
	}

	/**
	 * Fills an evaluation row: title, HTML content, rating, participant count and author avatar.
	 */
	public void initContentEvaluating(ViewHolderEvaluating problemViewh, HomeListEntity.Data.list data) {

		problemViewh.tv_hie_title.setText(data.topic_name!=null?data.topic_name:"");

		problemViewh.tv_hie_content.setText(data.topic_content!=null?Html.fromHtml(data.topic_content):"");

		// Same rating rule as the activity row: null or empty gives 0 stars, and any other value
		// must parse as a float.
		problemViewh.ratbar_hie.setRating(data.average!=null && !data.average.equals("")?Float.parseFloat(data.average):0);
		// Same 999+ cap and parse rule as the other rows.
		problemViewh.tv_hie_num.setText(data.participate_totle!=null?(Integer.parseInt(data.participate_totle)>999?"999+":data.participate_totle):"");

		if (data.member_icon != null && !data.member_icon.equals("")) {

			String startImg, endImg, imgName = null;
			imgName = data.member_icon;
			startImg = imgName.substring(3, 5);
			endImg = imgName.substring(5, 7);

			imageLoader_base.displayImage(
					"http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName,
					problemViewh.iv_hie_header, options_roundness,animateFirstListener_base);
		}
	}
	/**
	 * 初始化问题数据
	 * 
	 * @param problemViewh
	 * @param data
	 */
	public void initContentProblem(ViewHolderProblem problemViewh, final HomeListEntity.Data.list data) {
		//初始化用户名和问题描述

		problemViewh.tv_hip_title.setText(data.topic_name!=null?data.topic_name:"");

		// With a first discussion, the row shows that discussion's comment, avatar and reply
		// count, and tapping the info area opens the comment screen. Without one, it shows the
		// topic's own content, logo and participant count, and the tap opens problem details.
		if(data.firstDiscuss != null){

			problemViewh.tv_hip_content.setText(data.firstDiscuss.d_comment!=null? Html.fromHtml(data.firstDiscuss.d_comment):"");

			if (data.firstDiscuss.member_icon != null && !data.firstDiscuss.member_icon.equals("")) {

				String startImg, endImg, imgName = null;
				imgName = data.firstDiscuss.member_icon;
				startImg = imgName.substring(3, 5);
				endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage(
						"http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName,
						problemViewh.iv_hip_header, options_roundness, animateFirstListener_base);
			}

			// The reply count follows the same 999+ cap, and replyNum must parse as an integer
			// when it is non-null.
			problemViewh.tv_hip_num.setText(data.firstDiscuss.replyNum!=null?(Integer.parseInt(data.firstDiscuss.replyNum)>999?"999+":data.firstDiscuss.replyNum):"");

			//设置问题描述监听器
			problemViewh.rel_hip_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// Login is checked when the user taps, not when the row is bound. A user who
					// logs in later reaches the comment screen on the next tap without a rebind.
					if (!ApplicationData.isLogin) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent);
					} else {
						Intent intent_comment = new Intent(mContext, CommentActivity.class);
						// Passes the whole discussion entity along with its d_id, the topic id and
						// the topic title.
						intent_comment.putExtra("comment_entity_home", data.firstDiscuss);
						intent_comment.putExtra("comment_id", data.firstDiscuss.d_id);
						intent_comment.putExtra("deatils_topicid", data.id);
						intent_comment.putExtra("comment_title",data.topic_name);
						startActivity(intent_comment);
					}
				}

			});

		}else{

			problemViewh.rel_hip_info.setVisibility(View.VISIBLE);
			problemViewh.tv_hip_content.setText(data.topic_content!=null? Html.fromHtml(data.topic_content):"");

			if (data.topic_logo != null && !data.topic_logo.equals("")) {

				String startImg, endImg, imgName = null;
				imgName = data.topic_logo;
				startImg = imgName.substring(3, 5);
				endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage(
						"http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName,
						problemViewh.iv_hip_header, options_roundness, animateFirstListener_base);
			}

			// The participant count uses the same cap and parse rule as the discussion reply count
			// above.
			problemViewh.tv_hip_num.setText(data.participate_totle!=null?(Integer.parseInt(data.participate_totle)>999?"999+":data.participate_totle):"");
			//设置问题描述监听器
			problemViewh.rel_hip_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					Intent intent_problem = new Intent(mContext, ProblemDetails01Activity.class);
					// Concatenating with "" makes the extra a String every time. A null id becomes
					// the text "null".
					intent_problem.putExtra("topic_ids", ""+data.id);
					startActivity(intent_problem);
				}
			});
		}


		// A null or empty discoverNames hides the source label. Otherwise the label reads 来自
		// followed by the names.
		if (data.discoverNames==null||data.discoverNames.equals("")) {
			problemViewh.tv_hip_from.setVisibility(View.GONE);
		}else{
			problemViewh.tv_hip_from.setVisibility(View.VISIBLE);
			problemViewh.tv_hip_from.setText(data.discoverNames!=null?("来自"+ data.discoverNames):"");
		}
		//标题按钮监听器，进入问题详情
		problemViewh.btn_hip_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent_problem = new Intent(mContext, ProblemDetails01Activity.class);
				intent_problem.putExtra("topic_ids", ""+data.id);
				startActivity(intent_problem);
			}
		});

	}

	/**
	 * Looks up the children of a newly inflated activity row once and stores them in the holder,
	 * so later binds skip findViewById.
	 */
	public void findViewActivity(ViewHolderActivity firstViewh, View firstView) {

		firstViewh.rel_home_item_activity_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_activity_main);
		firstViewh.iv_hia_info_line_top = (ImageView) firstView.findViewById(R.id.iv_hia_info_line_top);
		firstViewh.tv_hia_title = (TextView) firstView.findViewById(R.id.tv_hia_title);

		firstViewh.iv_hia_dotted = (ImageView) firstView.findViewById(R.id.iv_hia_dotted);
		
		firstViewh.rel_hia_info = (RelativeLayout) firstView.findViewById(R.id.rel_hia_info);
		firstViewh.rel_hia_header = (RelativeLayout) firstView.findViewById(R.id.rel_hia_header);
		firstViewh.iv_hia_header = (ImageView) firstView.findViewById(R.id.iv_hia_header);
		firstViewh.tv_hia_num = (TextView) firstView.findViewById(R.id.tv_hia_num);
		firstViewh.rel_hia_rating = (RelativeLayout) firstView.findViewById(R.id.rel_hia_rating);
		firstViewh.tv_hia_rating = (TextView) firstView.findViewById(R.id.tv_hia_rating);
		firstViewh.ratbar_hia = (RatingBar) firstView.findViewById(R.id.ratbar_hia);
		firstViewh.tv_hia_content = (TextView) firstView.findViewById(R.id.tv_hia_content);
		// The content colour is set once at inflation, not on every bind, and it stays on the
		// recycled view.
		firstViewh.tv_hia_content.setTextColor(Color.parseColor("#5a5a5a"));
		firstViewh.iv_hia_info_line_fill = (ImageView) firstView.findViewById(R.id.iv_hia_info_line_fill);
		firstViewh.iv_hia_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_hia_info_line_bottom);
		
		firstViewh.iv_hia_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速

	}

	/**
	 * Sizes and spaces the activity row's children through mLayoutUtil. Each value is written in
	 * thousandths, so 37F / 1000f is 0.037. The adapter calls this only when a row is first
	 * inflated, because the results stay on the recycled view.
	 */
	public void initLocationActivity(ViewHolderActivity firstViewh, int position) {

		mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_activity_main, 0, 0, 0, 9F / 1000f);

		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_info_line_top, 0f, 0f, 0f, 0f);

		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hia_title, 0f, 0f, 37F / 1000f, 37F / 1000f, 25F / 1000f, 0);
		//第一条虚线
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_dotted, 0f, 0f, 37f / 1000f, 9f / 1000f);
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_info, 0f, 0f, 37f / 1000f, 15f / 1000f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_header, 93F / 1000f, 75F / 1000f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_header, 88F / 1000f, 49F / 1000f, 0f, 1.5f / 1000f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hia_num, 0f, 0f, 0f, 0f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_rating, 0f, 0f, 29f / 1000f, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hia_rating, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.ratbar_hia, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hia_content, 0f, 0f, 29F / 1000f, 29F / 1000f, 0f, 0);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hia_info_line_fill, 0f, 18F / 1000f, 0f, 0f, 0f, 0f);

	}

	/**
	 * Same lookup pattern as the activity row, plus the add icon and the four member avatar slots.
	 */
	public void findViewCircle(ViewHolderCircle firstViewh, View firstView) {

		firstViewh.rel_home_item_circle_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_circle_main);
		firstViewh.iv_hic_info_line_top = (ImageView) firstView.findViewById(R.id.iv_hic_info_line_top);
		firstViewh.tv_hic_title = (TextView) firstView.findViewById(R.id.tv_hic_title);

		firstViewh.iv_hic_add = (ImageView) firstView.findViewById(R.id.iv_hic_add);

		firstViewh.iv_hic_dotted = (ImageView) firstView.findViewById(R.id.iv_hic_dotted);
		
		firstViewh.rel_hic_info = (RelativeLayout) firstView.findViewById(R.id.rel_hic_info);
		firstViewh.rel_hic_header = (RelativeLayout) firstView.findViewById(R.id.rel_hic_header);
		firstViewh.iv_hic_header = (ImageView) firstView.findViewById(R.id.iv_hic_header);
		firstViewh.tv_hic_num = (TextView) firstView.findViewById(R.id.tv_hic_num);
		firstViewh.tv_hic_content = (TextView) firstView.findViewById(R.id.tv_hic_content);
		firstViewh.iv_hic_friend_header01 = (ImageView) firstView.findViewById(R.id.iv_hic_friend_header01);
		firstViewh.iv_hic_friend_header02 = (ImageView) firstView.findViewById(R.id.iv_hic_friend_header02);
		firstViewh.iv_hic_friend_header03 = (ImageView) firstView.findViewById(R.id.iv_hic_friend_header03);
		firstViewh.iv_hic_friend_header04 = (ImageView) firstView.findViewById(R.id.iv_hic_friend_header04);
		firstViewh.iv_hic_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_hic_info_line_bottom);
		firstViewh.iv_hic_info_line_fill = (ImageView) firstView.findViewById(R.id.iv_hic_info_line_fill);
		
		firstViewh.iv_hic_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速

	}

	/**
	 * Same layout pattern as the activity row. The add icon goes through drawViewlLayouts, and the
	 * four avatars share the values 58F and 36F. The first avatar passes 0 and 18F / 1000f where
	 * the other three pass 23F / 1000f and 0.
	 */
	public void initLocationCircle(ViewHolderCircle firstViewh, int position) {

		mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_circle_main, 0, 0, 0, 9F / 1000f);

		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_info_line_top, 0f, 0f, 0f, 0f);

		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hic_title, 0f, 0f, 37F / 1000f, 37F / 1000f, 25F / 1000f, 0);

		mLayoutUtil.drawViewlLayouts(firstViewh.iv_hic_add, 51F / 1000f, 28F / 1000f, 22F / 1000f, 25F / 1000f);

		//第一条虚线
				mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_dotted, 0f, 0f, 37f / 1000f, 9f / 1000f);
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hic_info, 0f, 0f, 37f / 1000f, 15f / 1000f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_hic_header, 93F / 1000f, 75F / 1000f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_header, 88F / 1000f, 49F / 1000f, 0f, 1.5f / 1000f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hic_num, 0f, 0f, 0f, 0f);

		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hic_content, 0f, 0f, 29F / 1000f, 29F / 1000f, 0f, 0);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header01, 58F / 1000f, 36F / 1000f, 0F, 0f, 0f, 18F / 1000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header02, 58F / 1000f, 36F / 1000f, 23F / 1000f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header03, 58F / 1000f, 36F / 1000f, 23F / 1000f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header04, 58F / 1000f, 36F / 1000f, 23F / 1000f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_info_line_fill, 0f, 18F / 1000f, 0f, 0f, 0f, 0f);

	}

	/**
	 * Stores the evaluation row's children. The field set matches the activity row: rating
	 * container, label and bar.
	 */
	public void findViewEvaluating(ViewHolderEvaluating firstViewh, View firstView) {

		firstViewh.rel_home_item_evaluating_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_evaluating_main);
		firstViewh.iv_hie_info_line_top = (ImageView) firstView.findViewById(R.id.iv_hie_info_line_top);
		firstViewh.tv_hie_title = (TextView) firstView.findViewById(R.id.tv_hie_title);

		firstViewh.iv_hie_dotted = (ImageView) firstView.findViewById(R.id.iv_hie_dotted);
		
		firstViewh.rel_hie_info = (RelativeLayout) firstView.findViewById(R.id.rel_hie_info);
		firstViewh.rel_hie_header = (RelativeLayout) firstView.findViewById(R.id.rel_hie_header);
		firstViewh.iv_hie_header = (ImageView) firstView.findViewById(R.id.iv_hie_header);
		firstViewh.tv_hie_num = (TextView) firstView.findViewById(R.id.tv_hie_num);
		firstViewh.rel_hie_rating = (RelativeLayout) firstView.findViewById(R.id.rel_hie_rating);
		firstViewh.tv_hie_rating = (TextView) firstView.findViewById(R.id.tv_hie_rating);
		firstViewh.ratbar_hie = (RatingBar) firstView.findViewById(R.id.ratbar_hie);
		firstViewh.tv_hie_content = (TextView) firstView.findViewById(R.id.tv_hie_content);
		firstViewh.iv_hie_info_line_fill = (ImageView) firstView.findViewById(R.id.iv_hie_info_line_fill);
		firstViewh.iv_hie_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_hie_info_line_bottom);
		
		firstViewh.iv_hie_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速

	}

	/**
	 * Evaluation row layout. The values match the activity row item for item.
	 */
	public void initLocationEvaluating(ViewHolderEvaluating firstViewh, int postion) {

		mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_evaluating_main, 0, 0, 0, 9F / 1000f);

		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_info_line_top, 0f, 0f, 0f, 0f);

		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hie_title, 0f, 0f, 37F / 1000f, 37F / 1000f, 25F / 1000f, 0);
		//第一条虚线
				mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_dotted, 0f, 0f, 37f / 1000f, 9f / 1000f);
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_info, 0f, 0f, 37f / 1000f, 15f / 1000f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_header, 93F / 1000f, 75F / 1000f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_header, 88F / 1000f, 49F / 1000f, 0f, 1.5f / 1000f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hie_num, 0f, 0f, 0f, 0f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_rating, 0f, 0f, 29f / 1000f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hie_rating, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.ratbar_hie, 0f, 0f, 0f, 0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hie_content, 0f, 0f, 29F / 1000f, 29F / 1000f, 0f, 0);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hie_info_line_fill, 0f, 18F / 1000f, 0f, 0f, 0f, 0f);

	}
	/**
	 * 查找问题控件并声明
	 * 
	 * @param firstViewh
	 * @param firstView
	 */
	public void findViewProblem(ViewHolderProblem firstViewh, View firstView) {

		firstViewh.rel_home_item_problem_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_problem_main);
		firstViewh.iv_hip_info_line_top = (ImageView) firstView.findViewById(R.id.iv_hip_info_line_top);
		firstViewh.tv_hip_title = (TextView) firstView.findViewById(R.id.tv_hip_title);
		firstViewh.btn_hip_title = (Button) firstView.findViewById(R.id.btn_hip_title);
		firstViewh.iv_hip_dotted = (ImageView) firstView.findViewById(R.id.iv_hip_dotted);
		
		firstViewh.rel_hip_info = (RelativeLayout) firstView.findViewById(R.id.rel_hip_info);
		firstViewh.rel_hip_header = (RelativeLayout) firstView.findViewById(R.id.rel_hip_header);
		firstViewh.iv_hip_header = (ImageView) firstView.findViewById(R.id.iv_hip_header);
		firstViewh.tv_hip_num = (TextView) firstView.findViewById(R.id.tv_hip_num);
		firstViewh.tv_hip_content = (TextView) firstView.findViewById(R.id.tv_hip_content);
		firstViewh.tv_hip_from = (TextView) firstView.findViewById(R.id.tv_hip_from);
		firstViewh.iv_hip_info_line_fill = (ImageView) firstView.findViewById(R.id.iv_hip_info_line_fill);
		firstViewh.iv_hip_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_hip_info_line_bottom);
		
		firstViewh.iv_hip_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速

		// The label's left icon is loaded from resources each time a problem row is inflated.
		Drawable drawable= getResources().getDrawable(R.drawable.iv_info_from);
		if(drawable!=null){
			// setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
			// set first. The size follows the screen: 1080×1920 gives (int) 37.8 = 37 by (int)
			// 38.4 = 38 pixels.
			drawable.setBounds(0, 0, (int)(35f/1000*screenWidth), (int)(20f/1000*screenHeight));
		}

		// If the lookup returned null, the label gets no left drawable.
		firstViewh.tv_hip_from.setCompoundDrawables(drawable, null, null, null);
	}
	/**
	 * 布局问题控件
	 * 
	 * @param firstViewh
	 * @param postion
	 */

	public void initLocationProblem(ViewHolderProblem firstViewh, int postion) {

		// Problem row layout. Unlike the other rows, it also places the title button and the
		// source label.
		mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_problem_main, 0, 0, 0, 9F / 1000f);

		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_info_line_top, 0f, 0f, 0f, 0f);

		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_title, 0f, 0f, 37F / 1000f, 37F / 1000f, 25F / 1000f, 0);

		mLayoutUtil.drawViewRBLayouts(firstViewh.btn_hip_title, 0f, 66F / 1000f, 0f, 0f, 0f, 0f);
		//第一条虚线
				mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_dotted, 0f, 0f, 37f / 1000f, 9f / 1000f);
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hip_info, 0f, 0f, 37f / 1000f, 15f / 1000f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_hip_header, 93F / 1000f, 75F / 1000f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_header, 88F / 1000f, 49F / 1000f, 0f, 1.5f / 1000f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hip_num, 0f, 0f, 0f, 0f);

		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_content, 0f, 0f, 29F / 1000f, 29F / 1000f, 0f, 0);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_from, 0f, 0f, 0, 43F / 1000f, 18F / 1000f, 0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hip_info_line_fill, 0f, 18F / 1000f, 0f, 43F / 1000f, 0f, 0f);
	}

	/**
	 * 查找顶部轮播图控件并声明
	 * 
	 * @param firstViewh
	 * @param firstView
	 */
	public void findViewFirst(ViewHolderFirst firstViewh, View firstView) {

		// Stores the header root and its slideshow.
		firstViewh.rel_discover_img_item = (RelativeLayout) firstView.findViewById(R.id.rel_discover_img_item);
		firstViewh.slideshowView_discover_img_item = (SlideShowView) firstView.findViewById(R.id.slideshowView_discover_img_item);
	}

	/**
	 * 布局顶部广告轮播图控件
	 * 
	 * @param firstViewh
	 */
	public void initLocationFirst(ViewHolderFirst firstViewh) {

		// Only the header root is passed to mLayoutUtil. The slideshow inside gets no sizing call
		// of its own.
		mLayoutUtil.drawViewLayouts(firstViewh.rel_discover_img_item, 1, 489F / 1000f,0,27F / 1000f);
	}

	/**
	 * 初始化标题头部控件#Override#
	 */
	@Override
	protected void initHead() {
	}

	/**
	 * 初始化内容控件#Override#
	 */

	@Override
	protected void initContent() {
	}

	/**
	 * 控件布局@Override
	 */
	@Override
	protected void initLocation() {
	}

	/**
	 * 顶部轮播图
	 * 
	 */
	class ViewHolderFirst {

		/** 顶部广告根布局 **/
		RelativeLayout rel_discover_img_item;
		/** 顶部广告轮播图 **/
		SlideShowView slideshowView_discover_img_item;
	}

	/**
	 * 问题
	 * 
	 */
	class ViewHolderProblem {

		//主体布局
		RelativeLayout rel_home_item_problem_main;

		ImageView iv_hip_info_line_top;

		//标题titletext
		TextView tv_hip_title;

		//问题Button
		Button btn_hip_title;

		ImageView iv_hip_dotted;
		
		//头部布局
		RelativeLayout rel_hip_info;

		//头部布局白色背景
		RelativeLayout rel_hip_header;
		//头部布局圆形头像
		ImageView iv_hip_header;
		//中间布局评论数量text
		TextView tv_hip_num;
		//内容简介text
		TextView tv_hip_content;
		//来自
		TextView tv_hip_from;
		ImageView iv_hip_info_line_fill;
		ImageView iv_hip_info_line_bottom;

	}

	/**
	 * 圈子
	 * 
	 */
	class ViewHolderCircle {
		//主体布局
		RelativeLayout rel_home_item_circle_main;

		ImageView iv_hic_info_line_top;

		//标题titletext
		TextView tv_hic_title;

		//加入图标
		ImageView iv_hic_add;

		ImageView iv_hic_dotted;

		//头部布局
		RelativeLayout rel_hic_info;

		//头部布局白色背景
		RelativeLayout rel_hic_header;
		//头部布局圆形头像
		ImageView iv_hic_header;
		//中间布局评论数量text
		TextView tv_hic_num;
		//内容简介text
		TextView tv_hic_content;

		/**
		 * Avatar slots for the first four circle members, in order. initContentCircle hides all
		 * four before showing the ones that have icons.
		 */
		ImageView iv_hic_friend_header01;
		ImageView iv_hic_friend_header02;
		ImageView iv_hic_friend_header03;
		ImageView iv_hic_friend_header04;

		ImageView iv_hic_info_line_fill;
		ImageView iv_hic_info_line_bottom;

	}

	/**
	 * 评价
	 * 
	 */
	class ViewHolderEvaluating {
		//主体布局
		RelativeLayout rel_home_item_evaluating_main;

		ImageView iv_hie_info_line_top;

		//标题titletext
		TextView tv_hie_title;

		ImageView iv_hie_dotted;
		
		//头部布局
		RelativeLayout rel_hie_info;

		//头部布局白色背景
		RelativeLayout rel_hie_header;
		//头部布局圆形头像
		ImageView iv_hie_header;
		//中间布局评论数量text
		TextView tv_hie_num;
		//star
		RelativeLayout rel_hie_rating;

		TextView tv_hie_rating;

		RatingBar ratbar_hie;

		//内容简介text
		TextView tv_hie_content;

		ImageView iv_hie_info_line_fill;
		ImageView iv_hie_info_line_bottom;

	}

	/**
	 * 活动
	 * 
	 */
	class ViewHolderActivity {
		//主体布局
		RelativeLayout rel_home_item_activity_main;

		ImageView iv_hia_info_line_top;

		//标题titletext
		TextView tv_hia_title;

		ImageView iv_hia_dotted;
		
		//头部布局
		RelativeLayout rel_hia_info;

		//头部布局白色背景
		RelativeLayout rel_hia_header;
		//头部布局圆形头像
		ImageView iv_hia_header;
		//中间布局评论数量text
		TextView tv_hia_num;
		//star
		RelativeLayout rel_hia_rating;

		TextView tv_hia_rating;

		RatingBar ratbar_hia;

		//内容简介text
		TextView tv_hia_content;

		ImageView iv_hia_info_line_fill;
		ImageView iv_hia_info_line_bottom;

	}

	/**
	 * xlist数据适配器 进行加载数据
	 * 
	 */
	public class mXListViewAdapter extends BaseAdapter {

		/**
		 * Separate from the activity's mContext. It is used only to get the LayoutInflater for new
		 * rows.
		 */
		private Context mContext;
		/**
		 * Rows in display order. Position 0 is the header slot and holds a copy of the first entry
		 * or an empty placeholder, as arranged by addItemTop.
		 */
		private LinkedList<HomeListEntity.Data.list> mInfos;
		/**
		 * The most recent page received. Each add replaces it.
		 */
		private List<HomeListEntity.Data.list> datass;
		private HomeListEntity.Data data_info;

		// 数据类型,共5种
		private static final int TYPE_FIRST = 0;// 图片
		private static final int TYPE_PROBLEM = 1;// 问题
		private static final int TYPE_EVALUATING = 2;// 评价
		private static final int TYPE_CIRCLE = 3;// 圈子
		private static final int TYPE_ACTIVITY = 4;// 活动
		/**
		 * getViewTypeCount returns this value, and ListView requires every value from
		 * getItemViewType to fall between 0 and TYPE_COUNT-1. The five constants 0–4 fit exactly.
		 */
		private static final int TYPE_COUNT = 5;
		/**
		 * Written by getView at the start of each call. It is scratch state for that call, not a
		 * record of any row.
		 */
		private int currentType;

		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<HomeListEntity.Data.list>();
			datass = new ArrayList<HomeListEntity.Data.list>();
			data_info = new HomeListEntity.Data();
		}

		@Override
		public int getCount() {
			// The count includes the position-0 slot, so a first page of n entries gives n+1 rows.
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they shift whenever addItemTop rebuilds the list.
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			int type;
			if (position == 0) {
				try {
					// A non-null data.topics makes row 0 the slideshow header. If
					// mCorrelationTopics or its data is null, the dereference throws and the catch
					// falls back to the normal topic_type mapping.
					type = mCorrelationTopics.data.topics != null ? TYPE_FIRST
							: mInfos.get(position).topic_type.equals("0") ? TYPE_CIRCLE
							: mInfos.get(position).topic_type.equals("1") ? TYPE_PROBLEM
							: mInfos.get(position).topic_type.equals("2") ? TYPE_EVALUATING
							: mInfos.get(position).topic_type.equals("3") ? TYPE_ACTIVITY
							: TYPE_PROBLEM;
				} catch (Exception e) {
					e.printStackTrace();
					type = mInfos.get(position).topic_type.equals("0") ? TYPE_CIRCLE
							: mInfos.get(position).topic_type.equals("1") ? TYPE_PROBLEM
							: mInfos.get(position).topic_type.equals("2") ? TYPE_EVALUATING
							: mInfos.get(position).topic_type.equals("3") ? TYPE_ACTIVITY
							: TYPE_PROBLEM;
				}
			} else {
				// topic_type "0" is a circle, "1" a problem, "2" an evaluation and "3" an
				// activity. Any other string is treated as a problem row. A null topic_type throws
				// NullPointerException from equals.
				type = mInfos.get(position).topic_type.equals("0") ? TYPE_CIRCLE
						: mInfos.get(position).topic_type.equals("1") ? TYPE_PROBLEM
						: mInfos.get(position).topic_type.equals("2") ? TYPE_EVALUATING
						: mInfos.get(position).topic_type.equals("3") ? TYPE_ACTIVITY
						: TYPE_PROBLEM;
			}
			return type;

		}

		@Override
		public int getViewTypeCount() {
			return TYPE_COUNT;
		}

		@Override
		public View getView(int position, View convert_view, ViewGroup parent) {

			// The type is worked out again on each call. Because the type count is declared, the
			// ListView hands back a recycled view of this same type, so the tag casts below match.
			currentType = getItemViewType(position);

			if (currentType == TYPE_FIRST) {

				ViewHolderFirst firstViewh;
				// The find and layout steps run only on a fresh inflation. A recycled view already
				// carries its holder in its tag.
				if (convert_view == null) {
					firstViewh = new ViewHolderFirst();
					convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_discover_img, null);
					findViewFirst(firstViewh, convert_view);
					initLocationFirst(firstViewh);
					convert_view.setTag(firstViewh);
				} else {
					firstViewh = (ViewHolderFirst) convert_view.getTag();
				}
				// The header binds from mainTopics, which must be non-null whenever data.topics is
				// non-null, or initContentFirst throws on size().
				initContentFirst(firstViewh, mCorrelationTopics.data.mainTopics);

			} else if (currentType == TYPE_PROBLEM) {

				ViewHolderProblem problemViewh;
				if (convert_view == null) {
					problemViewh = new ViewHolderProblem();
					convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_problem, null);
					findViewProblem(problemViewh, convert_view);
					initLocationProblem(problemViewh, position);
					convert_view.setTag(problemViewh);
				} else {
					problemViewh = (ViewHolderProblem) convert_view.getTag();
				}
				// Content binding runs on every call, fresh or recycled. Each initContent method
				// must therefore overwrite every view state it may have set for an earlier row.
				initContentProblem(problemViewh, mInfos.get(position));

			} else if (currentType == TYPE_EVALUATING) {

				ViewHolderEvaluating evaluatingViewh;
				if (convert_view == null) {
					evaluatingViewh = new ViewHolderEvaluating();
					convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_evaluating, null);
					findViewEvaluating(evaluatingViewh, convert_view);
					initLocationEvaluating(evaluatingViewh, position);
					convert_view.setTag(evaluatingViewh);
				} else {
					evaluatingViewh = (ViewHolderEvaluating) convert_view.getTag();
				}
				initContentEvaluating(evaluatingViewh, mInfos.get(position));

			} else if (currentType == TYPE_CIRCLE) {

				ViewHolderCircle evaluatingViewh;
				if (convert_view == null) {
					evaluatingViewh = new ViewHolderCircle();
					convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_circle, null);
					findViewCircle(evaluatingViewh, convert_view);
					initLocationCircle(evaluatingViewh, position);
					convert_view.setTag(evaluatingViewh);
				} else {
					evaluatingViewh = (ViewHolderCircle) convert_view.getTag();
				}
				initContentCircle(evaluatingViewh, mInfos.get(position));

			} else if (currentType == TYPE_ACTIVITY) {

				ViewHolderActivity evaluatingViewh;
				if (convert_view == null) {
					evaluatingViewh = new ViewHolderActivity();
					convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_activity, null);
					findViewActivity(evaluatingViewh, convert_view);
					initLocationActivity(evaluatingViewh, position);
					convert_view.setTag(evaluatingViewh);
				} else {
					evaluatingViewh = (ViewHolderActivity) convert_view.getTag();
				}
				initContentActivity(evaluatingViewh, mInfos.get(position));

			} 

			// getItemViewType returns only the five constants handled above, so a view is returned
			// on every path.
			return convert_view;
		}

		/** 解析加载下一页数据 **/
		public void addItemLast(HomeListEntity.Data datas) {
			// Appends the page after the existing rows. datas.list must be non-null, because
			// addAll(null) throws.
			datass = datas.list;
			mInfos.addAll(datass);
		}

		/** 刷新加载第一页 **/
		public void addItemTop(HomeListEntity.Data datas) {
			// Rebuilds the list from a first page. The first entry, or an empty placeholder, is
			// put at the front to fill the header slot, then every entry is appended. For example,
			// [A, B] gives [A, A, B] with a count of 3, and an empty page gives [placeholder] with
			// a count of 1.
			mInfos.clear();
			data_info = datas;
			HomeListEntity.Data.list ds = new HomeListEntity.Data.list();
			datass = datas.list;
			if (datass.size() > 0) {
				ds = datass.get(0);
				mInfos.addFirst(ds);
			} else {
				mInfos.addFirst(ds);
			}
			// The loop appends every entry, including the one already copied to the front, so the
			// first entry sits at both position 0 and position 1.
			for (HomeListEntity.Data.list info : datass) {
				mInfos.addLast(info);
			}
		}
	}
	
	/**
	 * 初始化逻辑数据@Override
	 */
	@Override
	protected void initLogic() {

	}

	/**
	 * 点击监听@Override
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * 得到数据并解析数据@Override
	 */
	@Override
	public void paddingData(Object mEntity, int logicCode) {

	}

	/**
	 * Both ConsultNet data callbacks have empty bodies here, so network results reaching this
	 * class change nothing on screen.
	 */
	@Override
	public void paddingDatas(String mData, int logicCode) {

	}

	/**
	 * 当页面暂停时执行@Override
	 */
	@Override
	protected void pauseClose() {

	}

	/**
	 * 关闭时执行销毁动作@Override
	 */
	@Override
	protected void destroyClose() {

	}

	/**
	 * List item taps are not handled here. Row actions come from the listeners set in
	 * initContentProblem.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Returning false leaves the touch unconsumed, so the view's normal touch handling still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	/**
	 * 查找主页控件并声明
	 * 
	 */
	public void findView() {
		// findView must run before onLoad, which uses xlist_discover_more without a null check.
		xlist_discover_more = (XListView) findViewByIds(R.id.xlist_discover_more);
		pb_discover_more = (ProgressBar) findViewByIds(R.id.pb_discover_more);
	}

	/**
	 * 停止加载和刷新图标
	 * 
	 */
	public void onLoad() {
		// Both stop calls are made every time, so one call ends whichever of refresh or load-more
		// was running. The refresh label is then stamped with the current time string.
		xlist_discover_more.stopRefresh();
		xlist_discover_more.stopLoadMore();
		xlist_discover_more.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	/**
	 * Empty body, so an error reported here leaves the progress bar and list state unchanged.
	 */
	@Override
	public void error(String error, int logicCode) {

	}
}

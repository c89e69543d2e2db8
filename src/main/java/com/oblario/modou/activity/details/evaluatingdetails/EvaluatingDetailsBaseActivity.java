/*
 * Loads one topic's detail page as a chain of three network requests whose replies come back
 * through paddingDatas, keyed by the type number sent with each request. A type 1 reply (topic
 * detail) starts the comment request (type 2), and a type 2 reply starts the related-topics
 * request (type 3). So the three sections load in that fixed order. The detail data reaches
 * addDatas through mHanlder, while comments and related topics are drawn directly by addComments
 * and addCorrelationTopics. topicIds and userId must be set before PostDiscover is called, and
 * mHomeList is kept so the related-topics step can tell whether its only result is the current
 * topic.
 */
package com.oblario.modou.activity.details.evaluatingdetails;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.util.StringUtils;
import com.oblario.modou.util.TransitionTime;
import com.oblario.modou.view.face.FaceConversionUtil;

import java.util.List;

/**
 * @description  评论详情模板界面
 * 
 */
public class EvaluatingDetailsBaseActivity extends EvaluatingDetailsBaseDataActivity {

	public int pagenum ;

	public int  pagesize ;
	
	public int discId ;

	/**
	 * Sent as a path segment of the detail URL and as memberId of the comment request, and
	 * compared with each comment's memberId to hide the add-friend icon on the user's own
	 * comments.
	 */
	public String  userId ;

	/**
	 * Topic id used by all three requests; when it is null or empty each request method only logs
	 * a message and sends nothing.
	 */
	public 	String topicIds = "" ;
	
	/** 商品名 */
	public String topicContent ;
	
	

	/**
	 * The layout resource id is only passed on to the parent class.
	 */
	public EvaluatingDetailsBaseActivity(int layoutResID) {
		super( layoutResID);
	}

	@Override
	protected void initHead() {
	}
	
	@Override
	protected void initContent() {
		// The converter is created here because addComments uses it to format comment times;
		// findView runs after it and after the input manager lookup.
		tranTimes = new TransitionTime(
				System.currentTimeMillis());
		// 得到InputMethodManager的实例
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();
	}
	
	@Override
	protected void initLocation() {
		mLayoutUtil
				.drawViewLayouts(
						mTvTitle, 0.373f, 0,
						0, 0);
		mLayoutUtil
				.drawViewlLayout(
						mBtnRight, 0.045f, 0.025f,
						0, 0);
		// location() runs only after the title and the right button have been sized through
		// mLayoutUtil.
		location();
	}

	/**
	 * @descripe 获取帖子详情接口
	 * @param connectType
	 */
	@Override
	public void PostDiscover(int connectType) {
		if (topicIds != null && !topicIds.equals("") ) {
			// For topicIds "12" and userId "7" this gives "12/7.pc", which is appended to the
			// getOneTopic path; the id is also sent again as a body parameter.
			String url =  topicIds + "/"+ userId+".pc";

			RequestParams params = new RequestParams();
			params.addBodyParameter("topicId", ""+topicIds);
			StringBuilder dd = new StringBuilder();
			dd.append("http://203.0.113.1/mobile/topic/getOneTopic/" + url);
			mgetNetData.GetData(this,
					dd.toString(), connectType, params);
		} else {
			LOG("获取到的帖子id为空");
		}
	}

	/**
	 * @descripe 获取最新评论接口
	 * @param connectType
	 */
	public void getCommentList(int connectType) {
		if (topicIds != null && !topicIds.equals("") ) {

			StringBuilder dd = new StringBuilder();
			dd.append("http://203.0.113.1/mobile/discuss/getDiscussByOneTopic.pc");

			RequestParams params = new RequestParams();
			params.addBodyParameter("memberId", "" + userId);
			// Always asks for the first page of two comments rather than using the pagenum and
			// pagesize fields, because addComments fills at most two comment rows.
			params.addBodyParameter("discussId", "" + 0);
			params.addBodyParameter("topicId", "" + topicIds);
			params.addBodyParameter("pagenum", "" + 0);
			params.addBodyParameter("pagesize", "" + 2);
			// 评论列表数据初始化获取
			mgetNetData.GetData(EvaluatingDetailsBaseActivity.this,
					dd.toString(), connectType, params);
		} else {
			LOG("获取到的帖子id为空");
		}
	}

	/**
	 * @descripe 获取相关商品接口
	 * @param connectType
	 */
	public void getQueryCorrelationTopics(int connectType) {
		if (topicIds != null && !topicIds.equals("") ) {
			StringBuilder dd = new StringBuilder();
			dd.append("http://203.0.113.1/mobile/topic/queryCorrelationTopics.pc");

			RequestParams params = new RequestParams();
			// Asks for two related topics, matching the two slots that addCorrelationTopics fills.
			params.addBodyParameter("number", "2");
			params.addBodyParameter("topicId", "" + topicIds);
			mgetNetData.GetData(EvaluatingDetailsBaseActivity.this,
					dd.toString(), connectType, params);
		} else {
			LOG("获取到的帖子id为空");
		}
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

	// 获取解析
	@Override
	public void paddingData(Object mEntity, int type) {

	}

	// 获取解析
	@Override
	public void paddingDatas(String mData, int type) {
	
		// Each branch parses the reply into its own entity. Any other type value is ignored.
		Gson gson = new Gson();
		// 加载网络数据报告评论列表界面的帖子详情数据
		if(type == 1){
			// 加载评论列表数据
			getCommentList(2);
			try {
				mHomeList = gson.fromJson(mData,
						HomeListEntity.class);
			} catch (Exception e) {
				// Malformed JSON ends processing quietly: no message is posted and the detail
				// views stay as they were.
				return;
			}
			Message msg = Message.obtain();
			// status is a string read by Boolean.parseBoolean, so only "true" in any letter case
			// passes; "1" or null counts as false.
			if (Boolean.parseBoolean(mHomeList.status)) {
				msg.arg1 = type;
				msg.what = 200;
				msg.obj = mHomeList;
				// The Handler is created as a field when the activity object is built, so addDatas
				// runs on that thread's looper rather than inside this callback.
				mHanlder.sendMessage(msg);
			}
		}
		// 加载网络评论界面评论列表的获取数据
		else if(type == 2){
			// 加载相关商品数据
			getQueryCorrelationTopics(3);
			try {
				mCommentList = gson.fromJson(mData,
						CommentEntity.class);
			} catch (Exception e) {
				return;
			}
			if (Boolean.parseBoolean(mCommentList.status)) {
				 // Only entries 0 and 1 of this list are drawn.
				 addComments(mCommentList.data.discuss);
			}
		
		}
		// 加载网络评论界面相关商品数据
		else if(type == 3){
			try {
				mCorrelationTopics = gson.fromJson(mData,
						CorrelationTopics.class);
			} catch (Exception e) {
				return;
			}
			if (Boolean.parseBoolean(mCorrelationTopics.status)) {
				addCorrelationTopics(mCorrelationTopics.data.topics);
			}
		}
		
	}
	
	/**
	 * Receives only the message posted for a successful type 1 reply and passes it to addDatas.
	 */
	private Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			int currentType = msg.arg1;
			// The cast is done before the switch, so any message posted here must carry a
			// HomeListEntity in obj.
			HomeListEntity mEntity = (HomeListEntity) msg.obj;
			switch (msg.what) {
		
			case 200:
				// 获取数据成功，进入解析
				addDatas(mEntity,mEntity.data.topic,mEntity.data.member);	
				break;
			}
		};
	};
	
	/**
	 * @descripe  加载数据到评论列表
	 */
	public void addDatas(HomeListEntity mEntity , HomeListEntity.Data.topic datas , HomeListEntity.Data.member member) {	
		// The main container becomes visible on the first successful detail load and stays visible
		// afterwards.
		if(rel_evaluating_details_main.getVisibility() == View.GONE){
			rel_evaluating_details_main.setVisibility(View.VISIBLE);
		}
			// 设置标题
			setTittle(datas.topicName!=null?datas.topicName:"");
			// 设置评论列表的商品名
			tv_evaluating_name.setText(datas.topicName!=null?datas.topicName:"");
			// Despite its name, topicContent stores the topic name, with null turned into "".
			topicContent = datas.topicName!=null?datas.topicName:"";
			// 设置评论列表的商品详情
			tv_evaluating_content.setMovementMethod(LinkMovementMethod.getInstance());
			// Non-empty content is turned from HTML into text, then clickable parts are added. The
			// SPANNABLE buffer type together with LinkMovementMethod lets those parts react to
			// taps.
			if(datas.topicContent!=null && !datas.topicContent.equals("")){
				tv_evaluating_content.setText(spannableStrUtil
											.addClickablePart(
												StringUtils
													.stringHtml(datas.topicContent)), TextView.BufferType.SPANNABLE);
			}else{
				tv_evaluating_content.setText("");
			}
			// 设置评论列表的评论人数
			bt_comment_num.setText(mEntity.data.replayPersonNumber!=null?mEntity.data.replayPersonNumber+"人评论":"0人评论");
			// 设置评论列表的参与人数
			bt_evaluating_participation_num.setText(mEntity.data.replayPersonNumber!=null?mEntity.data.replayPersonNumber+"人参与":"0人参与");
			// 设置评论列表的评分星星
			ratbar_exe.setRating(datas.average!=null && !datas.average.equals("")?Float.parseFloat(datas.average):0.0f);
			// 设置评论列表的评分
			tv_total_points.setText(mEntity.data.topic.average!=null?" 总分: "+(!mEntity.data.topic.average.equals("")?(mEntity.data.topic.average+".0"):"0.0")+"分":"总分:0.0分");

			/********************************底部发表评论里面的评论者数据加载*********************************/
			bt_user_evaluating.setTag(R.id.tag_comment_id,
					mEntity.data.replayPersonNumber != null ?mEntity.data.replayPersonNumber:"0");
			bt_user_evaluating.setTag(R.id.tag_discover_id,
					datas.topicName!=null?(""+datas.topicName):"");
			bt_user_evaluating.setTag(R.id.tag_second, "" + datas.id);
			bt_user_evaluating.setTag(R.id.tag_evaluate_type, "" + 0);
			bt_user_evaluating.setTag(R.id.tag_evaluate1, "" + (datas.firstItem!=null?(!datas.firstItem.equals("")?datas.firstItem:"口感"):"口感"));
			bt_user_evaluating.setTag(R.id.tag_evaluate2, "" + (datas.secondItem!=null?(!datas.secondItem.equals("")?datas.secondItem:"价位"):"价位"));
			bt_user_evaluating.setTag(R.id.tag_evaluate3, "" + (datas.thirdItem!=null?(!datas.thirdItem.equals("")?datas.thirdItem:"包装"):"包装"));
			bt_user_evaluating.setTag(R.id.tag_evaluate4, "" + (datas.fourItem!=null?(!datas.fourItem.equals("")?datas.fourItem:"口碑"):"口碑"));

			/************************************* 评论者的个人信息加载 *****************************************/
			if(datas.anonymity!=null && !datas.anonymity.equals("") && datas.anonymity.equals("1")){
				// 评论者的昵称
				tv_evaluating_username.setText("匿名");
				// 评论者的头像
				imageLoader_base.displayImage("assets://" + "default_icon.png",
						iv_evaluating_header, options_roundness, animateFirstListener_base);
			}else{
			// 评论者的头像
				if(member.icon!=null && !member.icon.equals("")){
					// Characters 3–4 and 5–6 of the file name become two directory levels. For
					// example, "abc1234x.jpg" is loaded from file/12/34/abc1234x.jpg.
					String imgName = member.icon;
					String startImg = imgName.substring(3,5);
					String endImg = imgName.substring(5,7);
					imageLoader_base.displayImage(
							"http://203.0.113.1/file/"+startImg+"/"+endImg+"/"+imgName,
							iv_evaluating_header, options_roundness, animateFirstListener_base);
				}
				// 评论者的昵称
				tv_evaluating_username.setText(member.nickname!=null?member.nickname:"");
		}
		/********************************* 设置评论的图片 **********************************/
			mImgList.clear();
			// A null logo becomes "", which splits into one empty entry that the length check
			// below drops. Only a string made of commas splits into an empty array.
			String [] imgStr = (datas.topicLogo!=null?datas.topicLogo:"").split(",");
			if(imgStr.length >= 1){
				for (int i = 0; i < imgStr.length; i++) {
					// Entries of 7 characters or fewer are skipped, so the substring calls always
					// have the characters they need.
					if(imgStr[i].length()>7){
						String imgName = imgStr[i];
						String startImg = imgName.substring(3,5);
						String endImg = imgName.substring(5,7);
						mImgList.add("http://203.0.113.1/file/"+startImg+"/"+endImg+"/"+imgName);
					}
				}
				// 评论图片存在状态
				if(mImgList.size()>0){
					iv_evaluating_picture.setVisibility(View.VISIBLE);
					imageLoader_base.displayImage(mImgList.get(0), iv_evaluating_picture, options_roundness_15, animateFirstListener_base);
					// 评论者的晒图片
					ll_image_show.setVisibility(View.VISIBLE);
					mImgAdapter.updateData(mImgList);
					mImgAdapter.notifyDataSetChanged();
				}else{
					ll_image_show.setVisibility(View.GONE);
					rel_evaluating_picture.setVisibility(View.GONE);
				}
			}else{
				ll_image_show.setVisibility(View.GONE);
		}
			// 设置评论者的口感
			tv_taste_rating.setText(mEntity.data.topic.firstItem!=null?(!mEntity.data.topic.firstItem.equals("")?mEntity.data.topic.firstItem+" : ":"口感："):"口感：");
			// 设置评论者的价位
			tv_price_rating.setText(mEntity.data.topic.secondItem!=null?(!mEntity.data.topic.secondItem.equals("")?mEntity.data.topic.secondItem+" : ":"价位："):"价位：");
			// 设置评论者的包装
			tv_packaging_rating.setText(mEntity.data.topic.thirdItem!=null?(!mEntity.data.topic.thirdItem.equals("")?mEntity.data.topic.thirdItem+" : ":"包装："):"包装：");
			// 设置评论者的口碑
			tv_public_praise_rating.setText(mEntity.data.topic.fourItem!=null?(!mEntity.data.topic.fourItem.equals("")?mEntity.data.topic.fourItem+" : ":"口碑："):"口碑：");
			// 设置口感的总分
			tv_taste_total_points.setText(mEntity.data.topic.firstScore!=null?" 总分: "+(!mEntity.data.topic.firstScore.equals("")?mEntity.data.topic.firstScore:"0.0")+"分":"总分:0.0分");
			// 设置价位的总分
			tv_price_total_points.setText(mEntity.data.topic.secondScore!=null?" 总分: "+(!mEntity.data.topic.secondScore.equals("")?mEntity.data.topic.secondScore:"0.0")+"分":"总分:0.0分");
			// 设置包装的总分
			tv_packaging_total_points.setText(mEntity.data.topic.thirdScore!=null?" 总分: "+(!mEntity.data.topic.thirdScore.equals("")?mEntity.data.topic.thirdScore:"0.0")+"分":"总分:0.0分");
			// 设置口碑的总分
			tv_public_praise_total_points.setText(mEntity.data.topic.fourScore!=null?" 总分: "+(!mEntity.data.topic.fourScore.equals("")?mEntity.data.topic.fourScore:"0.0")+"分":"总分:0.0分");
			// 设置口感的星星
			ratbar_taste.setRating(mEntity.data.topic.firstScore!=null && !mEntity.data.topic.firstScore.equals("")?Float.parseFloat(mEntity.data.topic.firstScore):0.0f);
			// 设置价位的星星
			ratbar_price.setRating(mEntity.data.topic.secondScore!=null && !mEntity.data.topic.secondScore.equals("")?Float.parseFloat(mEntity.data.topic.secondScore):0.0f);
			// 设置包装的星星
			ratbar_packaging.setRating(mEntity.data.topic.thirdScore!=null && !mEntity.data.topic.thirdScore.equals("")?Float.parseFloat(mEntity.data.topic.thirdScore):0.0f);
			// 设置口碑的星星
			ratbar_public_praise.setRating(mEntity.data.topic.fourScore!=null && !mEntity.data.topic.fourScore.equals("")?Float.parseFloat(mEntity.data.topic.fourScore):0.0f);
		
			/********************************* 跟TA聊一聊 **********************************/
			rel_chat.setVisibility(View.GONE);
			iv_commodity_dotted02.setVisibility(View.GONE);
	}

	/**
	 * Fills at most two fixed comment rows. An empty list hides both rows and makes the "more"
	 * hint INVISIBLE, so it still takes space. One comment hides row 2 and removes the hint. Two
	 * or more show the hint through the i == 1 branch.
	 */
	public void addComments(List<CommentEntity.Data.discuss> disc) {
		 if(disc.size()==0){
			rel_bean_comment01_main.setVisibility(View.GONE);
			rel_bean_comment02_main.setVisibility(View.GONE);
			rel_commodity_hint_more.setVisibility(View.INVISIBLE);
		}else{
			if(disc.size()==1){
				rel_bean_comment02_main.setVisibility(View.GONE);
				rel_commodity_hint_more.setVisibility(View.GONE);				
		}
		if(rel_bean_comment.getVisibility() == View.GONE){
			rel_bean_comment.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < disc.size(); i++) {
			if (i == 0) {
				rel_bean_comment01_main.setVisibility(View.VISIBLE);
				// The whole comment entry is attached to the row as its tag.
				rel_bean_comment01_main
				.setTag(disc.get(i));

				if(disc.get(i).anonymity!=null && !disc.get(i).anonymity.equals("") && disc.get(i).anonymity.equals("1")){
					tv_bean_comment01_user.setText("匿名");
					imageLoader_base.displayImage("assets://" + "default_icon.png",
							iv_bean_comment01_header, options_roundness, animateFirstListener_base);
				}else{
					tv_bean_comment01_user.setText( disc.get(i).nickname != null ? disc.get(i).nickname : "");
					if(disc.get(i).icon != null && !disc.get(i).icon.equals("")){
						String imgName = disc.get(i).icon;
						String startImg = imgName.substring(3,5);
						String endImg = imgName.substring(5,7);
						imageLoader_base.displayImage(
								"http://203.0.113.1/file/"+startImg+"/"+endImg+"/"+imgName, iv_bean_comment01_header,
								options_roundness, animateFirstListener_base);
					}
				}

				// 查看评论者是否是当前用户
				if (disc.get(i).memberId.equals(userId)) {
					iv_bean_comment01_add.setVisibility(View.GONE);
				}
				/*
				 * 根据接口返回的 friendStatus 判断是否已经是好友
				 * true：朋友 false : 非朋友
				 */
				if (disc.get(i).friendStatus != null
						&& Boolean.parseBoolean(disc.get(i).friendStatus)) {// true:是好友
					// 隐藏加好友图标
					iv_bean_comment01_add.setVisibility(View.GONE);
				}
				// tranTimes formats the comment time as yyyy-MM-dd; a null time is passed as an
				// empty string.
				tv_bean_comment01_time.setText(tranTimes.convert(disc.get(i).discussTime!=null?(""+disc.get(i).discussTime):"","yyyy-MM-dd"));
				if (disc.get(i).comment != null
						&& !disc.get(i).comment.equals("")) {
					// FaceConversionUtil turns the comment text into a SpannableString before it
					// is shown.
					SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(
							mContext, disc.get(i).comment);
					tv_bean_comment01_content.setText(spannableString);
				} else {
					tv_bean_comment01_content.setText("");
				}

				// The like count fills both the praise text and the click-praise text; collect
				// uses personNum and comment uses replyNum, each shown with "人" and defaulting to
				// "0人".
				tv_bean_comment01_parisenum.setText(disc.get(i).thumbNum != null? disc.get(i).thumbNum + "人":"0人");
				tv_bean_comment01_collect.setText(disc.get(i).personNum!=null ? disc.get(i).personNum + "人" : "0人");
				tv_bean_comment01_comment.setText(disc.get(i).replyNum!=null ? disc.get(i).replyNum + "人" : "0人");
				tv_bean_comment01_clickpraise.setText( disc.get(i).thumbNum != null ? disc.get(i).thumbNum + "人" : "0人");
			} else if (i == 1) {
				rel_bean_comment02_main.setVisibility(View.VISIBLE);
				
				// The "more" hint appears only when a second comment exists.
				rel_commodity_hint_more.setVisibility(View.VISIBLE);
				
				rel_bean_comment02_main
				.setTag(disc.get(i));

				if(disc.get(i).anonymity!=null && !disc.get(i).anonymity.equals("") && disc.get(i).anonymity.equals("1")){
					tv_bean_comment02_user.setText("匿名");
					imageLoader_base.displayImage("assets://" + "default_icon.png",
							iv_bean_comment02_header, options_roundness, animateFirstListener_base);
				}else{
					tv_bean_comment02_user.setText( disc.get(i).nickname != null ? disc.get(i).nickname : "");
					if(disc.get(i).icon != null && !disc.get(i).icon.equals("")){
						String imgName = disc.get(i).icon;
						String startImg = imgName.substring(3,5);
						String endImg = imgName.substring(5,7);
						imageLoader_base.displayImage(
								"http://203.0.113.1/file/"+startImg+"/"+endImg+"/"+imgName, iv_bean_comment02_header,
								options_roundness, animateFirstListener_base);
					}
				}

				// 查看评论者是否是当前用户
				if (disc.get(i).memberId.equals(userId)) {
					iv_bean_comment02_add.setVisibility(View.GONE);
				}
				/*
				 * 根据接口返回的 friendStatus 判断是否已经是好友
				 * true：朋友 false : 非朋友
				 */
				if (disc.get(i).friendStatus != null
						&& Boolean.parseBoolean(disc.get(i).friendStatus)) {// true:是好友
					// 隐藏加好友图标
					iv_bean_comment02_add.setVisibility(View.GONE);
				}
				if (disc.get(i).comment != null
						&& !disc.get(i).comment.equals("")) {
					SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(
							mContext, disc.get(i).comment);
					tv_bean_comment02_content.setText(spannableString);
				} else {
					tv_bean_comment02_content.setText("");
				}
				tv_bean_comment02_time.setText( tranTimes.convert(disc.get(i).discussTime!=null?disc.get(i).discussTime:"","yyyy-MM-dd"));
				tv_bean_comment02_parisenum.setText(disc.get(i).thumbNum != null ? disc.get(i).thumbNum  + "人":"0人");
				tv_bean_comment02_collect.setText(disc.get(i).personNum!=null ? disc.get(i).personNum + "人" : "0人");
				tv_bean_comment02_comment.setText(disc.get(i).replyNum!=null ? disc.get(i).replyNum + "人" : "0人");
				tv_bean_comment02_clickpraise.setText(disc.get(i).thumbNum != null? disc.get(i).thumbNum + "人":"0人");
			}
		}
		}
	}

	/**
	 * Fills up to two related-topic slots. An empty list hides the whole section and the loop does
	 * not run.
	 */
	public void addCorrelationTopics(List<CorrelationTopics.Data.topics> topics) {
		if(topics.size()==0){
			rel_related_commodity.setVisibility(View.GONE);
			
		}
		if(topics.size()==1){
			// 唯一的相关商品就是当前商品时不显示相关商品
			if(mHomeList != null && mHomeList.data != null && mHomeList.data.topic != null
					&& topics.get(0).id.equals(mHomeList.data.topic.id)){
				rel_related_commodity.setVisibility(View.GONE);
				return;
			}else{			
				rel_related_commodity02.setVisibility(View.GONE);
				
			}
		}
		for (int i = 0; i < topics.size(); i++) {
			// The section is made visible again inside the loop, which undoes any earlier hiding
			// whenever at least one topic is drawn.
			rel_related_commodity.setVisibility(View.VISIBLE);
			if (i == 0) {
				rel_related_commodity01.setVisibility(View.VISIBLE);
				rel_related_commodity01.setTag(topics.get(i).id);
				tv_dpm101_title.setText(topics.get(i).topic_name != null ? topics.get(i).topic_name : "");
				tv_dpm101_num.setText(topics.get(i).hits != null ? topics.get(i).hits : " 0");
				// Only the first comma-separated logo is used; it needs at least 7 characters for
				// the two directory substrings.
				if(topics.get(i).topic_logo != null && !topics.get(i).topic_logo.equals("0")){
					String logo [] = topics.get(i).topic_logo.split(",");
					if(logo.length > 0 && logo[0].length() >= 7){
						String imgName = logo[0];
						String startImg = imgName.substring(3,5);
						String endImg = imgName.substring(5,7);
						imageLoader_base.displayImage(
								"http://203.0.113.1/file/"+startImg+"/"+endImg+"/"+imgName, iv_related_commodity_image01,
								options_roundness_15, animateFirstListener_base);
					}
				}
			} else if (i == 1) {
				rel_related_commodity02.setVisibility(View.VISIBLE);
				rel_related_commodity02.setTag(topics.get(i).id);
				tv_dpm201_title.setText(topics.get(i).topic_name != null ? topics.get(i).topic_name : "");
				// A null hits value shows " 0" with a leading space, the same as the first slot.
				tv_dpm201_num.setText(topics.get(i).hits != null ? topics.get(i).hits : " 0");
				if(topics.get(i).topic_logo != null && !topics.get(i).topic_logo.equals("")){
					String logo [] = topics.get(i).topic_logo.split(",");
					if(logo.length > 0 && logo[0].length() >= 7){	
						String imgName = logo[0];
						String startImg = imgName.substring(3,5);
						String endImg = imgName.substring(5,7);
						imageLoader_base.displayImage(
								"http://203.0.113.1/file/"+startImg+"/"+endImg+"/"+imgName,iv_related_commodity_image02,
								options_roundness_15, animateFirstListener_base);
					}
				}
			}
		}
	}

	@Override
	public void error(String msg, int type) {
		// The network-error toast is shown only when checkNetState reports no connection; the
		// failure is logged in every case.
		if(!checkNetState())
		{
		// 获取网络错误信息
			Resources resource = mContext.getResources();
		showToast(""+ resource.getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
	}
}

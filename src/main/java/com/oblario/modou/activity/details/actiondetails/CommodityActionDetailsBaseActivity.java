/*
 * Loads one commodity topic and fills its detail screen through a chain of three server requests.
 * PostDiscover fetches the topic, and each response handled in paddingDatas starts the next
 * request (comments with type 2, then related topics with type 3) before it parses its own JSON.
 * The topic result goes through a Handler so that addDatas runs on the activity's thread, while
 * addComments and addCorrelationTopics bind the comment and related-topic results directly. All
 * three requests depend on topicIds, and an empty id stops them with only a log line.
 */
package com.oblario.modou.activity.details.actiondetails;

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

public class CommodityActionDetailsBaseActivity extends CommodityActionDetailsBaseDataActivity {

	/**
	 * Current user's id. It becomes a URL path segment in PostDiscover, is sent as memberId in the
	 * comment request, and is compared with each comment author to hide the add-friend icon.
	 */
	public String userId;
	/**
	 * Id of the topic to show. The empty string means it is not set, and every request method
	 * checks for it before building a URL.
	 */
	public String topicIds = "";
	/**
	 * addDatas sets this to the topic name, not its body text, so it only holds a value once the
	 * topic has loaded.
	 */
	public String topicContent;
	public int pagenum;
	public int pagesize;
	public int discId;
	
	/**
	 * Created with no Looper argument, so it is bound to the thread that creates the activity, and
	 * handleMessage runs there. Only what code 200 is acted on, and obj must then be a
	 * HomeListEntity whose data holds the topic and member.
	 */
	private Handler mHanlder = new Handler(){
		public void handleMessage(Message msg) {
			int arg1 = msg.arg1;
			HomeListEntity mEntity = (HomeListEntity)msg.obj;
			switch (msg.what) {
			case 200:
				addDatas(mEntity, mEntity.data.topic, mEntity.data.member);
				
				break;
			}
		};
			
	};
	
	/**
	 * The layout id is passed through to the base class.
	 */
	public CommodityActionDetailsBaseActivity(int layoutId) {
		super(layoutId);
	}

	/**
	 * Left empty because addDatas sets the title text from the loaded topic through setTittle.
	 */
	@Override
	protected void initHead() {
		

	}

	@Override
	protected void initContent() {
		// Reference time that addComments later uses, through tranTimes.convert, to format comment
		// dates.
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();
		
	}

	@Override
	protected void initLocation() {
		// The right button and the title are sized from fractional values by mLayoutUtil before
		// location() lays out the rest.
		mLayoutUtil.drawViewlLayout(mBtnRight, 0.045f, 0.025f,0.0f,0.0f);
		mLayoutUtil.drawViewLayouts(mTvTitle, 0.373f, 0.00f, 0.0f, 0.0f);
		
		location();
		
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

	@Override
	public void PostDiscover(int connectType) {
		// An empty id only logs: no request is sent and no view changes.
		if (topicIds.equals("")) {
			LOG("获取到的帖子id为空");
		}else {
			// The topic id and user id form the path, so topicIds "15" and userId "7" give
			// getOneTopic/15/7.pc. The topic id is also sent as a body field.
			String id = topicIds + "/" + userId + ".pc";
			RequestParams params = new RequestParams();
			
			params.addBodyParameter("topicId", "" + topicIds);
			mgetNetData.GetData(this, "http://203.0.113.10/mobile/topic/getOneTopic/" + id , connectType, params);
		}
	}
	
	/**
	 * 获取评论集合
	 * @param connectType
	 */
	public void getCommentList(int connectType) {
		// Exactly one of the two complementary checks runs, so an empty id logs and sends nothing.
		if (topicIds.equals("")) {
			LOG("获取到的帖子id为空");
		}
		if (!topicIds.equals("")) {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/discuss/getDiscussByOneTopic").append(".pc");
			RequestParams params = new RequestParams();
			
			params.addBodyParameter("memberId", "" + userId);
			// discussId 0 with page 0 and size 2 asks for the first two comments, which matches
			// the two comment slots that addComments fills.
			params.addBodyParameter("discussId", "0");
			params.addBodyParameter("topicId", "" + topicIds);
			params.addBodyParameter("pagenum", "0");
			params.addBodyParameter("pagesize", "2");
			
			mgetNetData.GetData(this, url.toString() , connectType, params);
		}
		
	}
	
	/**
	 * 获取相关帖子集合
	 * @param connectType
	 */
	public void getQueryCorrelationTopics(int connectType) {
		if (topicIds.equals("")) {
			LOG("获取到的帖子id为空");
		}
		if (!topicIds.equals("")) {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/topic/queryCorrelationTopics").append(".pc");
			RequestParams params = new RequestParams();
			
			// Two related topics match the two slots in addCorrelationTopics.
			params.addBodyParameter("number", "2");// 获取的个数
			params.addBodyParameter("topicId", "" + topicIds);
			
			mgetNetData.GetData(this, url.toString() , connectType, params);
		}
	}
	
	@Override
	public void paddingData(Object mEntity, int type) {
	}

	/**
	 * Each branch handles one step of the chain and starts the next one: type 1 sends the comment
	 * request with type 2, and type 2 sends the related-topic request with type 3.
	 */
	@Override
	public void paddingDatas(String mData, int type) {

		// 对json进行解析

		Gson gson = new Gson();
		if (type == 1) {
			// The next request is sent before parsing, so comments are still fetched even when the
			// topic JSON fails to parse and this branch returns early.
			getCommentList(2);// 获取评论列表
			try {
				// If parsing throws, mHomeList keeps its previous value because the assignment
				// never happens.
				mHomeList = gson.fromJson(mData, HomeListEntity.class);
			} catch (Exception e) {
				return;
			}
			Message message = Message.obtain();

			// Boolean.parseBoolean is true only for "true" in any letter case. A null or any other
			// status drops the response without changing the screen.
			if (Boolean.parseBoolean(mHomeList.status)) {

				message.arg1 = type;
				message.what = 200;
				message.obj = mHomeList;
				// Binding goes through mHanlder instead of calling addDatas directly, so it runs
				// on the handler's thread. Comments and related topics below are bound on the
				// calling thread.
				mHanlder.sendMessage(message);
				
			}
		}else if (type == 2) {
			// Same order as above: related topics are requested before this comment response is
			// parsed, so a failed parse here does not stop that step.
			getQueryCorrelationTopics(3);//获取相关帖子
			try {
				mCommentList = gson.fromJson(mData, CommentEntity.class);
			} catch (Exception e) {
				return;
			}
			if (Boolean.parseBoolean(mCommentList.status)) {
				addComments(mCommentList.data.discuss);
			}
		}else if (type == 3) {
			try {
				mCorrelationTopics = gson.fromJson(mData, CorrelationTopics.class);
			} catch (Exception e) {
				return;
			}
			if (Boolean.parseBoolean(mCorrelationTopics.status)) {
				addCorrelationTopics(mCorrelationTopics.data.topics);
			}
		}

	}

	public void addDatas(HomeListEntity mEntity, HomeListEntity.Data.topic datas , HomeListEntity.Data.member member1) {
		
		// The detail panels are revealed only once topic data has arrived.
		if (rel_commodity_details.getVisibility() == View.GONE) {
			rel_commodity_details.setVisibility(View.VISIBLE);
		}
		if (rel_commodity_details2.getVisibility() == View.GONE) {
			rel_commodity_details2.setVisibility(View.VISIBLE);
		}
		
		setTittle(datas.topicName != null ? datas.topicName : "");

		// The button carries, as view tags, the reply count, topic name, topic id, evaluate type
		// "1" and four rating labels. A null or empty label falls back to a default name, so
		// tag_evaluate1 is "口感" when firstItem is null or "".
		bt_user_commodity.setTag(R.id.tag_comment_id, mEntity.data.replayPersonNumber != null? mEntity.data.replayPersonNumber : "0");
		bt_user_commodity.setTag(R.id.tag_discover_id, datas.topicName != null ? "" + datas.topicName : "");
		bt_user_commodity.setTag(R.id.tag_second, "" + datas.id);
		bt_user_commodity.setTag(R.id.tag_evaluate_type, "1");
		bt_user_commodity.setTag(R.id.tag_evaluate1, datas.firstItem != null ? (!datas.firstItem.equals("") ? datas.firstItem : "口感") : "口感");
		bt_user_commodity.setTag(R.id.tag_evaluate2, datas.secondItem != null ? (!datas.secondItem.equals("") ? datas.secondItem : "价位") : "价位");
		bt_user_commodity.setTag(R.id.tag_evaluate3, datas.thirdItem != null ? (!datas.thirdItem.equals("") ? datas.thirdItem : "包装") : "包装");
		bt_user_commodity.setTag(R.id.tag_evaluate4, datas.fourItem != null ? (!datas.fourItem.equals("") ? datas.fourItem : "口碑") : "口碑");

		tv_commodity_name.setText(datas.topicName != null ? datas.topicName : "");
		topicContent = datas.topicName != null ? datas.topicName : "";
		// LinkMovementMethod makes the clickable parts added by spannableStrUtil respond to taps.
		// Without it the spans would show but not react.
		tv_commodity_company.setMovementMethod(LinkMovementMethod.getInstance());
		if (datas.topicContent != null && !datas.topicContent.equals("")) {
			 tv_commodity_company.setText(spannableStrUtil.addClickablePart(StringUtils.stringHtml(datas.topicContent)),TextView.BufferType.SPANNABLE);  //设置多选部分链接
		}else {
			tv_commodity_company.setText("");
		}
		tv_action_clickpraise.setText(datas.participateTotle != null ? datas.participateTotle : "0");
		bt_commodity_participation_num.setText(mEntity.data.replayPersonNumber != null? mEntity.data.replayPersonNumber + "人参与" : "0人参与");
		
		//星级评分
		ratbar_exe.setRating(datas.average != null && !datas.average.equals("") ? Float.parseFloat(datas.average) : 0.0f);
		
		// An anonymity value of "1" hides the poster: a fixed label and the bundled default icon
		// from assets replace the nickname and avatar.
		if (datas.anonymity != null && !datas.anonymity.equals("") && datas.anonymity.equals("1")) {
			tv_commodity_username.setText("匿名");
			imageLoader_base.displayImage("assets://default_icon.png", iv_commodity_header, options_roundness,animateFirstListener_base);
		}else {
			tv_commodity_username.setText(member1.nickname != null ? member1.nickname : "");
			if (member1.icon != null && !member1.icon.equals("")) {
				String imgName = member1.icon;
				// Server files sit under two folders taken from the file name, characters 3–4 and
				// 5–6. For example, "abc1234x.jpg" maps to file/12/34/abc1234x.jpg.
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, iv_commodity_header,
						options_roundness, animateFirstListener_base);
			}
		}
		
			
		//大图
		imageUrls.clear();
		// imageUrls was cleared just above, so reloading replaces the picture list instead of
		// appending to it. topicLogo is a comma-separated list of file names.
		String[] imgStr = datas.topicLogo != null ? datas.topicLogo.split(",") : new String[0];
		if (imgStr.length >= 1) {
			for (int i = 0; i < imgStr.length; i++) {
				// Names of 7 characters or fewer are skipped, so "a.png,abc1234x.jpg" yields one
				// URL. The first URL fills the preview image and the whole list goes to
				// mImgAdapter. With no URLs, both picture panels are hidden.
				if (imgStr[i].length() > 7) {
					String imgName = imgStr[i];
					String startImg = imgName.substring(3, 5);
					String endImg = imgName.substring(5, 7);
					
					imageUrls.add("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName);
				}
			}
			
			LOG("mImgList.size():" + imageUrls.size());
			if (imageUrls.size() > 0) {
				rel_image_show.setVisibility(View.VISIBLE);
				rel_commodity_picture.setVisibility(View.VISIBLE);
				LOG("图片地址：" + imageUrls.get(0));
				imageLoader_base.displayImage(imageUrls.get(0), iv_commodity_picture, options_roundness_15,animateFirstListener_base);
				
				mImgAdapter.updateData(imageUrls);
				mImgAdapter.notifyDataSetChanged();
			}else {
				rel_image_show.setVisibility(View.GONE);
				rel_commodity_picture.setVisibility(View.GONE);
			}
		}else {
			rel_image_show.setVisibility(View.GONE);
			rel_commodity_picture.setVisibility(View.GONE);
		}
		
		// A label that is present gets " : " appended, while the defaults use a full-width colon.
		// For example, firstItem "甜度" shows "甜度 : " and null shows "口感：".
		tv_taste_commodity_rating.setText(mEntity.data.topic.firstItem != null ? (!mEntity.data.topic.firstItem.equals("") ? mEntity.data.topic.firstItem + " : " : "口感：") :"口感：");
		tv_price_commodity_rating.setText(mEntity.data.topic.secondItem != null ? (!mEntity.data.topic.secondItem.equals("") ? mEntity.data.topic.secondItem + " : " : "价位：") :"价位：");
		tv_packaging_commodity_rating.setText(mEntity.data.topic.thirdItem != null ? (!mEntity.data.topic.thirdItem.equals("") ? mEntity.data.topic.thirdItem + " : " : "包装：") :"包装：");
		tv_public_praise_commodity_rating.setText(mEntity.data.topic.fourItem != null ? (!mEntity.data.topic.fourItem.equals("") ? mEntity.data.topic.fourItem + " : " : "口碑：") :"口碑：");
		
		// A null or empty score gives 0; any other value must parse as a float.
		ratbar_taste_commodity.setRating(datas.firstScore != null && !datas.firstScore.equals("") ? Float.parseFloat(datas.firstScore) : 0.0f);
		ratbar_price_commodity.setRating(datas.secondScore != null && !datas.secondScore.equals("") ? Float.parseFloat(datas.secondScore) : 0.0f);
		ratbar_packaging_commodity.setRating(datas.thirdScore != null && !datas.thirdScore.equals("") ? Float.parseFloat(datas.thirdScore) : 0.0f);
		ratbar_public_praise_commodity.setRating(datas.fourScore != null && !datas.fourScore.equals("") ? Float.parseFloat(datas.fourScore) : 0.0f);
		
		// Null and empty scores render differently: null gives "总分:0.0分", "" gives " 总分: 0.0分",
		// and "4.5" gives " 总分: 4.5分".
		tv_taste_total_commodity_points.setText(mEntity.data.topic.firstScore != null ? " 总分: " + (!mEntity.data.topic.firstScore.equals("") ? mEntity.data.topic.firstScore : "0.0") + "分":"总分:0.0分");
		tv_price_total_commodity_points.setText(mEntity.data.topic.secondScore != null ? " 总分: " + (!mEntity.data.topic.secondScore.equals("") ? mEntity.data.topic.secondScore : "0.0") + "分":"总分:0.0分");
		tv_packaging_total_commodity_points.setText(mEntity.data.topic.thirdScore != null ? " 总分: " + (!mEntity.data.topic.thirdScore.equals("") ? mEntity.data.topic.thirdScore : "0.0") + "分":"总分:0.0分");
		tv_public_praise_total_commodity_points.setText(mEntity.data.topic.fourScore != null ? " 总分: " + (!mEntity.data.topic.fourScore.equals("") ? mEntity.data.topic.fourScore : "0.0") + "分":"总分:0.0分");
		iv_commodity_dotted.setVisibility(View.GONE);
		
	}
	
	/**
	 * Binds up to two comments into two fixed slots and ignores any entry past index 1. Each
	 * slot's tag holds its comment entity so that a click can read it back.
	 */
	public void addComments(List<CommentEntity.Data.discuss> disc) {

		// With no comments both slots disappear. The "more" hint becomes INVISIBLE and keeps its
		// space, unlike the GONE used when there is a single comment.
		if (disc.size() == 0) {
			rel_bean_comment01_main.setVisibility(View.GONE);
			rel_bean_comment02_main.setVisibility(View.GONE);
			rel_commodity_hint_more.setVisibility(View.INVISIBLE);
		}else {
			if (disc.size() == 1) {
				rel_bean_comment02_main.setVisibility(View.GONE);
				rel_commodity_hint_more.setVisibility(View.GONE);
			}
			if (rel_bean_comment.getVisibility() == View.GONE) {
				rel_bean_comment.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < disc.size(); i++) {
				if (i == 0) {
					rel_bean_comment01_main.setVisibility(View.VISIBLE);
					rel_bean_comment01_main.setTag(disc.get(i));
					
					if (disc.get(i).anonymity != null && !disc.get(i).anonymity.equals("") && disc.get(i).anonymity.equals("1")) {
						tv_bean_comment01_user.setText("匿名");
						imageLoader_base.displayImage("assets://default_icon.png", iv_bean_comment01_header, options_roundness,animateFirstListener_base);
					}else {
						tv_bean_comment01_user.setText(disc.get(i).nickname != null ? disc.get(i).nickname : "");
						if (disc.get(i).icon != null && !disc.get(i).icon.equals("")) {
							String imgName = disc.get(i).icon;
							String startImg = imgName.substring(3, 5);
							String endImg = imgName.substring(5, 7);
							imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, iv_bean_comment01_header,
									options_roundness, animateFirstListener_base);
						}
					}
					
					// The add-friend icon is hidden for the viewer's own comment and for authors
					// already marked as friends. friendStatus counts only when it parses as true.
					if (disc.get(i).memberId.equals(userId)) {
						iv_bean_comment01_add.setVisibility(View.GONE);
					}
					if (disc.get(i).friendStatus != null && Boolean.parseBoolean(disc.get(i).friendStatus)) {
						iv_bean_comment01_add.setVisibility(View.GONE);
					}
					
					if (disc.get(i).comment != null && !disc.get(i).comment.equals("")) {
						// FaceConversionUtil turns face codes in the comment text into image
						// spans.
						SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext,disc.get(i).comment );
						tv_bean_comment01_content.setText(spannableString);
					}else {
						tv_bean_comment01_content.setText("");
					}
					// discussTime is formatted as year-month-day through tranTimes.
					tv_bean_comment01_time.setText(tranTimes.convert(disc.get(i).discussTime != null ? "" + disc.get(i).discussTime : "", "yyyy-MM-dd"));
					// 动态评论参与的人数
					tv_bean_comment01_collect.setText(disc.get(i).personNum != null ? disc.get(i).personNum + "人" : "0人");
					
					tv_bean_comment01_comment.setText(disc.get(i).replyNum != null? disc.get(i).replyNum + "人" : "0人");
					// thumbNum feeds both praise counters, so the two always show the same text.
					tv_bean_comment01_parisenum.setText(disc.get(i).thumbNum != null ? disc.get(i).thumbNum + "人" : "0人");
					tv_bean_comment01_clickpraise.setText(disc.get(i).thumbNum != null ? disc.get(i).thumbNum + "人" : "0人");

				} else if (i == 1) {
					// A second comment also reveals the "more" hint.
					rel_bean_comment02_main.setVisibility(View.VISIBLE);
					rel_commodity_hint_more.setVisibility(View.VISIBLE);
					rel_bean_comment02_main.setTag(disc.get(i));
					
					if (disc.get(i).anonymity != null && !disc.get(i).anonymity.equals("") && disc.get(i).anonymity.equals("1")) {
						tv_bean_comment02_user.setText("匿名");
						imageLoader_base.displayImage("assets://default_icon.png", iv_bean_comment02_header, options_roundness,animateFirstListener_base);
					}else {
						tv_bean_comment02_user.setText(disc.get(i).nickname != null ? disc.get(i).nickname : "");
						if (disc.get(i).icon != null && !disc.get(i).icon.equals("")) {
							String imgName = disc.get(i).icon;
							String startImg = imgName.substring(3, 5);
							String endImg = imgName.substring(5, 7);
							imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, iv_bean_comment02_header,
									options_roundness, animateFirstListener_base);
						}
					}
					
					if (disc.get(i).memberId.equals(userId)) {
						iv_bean_comment02_add.setVisibility(View.GONE);
					}
					if (disc.get(i).friendStatus != null && Boolean.parseBoolean(disc.get(i).friendStatus)) {
						iv_bean_comment02_add.setVisibility(View.GONE);
					}
					
					if (disc.get(i).comment != null && !disc.get(i).comment.equals("")) {
						SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, disc.get(i).comment);
						tv_bean_comment02_content.setText(spannableString);
					}else {
						tv_bean_comment02_content.setText("");
					}
					
					tv_bean_comment02_time.setText(tranTimes.convert(disc.get(i).discussTime != null ? disc.get(i).discussTime : "", "yyyy-MM-dd"));
					tv_bean_comment02_collect.setText(disc.get(i).personNum != null ? disc.get(i).personNum + "人" : "0人");

					tv_bean_comment02_comment.setText(disc.get(i).replyNum != null? disc.get(i).replyNum + "人" : "0人");
					tv_bean_comment02_parisenum.setText(disc.get(i).thumbNum != null ? disc.get(i).thumbNum + "人" : "0人");
					tv_bean_comment02_clickpraise.setText(disc.get(i).thumbNum != null ? disc.get(i).thumbNum + "人" : "0人");

				}

			}
		}
	}
	
	/**
	 * 相关帖子
	 * @param topics
	 */
	public void addCorrelationTopics(List<CorrelationTopics.Data.topics> topics) {
		
		// The section is shown first, then hidden again for an empty list. The loop then does
		// nothing, so the section stays hidden.
		if (rel_related_commodity.getVisibility() == View.GONE) {
			rel_related_commodity.setVisibility(View.VISIBLE);
		}
		if (topics.size() == 0) {
			rel_related_commodity.setVisibility(View.GONE);
		}
		// A single related topic with the same id as the topic on screen hides the whole section
		// and returns. Any other single topic leaves only the first slot. mHomeList is normally
		// set by this point because this request goes out only after the topic response arrived,
		// and the null check covers the case where no topic was parsed.
		if (topics.size() == 1) {
			if (mHomeList != null && topics.get(0).id.equals(mHomeList.data.topic.id)) {
				rel_related_commodity.setVisibility(View.GONE);
				return;
			}else {
				rel_related_commodity02.setVisibility(View.GONE);
			}
		}
		
		for (int i = 0; i < topics.size(); i++) {
			rel_related_commodity.setVisibility(View.VISIBLE);
			if (i == 0) {
				rel_related_commodity01.setVisibility(View.VISIBLE);
				// The slot tag holds the topic id so that a click can open that topic.
				rel_related_commodity01.setTag(topics.get(i).id);
				
				tv_dpm101_title.setText(topics.get(i).topic_name != null ? topics.get(i).topic_name : "");
				tv_dpm101_num.setText(topics.get(i).hits != null ? topics.get(i).hits : " 0");
				
				// Only the first file of the comma-separated logo list is shown, using the same
				// two-folder path rule as avatars.
				if (topics.get(i).topic_logo != null && !topics.get(i).topic_logo.equals("")) {
					String[] logo = topics.get(i).topic_logo.split(",");
					if (logo.length > 0) {
						String imgName = logo[0];
						String startImg = imgName.substring(3, 5);
						String endImg = imgName.substring(5, 7);
						imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, iv_related_commodity_image01, options_roundness_15, animateFirstListener_base);
					}
				}
				
			} else if (i == 1) {
				rel_related_commodity02.setVisibility(View.VISIBLE);
				rel_related_commodity02.setTag(topics.get(i).id);
				
				tv_dpm201_title.setText(topics.get(i).topic_name != null ? topics.get(i).topic_name : "");
				tv_dpm201_num.setText(topics.get(i).hits != null ? topics.get(i).hits : " 0");
				
				if (topics.get(i).topic_logo != null && !topics.get(i).topic_logo.equals("")) {
					String[] logo = topics.get(i).topic_logo.split(",");
					if (logo.length > 0) {
						String imgName = logo[0];
						
						String startImg = imgName.substring(3, 5);
						String endImg = imgName.substring(5, 7);
						imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName, iv_related_commodity_image02, options_roundness_15, animateFirstListener_base);
					}
					
				}
			}
			
		}


	}

	@Override
	public void error(String msg, int type) {

		// A toast appears only when checkNetState reports no network. The failure message is
		// logged in either case.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast("" + resource.getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
	}

}

/*
 * Shows one discussion topic with its first two comments and up to two related topics, loading
 * each over HTTP in a fixed chain. PostDiscover asks for the topic with request type 1. Its reply
 * in paddingDatas starts the comment request (type 2), and that reply starts the related-topics
 * request (type 4), so each later request is sent only after the earlier reply arrives. Topic data
 * reaches addDatas through the handler as message 200, while comment and related-topic replies go
 * straight to addComments and addCorrelationTopics. All requests send the shared topicIds field,
 * and most also send userId.
 */
package com.oblario.modou.activity.details.problem;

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

public class ProblemDetails01BaseActivity extends
		ProblemDetailsData01BaseActivity {
	/**
	 * An empty string means no topic is known; the three fetch methods then only log and send
	 * nothing.
	 */
	public String topicIds = "";
	public ProblemDetails01BaseActivity(int activityLayout) {
		super(activityLayout);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		// The current time becomes the reference point that tranTimes later uses to turn a
		// creation time into a relative distance.
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();
	}

	@Override
	protected void initLocation() {
		// Each call passes the view plus fractional sizes and margins to mLayoutUtil; location()
		// is called after all of them.
		mLayoutUtil.drawViewLayouts(mTvTitle, 0.373f, 0, 0, 0);
		
		mLayoutUtil.drawViewlLayout(mBtnRight, 0.045f, 0.025f, 0, 0);
		
		mLayoutUtil.drawViewRBLayouts(rel_details_problem01_more, 0, 0, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLayouts(tv_dp01_more, 0, 0, 0.035f, 0.035f, 0, 0.006f);
		
		mLayoutUtil.drawViewLayouts(rel_details_problem01_more01, 0.443f, 0.347f, 0.035f, 0);
		mLayoutUtil.drawViewlLayouts(rel_details_problem01_more02, 0.443f, 0.347f, 0.035f, 0);
		
		mLayoutUtil.drawViewlLayouts(rel_details_problem01_more01_picture, 0.443f, 0.237f, 0, 0.012f);
		mLayoutUtil.drawViewlLayouts(rel_details_problem01_more02_picture, 0.443f, 0.237f, 0, 0.012f);
		
		mLayoutUtil.drawViewlLayouts(iv_dpm1p01, 0.44f, 0.235f, 0, 0);
		mLayoutUtil.drawViewlLayouts(iv_dpm2p01, 0.44f, 0.235f, 0, 0);
		
		mLayoutUtil.drawViewLayouts(tv_dpm101_title, 0.3f, 0, 0.027f, 0.013f);
		mLayoutUtil.drawViewLayouts(tv_dpm201_title, 0.3f, 0, 0.027f, 0.013f);
		
		mLayoutUtil.drawViewlLayouts(tv_dpm101_num, 0, 0, 0, 0.01f);
		mLayoutUtil.drawViewlLayouts(tv_dpm201_num, 0, 0, 0, 0.01f);
		
		location();
		
		
	}
	@Override
	public void paddingData(Object mEntity, int connectType) {
		
		
	}
	 public void more(String type){
			
		}
	@Override
	public void paddingDatas(String mData, int connectType) {
		LOG("paddingDatas type:"+connectType);
		Gson gson = new Gson();
		// Type 1 asks for the comment list before parsing its own reply, so the type 2 request
		// still goes out when this reply fails to parse or reports a false status.
		if(connectType==1){
			getCommentList(2);
			try {
				// A parse failure returns silently: mHomeList keeps its old value and no view is
				// updated.
				mHomeList = gson.fromJson(mData, HomeListEntity.class);
			} catch (Exception e) {
				return;
			}
			Message message = Message.obtain();
			// Status arrives as text and is read with Boolean.parseBoolean, so only a
			// case-insensitive "true" counts; anything else, including null, drops the reply. Only
			// this type is sent through mHanlder; the other types update views directly.
			if(Boolean.parseBoolean(mHomeList.status)){
				message.arg1 = connectType;
				message.what =  200;
				message.obj = mHomeList;
				mHanlder.sendMessage(message);
			}
		}else if(connectType==2){
			// As with type 1, the next request in the chain (related topics, type 4) is sent
			// before this reply is parsed.
			getQueryCorrelationTopics(4);
			try {
				mCommentList = gson.fromJson(mData, CommentEntity.class);
			} catch (Exception e) {
				return;
			}
			if(Boolean.parseBoolean(mCommentList.status)){
				addComments(mCommentList.data.discuss);
			}
		}else if(connectType==3){
			// Type 3 answers a PostAttention request; a false status shows the server's message
			// text as the toast.
			try {
				mCommentList = gson.fromJson(mData, CommentEntity.class);
			} catch (Exception e) {
				return;
			}
			if(Boolean.parseBoolean(mCommentList.status)){
				showToast("关注成功");
			}else{
				showToast(""+mCommentList.message);
			}
		}else if(connectType==4){
			try {
				mCorrelationTopics = gson.fromJson(mData, CorrelationTopics.class);
			} catch (Exception e) {
				return;
			}
			if(Boolean.parseBoolean(mCorrelationTopics.status)){
				addCorrelationTopics(mCorrelationTopics.data.topics);
			}
		}
	}

	@Override
	public void error(String mErrorMessage, int connectType) {
		// The no-network toast appears only when checkNetState reports no connection; other
		// failures are only logged.
		if(!checkNetState()){//工具类判断是否连接网络
			Resources resource = mContext.getResources();
			showToast(""+resource.getString(R.string.netstate_error));//没有网络
		}
		Log.i("spoort_list", TAG+"数据请求失败："+mErrorMessage);	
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
	
	/*
	 * 获取帖子详情信息
	 */
	@Override
	public void PostDiscover(int connectType) {
		// The topic and user ids form the last path segments, so topicIds "42" and userId "7" give
		// ".../getOneTopic/42/7.pc"; topicId is also sent again as a body parameter.
		if (topicIds.equals("")) {
			LOG("获取到的帖子id为空");
		} else {
			String token = topicIds +"/"+ userId + ".pc";
			RequestParams params = new RequestParams();
			params.addBodyParameter("topicId", "" + topicIds);
			mgetNetData.GetData(this, "http://203.0.113.10/mobile/topic/getOneTopic/"+token,
					connectType, params);
		}
	}
	
	/**
	 * 获取评论列表
	 * 
	 * @param connectType
	 */
	public void getCommentList(int connectType) {
		if (topicIds.equals("")) {
			LOG("获取到的帖子id为空");
		} else {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/discuss/getDiscussByOneTopic.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("memberId", ""+userId);
			// Page 0 with size 2 asks for the first two comments, which matches the two reply
			// slots that addComments fills.
			params.addBodyParameter("discussId", "0");//讨论的评论Id，用于分页
			params.addBodyParameter("topicId", ""+topicIds);
			params.addBodyParameter("pagenum", "0");
			params.addBodyParameter("pagesize", "2");
			mgetNetData.GetData(this, url.toString(),
					connectType, params);
		}
	}
	/**
	 * 获取相关话题
	 * @param connectType
	 */
	public void getQueryCorrelationTopics(int connectType) {
		if (topicIds.equals("")) {
			LOG("获取到的帖子id为空");
		} else {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/topic/queryCorrelationTopics.pc");
			RequestParams params = new RequestParams();
			// Asks for two related topics, matching the two cards that addCorrelationTopics fills.
			params.addBodyParameter("number", "2");
			params.addBodyParameter("topicId", ""+topicIds);
			mgetNetData.GetData(this, url.toString(),
					connectType, params);
		}
	}
	/**
	 * 关注帖子
	 * @param connectType
	 */
	public void PostAttention(int connectType) {
		// Nothing is sent while userId is empty, and no message is shown; unlike the other
		// requests, topicIds is not checked here.
		if(!userId.equals("")){
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/topic/attentionTopic.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("memberId", ""+userId);
			params.addBodyParameter("topicId", ""+topicIds);
			mgetNetData.GetData(this, url.toString(),connectType, params);
		}
	}
	
	/**
	 * Called through the handler with the parsed topic reply; data, topic and member come from the
	 * same HomeListEntity.Data, and data.topic is read again below for createUser.
	 */
	public void addDatas(HomeListEntity.Data data,HomeListEntity.Data.topic topic ,HomeListEntity.Data.member member){
		if(rel_details_problem_info.getVisibility()==View.GONE){
			rel_details_problem_info.setVisibility(View.VISIBLE);
		}
		setTittle(topic.topicName);
		tv_pidt01_from.setText(data.discoverNames!=null?"来自"+data.discoverNames:"");
		tv_pidt01_title.setText(topic.topicName!=null?topic.topicName:"");
		// topicContent is given the topic name, not its body text.
		topicContent = topic.topicName!=null?topic.topicName:"";
		tv_pidt01_time.setText(topic.createTime!=null?tranTimes.twoDateDistance(""+topic.createTime):"");
		
		// LinkMovementMethod makes the clickable spans added to the content respond to taps.
		tv_pidt01_content.setMovementMethod(LinkMovementMethod.getInstance());
		
		if(topic.topicContent!=null&&!topic.topicContent.equals("")){	    
			tv_pidt01_content.setText(spannableStrUtil.addClickablePart(StringUtils.stringHtml(topic.topicContent)), TextView.BufferType.SPANNABLE);
	    }else{
	    	tv_pidt01_content.setText("");
	    }
		
		String answerPeople = getResources().getString(R.string.huida_people);
		// replayPersonNumber is parsed as an int and formatted into the huida_people string
		// resource.
		tv_pidt01_huida.setText(data.replayPersonNumber!=null?String.format(answerPeople, Integer.parseInt(data.replayPersonNumber)):"");
		// The follow button is hidden when the user already follows the topic or created it; it is
		// never made visible again here.
		if(Boolean.parseBoolean(data.attention) || data.topic.createUser.equals(userId)){
			tv_pidt01_attention.setVisibility(View.GONE);
		}
		// An anonymity value of "1" shows the anonymous label and the bundled default icon instead
		// of the member's name and picture.
		if(topic.anonymity!=null && !topic.anonymity.equals("") && topic.anonymity.equals("1")){
			tv_pidt01_name.setText("匿名");
			imageLoader_base.displayImage("assets://default_icon.png", iv_pidt01_header, options_roundness, animateFirstListener_base);
		}else{
			if(member!=null){
				tv_pidt01_name.setText(member.nickname!=null?member.nickname:"");
				if(member.icon!=null&&!member.icon.equals("")){
					String headStr = member.icon;
					// Characters 3–4 and 5–6 of the file name become two directory levels, so
					// "abc1234x.jpg" is loaded from file/12/34/abc1234x.jpg.
					String headr = headStr.substring(3, 5);
					String headr1 = headStr.substring(5, 7);
					
					imageLoader_base.displayImage("http://203.0.113.10/file/"+headr+"/"+headr1+"/"+headStr, iv_pidt01_header , options_roundness, animateFirstListener_base);
				}
			}else{
				tv_pidt01_name.setText("匿名");
				imageLoader_base.displayImage("assets://default_icon.png", iv_pidt01_header, options_roundness, animateFirstListener_base);
			}
			
		}
		
		//列出帖子详情图片列表
		mImgList.clear();
		// topicLogo is a comma-separated list; a null or empty value splits into one empty string,
		// which the length check below skips, leaving mImgList empty.
		String[] logo = (topic.topicLogo!=null?topic.topicLogo:"").split(",");
		if (logo.length >= 1) {
			for (int j = 0; j < logo.length; j++) {
				// Only names longer than seven characters are used, so the substrings up to index
				// 7 always exist.
				if (logo[j].length() > 7) {
					String headStr = logo[j];
					String headr = headStr.substring(3, 5);
					String headr1 = headStr.substring(5, 7);
					
					String picUrl = "http://203.0.113.10/file/"+headr+"/"+headr1+"/" + headStr;

					mImgList.add(picUrl);
				}
			}
			LOG("mImgList.size():"+mImgList.size());
			if(mImgList.size()>0){
				mLayoutUtil.drawViewRBLayout(rel_pidt01_img_main, 0.0f, 0.12f, 0, 0, 0.015f, 0);
				mImgAdapter.updateData(mImgList);
				mImgAdapter.notifyDataSetChanged();
			}else{
				// With no images the picture area is collapsed to a near-zero height instead of
				// being hidden.
				mLayoutUtil.drawViewRBLayout(rel_pidt01_img_main, 0.0f, 0.00000001f, 0, 0, 0, 0);
			}
			
		}
	}
	public String topicContent;
	/**
	 * Fills at most two reply slots: index 0 goes to the dr01 views and index 1 to the dr02 views,
	 * and any later items are skipped.
	 */
	public void addComments(List<CommentEntity.Data.discuss> list){
		// An empty list hides both reply slots and the "more" hint; one item hides only the second
		// slot and the hint.
		if(list.size()==0){
			rel_details01_reply01_main.setVisibility(View.GONE);
			rel_details01_reply02_main.setVisibility(View.GONE);
			rel_details_problem01_hint_more.setVisibility(View.GONE);
		}else {
			if(list.size()==1){
				rel_details01_reply02_main.setVisibility(View.GONE);
				rel_details_problem01_hint_more.setVisibility(View.GONE);
			}
			SpannableString spannableString;
			for (int i=0;i<list.size();i++) {
				if(i==0){
					rel_details01_reply01_main.setVisibility(View.VISIBLE);
					rel_details01_reply01_main.setTag(list.get(i));
					if(list.get(i).anonymity!=null && !list.get(i).anonymity.equals("") && list.get(i).anonymity.equals("1")){
						tv_dr01_user.setText("匿名");
						imageLoader_base.displayImage("assets://default_icon.png", iv_dr01_header, options_roundness, animateFirstListener_base);
					}else{
						tv_dr01_user.setText(list.get(i).nickname);
						if(list.get(i).icon!=null && !list.get(i).icon.equals("")){
							String headImg = list.get(i).icon;
							String headr = headImg.substring(3, 5);
							String headr1 = headImg.substring(5, 7);
							
							imageLoader_base.displayImage("http://203.0.113.10/file/"+headr+"/"+headr1+"/"+headImg, iv_dr01_header, options_roundness, animateFirstListener_base);
						}
					}
					// The add button is hidden for the user's own comment and for a comment whose
					// author is already a friend.
					if(list.get(i).memberId.equals(userId)){
						iv_dr01_add.setVisibility(View.GONE);
					}
					if(list.get(i).friendStatus!=null && Boolean.parseBoolean(list.get(i).friendStatus)){
						iv_dr01_add.setVisibility(View.GONE);
					}
					
					if(list.get(i).comment!=null && !list.get(i).comment.equals("")){
						spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext,list.get(i).comment);
						tv_dr01_content.setText(spannableString);
					}else {
						tv_dr01_content.setText("");
					}
					// discussTime is converted to a yyyy-MM-dd date; null counts on the line below
					// are shown as zero people.
					tv_dr01_time.setText(tranTimes.convert(""+list.get(i).discussTime, "yyyy-MM-dd"));
					tv_dr01_comment.setText(list.get(i).replyNum==null?"0人":list.get(i).replyNum+"人");
					rb_dr01_collect.setText(list.get(i).personNum==null?"0人":list.get(i).personNum+"人");
					tv_dr01_parise.setText(list.get(i).thumbNum==null?"0人":list.get(i).thumbNum+"人");
				
				}else if(i==1){
					rel_details01_reply02_main.setVisibility(View.VISIBLE);
					// A second comment shows the "more" hint and hides the bottom divider of the
					// first slot.
					rel_details_problem01_hint_more.setVisibility(View.VISIBLE);
					iv_dr01_info_line_bottom.setVisibility(View.GONE);
					rel_details01_reply02_main.setTag(list.get(i));
					
					if(list.get(i).memberId.equals(userId)){
						iv_dr02_add.setVisibility(View.GONE);
					}
					if(list.get(i).friendStatus!=null && Boolean.parseBoolean(list.get(i).friendStatus)){
						iv_dr02_add.setVisibility(View.GONE);
					}
					
					if(list.get(i).anonymity!=null && !list.get(i).anonymity.equals("") && list.get(i).anonymity.equals("1")){
						tv_dr02_user.setText("匿名");
						imageLoader_base.displayImage("assets://default_icon.png", iv_dr02_header, options_roundness, animateFirstListener_base);
					}else{
						tv_dr02_user.setText(list.get(i).nickname!=null?list.get(i).nickname:"");
						if(list.get(i).icon!=null && !list.get(i).icon.equals("")){
							String headImg = list.get(i).icon;
							String headr = headImg.substring(3, 5);
							String headr1 = headImg.substring(5, 7);
							
							imageLoader_base.displayImage("http://203.0.113.10/file/"+headr+"/"+headr1+"/"+headImg, iv_dr02_header, options_roundness, animateFirstListener_base);
						}
					}
					
					if(list.get(i).comment!=null && !list.get(i).comment.equals("")){
						spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext,list.get(i).comment);
						tv_dr02_content.setText(spannableString);
					}else{
						tv_dr02_content.setText("");
					}
					tv_dr02_time.setText(tranTimes.convert(""+list.get(i).discussTime, "yyyy-MM-dd"));
					tv_dr02_comment.setText(list.get(i).replyNum==null?"0人":list.get(i).replyNum+"人");
					rb_dr02_collect.setText(list.get(i).personNum==null?"0人":list.get(i).personNum+"人");
					tv_dr02_parise.setText(list.get(i).thumbNum==null?"0人":list.get(i).thumbNum+"人");
					continue;
				}
			}
		}
	}
	/**
	 * Shows up to two related-topic cards, and only once a topic reply has been stored in
	 * mHomeList; without it the whole section stays hidden.
	 */
	public void addCorrelationTopics(List<CorrelationTopics.Data.topics> list){
		if(mHomeList==null){
			rel_details_problem01_more.setVisibility(View.GONE);
		}else if(mHomeList!=null){
			if(list.size()==0){
				rel_details_problem01_more.setVisibility(View.GONE);
			}
			// If the only related topic is the topic on screen, the whole section is hidden;
			// otherwise the single result fills the first card and the second card is hidden.
			if(list.size()==1){
				if(list.get(0).id!=null && mHomeList.data!=null && mHomeList.data.topic!=null && list.get(0).id.equals(mHomeList.data.topic.id)){
					rel_details_problem01_more.setVisibility(View.GONE);
					return;
				}
				rel_details_problem01_more02.setVisibility(View.GONE);
			}
			
			String[] logo;
			for (int i=0;i<list.size();i++) {
				// The section is shown again for every item, which undoes any hiding above
				// whenever the list is not empty.
				rel_details_problem01_more.setVisibility(View.VISIBLE);
				if(i==0){
					// The card's tag holds the related topic's id for a later tap handler to read.
					rel_details_problem01_more01.setTag(list.get(i).id);
					rel_details_problem01_more01.setVisibility(View.VISIBLE);
					tv_dpm101_title.setText(list.get(i).topic_name!=null?list.get(i).topic_name:"");
					// A null hit count is shown as " 0".
					tv_dpm101_num.setText(list.get(i).hits!=null?list.get(i).hits:" 0");
					if(list.get(i).topic_logo!=null&&!list.get(i).topic_logo.equals("")){
						// Only the first comma-separated logo is shown, with the same two-level
						// path built from its characters 3–6.
						logo = list.get(i).topic_logo.split(",");
						if(logo.length>0){
							String headStr = logo[0];
							String headr = headStr.substring(3, 5);
							String headr1 = headStr.substring(5, 7);
							
							imageLoader_base.displayImage("http://203.0.113.10/file/"+headr+"/"+headr1+"/"+headStr, iv_dpm1p01, options_roundness_15, animateFirstListener_base);
						}
					}
				}else if(i==1){
					rel_details_problem01_more02.setTag(list.get(i).id);
					rel_details_problem01_more02.setVisibility(View.VISIBLE);
					tv_dpm201_title.setText(list.get(i).topic_name!=null?list.get(i).topic_name:"");
					tv_dpm201_num.setText(list.get(i).hits!=null?list.get(i).hits:" 0");
					if(list.get(i).topic_logo!=null&&!list.get(i).topic_logo.equals("")){
						logo = list.get(i).topic_logo.split(",");
						if(logo.length>0){
							String headStr = logo[0];
							String headr = headStr.substring(3, 5);
							String headr1 = headStr.substring(5, 7);
							
							imageLoader_base.displayImage("http://203.0.113.10/file/"+headr+"/"+headr1+"/"+headStr, iv_dpm2p01, options_roundness_15, animateFirstListener_base);
						}
					}
				}
			}
		}
	}
	
	 public int discId;
	 public String userId;
	 public int pagenum,pagesize;
	 
	 /**
	  * Created with the no-argument constructor, so messages run on the looper of the thread that
	  * builds the activity; only what 200 is handled, and it draws the topic through addDatas.
	  */
	 private Handler mHanlder = new Handler() {
			public void handleMessage(android.os.Message msg) {
				// 获得网络获取的json数据的页面
				int DATA_CONNECT_TYPE = msg.arg1;
				// 获得网络获取的json数据
				HomeListEntity mEntity = (HomeListEntity) msg.obj;

				switch (msg.what) {
				case 200:// 更新到页面
					addDatas(mEntity.data,mEntity.data.topic,mEntity.data.member);
					break;
				default:
					break;
				}
			};
		};
}

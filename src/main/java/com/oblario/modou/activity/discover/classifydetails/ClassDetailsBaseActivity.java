/*
 * Shows a discover category page made of three parts: up to four sub-category buttons, a slideshow
 * of pinned topics with up to two related-topic cards, and up to two topic cards of varying type.
 * Loading is a chain of three requests that share one callback, paddingDatas, keyed by an int
 * type. PostDiscoverType(1) fetches sub-categories, that response fires getQueryTopTopics(2), and
 * that response fires getTopicsList(3); each step fills its own part of the view from the parsed
 * entity. A failed request goes to error, which hides the progress bar, and the chain stops there.
 * Topic cards are inflated per topic and built in a fixed order (bind views, size them, fill
 * content), with the card's root layout held in an inherited field between those calls.
 */
package com.oblario.modou.activity.discover.classifydetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.comment.CommentActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.util.Logger;
import com.oblario.modou.util.TransitionTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Views, the network helper mgetNetData, the layout helper mLayoutUtil, the image loader and the
 * parsed entities all come from the base classes. This class decides what to request, in which
 * order, and how to fill those views from each response.
 */
public class ClassDetailsBaseActivity extends ClassDetailsBaseDataActivity{
	/**
	 * Sent as pregnancyAge in the topic list request. It is concatenated as it is, so a null value
	 * goes out as the text "null".
	 */
	public String age;
	/**
	 * Sent as pregnancyStatus in the topic list request; a null value likewise goes out as "null".
	 */
	public String status;
	/**
	 * Page index that each request method writes before use. Both requests reset it to 0, so it
	 * keeps no paging state between calls.
	 */
	public int pagenum;
	/**
	 * Set to 4 by PostDiscoverType, which sends it in the URL path and in a header. getTopicsList
	 * also assigns it but sends its own literal page size.
	 */
	public int pagesize;
	
	public int discId;
	
	// 二级分类按钮数据回到主线程设置
	private Handler mHanlder = new Handler() {
		// Built with the no-argument constructor, so the handler posts to the looper of the thread
		// that creates the activity, and paddingDatas routes sub-category results through it. Only
		// what == 200 with arg1 == 1 reaches setClassBtValues. msg.obj is cast to
		// DiscoverListEntity before the switch, so any message sent here must carry one or null.
		@Override
		public void handleMessage(Message msg) {
			int type = msg.arg1;
			DiscoverListEntity mEntity = (DiscoverListEntity) msg.obj;
			switch (msg.what) {
			case 200:
				if (type == 1) {
					setClassBtValues(mEntity);
				}
				break;
			default:
				break;
			}
		}
	};
	
	public ClassDetailsBaseActivity(int layoutId) {
		super(layoutId);
	}
	
	/**
	 * Left empty: this screen needs no header setup, no extra logic hook and no work on pause or
	 * destroy.
	 */
	@Override
	protected void initHead() {
	}
	
	@Override
	protected void initContent() {
		// Records the opening time and fetches the input method service before findView, so both
		// are ready once the views are bound.
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();
	}
	
	@Override
	protected void initLocation() {
		// Sizes the right-hand button through the layout helper before location() runs the shared
		// initial positioning.
		mLayoutUtil.drawViewlLayout(mBtnRight, 0.045f,0.025f,0f,0f);
		location();//公有地点初始定位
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
	 * Starts the load chain. It hides the "no discussion" hint, shows the progress bar, then asks
	 * for page 0 of size 4 of sub-categories. The type passed in comes back to paddingDatas, and
	 * the chain expects 1. With an empty classifyId it only logs, so the progress bar stays
	 * visible and no later step runs.
	 */
	@Override
	public void PostDiscoverType(int type) {
		tv_dpm201_title_none.setVisibility(View.GONE);
		pb_classify_action.setVisibility(View.VISIBLE);
		if(TextUtils.isEmpty(classifyId)){
			LOG("获取到的帖子id为空");
		}else{
			RequestParams params = new RequestParams();
			
			pagenum = 0;
			pagesize = 4;
			// The same values go in both the URL path and the headers. For userid 7 and classifyId
			// 12 the path ends in /getDetects/7/12/0/4.pc.
			String values = userid + "/" + classifyId + "/" + pagenum + "/" + pagesize + ".pc";
			
			params.addHeader("currMemberId", userid + "");
			params.addHeader("levelId", classifyId + "");
			params.addHeader("pageNum", pagenum + "");
			params.addHeader("pageSize", pagesize+ "");
			mgetNetData.GetData(
					this,
					"http://203.0.113.10/mobile/detect/getDetects/"+values, type, params);
		}
	}
	
	/**
	 * Second step of the chain. It asks for up to five pinned topics of classifyId as form fields.
	 * Unlike the other two requests, it does not check classifyId for emptiness. paddingDatas
	 * calls it with type 2, and that response feeds addCorrelationTopTopics.
	 */
	public void getQueryTopTopics(int connectType){//获取置顶帖子
		LOG("discId:"+classifyId);
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/queryTopTopics.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("number", "5");
		params.addBodyParameter("discId", classifyId + "");
		mgetNetData.GetData(this,
				url.toString(), connectType, params);
	}
	
	/**
	 * Third step of the chain. It requests the first page of topics for classifyId along with the
	 * member id and pregnancy stage. The body carries the literal values pageType 1, page 0, page
	 * size 2 and main-page circle index 0. An empty classifyId only logs, which leaves the
	 * progress bar showing, because only the type 3 response or error hides it.
	 */
	public void getTopicsList(int connectType) {// 贴子
		if(TextUtils.isEmpty(classifyId)){
			LOG("获取到的帖子id为空");
		}else{
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/topic/getTopicsByDetect.pc");
			RequestParams params = new RequestParams();

			discId = 1;
			pagenum = 0;
			pagesize = 1;
			params.addBodyParameter("pageType", 1 + "");
			params.addBodyParameter("discId", classifyId + "");
			params.addBodyParameter("pagenum", pagenum + "");
			params.addBodyParameter("pagesize", "2");
			params.addBodyParameter("memberId", userid + "");
			params.addBodyParameter("circlePageNumInMainPage", "0");
			params.addBodyParameter("pregnancyStatus", "" + status + "");// 待孕阶段
			params.addBodyParameter("pregnancyAge", age + "");

			mgetNetData.GetData(
					this,
					url.toString(), connectType, params);
		}
	}
	
	/**
	 * Left empty; this screen handles each response as raw JSON text in paddingDatas.
	 */
	@Override
	public void paddingData(Object mEntity, int type) {
	}
	
	/**
	 * Single response handler for the three-step chain. Each branch sends the next request before
	 * parsing its own response, so a parse failure or a false status still lets the chain go on.
	 * Type 1 posts the sub-categories to the handler, type 2 fills the slideshow and related
	 * cards, and type 3 fills the topic cards. status is compared as text: Boolean.parseBoolean is
	 * true only for "true" in any case, so null or other text takes the logging branch.
	 */
	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		if (type == 1) {
			getQueryTopTopics(2);//获取置顶帖子和相关话题
			try {
				mDiscoverList = gson.fromJson(mData,
						DiscoverListEntity.class);
			} catch (Exception e) {
				return;
			}
			// Message.obtain takes a pooled message. arg1 carries the request type that the
			// handler checks before setting the buttons.
			Message message = Message.obtain();
			if (Boolean.parseBoolean(mDiscoverList.status)) {
				message.arg1 = type;
				message.what = 200;
				message.obj = mDiscoverList;
				mHanlder.sendMessage(message);
			} else {
				Logger.d("classify_debug", " 获取二级分类  " + mDiscoverList.message);
			}
		} else if (type == 2) {
			getTopicsList(3);
			try {
				mCorrelationTopics = gson.fromJson(mData,
						CorrelationTopics.class);
			} catch (Exception e) {
				return;
			}
			if (Boolean.parseBoolean(mCorrelationTopics.status)) {
				// Only the mainTopics list of the data block is used, so data must not be null
				// when status is "true".
				addCorrelationTopTopics(mCorrelationTopics.data.mainTopics);// 置顶帖子，轮播图
			} else {
				Logger.d("classify_debug", "置顶帖子，轮播图" + mCorrelationTopics.message);
			}
		} else if (type == 3) {// 添加话题
			// This is the last step of the chain, so the progress bar is hidden before parsing. A
			// parse failure then returns with the bar already hidden.
			pb_classify_action.setVisibility(View.GONE);
			try {
				mHomeListEntity = gson.fromJson(
						mData, HomeListEntity.class);
			} catch (Exception e) {
				return;
			}
			if (Boolean.parseBoolean(mHomeListEntity.status)) {
					addTopics(mHomeListEntity);
			} else {
				Logger.d("classify_debug", "帖子 " + mHomeListEntity.message);
			}
		}
	}

	/**
	 * Called for any failed request in the chain. It hides the progress bar and shows the network
	 * error text only when checkNetState reports no network; any other failure is only logged. No
	 * further request is made, so later steps of the chain do not load.
	 */
	@Override
	public void error(String msg, int type) {
		pb_classify_action.setVisibility(View.GONE);
		Resources resource = mContext.getResources();
		if (!checkNetState()) {
			showToast("" + resource.getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
	}
	
	/**
	 * Fills the four sub-category buttons from data.detect in list order. Null or empty hides the
	 * button row, the more-attention text and its dotted line. With two entries, buttons 1 and 2
	 * get names and 3 and 4 are hidden; with more than four, only the first four are used. Buttons
	 * 2 to 4 are made visible first, so a longer list shows buttons that an earlier, shorter list
	 * hid. data itself must not be null.
	 */
	private void setClassBtValues(DiscoverListEntity mEntity){
  if(mEntity.data.detect == null || mEntity.data.detect.size() == 0){
  	ll_discover_classify.setVisibility(View.GONE);
  	tv_more_attention.setVisibility(View.GONE);
  	iv_more_attention_dotted.setVisibility(View.GONE);
  }else{
  	ll_discover_classify.setVisibility(View.VISIBLE);
  	tv_not_class_hint.setVisibility(View.GONE);
  	bt_classify2.setVisibility(View.VISIBLE);
  	bt_classify3.setVisibility(View.VISIBLE);
  	bt_classify4.setVisibility(View.VISIBLE);
  	if(mEntity.data.detect.size() == 1){
  		bt_classify1.setText(mEntity.data.detect.get(0).discoverName);//名称
  		bt_classify2.setVisibility(View.GONE);
  		bt_classify3.setVisibility(View.GONE);
  		bt_classify4.setVisibility(View.GONE);
  	} else if(mEntity.data.detect.size() == 2){
  		bt_classify1.setText(mEntity.data.detect.get(0).discoverName);//名称
  		bt_classify2.setText(mEntity.data.detect.get(1).discoverName);//名称
  		bt_classify3.setVisibility(View.GONE);
  		bt_classify4.setVisibility(View.GONE);
  	} else if(mEntity.data.detect.size() == 3){
  		bt_classify1.setText(mEntity.data.detect.get(0).discoverName);//名称
  		bt_classify2.setText(mEntity.data.detect.get(1).discoverName);//名称
  		bt_classify3.setText(mEntity.data.detect.get(2).discoverName);//名称
  		bt_classify4.setVisibility(View.GONE);
  	} else if(mEntity.data.detect.size() == 4){
  		bt_classify1.setText(mEntity.data.detect.get(0).discoverName);//名称
  		bt_classify2.setText(mEntity.data.detect.get(1).discoverName);//名称
  		bt_classify3.setText(mEntity.data.detect.get(2).discoverName);//名称
  		bt_classify4.setText(mEntity.data.detect.get(3).discoverName);//名称
  	} else {
  		bt_classify1.setText(mEntity.data.detect.get(0).discoverName);//名称
  		bt_classify2.setText(mEntity.data.detect.get(1).discoverName);//名称
  		bt_classify3.setText(mEntity.data.detect.get(2).discoverName);//名称
  		bt_classify4.setText(mEntity.data.detect.get(3).discoverName);//名称
  		
  	}
  	// 按钮的 tag 存放对应的二级分类，点击时据此重新加载本页
  	Button[] bt_classifys = {bt_classify1, bt_classify2, bt_classify3, bt_classify4};
  	// Tags only as many buttons as there are entries, at most four. A button hidden for a short
  	// list keeps whatever tag an earlier list gave it.
  	for (int i = 0; i < bt_classifys.length && i < mEntity.data.detect.size(); i++) {
  		bt_classifys[i].setTag(mEntity.data.detect.get(i));
  	}
  	// The more-attention text and dotted line show whenever at least one sub-category exists.
  	tv_more_attention.setVisibility(View.VISIBLE);
  	iv_more_attention_dotted.setVisibility(View.VISIBLE);
  }
	}
	
	//置顶帖子，轮播图
	public void addCorrelationTopTopics(List<CorrelationTopics.Data.mainTopics> topics){
		// Builds four parallel lists for the slideshow, one entry per accepted topic: image URL,
		// id, type and attention count.
		ArrayList<String> imageUrls = new ArrayList<String>(); // 图片
		ArrayList<String> topics_id = new ArrayList<String>();
		ArrayList<String> topics_type = new ArrayList<String>();
		ArrayList<String> attention_num = new ArrayList<String>();
		// Only the first three topics feed the slideshow. A topic is added only when both its id
		// and its logo are non-empty, and a missing total counts as "0".
		for (int i = 0; i < topics.size()&& i < 3; i++) {
			// id and type are added together so their indices match. The image URL and the count
			// are added in the next block under the same test.
			if(!TextUtils.isEmpty(topics.get(i).id) && topics.get(i).topic_logo != null && !topics.get(i).topic_logo.equals("")){
				topics_id.add(topics.get(i).id);
				topics_type.add(topics.get(i).topic_type);
			}
			if (!TextUtils.isEmpty(topics.get(i).id) && topics.get(i).topic_logo != null && !topics.get(i).topic_logo.equals("")) {
				// Only the first comma-separated name is used. Its characters 3-4 and 5-6 form two
				// directory levels, so "abc1234x.jpg" becomes .../file/12/34/abc1234x.jpg. The
				// name must be at least seven characters long, or substring throws.
				String[] logo = topics.get(i).topic_logo.split(",");
				if (logo.length > 0) {
					String imgName = logo[0];
					String startImg = imgName.substring(3, 5);
					String endImg = imgName.substring(5, 7);
					imageUrls.add("http://203.0.113.10/file/" + startImg + "/"
							+ endImg + "/" + imgName);
				}
				attention_num
						.add((topics.get(i).total != null && !topics
								.get(i).total.equals("")) ? topics.get(i).total : "0");
			}
		}
		// getQueryTopTopics asks for five topics. Indices 0-2 fill the slideshow, and only when
		// more than three arrive do indices 3-4 fill the two related cards.
		// 重新加载本页时，先收起上一个分类的相关话题
		rel_related_commodity.setVisibility(View.GONE);
		rel_related_commodity01.setVisibility(View.GONE);
		rel_related_commodity02.setVisibility(View.GONE);
		// With more than three topics, the slideshow shows and the whole list goes to
		// addCorrelationTopics, which reads indices 3 and 4. With one to three topics only the
		// slideshow shows. With none, the slideshow is hidden, and addTopics later checks this to
		// decide whether to show the empty hint.
		if(topics.size() > 3){
			rel_image_turns_play.setVisibility(View.VISIBLE);
			slideshowView.setImageValues(imageUrls, topics_id, attention_num, topics_type);
			addCorrelationTopics(topics);//相关话题
		} else if(topics.size() > 0){
			rel_image_turns_play.setVisibility(View.VISIBLE);
			slideshowView.setImageValues(imageUrls, topics_id, attention_num, topics_type);
		} else {
			rel_image_turns_play.setVisibility(View.GONE);
		}
	}
	
	// 相关话题
	public void addCorrelationTopics(List<CorrelationTopics.Data.mainTopics> topics) {
		// Fills the related cards by index: index 3 goes to card 01 and index 4 to card 02. With
		// exactly four topics, only card 01 is shown. Each card keeps the topic id as its plain
		// tag and the topic type under R.id.tag_discover_id.
		if(topics.size() == 3){
			rel_related_commodity.setVisibility(View.GONE);
		} else { 
			 for(int i = 3; i < topics.size() && i < 5; i++){
				rel_related_commodity.setVisibility(View.VISIBLE);
				if(i == 3){
					rel_related_commodity01.setVisibility(View.VISIBLE);
					rel_related_commodity01.setTag(topics.get(i).id);
					rel_related_commodity01.setTag(R.id.tag_discover_id, topics.get(i).topic_type);
					tv_dpm101_title.setText((topics.get(i).topic_name != null ? topics.get(i).topic_name : ""));
					// hits falls back to "0" when null or empty, and the name falls back to empty
					// text. The logo URL is built the same way as in the slideshow, so the name
					// again needs at least seven characters.
					tv_dpm101_num.setText((topics.get(i).hits != null && !topics.get(i).hits.equals("")? topics.get(i).hits : "0"));
					if(topics.get(i).topic_logo != null && !topics.get(i).topic_logo.equals("")){
						String[] logo = topics.get(i).topic_logo.split(",");
						if(logo.length > 0){
							String imgName = logo[0];
							String startImg = imgName.substring(3, 5);
							String endImg = imgName.substring(5, 7);
							imageLoader_base.displayImage("http://203.0.113.10/file/"+ startImg+"/"+endImg+"/"+imgName, iv_related_commodity_image01, options_roundness_15, animateFirstListener_base);
						}
					}
				} else if(i == 4){
					rel_related_commodity02.setVisibility(View.VISIBLE);
					rel_related_commodity02.setTag(topics.get(i).id);
					rel_related_commodity02.setTag(R.id.tag_discover_id, topics.get(i).topic_type);
					tv_dpm201_title.setText((topics.get(i).topic_name != null ? topics.get(i).topic_name : ""));
					tv_dpm201_num.setText((topics.get(i).hits != null && !topics.get(i).hits.equals("")? topics.get(i).hits : "0"));
					if(topics.get(i).topic_logo != null && !topics.get(i).topic_logo.equals("")){
						String[] logo = topics.get(i).topic_logo.split(",");
						if(logo.length > 0){
							String imgName = logo[0];
							String startImg = imgName.substring(3, 5);
							String endImg = imgName.substring(5, 7);
							imageLoader_base.displayImage("http://203.0.113.10/file/"+ startImg+"/"+endImg+"/"+imgName, iv_related_commodity_image02, options_roundness_15, animateFirstListener_base);
						}
					}
				}
			}
		}
	}
	
	// ******************帖子 *****************
	private void addTopics(HomeListEntity mHomeListEntity) {
		// Only lists of 0, 1 or 2 entries are handled, matching the literal page size "2" that
		// getTopicsList sends. A longer list changes nothing here. The "more" hint shows only when
		// two entries arrive.
		// 二级分类按钮重新加载本页时，先清掉上一个分类的帖子卡片
		first_linearLayout.removeAllViews();
		second_linearLayout.removeAllViews();
		// data.list must not be null. With no topics, the topic area becomes INVISIBLE, so it
		// keeps its space, and the more hint is hidden.
		if(mHomeListEntity.data.list.size() == 0){
			topics_layout.setVisibility(View.INVISIBLE);
			rel_classify_hint_more.setVisibility(View.GONE);
			if(rel_image_turns_play.getVisibility() == View.GONE){//没图 没话题 没帖子 显示暂无讨论
				tv_dpm201_title_none.setVisibility(View.VISIBLE);
			}
		}else if(mHomeListEntity.data.list.size() == 1){
			topics_layout.setVisibility(View.VISIBLE);
			first_linearLayout.setVisibility(View.VISIBLE);
			second_linearLayout.setVisibility(View.GONE);
			rel_classify_hint_more.setVisibility(View.GONE);
			// A null topic_type is treated as "1", the question card.
			first_linearLayout.addView(topicsType(mHomeListEntity.data.list.get(0),(mHomeListEntity.data.list.get(0).topic_type != null? mHomeListEntity.data.list.get(0).topic_type :"1")));
		}else if(mHomeListEntity.data.list.size() == 2){
			topics_layout.setVisibility(View.VISIBLE);
			first_linearLayout.setVisibility(View.VISIBLE);
			second_linearLayout.setVisibility(View.VISIBLE);
			rel_classify_hint_more.setVisibility(View.VISIBLE);
			// Two entries fill both rows and show the more hint. Each row gets its own freshly
			// inflated card.
			first_linearLayout.addView(topicsType(mHomeListEntity.data.list.get(0),(mHomeListEntity.data.list.get(0).topic_type != null? mHomeListEntity.data.list.get(0).topic_type :"1")));
			second_linearLayout.addView(topicsType(mHomeListEntity.data.list.get(1),(mHomeListEntity.data.list.get(1).topic_type != null? mHomeListEntity.data.list.get(1).topic_type :"1")));
		}
	}

	/**
	 * Inflates one card for a topic. A topic_type outside "0" to "3" gets the question layout, the
	 * same as "1". Each branch runs its steps in the same order: new holder, inflate, findView,
	 * initLocation, initContent. findView must come first, because it stores the card root in an
	 * activity field and fills the holder views that the next two steps read.
	 */
	private View topicsType(HomeListEntity.Data.list mHomeListEntity,String topic_type){
		//topic_type 0圈子，1问题，2体验，3活动
		ViewHolderProblem problemViewh;
		ViewHolderCircle problemViewhc;
		ViewHolderEvaluating  evaluatingViewh;
		ViewHolderActivity  evaluatingViewha;
		View convert_view;
		if(topic_type.equals("0")){
			problemViewhc = new ViewHolderCircle();
			// With a null parent, the inflater does not apply the root's layout attributes. The
			// caller adds the returned view to a LinearLayout afterwards.
			convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_circle, null);
			findViewCircle(problemViewhc,convert_view);
			initLocationCircle(problemViewhc);
			initContentCircle(problemViewhc,mHomeListEntity);
		}else if(topic_type.equals("1")){
			problemViewh = new ViewHolderProblem();
			convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_problem, null);
			findViewProblem(problemViewh,convert_view);
			initLocationProblem(problemViewh);
			initContentProblem(problemViewh,mHomeListEntity);
		}else if(topic_type.equals("2")){
			evaluatingViewh = new ViewHolderEvaluating();
			convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_evaluating, null);
			findViewEvaluating(evaluatingViewh,convert_view);
			initLocationEvaluating(evaluatingViewh);
			initContentEvaluating(evaluatingViewh,mHomeListEntity);
		}else if(topic_type.equals("3")){
			evaluatingViewha = new ViewHolderActivity();
			convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_activity, null);
			findViewActivity(evaluatingViewha,convert_view);
			initLocationActivity(evaluatingViewha);
			initContentActivity(evaluatingViewha,mHomeListEntity);
		}else{
			problemViewh = new ViewHolderProblem();
			convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_home_problem, null);
			findViewProblem(problemViewh,convert_view);
			initLocationProblem(problemViewh);
			initContentProblem(problemViewh,mHomeListEntity);
		}
		
		return convert_view;
	}
	
	

	/**
	 * Fills an activity card. The topic is stored as the tag of the card root, whose click
	 * listener is the activity.
	 */
	@SuppressLint("NewApi")
	public void initContentActivity(ViewHolderActivity problemViewh,
			final HomeListEntity.Data.list data){
		rel_home_item_activity_main.setTag(data);
		// The member icon loads only when non-empty; otherwise the header keeps the image from the
		// layout. The name needs at least seven characters for the two-level path.
		if(data.member_icon != null && !data.member_icon.equals("")){
			String imgName = data.member_icon;
			String startImg = imgName.substring(3, 5);
			String endImg = imgName.substring(5, 7);
			imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_hia_header, options_roundness, animateFirstListener_base);
		}
		problemViewh.tv_hia_title.setText((data.topic_name != null ? data.topic_name : ""));
		// average must parse as a float. null or empty gives a rating of 0.
		problemViewh.ratbar_hia.setRating((data.average != null && !data.average.equals("") ? Float.parseFloat(data.average) : 0));
		// participate_totle must parse as an int when present. "1200" shows "999+", "35" shows
		// "35", and null shows empty text.
		problemViewh.tv_hia_num.setText((data.participate_totle != null ? (Integer.parseInt(data.participate_totle)>999 ? "999+" : data.participate_totle) : ""));
		// 去掉网页格式
		String str = (data.topic_content != null ? data.topic_content : "");
		// Double quotes are removed before the markup pass below.
		str = str.replace("\"", "");// 去掉"
		boolean n = true;
        String result = "";
        char[] a = str.toCharArray();
        int d = a.length;
        // Strips markup. Characters from '<' to '>' and from '&' to ';' are dropped, and those
        // four characters are dropped wherever they appear. For example, "a&amp;b<br>c;d" becomes
        // "abcd". An unclosed '<' or '&' drops the rest of the text.
        for (int i = 0; i < d; i++) {
            if (a[i] == '<') {
                n = false;
            } else if (a[i] == '>') {
                n = true;
            } else if (a[i] == '&') {
                n = false;
            } else if (a[i] == ';') {
                n = true;
            } else if (n == true) {
                result += a[i];
            }
        }
		
		problemViewh.tv_hia_content.setText(result.toString());
	}
	
	/**
	 * Fills a question card. With a first discussion, the info row shows that comment, its
	 * author's icon and the reply count, and a tap opens CommentActivity, or LoginActivity when
	 * not logged in. Without one, the row shows the topic's own content, logo and participant
	 * count, and a tap opens ProblemDetails01Activity with the topic id as a string.
	 */
	@SuppressLint("NewApi")
	public void initContentProblem(
			ViewHolderProblem problemViewh,
			final HomeListEntity.Data.list data) {
		problemViewh.tv_hip_title.setText((data.topic_name != null ? data.topic_name : ""));
		if(data.firstDiscuss != null){
			problemViewh.rel_hip_info.setVisibility(View.VISIBLE);
			// Html.fromHtml renders the comment's markup as styled text, unlike the activity card,
			// which strips it by hand.
			problemViewh.tv_hip_content.setText((data.firstDiscuss.d_comment != null ? Html.fromHtml(data.firstDiscuss.d_comment) : ""));
			if(data.firstDiscuss.member_icon!=null && !data.firstDiscuss.member_icon.equals("")){
				String imgName = data.firstDiscuss.member_icon;
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_hip_header, options_roundness, animateFirstListener_base);
			}
			// replyNum follows the same 999+ cap and must parse as an int when present.
			problemViewh.tv_hip_num.setText((data.firstDiscuss.replyNum != null ? (Integer.parseInt(data.firstDiscuss.replyNum)>999 ? "999+" : data.firstDiscuss.replyNum) : ""));
			//rel_hip_info
			problemViewh.rel_hip_info.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Login state is read from ApplicationData.isLogin when the row is tapped, not
					// when the card is built.
					if (!ApplicationData.isLogin) {
						Intent intent = new Intent(mContext,
								LoginActivity.class);
						startActivity(intent);
					} else {
						Intent intent_comment = new Intent(mContext,
								CommentActivity.class);
						// Passes the discussion itself, its id, the topic id and the topic name.
						// data is final so the anonymous listener can capture it.
						intent_comment.putExtra("comment_entity_home",
								data.firstDiscuss);
						intent_comment.putExtra("comment_id", data.firstDiscuss.d_id);
						intent_comment.putExtra("deatils_topicid", data.id);
						intent_comment.putExtra("comment_title", data.topic_name);
						startActivity(intent_comment);
					}
				}
			});
		} else {
			problemViewh.rel_hip_info.setVisibility(View.VISIBLE);
			problemViewh.tv_hip_content.setText((data.topic_content != null ? Html.fromHtml(data.topic_content) : ""));
			if(data.topic_logo!=null && !data.topic_logo.equals("")){
				String imgName = data.topic_logo;
				String startImg = imgName.substring(3, 5);
				String endImg = imgName.substring(5, 7);
				imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_hip_header, options_roundness, animateFirstListener_base);
			}
			problemViewh.tv_hip_num.setText((data.participate_totle != null ? (Integer.parseInt(data.participate_totle)>999 ? "999+" : data.participate_totle) : ""));
			//rel_hip_info
			problemViewh.rel_hip_info.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent_problem = new Intent(mContext,
							ProblemDetails01Activity.class);
					intent_problem.putExtra("topic_ids", data.id + "");
					startActivity(intent_problem);
				}
			});
		}
		// With a non-empty discoverNames, the source line reads "来自" followed by the names;
		// otherwise it is hidden.
		if(data.discoverNames != null && !data.discoverNames.equals("")){
		  problemViewh.tv_hip_from.setText((data.discoverNames != null ? "来自" + data.discoverNames : ""));
		}else{
			problemViewh.tv_hip_from.setVisibility(View.GONE);
		}
		//btn_hip_title
		problemViewh.btn_hip_title.setOnClickListener(new View.OnClickListener() {
				
				// The title button opens question details in both cases, whatever the info row
				// does.
				@Override
				public void onClick(View v) {
					Intent intent_problem = new Intent(mContext,
							ProblemDetails01Activity.class);
					intent_problem.putExtra("topic_ids", data.id + "");
					startActivity(intent_problem);
				}
			});
	}
	
	/**
	 * Fills a circle card: icon, name, HTML description, member total with a "+" suffix and no
	 * cap, and up to four member avatars. The add icon is hidden when joined is "true"; otherwise
	 * it keeps the visibility set by the layout.
	 */
	@SuppressLint("NewApi")
	public void initContentCircle(
			ViewHolderCircle problemViewh,
			final HomeListEntity.Data.list data) {
		rel_home_item_circle_main.setTag(data);
		if(data.circle_icon!=null && !data.circle_icon.equals("")){
			String imgName = data.circle_icon;
			String startImg = imgName.substring(3, 5);
			String endImg = imgName.substring(5, 7);
			imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_hic_header, options_roundness, animateFirstListener_base);
		}
		problemViewh.tv_hic_title.setText((data.circle_name != null ? data.circle_name : ""));//tv_hic_title
		problemViewh.tv_hic_content.setText((data.circle_desc != null ? Html.fromHtml(data.circle_desc) : ""));//tv_hic_content
		problemViewh.tv_hic_num.setText((data.participate_totle != null ? (data.participate_totle + "+") : ""));// tv_hic_num
		if(Boolean.parseBoolean(data.joined)){
			problemViewh.iv_hic_add.setVisibility(View.GONE);// iv_hic_add
		}
		if(data.members != null && data.members.size() > 0){
			// Member i goes to avatar slot i + 1. A member with an empty icon leaves its slot as
			// the layout has it, so later members do not shift left. Each icon name needs at least
			// seven characters.
			for(int i = 0; i < data.members.size() && i < 4; i++){
				if(data.members.get(i).icon != null && !data.members.get(i).icon.equals("")){
					String imgName = data.members.get(i).icon;
					String startImg = imgName.substring(3, 5);
					String endImg = imgName.substring(5, 7);
					if(i == 0){
						problemViewh.iv_hic_friend_header01.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_hic_friend_header01, options_roundness, animateFirstListener_base);
					}
					if(i == 1){
						problemViewh.iv_hic_friend_header02.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_hic_friend_header02, options_roundness, animateFirstListener_base);
					}
					if(i == 2){
						problemViewh.iv_hic_friend_header03.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_hic_friend_header03, options_roundness, animateFirstListener_base);
					}
					if(i == 3){
						problemViewh.iv_hic_friend_header04.setVisibility(View.VISIBLE);
						imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_hic_friend_header04, options_roundness, animateFirstListener_base);
					}
				}
			}
		}
	}
	/**
	 * Fills an experience card the same way as the activity card, except the content is rendered
	 * with Html.fromHtml instead of being stripped by hand. average must parse as a float when
	 * non-empty.
	 */
	@SuppressLint("NewApi")
	public void initContentEvaluating(
			ViewHolderEvaluating problemViewh,
			final HomeListEntity.Data.list data) {
		rel_home_item_evaluating_main.setTag(data);
		problemViewh.tv_hie_title.setText((data.topic_name != null ? data.topic_name : ""));//tv_hie_title
		problemViewh.tv_hie_content.setText((data.topic_content != null ? Html.fromHtml(data.topic_content) : ""));//tv_hie_content
		problemViewh.ratbar_hie.setRating((data.average != null && !data.average.equals("") ? Float.parseFloat(data.average) : 0));// ratbar_hie
		problemViewh.tv_hie_num.setText((data.participate_totle != null ? (Integer.parseInt(data.participate_totle)>999 ? "999+" : data.participate_totle) : ""));//tv_hie_num
		if(data.member_icon!=null && !data.member_icon.equals("")){
			String imgName = data.member_icon;
			String startImg = imgName.substring(3, 5);
			String endImg = imgName.substring(5, 7);
			imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_hie_header, options_roundness, animateFirstListener_base);
		}// iv_hie_header
	}
	
	/************************************ 活动*******************************************************************/
	class ViewHolderActivity {
		/**
		 * Views of one inflated activity card. A new holder is made for each card, so no holder is
		 * shared between cards.
		 */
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
	 * Binds the holder to the views of an activity card. The card root goes into the inherited
	 * field rel_home_item_activity_main, not into the holder, so it points to the latest inflated
	 * card. initLocationActivity and initContentActivity read that field and must run right after
	 * this call. The content text color is fixed here, the dotted view switches to software
	 * rendering, and taps on the root go to the activity.
	 */
	public void findViewActivity(ViewHolderActivity firstViewh, View firstView) {
		rel_home_item_activity_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_activity_main);
		firstViewh.iv_hia_info_line_top = (ImageView) firstView
				.findViewById(R.id.iv_hia_info_line_top);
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
		firstViewh.tv_hia_content.setTextColor(Color.parseColor("#5a5a5a"));
		firstViewh.iv_hia_info_line_fill = (ImageView) firstView
				.findViewById(R.id.iv_hia_info_line_fill);
		firstViewh.iv_hia_info_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_hia_info_line_bottom);
		firstViewh.iv_hia_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		rel_home_item_activity_main.setOnClickListener(this);
	}
	
	/**
	 * Sizes and spaces each activity card view through mLayoutUtil. The title, dotted line, info
	 * block, header and content use the same numbers in all four card types, so cards of mixed
	 * types line up; the question card's fill line is the one that differs.
	 */
	public void initLocationActivity(ViewHolderActivity firstViewh) {
		mLayoutUtil.drawViewLayouts(rel_home_item_activity_main, 0.0f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_info_line_top, 0.0f,
				0.0f, 0.0f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hia_title, 0.0f, 0.0f,
				0.037f, 0.037f, 0.025f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_dotted, 0.0f,
				0.0f, 0.0f + 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_info, 0.0f,
				0.0f, 0.0f + 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_header, 0.093f,
				0.075f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_header, 0.088f,
				0.049f, 0.0f, 0.0f + 0.0015f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hia_num, 0.0f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_rating, 0.0f,
				0.0f, 0.0f + 0.029f, 0.0f);//rel_hia_rating
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hia_rating, 0.0f,
				0.0f, 0.0f, 0.0f);//tv_hia_rating
		mLayoutUtil.drawViewLayouts(firstViewh.ratbar_hia, 0.0f, 0.0f,
				0.0f, 0.0f);//ratbar_hia
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hia_content, 0.0f,
				0.0f, 0.0f + 0.029f, 0.029f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hia_info_line_fill, 0.0f,
				0.018f, 0.0f, 0.0f, 0.0f, 0.0f);
	}
	
	
	
	
	/**************************************** 问题 ********************************************************************************/
	class ViewHolderProblem {
		/**
		 * Views of one question card. btn_hip_title and tv_hip_from exist only in this card type.
		 */
		ImageView iv_hip_info_line_top;
		TextView tv_hip_title;
		Button btn_hip_title;
		ImageView iv_hip_dotted;
		RelativeLayout rel_hip_info;
		RelativeLayout rel_hip_header;
		ImageView iv_hip_header;
		TextView tv_hip_num;
		TextView tv_hip_content;
		TextView tv_hip_from;
		ImageView iv_hip_info_line_fill;
		ImageView iv_hip_info_line_bottom;
	}
	
	/**
	 * Binds a question card. As in the other find methods, the root goes into the shared field
	 * rel_home_item_problem_main for the next two steps. The source line gets the iv_info_from
	 * drawable on its left.
	 */
	public void findViewProblem(ViewHolderProblem firstViewh, View firstView) {
		rel_home_item_problem_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_problem_main);
		firstViewh.iv_hip_info_line_top = (ImageView) firstView
				.findViewById(R.id.iv_hip_info_line_top);
		firstViewh.tv_hip_title = (TextView) firstView.findViewById(R.id.tv_hip_title);
		firstViewh.btn_hip_title = (Button) firstView.findViewById(R.id.btn_hip_title);
		firstViewh.iv_hip_dotted = (ImageView) firstView.findViewById(R.id.iv_hip_dotted);
		firstViewh.rel_hip_info = (RelativeLayout) firstView.findViewById(R.id.rel_hip_info);
		firstViewh.rel_hip_header = (RelativeLayout) firstView.findViewById(R.id.rel_hip_header);
		firstViewh.iv_hip_header = (ImageView) firstView.findViewById(R.id.iv_hip_header);
		firstViewh.tv_hip_num = (TextView) firstView.findViewById(R.id.tv_hip_num);
		firstViewh.tv_hip_content = (TextView) firstView.findViewById(R.id.tv_hip_content);
		firstViewh.tv_hip_from = (TextView) firstView.findViewById(R.id.tv_hip_from);
		firstViewh.iv_hip_info_line_fill = (ImageView) firstView
				.findViewById(R.id.iv_hip_info_line_fill);
		firstViewh.iv_hip_info_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_hip_info_line_bottom);//iv_hip_info_line_bottom
		firstViewh.iv_hip_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// setCompoundDrawables draws a drawable only if its bounds are set, so the icon is sized
		// from the screen: 0.035 of the width by 0.020 of the height, truncated to int. On a 1080
		// by 1920 screen that is 37 by 38 pixels.
		Drawable tv_hip_from_drawable = getResources().getDrawable(
				R.drawable.iv_info_from);
		if (tv_hip_from_drawable != null) {
			tv_hip_from_drawable
					.setBounds(0, 0, (int) (0.035f * screenWidth),
							(int) (0.020F * screenHeight));
		}
		firstViewh.tv_hip_from
				.setCompoundDrawables(tv_hip_from_drawable, null, null, null);
		rel_home_item_problem_main.setOnClickListener(this);
	}
	
	/**
	 * Uses the shared numbers for the common views. The title button and source line have their
	 * own values, and the fill line takes 0.043 as its fourth value, as the source line does.
	 */
	public void initLocationProblem(ViewHolderProblem firstViewh) {
		mLayoutUtil.drawViewLayouts(rel_home_item_problem_main, 0.0f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_info_line_top, 0.0f,
				0.0f, 0.0f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_title, 0.0f, 0.0f,
				0.037f, 0.037f, 0.025f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.btn_hip_title, 0.0f, 0.066f,
				0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_dotted, 0.0f,
				0.0f, 0.0f + 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hip_info, 0.0f,
				0.0f, 0.0f + 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hip_header, 0.093f,
				0.075f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hip_header, 0.088f,
				0.049f, 0.0f, 0.0f + 0.0015f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hip_num, 0.0f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_content, 0.0f,
				0.0f, 0.0f + 0.029f, 0.029f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hip_from, 0.0f,
				0.0f, 0.0f, 0.0f + 0.043f, 0.0f + 0.018f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hip_info_line_fill, 0.0f,
				0.018f, 0.0f, 0.0f + 0.043f, 0.0f, 0.0f);
	}
	
	
	
	
	/**************** 圈子 *************************************************/
	class ViewHolderCircle {
		/**
		 * Views of one circle card, including the join icon and four member avatar slots.
		 */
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
	 * Binds a circle card. The root goes into the shared field rel_home_item_circle_main, which
	 * initLocationCircle and initContentCircle read next.
	 */
	public void findViewCircle(ViewHolderCircle firstViewh, View firstView) {
		rel_home_item_circle_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_circle_main);
		firstViewh.iv_hic_info_line_top = (ImageView) firstView
				.findViewById(R.id.iv_hic_info_line_top);
		firstViewh.tv_hic_title = (TextView) firstView.findViewById(R.id.tv_hic_title);
		firstViewh.iv_hic_add = (ImageView) firstView.findViewById(R.id.iv_hic_add);
		firstViewh.iv_hic_dotted = (ImageView) firstView.findViewById(R.id.iv_hic_dotted);
		firstViewh.rel_hic_info = (RelativeLayout) firstView.findViewById(R.id.rel_hic_info);
		firstViewh.rel_hic_header = (RelativeLayout) firstView.findViewById(R.id.rel_hic_header);
		firstViewh.iv_hic_header = (ImageView) firstView.findViewById(R.id.iv_hic_header);
		firstViewh.tv_hic_num = (TextView) firstView.findViewById(R.id.tv_hic_num);
		firstViewh.tv_hic_content = (TextView) firstView.findViewById(R.id.tv_hic_content);
		firstViewh.iv_hic_friend_header01 = (ImageView) firstView
				.findViewById(R.id.iv_hic_friend_header01);
		firstViewh.iv_hic_friend_header02 = (ImageView) firstView
				.findViewById(R.id.iv_hic_friend_header02);
		firstViewh.iv_hic_friend_header03 = (ImageView) firstView
				.findViewById(R.id.iv_hic_friend_header03);
		firstViewh.iv_hic_friend_header04 = (ImageView) firstView
				.findViewById(R.id.iv_hic_friend_header04);
		firstViewh.iv_hic_info_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_hic_info_line_bottom);
		firstViewh.iv_hic_info_line_fill = (ImageView) firstView
				.findViewById(R.id.iv_hic_info_line_fill);
		firstViewh.iv_hic_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		rel_home_item_circle_main.setOnClickListener(this);
	}
	
	/**
	 * The four avatars share one size. The first gets 0.018 as its last value, and the other three
	 * get 0.023 as their third.
	 */
	public void initLocationCircle(ViewHolderCircle firstViewh) {
		mLayoutUtil.drawViewLayouts(rel_home_item_circle_main, 0.0f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_info_line_top, 0.0f,
				0.0f, 0.0f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hic_title, 0.0f, 0.0f,
				0.037f, 0.037f, 0.025f, 0.0f);
		mLayoutUtil.drawViewlLayouts(firstViewh.iv_hic_add, 0.051f,
				0.028f, 0.022f, 0.025f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_dotted, 0.0f,
				0.0f, 0.0f + 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hic_info, 0.0f,
				0.0f, 0.0f + 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hic_header, 0.093f,
				0.075f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hic_header, 0.088f,
				0.049f, 0.0f, 0.0f + 0.0015f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hic_num, 0.0f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hic_content, 0.0f,
				0.0f, 0.0f + 0.029f, 0.029f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header01, 0.058f,
				0.036f, 0.0f, 0.0f, 0.0f, 0.0f + 0.018f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header02, 0.058f,
				0.036f, 0.0f + 0.023f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header03, 0.058f,
				0.036f, 0.0f + 0.023f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_friend_header04, 0.058f,
				0.036f, 0.0f + 0.023f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hic_info_line_fill, 0.0f,
				0.018f, 0.0f, 0.0f, 0.0f, 0.0f);
	}
	
	/********************************************************* 体验**************************************************/
	class ViewHolderEvaluating {
		/**
		 * Views of one experience card, with the same structure as the activity card under its own
		 * ids.
		 */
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
	 * Binds an experience card. The root goes into the shared field rel_home_item_evaluating_main
	 * for the next two steps.
	 */
	public void findViewEvaluating(ViewHolderEvaluating firstViewh,
			View firstView) {
		rel_home_item_evaluating_main = (RelativeLayout) firstView.findViewById(R.id.rel_home_item_evaluating_main);
		firstViewh.iv_hie_info_line_top = (ImageView) firstView
				.findViewById(R.id.iv_hie_info_line_top);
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
		firstViewh.iv_hie_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		rel_home_item_evaluating_main.setOnClickListener(this);
	}
	
	/**
	 * Uses the same numbers as initLocationActivity, view for view.
	 */
	public void initLocationEvaluating(ViewHolderEvaluating firstViewh) {
		mLayoutUtil.drawViewLayouts(rel_home_item_evaluating_main, 0.0f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_info_line_top, 0.0f,
				0.0f, 0.0f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hie_title, 0.0f, 0.0f,
				0.037f, 0.037f, 0.025f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_dotted, 0.0f,
				0.0f, 0.0f + 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_info, 0.0f,
				0.0f, 0.0f + 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_header, 0.093f,
				0.075f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_header, 0.088f,
				0.049f, 0.0f, 0.0f + 0.0015f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hie_num, 0.0f,
				0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_rating, 0.0f,
				0.0f, 0.0f + 0.029f, 0.0f);//rel_hie_rating
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hie_rating, 0.0f,
				0.0f, 0.0f, 0.0f);//tv_hie_rating
		mLayoutUtil.drawViewLayouts(firstViewh.ratbar_hie, 0.0f, 0.0f,
				0.0f, 0.0f);//ratbar_hie
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hie_content, 0.0f,
				0.0f, 0.0f + 0.029f, 0.029f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hie_info_line_fill, 0.0f,
				0.018f, 0.0f, 0.0f, 0.0f, 0.0f);// iv_hie_info_line_fill
	}
	
	
}

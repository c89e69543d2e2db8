/*
 * Details screen for one discover category, built on ClassDetailsBaseActivity, which holds the
 * views, fields and PostDiscoverType request. initHead reads the category id and title from the
 * launching Intent, and user data from preferences. initLogic loads the first page. onClick lets
 * the base class handle the click first, then routes it: category buttons switch classifyId and
 * reload in place, item rows open detail screens using the entity stored in the row's tag, and the
 * right title button opens search. destroyClose shuts down the static executor shared by
 * SlideShowView.
 */
package com.oblario.modou.activity.discover.classifydetails;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.circle.ChatCircleActivity;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.discover.more.DiscoverDetailsMoreActivity;
import com.oblario.modou.activity.discover.moreattention.MoreAttentionActivity;
import com.oblario.modou.activity.discover.search.DiscoverSearchActivity;
import com.oblario.modou.activity.social.beanCircleInformation.SocialBeanCircleInformationActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.view.SlideShowView;

/**
 * 发现-分类详情
 * 
 */
public class ClassDetailsActivity extends ClassDetailsBaseActivity{

	public ClassDetailsActivity() {
		super(R.layout.activity_discover_classify_details);
	}
	
	@Override
	protected void initHead() {
		TAG = getClass().getName();
		// Either extra may be absent and come back null; the title falls back to "分类名称" below.
		classifyId = getIntent().getStringExtra("classifyId");
		classifyTitle = getIntent().getStringExtra("classifyTitle");
		mBtnRight.setBackgroundResource(R.drawable.iv_search);
		mBtnRight.setOnClickListener(this);
		mgetNetData = new GetNetData();
		
		mContext = this;
		// Without a stored user id, userid becomes "-1"; status and age default to empty strings.
		userid=PreferencesUtils.getString(mContext,"user_id", "-1");
		status = PreferencesUtils.getString(mContext,"user_status", "");//用户正常状态
		age = PreferencesUtils.getString(mContext,"user_age", "");//用户年龄
		
		setTittle(classifyTitle != null ? classifyTitle : "分类名称");
		
	}

	@Override
	protected void initLogic() {
		// Page 1 is requested for the current classifyId, the same call used by every reload
		// below.
		PostDiscoverType(1);//子类信息请求控制
	}
	 
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.rel_related_commodity01:
			// The id comes from the tag stored under R.id.tag_discover_id and the second value
			// from the plain tag. Concatenating with "" turns a missing tag into the text "null"
			// instead of throwing.
			commodityIntent(""+rel_related_commodity01.getTag(R.id.tag_discover_id),""+rel_related_commodity01.getTag());//跳转至商品action
			break;

		case R.id.rel_related_commodity02:
			commodityIntent(""+rel_related_commodity02.getTag(R.id.tag_discover_id),""+rel_related_commodity02.getTag());//跳转至商品action
			break; 
		case R.id.bt_classify1:
			// The button's tag must hold a detect entity or this cast fails. classifyTitle is not
			// updated here, so the "more" intent below still carries the title read in initHead,
			// together with the new id.
			DiscoverListEntity.Data.detect bt_classification1 = (DiscoverListEntity.Data.detect)bt_classify1.getTag();
			setTittle(bt_classification1.discoverName != null ? bt_classification1.discoverName : "分类名称");
			classifyId = bt_classification1.id;
			PostDiscoverType(1);//子类信息请求控制			
			break;
			
		case R.id.bt_classify2:
			DiscoverListEntity.Data.detect bt_classification2 = (DiscoverListEntity.Data.detect)bt_classify2.getTag();
			setTittle(bt_classification2.discoverName != null ? bt_classification2.discoverName : "分类名称");
			classifyId = bt_classification2.id;
			PostDiscoverType(1);//子类信息请求控制						
			break;
			
		case R.id.bt_classify3:
			DiscoverListEntity.Data.detect bt_classification3 = (DiscoverListEntity.Data.detect)bt_classify3.getTag();
			setTittle(bt_classification3.discoverName != null ? bt_classification3.discoverName : "分类名称");
			classifyId = bt_classification3.id;
			PostDiscoverType(1);//子类信息请求控制						
			break;
			
		case R.id.bt_classify4:
			DiscoverListEntity.Data.detect bt_classification4 = (DiscoverListEntity.Data.detect)bt_classify4.getTag();
			setTittle(bt_classification4.discoverName != null ? bt_classification4.discoverName : "分类名称");
			classifyId = bt_classification4.id;
			PostDiscoverType(1);//子类信息请求控制										
			break;
		
		case R.id.tv_more_attention:
			Intent intent_more = new Intent(mContext, MoreAttentionActivity.class);
			startActivity(intent_more);
			break;
			
		case R.id.rel_classify_hint_more:
			// overridePendingTransition only takes effect when called right after startActivity,
			// which is why it follows that call.
			Intent intent_details = new Intent(ApplicationData.context, DiscoverDetailsMoreActivity.class);
			intent_details.putExtra("classifyId", classifyId);
			intent_details.putExtra("classifyTitle", classifyTitle);
			startActivity(intent_details);
			((Activity)mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
			
		case R.id.tv_dpm201_title_none:
			// Tapping the empty-result title reloads page 1 for the current category.
			PostDiscoverType(1);						
			break; 
			
		case R.id.rel_home_item_activity_main://活动详情	
			HomeListEntity.Data.list activity	= (HomeListEntity.Data.list) rel_home_item_activity_main.getTag();		
			Intent intent_activity = new Intent(mContext,CommodityActionDetailsActivity.class);
			intent_activity.putExtra("topic_ids", ""+activity.id);
			startActivity(intent_activity);
			break;
			
		case R.id.rel_home_item_circle_main: //豆圈详情
			HomeListEntity.Data.list circle	= (HomeListEntity.Data.list) rel_home_item_circle_main.getTag();	
			// Logged-out users are sent to login. Otherwise joined is parsed as text: only "true",
			// in any case, opens the chat. Any other value, including null, opens the circle info
			// screen.
			if (ApplicationData.isLogin) {
				if (Boolean.parseBoolean(circle.joined)) {
					Intent intent_circle = new Intent(mContext,ChatCircleActivity.class);
					intent_circle.putExtra("chat_circle_name", circle.circle_name);//聊天昵称
					intent_circle.putExtra("chat_circle_id", circle.group_id);//豆圈聊天群组ID
					intent_circle.putExtra("chat_circle_id_server", circle.id);//服务器豆圈ID
					intent_circle.putExtra("chat_circle_num", circle.participate_totle);//人数
					intent_circle.putExtra("chat_circle_Icon", circle.circle_icon);//主题图
					intent_circle.putExtra("chat_circle_create_user", circle.create_user);//创建人
					startActivity(intent_circle);
				}else {
					// This branch uses different extra keys from the chat branch; only
					// chat_circle_id_server and chat_circle_create_user are shared, so the two
					// target screens must read their own keys.
					Intent intent_userInfor = new Intent(mContext,SocialBeanCircleInformationActivity.class);
					intent_userInfor.putExtra("circle_name", circle.circle_name);
					intent_userInfor.putExtra("circle_id", circle.group_id);
					intent_userInfor.putExtra("chat_circle_id_server", circle.id);
					intent_userInfor.putExtra("circle_num", circle.participate_totle);
					intent_userInfor.putExtra("circle_Icon", circle.circle_icon);
					intent_userInfor.putExtra("circle_Desc", circle.circle_desc);
					intent_userInfor.putExtra("chat_circle_create_user", circle.create_user);
					startActivity(intent_userInfor);
				}
			}else {
				Intent intent = new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}
			break;
			
		case R.id.rel_home_item_evaluating_main: //评价详情
			HomeListEntity.Data.list evaluating	= (HomeListEntity.Data.list) rel_home_item_evaluating_main.getTag();		
			Intent intent_evaluating = new Intent(mContext,EvaluatingDetailsActivity.class);
			intent_evaluating.putExtra("topic_ids", ""+evaluating.id);
			startActivity(intent_evaluating);
			break;
			
		case R.id.rel_home_item_problem_main: //问题详情
			HomeListEntity.Data.list problem	= (HomeListEntity.Data.list) rel_home_item_problem_main.getTag();		
			Intent intent_problem = new Intent(mContext,ProblemDetails01Activity.class);
			intent_problem.putExtra("topic_ids", ""+problem.id);
			startActivity(intent_problem);
			break; 
			
		case R.id.btn_title_view_right: //发现搜索
			Intent intent_search = new Intent(ApplicationData.context, DiscoverSearchActivity.class);
			startActivity(intent_search);
			break;
			
		}
	}
	 

	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
		// The executor is static, so it outlives this activity. It is shut down and set to null so
		// that the null check still holds if destroyClose runs again.
		if (SlideShowView.scheduledExecutorService!=null) {
			SlideShowView.scheduledExecutorService.shutdown();
			SlideShowView.scheduledExecutorService = null;
		}
	}

}

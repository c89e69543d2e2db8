/*
 * Shows a product-review details page whose layout and shared fields come from
 * CommodityActionDetailsBaseActivity. initHead reads the topic id from the intent and creates the
 * helpers, and initLogic attaches the image grid adapter. Every onResume reloads the page through
 * PostDiscover(1), so the data is refreshed after returning from any screen opened here. Clicks
 * open comment details, the add-friend prompt for the two shown commenters, a second-level details
 * page, the image viewer, and the invite, review and share screens. Clicking a related product
 * instead swaps topicIds and reloads in place. Some actions need a login and show a login dialog
 * or start LoginActivity when there is none.
 */
package com.oblario.modou.activity.details.actiondetails;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.imagedemo.ImagePagerActivity;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.AddFriendOperationPromptFrameActivity;
import com.oblario.modou.activity.details.comment.CommentActivity;
import com.oblario.modou.activity.details.seconddeatils.SecondPagesDetailsActivity;
import com.oblario.modou.activity.releaseEvaluating.ReleaseEvaluatingActivity;
import com.oblario.modou.activity.share.InviteEvaluatingActivity;
import com.oblario.modou.activity.share.ShareActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.adapter.MyImgAdapter;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.SpannableStringUtils;
import com.oblario.modou.util.TransitionTime;

import java.util.ArrayList;

/**
 * 商品评测详情
 */
public class CommodityActionDetailsActivity extends CommodityActionDetailsBaseActivity {
	public CommodityActionDetailsActivity(){
		super(R.layout.activity_commodity_action_details);
	}
	@Override
	protected void initHead() {
		TAG=this.getClass().getName();
		mBtnRight.setBackgroundResource(R.drawable.iv_share);
		mBtnRight.setOnClickListener(this);
		
		mgetNetData=new GetNetData();
		mContext=this;
		mImgAdapter=new MyImgAdapter(mContext);
		imageUrls=new ArrayList<String>();
		
		topicIds=getIntent().getStringExtra("topic_ids");
		tranTimes=new TransitionTime(System.currentTimeMillis());
		// One viewer intent is made here and reused; onItemClick overwrites its extras on each
		// tap.
		intent_iv1=new Intent(mContext, ImagePagerActivity.class);
		// Falls back to "0" when no user id has been saved.
		userId=PreferencesUtils.getString(mContext, "user_id", "0");
		spannableStrUtil=new SpannableStringUtils(mContext);
	}

	@Override
	protected void initLogic() {
		grid_pidt01_img.setAdapter(mImgAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows creation, so this is the first load as well as the reload each
		// time the page comes back to the foreground.
		PostDiscover(1);
	}

	@Override
	public void onClick(View view) {
		// The base class handles the click first; ids not matched below fall through to default.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rel_bean_comment01_main:
			// The comment entry is read back from the row's tag, so the row carries its own data
			// to the comment screen.
			CommentEntity.Data.discuss discuss_01 = (CommentEntity.Data.discuss) rel_bean_comment01_main.getTag();
			Intent intent_comment = new Intent(mContext, CommentActivity.class);
			intent_comment.putExtra("comment_entity", discuss_01);
			intent_comment.putExtra("comment_id", discuss_01.id);
			intent_comment.putExtra("deatils_topicid", topicIds);
			intent_comment.putExtra("comment_title", mTvTitle.getText().toString());
			startActivity(intent_comment);
			break;
		case R.id.iv_bean_comment01_add:
			// Without a login, the comment-row add buttons show a login dialog, while the buttons
			// further down start LoginActivity instead.
			if(ApplicationData.isLogin){
				CommentEntity.Data.discuss discuss1 = (CommentEntity.Data.discuss) rel_bean_comment01_main.getTag();
				Intent intent_add1=new Intent(mContext,AddFriendOperationPromptFrameActivity.class);
				// No "type" extra is sent, so the prompt opens in friend mode.
				intent_add1.putExtra("atteMemberId", discuss1.memberId);
				intent_add1.putExtra("atteMemberheader", discuss1.icon);
				intent_add1.putExtra("atteMembername", discuss1.nickname);
				startActivity(intent_add1);
			}else{
				initDialog(mContext);
				login_dialog.show();
			}
			break;
		case R.id.rel_bean_comment02_main:
			CommentEntity.Data.discuss discuss_02 = (CommentEntity.Data.discuss) rel_bean_comment02_main.getTag();
			Intent intent_comment2 = new Intent(mContext, CommentActivity.class);
			intent_comment2.putExtra("comment_entity", discuss_02);
			intent_comment2.putExtra("comment_id", discuss_02.id);
			intent_comment2.putExtra("deatils_topicid", topicIds);
			intent_comment2.putExtra("comment_title", mTvTitle.getText().toString());
			startActivity(intent_comment2);
			break;
		case R.id.iv_bean_comment02_add:
			if(ApplicationData.isLogin){
				CommentEntity.Data.discuss discuss2 = (CommentEntity.Data.discuss) rel_bean_comment02_main.getTag();
				Intent intent_add2=new Intent(mContext,AddFriendOperationPromptFrameActivity.class);
				intent_add2.putExtra("atteMemberId", discuss2.memberId);
				intent_add2.putExtra("atteMemberheader", discuss2.icon);
				intent_add2.putExtra("atteMembername", discuss2.nickname);
				startActivity(intent_add2);
			}else{
				initDialog(mContext);
				login_dialog.show();
			}
			break;
		case R.id.rel_commodity_hint_more:
			secondPage();
			break;
		case R.id.rel_related_commodity01:
			// Adding "" turns the tag into a string, and a null tag becomes the text "null". The
			// page then scrolls to the top and reloads for the new topic.
			topicIds = rel_related_commodity01.getTag() + "";
			scroll_details_commodity.scrollTo(0, 0);
			PostDiscover(1);
			break;
		case R.id.rel_related_commodity02:
			// Both related-product cases scroll to the top before reloading, so the new product is
			// shown from its start.
			scroll_details_commodity.scrollTo(0, 0);
			topicIds = rel_related_commodity02.getTag() + "";
			PostDiscover(1);
			break;
		// 邀请评测
		case R.id.bt_invite_commodity:
			if(!ApplicationData.isLogin){
				Intent intent=new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				Intent intent_invite_commodity = new Intent(mContext, InviteEvaluatingActivity.class);
				intent_invite_commodity.putExtra("topicid", topicIds);
				startActivity(intent_invite_commodity);
			}
			break;
		// 评论评测 
		case R.id.bt_user_commodity:
			if(!ApplicationData.isLogin){
				Intent intent=new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				Intent intent_release_commodity = new Intent(mContext, ReleaseEvaluatingActivity.class);
				// Each extra comes from a keyed tag on the button, and adding "" turns a missing
				// tag into the text "null". Note that TopicName is read from tag_discover_id.
				intent_release_commodity.putExtra("TopicType", view.getTag(R.id.tag_evaluate_type) + "");
				intent_release_commodity.putExtra("TopicName", view.getTag(R.id.tag_discover_id) + "");
				intent_release_commodity.putExtra("replayPersonNumber", view.getTag(R.id.tag_comment_id) + "");
				intent_release_commodity.putExtra("TopicId", view.getTag(R.id.tag_second) + "");
				intent_release_commodity.putExtra("TopicName1", view.getTag(R.id.tag_evaluate1) + "");
				intent_release_commodity.putExtra("TopicName2", view.getTag(R.id.tag_evaluate2) + "");
				intent_release_commodity.putExtra("TopicName3", view.getTag(R.id.tag_evaluate3) + "");
				intent_release_commodity.putExtra("TopicName4", view.getTag(R.id.tag_evaluate4) + "");
				startActivity(intent_release_commodity);
			}
			break;
		case R.id.btn_title_view_right:
			if(!ApplicationData.isLogin){
				Intent intent=new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				// 分享
				Intent intent_share = new Intent(mContext, ShareActivity.class);
				intent_share.putExtra("topicid", topicIds);
				// topicContent is a field shared with the base class, and it is passed to the
				// share screen along with the topic id.
				intent_share.putExtra("topicContent", topicContent);
				startActivity(intent_share);
			}
			
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		switch (parent.getId()) {
		case R.id.grid_pidt01_img:
			String url_iv1=(String) view.findViewById(R.id.item_grida_image).getTag();
			// Sends the whole image list and the tapped position, so the viewer opens at the image
			// that was tapped.
			intent_iv1.putExtra("image_urls", (ArrayList<String>)imageUrls);
			intent_iv1.putExtra("image_index", position);
			startActivity(intent_iv1);
			break;
		default:
			break;
		}

	}
	public void secondPage(){
		Intent intent_seconddetails=new Intent(mContext,SecondPagesDetailsActivity.class);
		// deatils_head is added only once mHomeList is set; otherwise the second page gets only
		// the topic id.
		if(mHomeList!=null)
			intent_seconddetails.putExtra("deatils_head", mHomeList);
		intent_seconddetails.putExtra("deatils_topicid", topicIds);
		startActivity(intent_seconddetails);
	}
	@Override
	protected void destroyClose() {
		
	}
	@Override
	protected void pauseClose() {
		
	}
	

}

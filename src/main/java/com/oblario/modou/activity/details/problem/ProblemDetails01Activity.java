/*
 * Shows a question that already has answers, and sends the user from it to related screens.
 * initHead fills shared fields: the context, the image adapter and list, one reusable image-viewer
 * intent, the topic id from the launching intent and the stored user id. onClick and onItemClick
 * later read these fields. Most actions first check ApplicationData.isLogin and open LoginActivity
 * for a logged-out user instead. Tapping a related-topic row swaps topicIds, scrolls to the top
 * and reloads, so one activity instance can show a chain of topics.
 */
package com.oblario.modou.activity.details.problem;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.imagedemo.ImagePagerActivity;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.AddFriendOperationPromptFrameActivity;
import com.oblario.modou.activity.details.comment.CommentActivity;
import com.oblario.modou.activity.details.seconddeatils.SecondPagesDetailsActivity;
import com.oblario.modou.activity.inviteAnswer.InviteAnswerActivity;
import com.oblario.modou.activity.releaseAnswer.ReleaseAnswerActivity;
import com.oblario.modou.activity.share.ShareActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.adapter.MyImgAdapter;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.SpannableStringUtils;

import java.util.ArrayList;

//问题 有答案
public class ProblemDetails01Activity extends ProblemDetails01BaseActivity {

	public ProblemDetails01Activity() {

		// Hands the answered-question layout to the base class, which inflates it.
		super(R.layout.activity_problem_details01);
	}

	//初始化数据
	@Override
	protected void initHead() {
		TAG = getClass().getName();
		setTittle("");
		mContext = ProblemDetails01Activity.this;
		spannableStrUtil = new SpannableStringUtils(mContext);
		mBtnRight.setBackgroundResource(R.drawable.iv_share);
		mBtnRight.setOnClickListener(this);
		mgetNetData = new GetNetData();
		mImgAdapter = new MyImgAdapter(mContext);
		mImgList = new ArrayList<String>();
		// A single intent is reused for every image tap; its extras are simply overwritten on each
		// click.
		intent_iv1 = new Intent(mContext, ImagePagerActivity.class);
		// Starts as the id passed in "topic_ids" and may later be replaced by a related-topic
		// row's tag.
		topicIds = getIntent().getStringExtra("topic_ids");
		// Falls back to "0" when no user id is stored, so the add-friend self check then compares
		// reply authors against "0".
		userId = PreferencesUtils.getString(mContext, "user_id", "0");
	}
	
	
	//设置信息
	@Override
	protected void initLogic() {
		grid_pidt01_img.setAdapter(mImgAdapter);
	}

	@Override
	protected void pauseClose() {

	}


	@Override
	protected void onResume() {
		// Runs on the first show and again on every return from a launched screen, so the topic
		// data is requested anew each time.
		super.onResume();
		// 获取信息
		PostDiscover(1);
	}
	@Override
	protected void destroyClose() {

	}

	
	
	// 图片点击事件
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
		// Only the image grid is handled, so other adapter views that use this listener are
		// ignored.
		if (arg0.getId() == R.id.grid_pidt01_img) {
			String url = (String)view.findViewById(R.id.item_grida_image).getTag();
			// Sends the whole list plus the tapped position, so the pager opens at that image;
			// tapping the third cell passes index 2.
			intent_iv1.putExtra("image_urls", (ArrayList<String>)mImgList);
			intent_iv1.putExtra("image_index", arg2);
			startActivity(intent_iv1);
		}

	}
	@Override
	public void onClick(View arg0) {
		// Lets the base class handle its own clicks before the cases below run.
		super.onClick(arg0);
		
		switch (arg0.getId()) {
		case R.id.tv_pidt01_attention://关注

			// This login guard repeats for every action except secondPage and the related-topic
			// rows, which work while logged out.
			if (ApplicationData.isLogin== false) {
				Intent intent = new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				PostAttention(3);
			}
			
			
			break;
		case R.id.btn_pidt01_invite_answer: //邀请回答


			if (ApplicationData.isLogin== false) {
				Intent intent = new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				Intent intent_invite = new Intent(mContext, InviteAnswerActivity.class);
				intent_invite.putExtra("topicid", topicIds);
				startActivity(intent_invite);
				
			}
		
			
			break;
		case R.id.btn_pidt01_answer://回答


			if (ApplicationData.isLogin== false) {
				Intent intent = new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				Intent intent_release = new Intent(mContext, ReleaseAnswerActivity.class);
				intent_release.putExtra("topic_id", topicIds);
				startActivity(intent_release);
			}
			
			
			break;
		case R.id.rel_details01_reply01_main://回复
			if (ApplicationData.isLogin== false) {
				Intent intent = new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				
				// The first reply row's tag carries its discuss entity. The code passes the entity
				// itself and, separately, its id and the current title.
				CommentEntity.Data.discuss comment = (CommentEntity.Data.discuss) rel_details01_reply01_main.getTag();
				Intent intent_comment = new Intent(mContext, CommentActivity.class);
				intent_comment.putExtra("comment_entity", comment);
				intent_comment.putExtra("comment_id", comment.id);
				intent_comment.putExtra("deatils_topicid", topicIds);
				intent_comment.putExtra("comment_title", tv_pidt01_title.getText().toString());
				startActivity(intent_comment);
				
			}
		
			break;
		case R.id.iv_dr01_add://加好友

			if (ApplicationData.isLogin== false) {
				Intent intent = new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				if(ApplicationData.isLogin == true){
					CommentEntity.Data.discuss comment_btn01 = (CommentEntity.Data.discuss) rel_details01_reply01_main.getTag();
					// A reply written by the current user gives a toast saying you cannot add
					// yourself; any other author opens the add-friend prompt with their id, icon
					// and nickname.
					if (comment_btn01.memberId.equals(userId)){
						showToast("不能添加自己");
					}else{
						Intent intent_add1 = new Intent(mContext, AddFriendOperationPromptFrameActivity.class);
						intent_add1.putExtra("atteMemberId", comment_btn01.memberId);
						intent_add1.putExtra("atteMemberheader", comment_btn01.icon);
						intent_add1.putExtra("atteMembername", comment_btn01.nickname);
						startActivity(intent_add1);
				}
					
				}
			}
		
			break;
		case R.id.rel_details01_reply02_main://回复
			if (ApplicationData.isLogin== false) {
				Intent intent = new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				// Same as the first reply row, but reads the second row's tagged entity.
				CommentEntity.Data.discuss comment = (CommentEntity.Data.discuss) rel_details01_reply02_main.getTag();
				Intent intent_comment = new Intent(mContext, CommentActivity.class);
				intent_comment.putExtra("comment_entity", comment);
				intent_comment.putExtra("comment_id", comment.id);
				intent_comment.putExtra("deatils_topicid", topicIds);
				intent_comment.putExtra("comment_title", tv_pidt01_title.getText().toString());
				startActivity(intent_comment);
			}
		
			break;
		case R.id.iv_dr02_add://加好友

			if (ApplicationData.isLogin== false) {
				Intent intent = new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				if(ApplicationData.isLogin == true){
					// Same self check as the first row, reading the second row's tagged author.
					CommentEntity.Data.discuss comment_btn01 = (CommentEntity.Data.discuss) rel_details01_reply02_main.getTag();
					if (comment_btn01.memberId.equals(userId)){
						showToast("不能添加自己");
					}else{
						Intent intent_add1 = new Intent(mContext, AddFriendOperationPromptFrameActivity.class);
						intent_add1.putExtra("atteMemberId", comment_btn01.memberId);
						intent_add1.putExtra("atteMemberheader", comment_btn01.icon);
						intent_add1.putExtra("atteMembername", comment_btn01.nickname);
						startActivity(intent_add1);
					}
					
				}
			}
		
			break;

		case R.id.rel_details_problem01_hint_more://查看二级页面
				secondPage();
			break;
		case R.id.rel_details_problem01_more01://点击跳转详情
			// Concatenating with "" turns the tag object into the string id that becomes the new
			// current topic.
			topicIds =rel_details_problem01_more01.getTag()+"";
			scroll_details_problem.scrollTo(0, 0);
			PostDiscover(1);
			break;
		case R.id.rel_details_problem01_more02://点击跳转详情
			// Scrolls back to the top before reloading, so the new topic is shown from its start.
			scroll_details_problem.scrollTo(0, 0);
			topicIds =rel_details_problem01_more02.getTag()+"";
			PostDiscover(1);
			break;
		case R.id.btn_title_view_right://分享
			if (ApplicationData.isLogin== false) {
				Intent intent = new Intent(mContext,LoginActivity.class);
				startActivity(intent);
			}else{
				// Shares the current topic id together with topicContent, the text the base class
				// holds for this topic.
				Intent intent_share = new Intent(mContext, ShareActivity.class);
				intent_share.putExtra("topicid", topicIds);
				intent_share.putExtra("topicContent", topicContent);
				startActivity(intent_share);
			}
		
			break;
		default:
			break;
		}
	}
	//二级页面
	public void secondPage(){
		Intent intent_seconddetails = new Intent(mContext,SecondPagesDetailsActivity.class);
		// The header list is attached only when present, so the second-level screen may get no
		// "deatils_head" extra.
		if (mHomeList != null) {
			intent_seconddetails.putExtra("deatils_head", mHomeList);
		}
		// The topic id is always sent, so the second-level screen knows which topic's items to
		// show.
		intent_seconddetails.putExtra("deatils_topicid", topicIds);
		startActivity(intent_seconddetails);
	}


}

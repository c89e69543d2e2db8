/*
 * Shows one comment and its replies, reading the topic id, comment id, first-comment entities,
 * title and source page from the launching Intent, then asking the base class to load the first
 * page of replies. Clicks drive the reply input bar, the face panel, sending a reply, title
 * navigation and sharing. Checked-state changes drive like, dislike and collect requests, each of
 * which first redirects to LoginActivity when ApplicationData.isLogin is false. Pull-to-refresh
 * reloads with type 1 and load-more asks for the next page with type 2.
 */
package com.oblario.modou.activity.details.comment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.share.ShareActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class CommentActivity extends CommentBaseActivity {
	
	/**从哪个页面跳转到此页面 0 为直接进入此页面 1：（问答）*/
	public int fromcomment = 0;
	
	public CommentActivity(){	
		super(R.layout.activity_comment_details);
	}
	
	@Override
	protected void initHead() {
		TAG = getClass().getName();
		mBtnRight.setBackgroundResource(R.drawable.iv_share);
		mBtnRight.setOnClickListener(this);
		mgetNetData = new GetNetData();		
		mContext = this;
		// getCommentList and the base class's addCommentDatas and noCommentReferch push results
		// into this adapter, so it has to be created here.
		mxListViewAdapter = new mXListViewAdapter(mContext);
		//获取帖子ID
		topicIds = getIntent().getStringExtra("deatils_topicid");
		//获取评论ID
		commentId = getIntent().getStringExtra("comment_id");
		//获取第一评论实体类
		mCommentFirst = (CommentEntity.Data.discuss)getIntent().getSerializableExtra("comment_entity");
		//获取首页第一评论实体类首页
		mCommentFirst_home = (HomeListEntity.Data.list.firstDiscuss)getIntent().getSerializableExtra("comment_entity_home");
		//获取发现页第一评论实体类
		mCommentFirst_search =(DiscoverListEntity.Data.topics.firstDiscuss)getIntent().getSerializableExtra("comment_entity_search");
		//获取标题
		tittle = getIntent().getStringExtra("comment_title");
		//来源页面
		fromcomment = getIntent().getIntExtra("fromcomment", 0);
		//获取用户ID
		userIds = PreferencesUtils.getString(mContext, "user_id", "");		
		setTittle(tittle.equals("")?"":tittle);	
		
	}
	
	@Override
	protected void initLogic() {
		// Type 1 resets paging to the first page before the request goes out.
		getCommentList(1);
		commonalityData();
	}
	
	@Override
	public void onClick(View v) {
		// The base class's click handling runs before the cases below.
		super.onClick(v);
		switch (v.getId()) {	
		case R.id.btn_sdc_comment:
			// Hides the like/collect bar and shows the reply input in its place.
			Lin_sdc_operation.setVisibility(View.GONE);
			sirel_cff_input.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_face_si:
			// The keyboard is closed first so it does not cover the face panel; closing the panel
			// restores the 0.066f values that initLocation uses for the collapsed bar, and opening
			// it applies 0.302f to both the bar and the input.
			imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0); // 强制隐藏键盘
			if (ll_facechoose_si.getVisibility() == View.VISIBLE) {
				ll_facechoose_si.setVisibility(View.GONE);
				mLayoutUtil.drawViewLayout(sirel_cff_input, 0.0f, 0.066f, 0.0f,0);
				mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0.0f, 0.066f, 0.0f,0.0f,0.0f,0.0f);
			} else {			
				// Closing the picture panel keeps only one panel open at a time.
				ll_picturechoose_si.setVisibility(View.GONE);
				ll_facechoose_si.setVisibility(View.VISIBLE);
				mLayoutUtil.drawViewLayout(sirel_cff_input, 0.0f, 0.302f, 0.0f,0);
				mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0.0f, 0.302f, 0.0f,0.0f,0.0f,0.0f);
			}
			break;
		case R.id.btn_send_si:
			// Type 3 routes the server reply to the post-comment branch of paddingDatas and error.
			commentPost(3);
			break;
		case R.id.et_sendmessage_si:
			Log.i("spoor_list", "CircleDynamicFragment" + " 输入框");
			// Tapping the text box closes whichever panel is open and returns the bar to its
			// collapsed values.
			if (ll_facechoose_si.getVisibility() == View.VISIBLE) {
				ll_facechoose_si.setVisibility(View.GONE);
				mLayoutUtil.drawViewLayout(sirel_cff_input, 0.0f, 0.066f, 0.0f,0);
			}
			if (ll_picturechoose_si.getVisibility() == View.VISIBLE) {
				ll_picturechoose_si.setVisibility(View.GONE);
				mLayoutUtil.drawViewLayout(sirel_cff_input, 0.0f, 0.066f, 0.0f,0);
			}
			break;
		case R.id.rel_ipd_title:
			// Only when opened from the Q&A flow does the title open the topic's problem details;
			// otherwise it just closes this page.
			if(fromcomment == 1){
				Intent intent_problem = new Intent(mContext, ProblemDetails01Activity.class);
				intent_problem.putExtra("topic_ids", ""+topicIds);
				this.startActivity(intent_problem);
			}else{
				finish();
			}
			break;
		//分享
		case R.id.btn_title_view_right:
			// Sharing needs a logged-in user; without one the user is sent to login and no share
			// page opens.
			if (!ApplicationData.isLogin) {
				Intent intent = new Intent(mContext,
						LoginActivity.class);
				startActivity(intent);
				return;
			}
			Intent intent_share = new Intent(mContext, ShareActivity.class);
			intent_share.putExtra("topicid", topicIds);
			this.startActivity(intent_share);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		switch (buttonView.getId()) {
		// 点赞
		case R.id.rb_sdc_parise:
			if (!ApplicationData.isLogin) {
				Intent intent = new Intent(mContext,
						LoginActivity.class);
				startActivity(intent);
				return;
			}
			// Like and dislike exclude each other: if dislike is already checked, the like check
			// is undone with a toast and no request is sent.
			if (rb_sdc_on_parise.isChecked()) {
				rb_sdc_parise.setChecked(false);
				showToast("已经踩过了");
			} else {
				// The count is raised on screen before the request, e.g. 5 becomes "+6点赞", without
				// waiting for the server.
				parseNumMain++;
				tv_ipd_parisenumMAIN.setText("+" + parseNumMain + "点赞");
				parise(4,0);
			}
			break;
		// 点踩
		case R.id.rb_sdc_on_parise:
			if (!ApplicationData.isLogin) {
				Intent intent = new Intent(mContext,
						LoginActivity.class);
				startActivity(intent);
				return;
			}
			if (rb_sdc_parise.isChecked()) {
				showToast("已经赞过了");
				rb_sdc_on_parise.setChecked(false);
			} else {
				// Status 1 sends isApplaud "false", the dislike form of the same request.
				parise(4,1);
			}
			break;
		// 收藏
		case R.id.rb_sdc_collect:
			if (!ApplicationData.isLogin) {
				Intent intent = new Intent(mContext,
						LoginActivity.class);
				startActivity(intent);
				return;
			}
			// Type 5 is passed through as the connect type of the collect request.
			attention(5);
			break;

		case R.id.btn_ipd_add:
			// Adding a friend only shows a toast here.
			showToast("添加好友");
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		getCommentList(1);
		
	}
	
	@Override
	public void onLoadMore() {
		// getCommentList increments pagenum before requesting, so each pull asks for the next
		// page.
		getCommentList(2);
	}
	
	@Override
	protected void onActivityResult(int requesCode, int resultCode, Intent data) {
		// A result with request and result code both 200 hides the view held in add and clears the
		// reference, so a later result does not touch it again.
		if(requesCode == 200){
			if(resultCode == 200){
				if(add != null){
					add.setVisibility(View.GONE);
					add = null;
				}
			}
		}
		LOG(""+resultCode);
	}
	
	@Override
	protected void pauseClose() {
		// Closes the keyboard when the page pauses so it does not stay over other screens.
		imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0); // 强制隐藏键盘	
	}
	
	@Override
	protected void destroyClose() {
		
	}
}

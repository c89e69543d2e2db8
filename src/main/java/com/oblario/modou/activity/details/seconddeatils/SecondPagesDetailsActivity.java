/*
 * Drives the topic detail screen. It reads the topic id and an optional preloaded header entity
 * from the launching Intent, then either shows that header at once through the inherited handler
 * or fetches it with PostDiscover(0). A good header (what 200) makes the base class request the
 * first comment page, so pull-to-refresh restarts that chain, and load-more asks for the next
 * page. Clicks and check changes call the inherited request methods with connect types 2 to 5 or
 * open other screens. Most of them first check ApplicationData.isLogin and send a signed-out user
 * to LoginActivity instead.
 */
package com.oblario.modou.activity.details.seconddeatils;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.example.imagedemo.ImagePagerActivity;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.comment.CommentActivity;
import com.oblario.modou.activity.releaseAnswer.ReleaseAnswerActivity;
import com.oblario.modou.activity.releaseEvaluating.ReleaseEvaluatingActivity;
import com.oblario.modou.activity.share.InviteEvaluatingActivity;
import com.oblario.modou.activity.share.ShareActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.adapter.MyImgAdapter;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.SpannableStringUtils;

import java.util.ArrayList;

public class SecondPagesDetailsActivity extends SecondPagesDetailsBaseActivity {

	
	/**
	 * The platform builds an Activity through its no-argument constructor, so this is the only
	 * place the layout id enters the constructor chain.
	 */
	public SecondPagesDetailsActivity(){
		super(R.layout.activity_secondpages_details);
	}

	
	/**
	 * Fills the shared fields the inherited request methods read. userId falls back to "0" when no
	 * user id is stored, and that value is sent as memberId and placed in the header URL path.
	 */
	@Override
	protected void initHead() {
		TAG = this.getClass().getName();
		
		mBtnRight.setBackgroundResource(R.drawable.iv_share);
		mBtnRight.setOnClickListener(this);
		
		mgetNetData = new GetNetData();
		mContext = this;
		spannableStrUtil = new SpannableStringUtils(this.mContext);
		mxListViewAdapter = new mXListViewAdapter(mContext);
		mImgAdapter = new MyImgAdapter(mContext);
		imageListUrls = new ArrayList<String>();
		// One Intent is reused for every image tap; each tap overwrites its image_urls and
		// image_index extras before starting it.
		intent_iv1 = new Intent(mContext, ImagePagerActivity.class);		
						
		topicIds = getIntent().getStringExtra("deatils_topicid");
		mHomeList = (HomeListEntity) getIntent().getSerializableExtra("deatils_head");
		userId = PreferencesUtils.getString(mContext, "user_id", "0");
	}
	
	/**
	 * A header passed in by the caller skips the header request. A status of "true"
	 * (Boolean.parseBoolean ignores case) posts what 200 with arg1 0, and the handler then loads
	 * the first comment page. Any other status only shows a toast and loads no comments.
	 */
	@Override
	protected void initLogic() {
		if (mHomeList != null) {
			Message message = Message.obtain();
			Boolean status = Boolean.parseBoolean(mHomeList.status);
			if (status) {
				message.what = 200; //头部数据成功
				message.obj = mHomeList;
				message.arg1 = 0;
				mHanlder.sendMessage(message);
			}else{
				showToast("数据为空");
			}
		}else{
			PostDiscover(0);
		}
	}

	/**
	 * Refreshing starts again from the header; its success message triggers getCommentList(1),
	 * which resets paging to page 0.
	 */
	@Override
	public void onRefresh() {//刷新
		 PostDiscover(0);// 刷新头部
	}

	/**
	 * Type 2 raises pagenum by one before the request; the base class lowers it again when that
	 * page fails or comes back empty.
	 */
	@Override
	public void onLoadMore() {//加载
		getCommentList(2);
	}  

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		LOG("arg2"+position);
		if(arg0.getId() == R.id.grid_pidt01_img){//点击图片的监听
				String imgpath=(String) view.findViewById(R.id.item_grida_image).getTag();
				// The full URL list goes along and position picks the starting image, so both
				// depend on imageListUrls matching the grid's order.
				intent_iv1.putExtra("image_urls", (ArrayList<String>)imageListUrls);//传递图片url
				intent_iv1.putExtra("image_index", position);//指定点击图片的索引
				startActivity(intent_iv1);
		}else if(arg0.getId() == R.id.xlist_secondpage_details){//点击评论的item；
			// Position 0 is treated as the header row. Other positions resolve through
			// getItemAtPosition, which accounts for header views, to the discuss object shown in
			// that row.
			if (position == 0) {
				LOG("点击了头部条目！");
			}else{
				 if(ApplicationData.isLogin==false){
					 	Intent intent=new Intent(mContext, LoginActivity.class);
						startActivity(intent); //跳转到登陆页面
					}else{
				    	CommentEntity.Data.discuss comment = (CommentEntity.Data.discuss)xlist_secondpage_details.getItemAtPosition(position);//得到点击评论的对象
				    	LOG("comment_id"+comment.id);
				    	Intent intent=new Intent(mContext, CommentActivity.class);
				    	intent.putExtra("comment_entity", comment);
						intent.putExtra("comment_id", comment.id);//父评论的id
						intent.putExtra("deatils_topicid", topicIds);
						intent.putExtra("comment_title", mTvTitle.getText().toString());
						startActivity(intent);
					}	
			}
	    }
	}

	@Override
	public void onClick(View v) {
		// Lets the inherited onClick see every click before the cases below.
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_ipd_add:
			 LOG("添加好友");
			 if (ApplicationData.isLogin==false) {
				intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent); //跳转到登陆页面
			}else{
				// The button carries its comment in the view tag and opens the same reply thread
				// as tapping the comment row.
				CommentEntity.Data.discuss comment = (CommentEntity.Data.discuss) v.getTag();
				Intent intent_comment=new Intent(mContext, CommentActivity.class);
				intent_comment.putExtra("comment_entity", comment);
		        intent_comment.putExtra("comment_id", comment.id);
				intent_comment.putExtra("deatils_topicid", topicIds);
				intent_comment.putExtra("comment_title", mTvTitle.getText().toString());
				startActivity(intent_comment);
			}
		
			break;
		case R.id.btn_spd_comment:
			if (ApplicationData.isLogin==false) {
				intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent); //跳转到登陆页面
			}else{
				Intent intent_topic = new Intent(mContext, ReleaseAnswerActivity.class);
				intent_topic.putExtra("topic_id", topicIds);
				startActivity(intent_topic);
			}
			
			break;
		case R.id.btn_face_si:// 对表情的控制
				imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0);
				// The input bar is laid out at 0.066 with the emoji panel closed and at 0.302 with
				// it open, for both the inner row and the outer container. Opening the emoji panel
				// also hides the picture panel, so at most one of them is visible.
				if (ll_facechoose_si.getVisibility() == View.VISIBLE) {
					ll_facechoose_si.setVisibility(View.GONE);
					mLayoutUtil.drawViewLayout(sirel_cff_input, 0, 0.066f, 0, 0);
					mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0, 0.066f, 0, 0, 0, 0);
				} else {
					ll_picturechoose_si.setVisibility(View.GONE);
					ll_facechoose_si.setVisibility(View.VISIBLE);
					mLayoutUtil.drawViewLayout(sirel_cff_input, 0, 0.302f, 0, 0);
					mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0, 0.302f, 0, 0, 0, 0);
				}
				break;
			case R.id.btn_send_si:// 发送评论
				// The input text is cleared only when the server confirms the post in paddingDatas
				// type 5. The keyboard is hidden even when commentPost rejects empty content.
				commentPost(5);//发送自己的评论
				imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0);
				break;
			case R.id.et_sendmessage_si:
				Log.i("spoor_list", "CircleDynamicFragment 输入框");
				// Tapping the text field closes whichever panel is open and shrinks the bar back
				// to its closed size.
				if (ll_facechoose_si.getVisibility() == View.VISIBLE) {
					ll_facechoose_si.setVisibility(View.GONE);
					mLayoutUtil.drawViewLayout(sirel_cff_input, 0, 0.066f, 0, 0);
				}
				if (ll_picturechoose_si.getVisibility() == View.VISIBLE) {
					ll_picturechoose_si.setVisibility(View.GONE);
					mLayoutUtil.drawViewLayout(sirel_cff_input, 0, 0.066f, 0, 0);
				}
				break;
				case R.id.btn_title_view_right:
					//进行分享界面
					if (ApplicationData.isLogin==false) {
						intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent); //跳转到登陆页面
					}else{
						Intent intent_share = new Intent(mContext, ShareActivity.class);
						intent_share.putExtra("topicid", topicIds);
						startActivity(intent_share);
					}
					
					break;
			case R.id.bt_user_evaluating:
				if (ApplicationData.isLogin==false) {
					intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent); //跳转到登陆页面
				}else{
					Intent intent_release=new Intent(mContext,ReleaseEvaluatingActivity.class);
					// The release screen is configured only from tags set on this button. Each tag
					// becomes a String through "" + tag, so a missing tag arrives as the text
					// "null".
					intent_release.putExtra("TopicType", ""+v.getTag(R.id.tag_evaluate_type));//评测类型
					intent_release.putExtra("TopicName", ""+v.getTag(R.id.tag_discover_id));//主题名字
					intent_release.putExtra("replayPersonNumber", ""+v.getTag(R.id.tag_comment_id));
					intent_release.putExtra("TopicId", ""+v.getTag(R.id.tag_second));
					intent_release.putExtra("TopicName1", ""+v.getTag(R.id.tag_evaluate1));
					intent_release.putExtra("TopicName2", ""+v.getTag(R.id.tag_evaluate2));
					intent_release.putExtra("TopicName3", ""+v.getTag(R.id.tag_evaluate3));
					intent_release.putExtra("TopicName4", ""+v.getTag(R.id.tag_evaluate4));
					startActivity(intent_release);
				}
				
				break;
			case R.id.bt_invite_evaluating:
				if (ApplicationData.isLogin == false) {
						intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent); // 跳转到登陆页面
					} else {
						intent = new Intent(mContext, InviteEvaluatingActivity.class);
						// Type 1 marks this as an evaluation invite; the commodity invite below
						// sends no type extra.
						intent.putExtra("type", 1);//评测
						intent.putExtra("topicid", topicIds);
						startActivity(intent);
					}
				break;
			case R.id.bt_user_commodity:
				if (ApplicationData.isLogin==false) {
					intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent); //跳转到登陆页面
				}else{
					Intent intent_release_commodity=new Intent(mContext,ReleaseEvaluatingActivity.class);
					// Same extras as bt_user_evaluating, read from this button's own tags.
					intent_release_commodity.putExtra("TopicType", ""+v.getTag(R.id.tag_evaluate_type));//评测类型
					intent_release_commodity.putExtra("TopicName", ""+v.getTag(R.id.tag_discover_id));//主题名字
					intent_release_commodity.putExtra("replayPersonNumber", ""+v.getTag(R.id.tag_comment_id));
					intent_release_commodity.putExtra("TopicId", ""+v.getTag(R.id.tag_second));
					intent_release_commodity.putExtra("TopicName1", ""+v.getTag(R.id.tag_evaluate1));
					intent_release_commodity.putExtra("TopicName2", ""+v.getTag(R.id.tag_evaluate2));
					intent_release_commodity.putExtra("TopicName3", ""+v.getTag(R.id.tag_evaluate3));
					intent_release_commodity.putExtra("TopicName4", ""+v.getTag(R.id.tag_evaluate4));
					startActivity(intent_release_commodity);
				}
				
				break;
			case R.id.bt_invite_commodity:
				if (ApplicationData.isLogin == false) {
						intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent); // 跳转到登陆页面
					} else {
						Intent intent_invite_commodity = new Intent(mContext, InviteEvaluatingActivity.class);
						intent_invite_commodity.putExtra("topicid", topicIds);
						startActivity(intent_invite_commodity);
					}
				
				break;
			case R.id.rel_chat:
				// A signed-in user gets no action from this switch.
				if (ApplicationData.isLogin == false) {
					intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent); // 跳转到登陆页面
				}
				break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		Intent intent;
		switch (buttonView.getId()) {
		case R.id.rb_spd_parise://赞
			// Unchecking is ignored. This includes the setChecked(false) calls below, which
			// re-enter the listener with isChecked false, so no request is sent for them.
			if (!isChecked) {
				break;
			}
			 if (ApplicationData.isLogin==false) {
					intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent); //跳转到登陆页面
				}else{
					// When the opposite button is already checked, the new check is undone and
					// nothing is sent. Otherwise parise(3, 0) sends isApplaud=true, and the tread
					// case's parise(3, 1) sends false.
					if (rb_spd_on_parise.isChecked()) {
						rb_spd_parise.setChecked(false);
						showToast("已经踩过了");
					}else{
						parise(3, 0);
					}
				}
			break;
		case R.id.rb_spd_on_parise://踩
			if (!isChecked) {
				break;
			}
			if (ApplicationData.isLogin==false) {
				intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent); //跳转到登陆页面
			}else{
				if (rb_spd_parise.isChecked()) {
					showToast("已经赞过了");
					rb_spd_on_parise.setChecked(false);
				}else{
					parise(3, 1);
				}
			}
			break;
		case R.id.rb_spd_collect://收藏和取消收藏
			 // Unlike praise and tread, this has no isChecked guard: both checking and unchecking
			 // send the same attention(4) request, which carries no on/off flag.
			 if (ApplicationData.isLogin==false) {
					intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent); //跳转到登陆页面
				}else{
					attention(4);
				}
				break;

		default:
			break;
		}
	}
	
	@Override
	protected void pauseClose() {
		imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0);
	}

	@Override
	protected void destroyClose() {
		
	}
	
}

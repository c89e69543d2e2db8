/*
 * Holds the shared comment-page logic: it builds POST requests to list replies, post a reply, like
 * or dislike, and collect, and hands each to mgetNetData with a connect type. The server's answer
 * comes back through paddingDatas on success or error on failure, switched on that same type (1
 * refresh, 2 load more, 3 post). List answers are parsed with Gson and sent to mHanlder as what
 * 201, which passes them to addCommentDatas to fill the adapter and stop the list's refresh or
 * load-more state. Paging keeps pagenum and pagesize: type 1 resets them, type 2 increments
 * pagenum, and an empty or failed page steps it back.
 */
package com.oblario.modou.activity.details.comment;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.StringUtils;
import com.oblario.modou.util.TransitionTime;

import java.util.Date;

public class CommentBaseActivity extends CommentDataBaseActivity{
	
	/**当前的帖子id*/
	public int discId;
	/**显示当前第几页*/
	public int pagenum;
	/**显示多少条数据*/
	public int pagesize;
	/**已发送的评论内容*/
	private String postedComment = "";
		
	public CommentBaseActivity(int layID) {
		super(layID);
	}

	@Override
	protected void initHead() {
	}
	
	@Override
	protected void initContent() {
		tranTimes=new TransitionTime(System.currentTimeMillis());
		// The keyboard manager is used by pauseClose and the send and panel paths, so it must be
		// set here before those run.
		imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);   //获取输入框管理器
		findView();
	}
	
	@Override
	protected void initLocation(){	
		// The 0.066f input bar values set here are the collapsed values that the click handlers
		// and paddingDatas restore after a face or picture panel closes.
		mLayoutUtil.drawViewLayouts(mTvTitle, 0.373f, 0.0f, 0.0f, 0.0f);
		
		mLayoutUtil.drawViewlLayout(mBtnRight, 0.045f, 0.025f, 0.0f, 0.0f);
		
		//评论和输入所在的整体RelativeLayout
		mLayoutUtil.drawViewRBLayouts(xlist_details_comment, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.073f);
		
		//输入框的整体部分
		mLayoutUtil.drawViewRBLayout(sirel_cff_input, 0.0f, 0.066f, 0.0f,0.0f,0.0f,0.0f);		
		
		//输入框
		mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0.0f, 0.066f, 0.0f,0.0f,0.0f,0.0f);
		
		//设置子布局
		mLayoutUtil.drawViewRBLayout(rel_shuoshuo_send_select_si, 0.0f, 0.066f, 0.0f,0.0f,0.0f,0.0f);
		mLayoutUtil.drawViewRBLayout(iv_image_si, 0.0f, 0.02f, 0.0f, 0.0f, 0.0f, 0.0f);
		//输入部分
		mLayoutUtil.drawViewRBLayout(et_sendmessage_si, 0.756f, 0.054f, 0.0f, 0.032f,0.006f,0.0f);
		mLayoutUtil.drawViewLayout(btn_face_si, 0.064f, 0.036f, 0.021f, 0.0f);
		mLayoutUtil.drawViewLayout(btn_picture_si, 0.093f, 0.052f, 0.15f, 0.0f);
		mLayoutUtil.drawViewlLayout(btn_send_si, 0.065f,0.027f, 0.03f, 0);
		//当前帖子的总体部分
		mLayoutUtil.drawViewLayout(Lin_sdc_operation, 0f, 0.073f, 0f,0);
		//点赞点踩按钮
		mLayoutUtil.drawRadiobutton(rb_sdc_parise, 0.064f, 0.054f, 0.0f, 0f);
		mLayoutUtil.drawRadiobutton(rb_sdc_on_parise, 0.092f, 0.054f, 0.0f, 0f);
		//收藏按钮
		mLayoutUtil.drawRadiobutton(rb_sdc_collect, 0.061f, 0.054f, 0.0f, 0f);
		//评论点击按钮
		mLayoutUtil.drawViewRBLinearLayouts(btn_sdc_comment, 0.064f, 0.054f, 0.0f, 0, 0.0f, 0);
		
		
	}
	
	@Override
	public void paddingData(Object mEntity, int type) {
		
	}

	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson ;
		switch (type) {
		case 1://刷新评论
		case 2://加载更多评论
			gson = new Gson();
			try {
				// A body Gson cannot parse only ends the loading state; no message is posted and
				// pagenum is left as it is.
				mCommentList = gson.fromJson(mData, CommentEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			Message message = Message.obtain();
			// status is a string, and any value other than "true", ignoring case, counts as
			// failure and shows the server's message.
			if (Boolean.parseBoolean(mCommentList.status)) {
				message.arg1 = type;
				message.what = 201;
				message.obj = mCommentList;
				mHanlder.sendMessage(message);
			}else{
				showToast("" + mCommentList.message);
				onLoad();
			}
			break;
		case 3://发表评论
			gson = new Gson();
			// Re-enables the send button that commentPost disabled, whether or not the reply then
			// parses.
			btn_send_si.setClickable(true);;//在接受数据结束后，清除 按钮禁用
			try {
				mCommententity = gson.fromJson(mData, CommentEntity.class);
			} catch (Exception e) {
				return;
			}
			if (Boolean.parseBoolean(mCommententity.status)) {
				imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0); // 强制隐藏键盘
				showToast("评论成功");
				String content = postedComment;//已发送的评论内容
				// The list entry uses the same blank-processed text that commentPost sent, not the
				// raw input.
				content = StringUtils.replaceBlanktihuan(content);
				CommentEntity.Data.discuss datas = new CommentEntity.Data.discuss();
				datas.setIcon(""+PreferencesUtils.getString(ApplicationData.context, "user_header",""));
				datas.setNickname(""+PreferencesUtils.getString(ApplicationData.context, "user_nick",""));
				datas.setComment(""+content);
				// The entry's time is the current epoch milliseconds as text; icon, nickname and
				// member id come from preferences and userIds, so it can show before any reload.
				datas.setDiscussTime(""+new Date().getTime());
				datas.setMemberId(userIds+"");
				mxListViewAdapter.addItemNew(datas);
				mxListViewAdapter.notifyDataSetChanged();
				et_sendmessage_si.setText("");			
				if (ll_facechoose_si.getVisibility() == View.VISIBLE) {
					ll_facechoose_si.setVisibility(View.GONE);
					mLayoutUtil.drawViewLayout(sirel_cff_input, 0.0f, 0.066f, 0.0f,0);
				}
				if (ll_picturechoose_si.getVisibility() == View.VISIBLE) {
					ll_picturechoose_si.setVisibility(View.GONE);
					mLayoutUtil.drawViewLayout(sirel_cff_input, 0.0f, 0.066f, 0.0f,0);
				}
			}else{
				showToast("评论失败");
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void error(String msg,int type) {
		switch (type) {
		case 1:// 刷新评论
		case 2:// 加载更多评论
			// A failed load-more undoes the pagenum++ from getCommentList, e.g. a failed page 1
			// returns pagenum to 0 so the next pull asks for page 1 again.
			if (type == 2) {
				pagenum--;
			}
			CommentEntity.Data mCommentEntitys = new CommentEntity.Data();
			// An empty Data is passed in; noCommentReferch only adds it to the adapter for type 1.
			noCommentReferch(mCommentEntitys, type);
			break;
		case 3://发表评论
			btn_send_si.setClickable(true);;//在接受数据结束后，清除 按钮禁用
			break;
		default:
			break;
		}
		if (!checkNetState()) {
			Resources resource=mContext.getResources();
			showToast(""+resource.getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
		// onLoad runs on every failure type, after the network-state toast.
		onLoad();
	}
	
	/**
	 * 没有评论时更新
	 * */
	public void noCommentReferch(CommentEntity.Data datas, int type){
		// Ends the list's loading state first; only a refresh (type 1) puts the data at the top of
		// the adapter.
		onLoad();
		if(type == 1){
			mxListViewAdapter.addItemTop(datas);
			mxListViewAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 添加评论内容
	 * @param datas 评论实体类
	 * @param type 是刷新还是加载 1，2
	 */
	public void addCommentDatas(CommentEntity.Data datas, int type) {
		xlist_details_comment.setVisibility(View.VISIBLE);//显示评论内容
		if (type == 1 || type == 2) {
			// The first result after the page opens takes this branch; if it is type 2, only the
			// flag is cleared and nothing is added.
			if (isFirst) {
				isFirst = false;
				//======加载时
				if (type == 1) {
					// An empty first page marks loading complete with text mode 2 and passes the
					// empty data to noCommentReferch.
					if (datas.discuss.size() == 0) {
						if(datas.discuss.size() == 0){
							xlist_details_comment.setLoadMoreText(2);//加载完成
							noCommentReferch(datas, type);
						}else{
							mxListViewAdapter.addItemTop(datas);
							mxListViewAdapter.notifyDataSetChanged();
							onLoad();
						}
					}else {
						mxListViewAdapter.addItemTop(datas);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_details_comment.stopRefresh();
					}
				}
			} else {
				//======刷新时
				if (type == 1) {
					// Later refreshes put the new page at the top and stop the pull-down state.
					mxListViewAdapter.addItemTop(datas);
					mxListViewAdapter.notifyDataSetChanged();
					xlist_details_comment.stopRefresh();
				} else if (type == 2) {//加载更多时
					// An empty load-more page steps pagenum back, e.g. from 1 to 0, and sets text
					// mode 1 so the same page is asked for next time.
					if (datas.discuss.size() == 0) {
						LOG("没有更多数据");
						pagenum--;
						onLoad();
						xlist_details_comment.setLoadMoreText(1);
						return;
					}
					xlist_details_comment.stopLoadMore();
					mxListViewAdapter.addItemLast(datas);
					mxListViewAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void initLogic() {

	}
	
	/**
	 * 获取评论列表
	 *
	 * @param connectType 连接类型
	 */

	public void getCommentList(int connectType) {
		// An empty comment id only logs; no request is sent, so no response callback follows.
		if(commentId.equals("")){
			LOG("获取到的评论id为空");
		}else{
			String URL = "http://203.0.113.10/";
			StringBuilder mURL = new StringBuilder();
			mURL.append(URL);
			mURL.append("mobile/discuss/getDiscussByOneTopic.pc");// 获取评论
			RequestParams params = new RequestParams();
			if (connectType == 1) {//第一次加载
				// Type 1 always asks for page 0 with size 2 (sent as literal values), matching the
				// pagenum and pagesize stored here.
				discId = 1;
				pagenum = 0;
				pagesize = 2;
				params.addBodyParameter("memberId", userIds+"");
				params.addBodyParameter("discussId", commentId+"");
				params.addBodyParameter("topicId", topicIds+"");
				params.addBodyParameter("pagenum", "" + 0);
				params.addBodyParameter("pagesize", "" + 2);
			} else if (connectType == 2) {//加载更多时
				// Type 2 increments first and sends the new value, e.g. 0 becomes 1 with size 2;
				// addCommentDatas and error undo this on an empty or failed page.
				pagenum ++;
				params.addBodyParameter("memberId", userIds+"");
				params.addBodyParameter("discussId", commentId+"");
				params.addBodyParameter("topicId", topicIds+"");
				params.addBodyParameter("pagenum", "" + pagenum);
				params.addBodyParameter("pagesize", "" + pagesize);
			}
			mgetNetData.GetData(CommentBaseActivity.this, mURL.toString(), connectType, params);
		}
	}

	/**
	 * 发表评论
	 *
	 * @param connectType 连接类型
	 */

	public void commentPost(int connectType) {
		String content = et_sendmessage_si.getText().toString();
		// postedComment keeps the raw text; the emptiness check and the request use the text after
		// replaceBlanktihuan.
		postedComment = content;
		content = StringUtils.replaceBlanktihuan(content);
		if (content.length() == 0) {
			showToast("评论内容不能为空！");
		} else {
			// The button stays disabled until paddingDatas or error handles type 3 and re-enables
			// it.
			btn_send_si.setClickable(false);;//在接受数据前，设置按钮禁用
			String URL = "http://203.0.113.10/";
			StringBuilder mURL = new StringBuilder();
			mURL.append(URL);
			mURL.append("mobile/discuss/addDiscuss.pc");// 发表评论
			RequestParams params = new RequestParams();
			params.addBodyParameter("replyDiscussId", commentId+"");
			params.addBodyParameter("topicId", topicIds + "");
			params.addBodyParameter("memberId", ""+userIds);
			params.addBodyParameter("anonymity", "0");
			params.addBodyParameter("comment", content);
			mgetNetData.GetData(CommentBaseActivity.this, mURL.toString(), connectType, params);
		}
	}

	
	/**
	 * 点赞
	 * @param connectType 连接类型（点赞）
	 * @param status 0为点赞，1为点踩
	 */

	public void parise(int connectType, int status) {
		if(topicIds.equals("")){
			LOG("获取到的帖子id为空");
		}else{
			// The member id is read again from preferences here rather than taken from userIds.
			String memerid = PreferencesUtils.getString(mContext, "user_id", "");
			LOG("点赞 discussId:"+commentId+",userIds"+memerid+",isApplaud:"+(status == 0?"true":"false"));
			String URL = "http://203.0.113.10/mobile";
			StringBuilder mURL = new StringBuilder();
			mURL.append(URL);
			mURL.append("/discuss/attentionDiscuss.pc");// 点赞点踩
			RequestParams params = new RequestParams();
			params.addBodyParameter("memberId", "" +memerid);
			params.addBodyParameter("discussId", commentId+"");			
			// Status 0 sends "true" (like); any other status sends "false".
			params.addBodyParameter("isApplaud", status == 0?"true":"false");
			mgetNetData.GetData(CommentBaseActivity.this, mURL.toString(), connectType, params);
		}
	}

	/**
	 * 收藏
	 * @param connectType 连接类型（收藏）
	 */
	public void attention(int connectType) {
		if(topicIds.equals("")){
			LOG("获取到的帖子id为空");
		}else{
			String memerid = PreferencesUtils.getString(mContext, "user_id", "");
			LOG("收藏 discussId:"+commentId+",userIds"+memerid);
			String URL = "http://203.0.113.10/";
			StringBuilder mURL = new StringBuilder();
			mURL.append(URL);
			mURL.append("mobile/discuss/collectDiscuss.pc");// 收藏评论
			RequestParams params = new RequestParams();
			params.addBodyParameter("memberId", "" +memerid);
			params.addBodyParameter("discussId", commentId+"");
			// Collect always sends isApplaud "true".
			params.addBodyParameter("isApplaud", "true");
			mgetNetData.GetData(CommentBaseActivity.this, mURL.toString(), connectType, params);
		}
	}
	
	/**
	 * Runs addCommentDatas or noCommentReferch on the handler's thread; msg.arg1 carries the
	 * connect type, and paddingDatas posts what 201 with the parsed CommentEntity.
	 */
	public Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			int type = msg.arg1;
			switch (msg.what) {
			case 301:// 数据为空
				CommentEntity mCommentEntitys = (CommentEntity) msg.obj;
				// For what 301, obj is a CommentEntity and its data is passed on as the empty
				// case.
				noCommentReferch(mCommentEntitys.data, type);
				break;
			case 201:// 数据不为空
				CommentEntity mCommentEntity = (CommentEntity)msg.obj;
				addCommentDatas(mCommentEntity.data, type);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void pauseClose() {
		
	}
	
	@Override
	protected void destroyClose() {
	
	}

}

/*
 * Holds the requests and list logic behind the topic detail screen. Each request method posts form
 * parameters through GetNetData with a numeric connect type. paddingDatas and error branch on a
 * matching type: 0 header, 1 first comment page, 2 next page, 3 praise, 4 collect, 5 new comment.
 * Header and comment responses are parsed with Gson and turned into handler messages: what gives
 * success or empty, and arg1 carries the type. The handler chains a good header into
 * getCommentList(1) and feeds comment pages to addCommentDatas. That method uses pagenum and
 * isFirst to place a page at the top, append it, or roll paging back.
 */
package com.oblario.modou.activity.details.seconddeatils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.StringUtils;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

public class SecondPagesDetailsBaseActivity extends SecondPagesDetailsBaseDataActivity{

	/**
	 * Page index sent to the server. getCommentList(1) sets it to 0, each load-more raises it by
	 * one, and a failed or empty load-more lowers it again so the next attempt asks for the same
	 * page.
	 */
	public int pagenum;
	/**
	 * Set to 5 by getCommentList(1); load-more reuses it, so it is 0 until a first page has been
	 * requested.
	 */
	public int pagesize;
	public int discId;

	
	public SecondPagesDetailsBaseActivity(int xmlID){
		super(xmlID);
		}
	

	@Override
	protected void initHead() {}
	
	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(
				System.currentTimeMillis());
		findView();//找到控件
		xlist_secondpage_details.setOnTouchListener(this);
		xlist_secondpage_details.setPullLoadEnable(true);
		xlist_secondpage_details.setXListViewListener(this);
		xlist_secondpage_details.setRefreshTime(TimeUtils
				.getCurrentTimeInString());
		xlist_secondpage_details.setOnItemClickListener(this);
		xlist_secondpage_details.setAdapter(mxListViewAdapter);
		// The list stays GONE until addCommentDatas makes it visible, so nothing shows before a
		// comment page arrives.
		xlist_secondpage_details.setVisibility(View.GONE);
	}
	
	@Override
	protected void initLogic() {}
	
	@Override
	protected void pauseClose() {}
	
	@Override
	protected void destroyClose() {}
	
	
	/*Handler 展示头部和评论数据*/
	public Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			int type = msg.arg1;
			switch (msg.what) {
			case 200: //头部数据成功
				getCommentList(1);
				break;
			case 201: //评论数据成功
				CommentEntity mCommentEntity = (CommentEntity) msg.obj;  
				addCommentDatas(mCommentEntity.data, type);
				break;
			case 300: //头部数据失败
				showToast("获取数据失败");
				break;
			case 301: //没有数据
				CommentEntity mCommentEntitys = (CommentEntity) msg.obj;  
				noCommentReferch(mCommentEntitys.data, type);
				break;
				default:
				break;
			}
		};

	};
	
	public void attention(int connectType){
		// The member id here falls back to an empty string, while userId falls back to "0".
		if (topicIds.equals("")) {
			LOG("获取到的帖子id为空");
			return;
		}
		String  memerid = PreferencesUtils.getString(mContext, "user_id", "");
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/attentionTopic.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", ""+memerid);
		params.addBodyParameter("topicId", ""+topicIds);
		mgetNetData.GetData(SecondPagesDetailsBaseActivity.this, url.toString(), connectType, params );
	}
	
	public void parise(int connectType,int paraseStatus){
		if (topicIds.equals("")) {
			LOG("获取到的帖子id为空");
			return;
		}
		String  memerid = PreferencesUtils.getString(mContext, "user_id", "");
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/applaud.pc");
		RequestParams params  = new RequestParams();
		params.addBodyParameter("memberId", ""+memerid);
		params.addBodyParameter("topicId", ""+topicIds);
		// paraseStatus 0 sends isApplaud=true; any other value sends false.
		params.addBodyParameter("isApplaud", paraseStatus==0?"true":"false");
		mgetNetData.GetData(SecondPagesDetailsBaseActivity.this, url.toString(), connectType, params);
	}
	
	/**
	 * 获取评论列表
	 *  connectType=1  第一次访问
	 *  connectType=2  加载更多
	 * */	
	public void getCommentList(int connectType){ 
		if (topicIds.equals("")) {
			LOG("获取到的帖子id为空");
			return;
		}
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/discuss/getDiscussByOneTopic.pc");
		RequestParams params = new RequestParams();
		// Type 1 starts over at page 0 with size 5. Type 2 raises pagenum first, e.g. after two
		// load-mores it requests page 2 with size 5.
		if (connectType == 1) {
			discId = 1;
			pagenum = 0;
			pagesize = 5;
			params.addBodyParameter("memberId", ""+userId);
			params.addBodyParameter("discussId", "0");
			params.addBodyParameter("topicId", ""+topicIds);
			params.addBodyParameter("pagenum", ""+pagenum);
			params.addBodyParameter("pagesize", (""+pagesize));
		}else if(connectType == 2){
			pagenum = pagenum+1; 
			params.addBodyParameter("memberId", ""+userId);
			params.addBodyParameter("discussId", "0");
			params.addBodyParameter("topicId", ""+topicIds);
			params.addBodyParameter("pagenum", ""+pagenum);
			params.addBodyParameter("pagesize", ""+pagesize);
		}
		
		mgetNetData.GetData(SecondPagesDetailsBaseActivity.this, url.toString(), connectType, params);
	}
	
	/**获取头部详情信息
	 *  connectType=0  第一次访问
	 */
	@Override
	public void PostDiscover(int connectType){ 
		if (topicIds.equals("")) {
			LOG("获取到的帖子id为空");
			return;
		}
		
		// The ids also form the URL path: topic 12 with userId "0" gives .../getOneTopic/12/0.pc.
		// The topic id is sent again as a body parameter.
		StringBuilder ids = new StringBuilder();
		ids.append(topicIds);
		ids.append("/");
		ids.append(userId);
		ids.append(".pc");
		
		RequestParams params  = new RequestParams();
		params.addBodyParameter("topicId", ""+topicIds);
		mgetNetData.GetData(SecondPagesDetailsBaseActivity.this, "http://203.0.113.10/mobile/topic/getOneTopic/" + ids.toString(), connectType, params);
		
	}
	
	/**
	 * 发送自己的评论
	 * String topicId, String memberId, String anonymity, String comment
	 */
	public void commentPost(int connectType){    
		String content = et_sendmessage_si.getText().toString(); 
		content = StringUtils.replaceBlanktihuan(content);
		// The empty check runs on the text after StringUtils.replaceBlanktihuan has processed it.
		if (content.length() == 0) {
			showToast("评论内容不能为空！");
			return;
		}
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/discuss/addDiscuss.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("topicId", ""+topicIds);
		params.addBodyParameter("memberId", ""+userId);
		params.addBodyParameter("anonymity", ""+0);
		params.addBodyParameter("comment", content);
		mgetNetData.GetData(SecondPagesDetailsBaseActivity.this, url.toString(), connectType, params);
	}

	@Override
	public void paddingData(Object mEntity,int type) {
		
	}
	
	@Override
	public void paddingDatas(String mData,int type) {
		Gson gson = new Gson();
		// Boolean.parseBoolean yields true only for "true" in any case, so a null or other status
		// becomes what 300.
		if(type == 0){//头部数据
			try {
				mHomeList = gson.fromJson(mData, HomeListEntity.class);
			} catch (Exception e1) {
				showToast("获取数据失败");
				return;
			}
			Message message = Message.obtain();
			boolean status = Boolean.parseBoolean(mHomeList.status);
			if (status) {
				message.arg1 = type;
				message.what = 200; //头部数据成功
				message.obj = mHomeList;
				mHanlder.sendMessage(message);
			}else{
				message.arg1 = type;
				message.what = 300; //数据为空
				message.obj = mHomeList;
				mHanlder.sendMessage(message);
			}
		}else if(type == 1 || type == 2){//刷新数据
			try {
				mCommentList = gson.fromJson(mData, CommentEntity.class);
			} catch (Exception e1) {
				// An unparsable page calls onLoad and, for load-more, undoes the pagenum increment
				// so the next load-more asks for the same page.
				onLoad();
				if (type == 2) {
					pagenum = pagenum - 1;
				}
				return;
			}
			Message message = Message.obtain();
			boolean status = Boolean.parseBoolean(mCommentList.status);
			if (status) {
				message.arg1 = type;
				message.what =  201; //评论数据成功
				message.obj = mCommentList;
				mHanlder.sendMessage(message);
			}else{
				message.arg1 = type;
				message.what =  301; //没有数据
				message.obj = mCommentList;
				mHanlder.sendMessage(message);
			}
		}else if(type == 3){//点赞

		}else if(type == 4){//收藏

		}else if(type == 5){//评论回来的数据
			try {
				mCommententity = gson.fromJson(mData, CommentEntity.class);
			} catch (Exception e1) {
				return;
			}
			boolean status = Boolean.parseBoolean(mCommententity.status);
			if (status) {
				showToast("评论成功");
				//得到评论数据：用服务器返回的新评论（带id和孕期信息），点开它才能进入这条评论的回复
				CommentEntity.Data.discuss datas = mCommententity.data.discuss.get(0);
				
				mxListViewAdapter.addItemNew(datas);
				mxListViewAdapter.notifyDataSetChanged();
				
				// The input is cleared only after a successful post, so text from a failed post
				// stays in the field.
				et_sendmessage_si.setText("");
			}else{
				showToast("评论失败");
			}
			
		}
	}

	@Override
	public void error(String msg, int type) {
		// Any failure calls onLoad and warns when checkNetState reports no network. For comment
		// requests it also undoes a load-more's increment and passes an empty Data to
		// noCommentReferch.
		onLoad();
		if(!checkNetState()){
			Resources resource = mContext.getResources();
			showToast(""+ resource.getString(R.string.netstate_error));//提示没有网络
		}

		if (type == 1 || type == 2) {
			if (type == 2) {
				pagenum = pagenum - 1;
			}
			CommentEntity.Data mCommentEntitys = new CommentEntity.Data();
			noCommentReferch(mCommentEntitys, type);
		}
	}

	
	public void addDatas(HomeListEntity.Data datas,int type) {

	}

	public void addCommentDatas(CommentEntity.Data datas,int type) {
		// isFirst marks the first delivery, which shows only type 1 and clears the flag for either
		// type. An empty first page sets load-more text code 2 and pushes an empty Data. Later,
		// type 1 goes to addItemTop and type 2 is appended with addItemLast. An empty type 2 page
		// instead rolls pagenum back and sets load-more text code 1.
		xlist_secondpage_details.setVisibility(View.VISIBLE);
		if (type == 1 || type == 2) {
			if (isFirst) {
				isFirst = false;
				if (type == 1) {   //第一次进入
					if(datas.discuss.size() == 0){
						CommentEntity.Data datass = new CommentEntity.Data();
						xlist_secondpage_details.setLoadMoreText(2);
						noCommentReferch(datass, type); //刷新一次
					}else{
						mxListViewAdapter.addItemTop(datas);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_secondpage_details.stopRefresh();
					}
				}
			}else{
				if (type == 1) {  //刷新
					mxListViewAdapter.addItemTop(datas);
					mxListViewAdapter.notifyDataSetChanged();
					xlist_secondpage_details.stopRefresh();
				}else if(type == 2){ //加载
					if(datas.discuss.size() == 0){
						LOG("没有更多数据");
						pagenum = pagenum - 1;
						onLoad();
						xlist_secondpage_details.setLoadMoreText(1);
					}else{
						xlist_secondpage_details.stopLoadMore();
				        mxListViewAdapter.addItemLast(datas);
				        mxListViewAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	/**
	 * Handles empty or failed comment results. Only type 1 reaches the adapter, so an empty
	 * load-more leaves the current rows in place.
	 */
	public void noCommentReferch(CommentEntity.Data datas,int type){
		onLoad();
		if (type == 1) {
			mxListViewAdapter.addItemTop(datas);
			mxListViewAdapter.notifyDataSetChanged();
		}
	}
}

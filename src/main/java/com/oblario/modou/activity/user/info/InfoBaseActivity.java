/*
 * Fetches, pages and deletes the member's shared-topic messages and keeps the list and its adapter
 * in step with the replies. PostCreateTip, DeteleTip and ReadTip post form requests through
 * GetNetData tagged with a connection type (1 refresh, 2 load more, 3 delete, 4 mark read), and
 * paddingDatas and error switch on that type. paddingDatas parses refresh and load-more replies
 * and passes successful ones to a Handler, which adds them at the top or bottom of the adapter;
 * delete replies are applied in place by removing the selected rows. pagenum is advanced before a
 * load-more request and stepped back on each failed or empty load-more reply, so the next attempt
 * asks for the same page.
 */
package com.oblario.modou.activity.user.info;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import org.com.cctest.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面 父类
 *
 */
public class InfoBaseActivity extends InfoDataBaseActivity implements View.OnClickListener,XListView.IXListViewListener{

	public InfoBaseActivity(int layout) {
		super (layout);
	}
	public String memberId;
	/**
	 * pagenum counts from zero; pagesize is only assigned by a refresh, which fixes it at 10.
	 */
	public int pagenum, pagesize;
	@Override
	protected void initHead() {
		TAG = this.getClass().getName();
	}	
	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);           // 得到InputMethodManager的实例  
		findView();
		xlist_more_info.setOnTouchListener(this);
		// With the activity as listener, pulling the list calls onRefresh and onLoadMore, which
		// the subclass overrides.
		xlist_more_info.setPullLoadEnable(true);
		xlist_more_info.setXListViewListener(this);
		xlist_more_info.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_more_info.setOnItemClickListener(this);
	}
	@Override
	protected void initLogic() {
		
	}
	protected void pauseClose() {
		
	}

	@Override
	protected void destroyClose() {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
	}
	/**
	 * Sizes the list, tab row, divider, dot and both radio buttons through mLayoutUtil using
	 * fractional values; the two buttons get identical values.
	 */
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(xlist_more_info,0,0, 0, 0);
		mLayoutUtil.drawViewLayout(rg_more_info, 0,0.076f, 0, 0);
		mLayoutUtil.drawViewLayout(iv_more_info_line, 0,0.076f, 0.5f, 0);
		mLayoutUtil.drawViewlLayout(iv_more_info_point, 0.037f,0.021f, 0.127f, 0.027f);
		mLayoutUtil.drawRadiobutton(rb_consult_no,0.5f,0.076f,0,0);
		mLayoutUtil.drawRadiobutton(rb_consult_yes,0.5f,0.076f,0,0);
	}
	public void PostCreateTip(int connectType){ 
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/member/getShareTopicsByPage.pc");
		RequestParams params = new RequestParams();
		LOG("isNew:"+isNew+"pagenum:"+pagenum+"pagesize:"+pagesize +
				"memberId:"+memberId);
		// A refresh followed by two load-mores requests pages 0, 1 and 2, all with 10 rows.
		if(connectType==1){
			pagenum = 0;
			pagesize = 10;
			params.addBodyParameter("memberId", memberId+"");
			params.addBodyParameter("pagenum", pagenum+"");
			params.addBodyParameter("pagesize", pagesize+"");
			params.addBodyParameter("isNew", isNew+"");
		}else if(connectType==2){
			// The page is advanced before the request is sent; the failure paths in paddingDatas,
			// error and the Handler undo it.
			pagenum+=1;
			params.addBodyParameter("memberId", memberId+"");
			params.addBodyParameter("pagenum",pagenum+"");
			params.addBodyParameter("pagesize",pagesize+"");
			params.addBodyParameter("isNew", isNew+"");
		}
		mgetNetData.GetData(this, url.toString(), connectType, params);	
	}
	/**
	 * Bound to the Looper of the thread that constructs the activity, so adapter and list updates
	 * posted from paddingDatas run there.
	 */
	private Handler mHanlder = new Handler(){    
		public void handleMessage(android.os.Message msg) {
			int type = msg.arg1;
			AttentionTopicEntity mEntity = (AttentionTopicEntity)msg.obj;
				switch (msg.what) {
				case 200:
					// The adapter is attached on the first successful reply; isFirst is cleared
					// only when that reply had rows, so an empty first reply leads to attaching
					// again next time.
					if(isFirst){
						xlist_more_info.setAdapter(mxListViewAdapter);						
						if(type==1){
							// An empty refresh hides the new-message dot and sets footer state 2;
							// an empty load-more sets state 1.
							if(mEntity.data.list==null||mEntity.data.list.size()==0){
								onLoad();
								xlist_more_info.setLoadMoreText(2);
								iv_more_info_point.setVisibility(View.GONE);
								return;
							}
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_more_info.stopRefresh();
						}else if(type==2){	
							if(mEntity.data.list==null||mEntity.data.list.size()==0){
								// If pagenum went from 2 to 3 for this request, an empty page 3
								// brings it back to 2, so the next pull asks for page 3 again.
								pagenum--;
								onLoad();
								xlist_more_info.setLoadMoreText(1);
								return;
							}
							xlist_more_info.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
						isFirst = false;
					}else{
						// After the adapter is attached the same steps apply, except that an empty
						// refresh still goes on to addItemTop and stopRefresh.
						if(type==1){
							if(mEntity.data.list==null||mEntity.data.list.size()==0){
								onLoad();
								xlist_more_info.setLoadMoreText(2);
								iv_more_info_point.setVisibility(View.GONE);
							}
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_more_info.stopRefresh();
						}else if(type==2){
							if(mEntity.data.list==null||mEntity.data.list.size()==0){
								pagenum--;
								onLoad();
								xlist_more_info.setLoadMoreText(1);
								return;
							}
							xlist_more_info.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}	
				}
		}
	};
	/**
	 * shareIds is the comma-joined id list built in the subclass, trailing comma included.
	 */
	public void DeteleTip(int connectType,String shareIds){ 
		StringBuilder url = new StringBuilder();
		RequestParams params = new RequestParams();
		url.append("http://203.0.113.10/mobile/topic/shareDelete.pc");
		LOG(memberId + ","+shareIds);
		params.addBodyParameter("memberId", memberId+"");
		params.addBodyParameter("shareIds", shareIds+"");
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}
	/**
	 * Sends only shareId, without memberId.
	 */
	public void ReadTip(int connectType,String shareId){ 
		StringBuilder url = new StringBuilder();
		RequestParams params = new RequestParams();
		url.append("http://203.0.113.10/mobile/topic/shareReaded.pc");
		LOG(memberId + ","+shareId);
		params.addBodyParameter("shareId", shareId+"");
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}
	@Override
	public void paddingData(Object mEntity, int type) {
	}
	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		// Refresh and load-more share parsing; only type 2 touches pagenum on failure, because a
		// refresh resets it anyway.
		if (type==1||type == 2) {
			try {
				// A response that fails to parse ends the refresh or load animation and is
				// dropped; a load-more steps pagenum back.
				mAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
			} catch (Exception e) {
				if (type == 2) {
					pagenum--;
				}
				onLoad();	
				return;
			}
			Message message = Message.obtain();
			// Boolean.parseBoolean is true only for "true" in any letter case. Any other status,
			// or null, sends no message and ends the animation, so the list stays as it was.
			if (Boolean.parseBoolean(mAttentionTopicEntity.status)) {
				// arg1 carries the type so the Handler can tell a refresh from a load-more.
				message.arg1 = type;
				message.what = 200;
				message.obj = mAttentionTopicEntity;
				mHanlder.sendMessage(message);
			} else {
				if (type == 2) {
					pagenum--;
				}
				onLoad();
			}
		}	
		// Delete replies are applied right here instead of through the Handler.
		if(type==3){
			try {
				mDeleteAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
			} catch (Exception e) {
				mDeleteAttentionTopicEntity = null;
			}
			// A parse failure or an empty body only hides the progress bar; select mode and the
			// selection stay as they were.
			if (mDeleteAttentionTopicEntity == null) {
				pb_more_info.setVisibility(View.GONE);
				return;
			}
			if (Boolean.parseBoolean(mDeleteAttentionTopicEntity.status)) {
				pb_more_info.setVisibility(View.GONE); 
				isMulChoice = false;
				mBtnRight.setText("删除");
				LOG("mInfos.size():"+mInfos.size());
				LOG("selectid.size():"+selectid.size());
				// collect the selected items first so removals don't shift the remaining indices
				List<AttentionTopicEntity.Data.list> removedInfos = new ArrayList<AttentionTopicEntity.Data.list>();
				for (int i = 0;i< selectid.size();i++) {
					LOG("selectid.get(i):"+selectid.get(i));
					removedInfos.add(mInfos.get(Integer.parseInt(selectid.get(i))));
				}
				// removeAll matches by equals, so selections "1" and "3" out of five rows leave
				// rows 0, 2 and 4.
				mInfos.removeAll(removedInfos);
				selectid.clear();
				LOG("mInfos.size():"+mInfos.size());
				mxListViewAdapter.notifyDataSetChanged();
			}else {
				// A refused delete shows the server's message and keeps select mode and the
				// selection unchanged.
				showToastShort(mDeleteAttentionTopicEntity.message);
				pb_more_info.setVisibility(View.GONE); 
			}
		}
	}
	@Override
	public void error(String msg, int type) {
		pb_more_info.setVisibility(View.GONE); 
		// The network toast appears only when checkNetState returns false; the bar is hidden
		// either way.
		if(!checkNetState()){
			Resources resource = mContext.getResources();
			showToast(resource.getString(R.string.netstate_error)+"");
			}
		// A failed delete leaves select mode but keeps selectid and the button text.
		if(type==3){
			isMulChoice = false;
			mxListViewAdapter.notifyDataSetChanged();
		}
		Log.i("spoort_list", TAG + "数据请求失败："+msg);
		// A failed read mark (type 4) only hides the bar and logs the failure.
		if (type == 1 || type == 2) {
			if (type == 2) {
				pagenum--;
			}
			onLoad();
		}
	}
	@Override
	public void onRefresh() {
		
	}
	@Override
	public void onLoadMore() {
		
	}
	
}

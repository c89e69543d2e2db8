/*
 * Loads the home topic list page by page from the server, parses each JSON reply and hands
 * successful pages to a Handler that fills the list adapter. PostDiscover builds the request and
 * passes it to mgetNetData together with this fragment, the request type and the parameters.
 * paddingDatas takes a reply string and its type, and error handles a failed request. Type 1 means
 * a fresh first page and type 2 means load more. pagenum and circlenum are shared by all three
 * methods: requests advance them, and empty load-more replies step them back.
 */
package com.oblario.modou.fragment.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

public class HomeBaseFragment extends HomeBaseDataFragment{
	/**
	 * Sent as "pagenum". It is reset to 0 by a type-1 request, incremented before each type-2
	 * request, and decremented when a load-more page comes back empty, so the next load more asks
	 * for the same page again.
	 */
	public int pagenum = 0;
	public int pagesize;
	/**
	 * Moves in step with pagenum and is sent as "circlePageNumInMainPage".
	 */
	public int  circlenum = 0;
	/**
	 * userid, status and age are appended with ""+, so a null value is sent as the text "null".
	 */
	public String userid;
	public String status;//用户怀孕状态
	public String age;//用户孕龄
	
	public HomeBaseFragment(int layoutId) {
		super(layoutId);
	}
	
	/**
	 * Only what == 200 is handled; arg1 carries the request type and obj carries the parsed
	 * HomeListEntity posted by paddingDatas.
	 */
	private Handler mHanlder = new Handler(){
		public void handleMessage(android.os.Message msg){
			int type = msg.arg1;
			HomeListEntity mEntity= (HomeListEntity) msg.obj;
			switch(msg.what){
			case 200:
					// On the first page after a refresh, the adapter is attached to the list
					// before any rows are added. isFirst is then cleared so later pages take the
					// else branch.
					if (isFirst) {
						xlist_home.setAdapter(mxListViewAdapter);
							
						if (type == 1) {
							// An empty page breaks out of the switch before isFirst = false, so
							// the next message still counts as the first one.
							if(mEntity.data.list.size() == 0){
								onLoad();
								xlist_home.setLoadMoreText(2);
								break;
							}else{								
								// A refresh puts its rows at the top of the list and stops the
								// refresh header; a load more appends rows at the end.
								mxListViewAdapter.addItemTop(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
								xlist_home.stopRefresh();
							}
						}else if(type == 2){
							if(mEntity.data.list.size() == 0){
								onLoad();
								xlist_home.setLoadMoreText(1);
								break;
							}else{								
								xlist_home.stopLoadMore();
								mxListViewAdapter.addItemLast(mEntity.data,isFirst);
								mxListViewAdapter.notifyDataSetChanged();
							}
						}
						isFirst = false;
					} else {
						if (type == 1) {
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_home.stopRefresh();
						} else if (type == 2) {
							if(mEntity.data.list.size() == 0){
								// Only pagenum is stepped back here, so a retry asks for the same
								// page again.
								pagenum --;
								onLoad();
								xlist_home.setLoadMoreText(1);
							}else{								
								xlist_home.stopLoadMore();
								mxListViewAdapter.addItemLast(mEntity.data,isFirst);
								mxListViewAdapter.notifyDataSetChanged();
								
							}
						}
					}
				
				break;
			}
		};
	};

	/**初始化界面
	 */
	@Override
	protected void initHead() {
	}
	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();
		// listView添加触屏监听事件
		xlist_home.setOnTouchListener(this);
		// 设置是否加载更多
		xlist_home.setPullLoadEnable(true);
		// 设置是否刷新
		xlist_home.setXListViewListener(this);
		// 设置刷新的时间
		xlist_home.setRefreshTime(TimeUtils.getCurrentTimeInString());
		// 设置监听器
		xlist_home.setOnItemClickListener(this);

	}

	/**初始化控件位置
	 */
	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(mBtnLeft, 0.061f, 0.034f, 0, 0);
		mLayoutUtil.drawViewLayout(mTvTitle, 0.089f, 0.026f, 0, 0);
		mLayoutUtil.drawViewlLayout(mBtnRight, 0.061f, 0.034f, 0.023f, 0);
	
	}


	/**请求服务器链接
	 * @param connectType: 请求类型，1表示是首页，2表示加载更多
	 */
	@Override
	public void PostDiscover(int connectType) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/getTopicsByDetect.pc");
		RequestParams params = new RequestParams();
		// Type 1 resets both counters before sending, so it sends pagenum 0 and
		// circlePageNumInMainPage 0. Type 2 increments first, so the first load more after a
		// refresh sends 1 and 1. Any other type adds no parameters but still calls GetData.
		if (connectType == 1) {
			pagenum = 0;
			// The pagesize field is set to 1 here, and both branches send the literal "1" as
			// "pagesize".
			pagesize = 1;
			circlenum = 0;
			params.addBodyParameter("pageType", "0");
			params.addBodyParameter("discId", "1");
			params.addBodyParameter("pagenum", ""+pagenum);
			params.addBodyParameter("pagesize", "1");
			params.addBodyParameter("memberId", ""+userid);
			params.addBodyParameter("circlePageNumInMainPage",""+circlenum);
			params.addBodyParameter("pregnancyStatus", ""+status);
			params.addBodyParameter("pregnancyAge", ""+age);
		} else if (connectType == 2) {
			pagenum++;
			circlenum++;
			params.addBodyParameter("pageType", "0");
			params.addBodyParameter("discId", "1");
			params.addBodyParameter("pagenum", ""+pagenum);
			params.addBodyParameter("pagesize", "1");
			params.addBodyParameter("memberId", ""+userid);
			params.addBodyParameter("circlePageNumInMainPage",""+circlenum);
			params.addBodyParameter("pregnancyStatus", ""+status);
			params.addBodyParameter("pregnancyAge", ""+age);
		}
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}

	/**显示填充数据
	 * @param mData 返回字符串
	 * @param type 请求类型
	 */
	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		// Replies of any other type are ignored.
		if (type == 1 || type == 2) {
			try {
				// On a parse failure the loading state is stopped and nothing is posted; mHomeList
				// keeps its previous value.
				mHomeList = gson.fromJson(mData,HomeListEntity.class);
				
			} catch (Exception e) {
				onLoad();
				return;
			}

			Message message = Message.obtain();
			// Boolean.parseBoolean counts only "true" (ignoring case) as success; null or any
			// other text goes to the else branch.
			if (Boolean.parseBoolean(mHomeList.status)) {
				
				LOG("paddingDatas" + type);
				if (type == 1) {
					// The raw reply is cached under "home_data", which HomeFragment.onResume
					// replays. The adapter is cleared so the new first page replaces the old rows.
					PreferencesUtils.putString(mContext, "home_data", mData + "");				
					mxListViewAdapter.clearData();
				}
				// An empty type-2 page steps both counters back, so the retry repeats the same
				// request. No message is sent, so the handler is only given non-empty lists from
				// here.
				if(mHomeList.data.list.size() == 0 ){
					onLoad();
					if (type == 2) {
						pagenum--;
						circlenum--;
						xlist_home.setLoadMoreText(1);
					}} else {
						onLoad();
						message.arg1 = type;// 请求种类
						message.what = 200;// 请求成功表示
						message.obj = mHomeList;// 返回成功数据
						// The message is queued for the handler's thread instead of updating the
						// list inline.
						mHanlder.sendMessage(message);
					}
			} else {
				onLoad();
			}

		}
	}

	/**请求返回错误
	 * @param msg 错误信息
	 * @param type 类型
	 */
	@Override
	public void error(String msg, int type) {
		// Stops the loading state first, shows a toast only when checkNetState reports no network,
		// and logs the message in every case.
		onLoad();
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast("" + resource.getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
	}

}

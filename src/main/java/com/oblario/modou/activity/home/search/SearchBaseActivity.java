/*
 * Shared search logic. Each non-empty edit of the title box, and each done or enter key, starts a
 * fresh search (type 1); load-more asks for the next page (type 2). PostSearch sends key,
 * queryType, pagenum and pagesize as a POST. Replies that still match the current key go to
 * paddingDatas, which parses the JSON into DiscoverListEntity. When the status is true, the entity
 * passes to mHanlder, which fills the adapter and sets the footer text. pagenum is raised before a
 * page request and lowered again after an error, a false status or an empty page.
 */
package com.oblario.modou.activity.home.search;

import com.oblario.modou.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

/**
 * 搜索
 *
 */
public class SearchBaseActivity extends SearchDataBaseActivity{
	
	public int discId;
	
	/**
	 * 搜索类型
	 */
	public int queryType=1;
	/**
	 * 搜索关键字
	 */
	public String queryKey="";
	/**
	 * The keyword of the last fresh search. Load-more reuses it even after queryKey has changed,
	 * and replies are checked against it.
	 */
	public String key;
	/**
	 * 代表页码
	 */
	public int pagenum;
	/**
	 * 每页显示的条目数
	 */
	public int pagesize;
	
	public SearchBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		// Uses mContext, and below mxListViewAdapter, so both must be set before this runs.
		tranTimes=new TransitionTime(System.currentTimeMillis());
		imm= (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();
		xlist_search_problem.setOnTouchListener(this);
		xlist_search_problem.setPullLoadEnable(true); //设置上拉加载
		xlist_search_problem.setXListViewListener(this);
		xlist_search_problem.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_search_problem.setOnItemClickListener(this);
		xlist_search_problem.setAdapter(mxListViewAdapter);
		addTextchange();
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewRBLayouts(rel_search_title_view_main, 0, 0, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayout(btn_search_title_view_left, 0.061f, 0.034f, 0.021f, 0);
		mLayoutUtil.drawViewLayout(et_search_title_view_title, 0.756f, 0, 0.125f, 0);
		mLayoutUtil.drawViewLayout(iv_search_title_line, 0.756f, 0, 0.125f, 0.003f);
	}

	@Override
	protected void initLogic() {
		
	}

	/**
	 * 编辑框内容添加
	 */
	public void addTextchange(){
		et_search_title_view_title.addTextChangedListener(new TextWatcher() {
			public CharSequence temp;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s; 
				// Every keystroke that leaves text fires a new search. Clearing the box sends
				// nothing and keeps the old rows.
				if(temp.length() >0){
					queryKey=et_search_title_view_title.getText().toString();
					Log.i("spoort_list", TAG+"："+et_search_title_view_title.getText().toString());
					PostSearch(1);
				}else{
					Log.i("spoort_list", TAG+"："+et_search_title_view_title.getText().toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
			});
		
		et_search_title_view_title.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// For editor actions the key event can be null, so it is checked before its key
				// code is read.
				if (actionId == EditorInfo.IME_ACTION_DONE
	                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
					queryKey=et_search_title_view_title.getText().toString();
					 PostSearch(1);
					 Log.i("spoort_list", TAG+"搜索");
					 return true;
				}
				 return false;
			}
		});
		
	}
	
	/**
	 * 搜索请求
	 * @param connectType
	 */
	@Override
	public void PostSearch(int connectType){
		StringBuilder url=new StringBuilder();
		url.append("http://203.0.113.10/mobile/query/queryInDetect/"+queryType+".pc");
		RequestParams params =new RequestParams();
		// A fresh search fixes the key and starts at page 0 with 10 rows. For example, typing "ab"
		// sends key "ab", pagenum 0, pagesize 10.
		if(connectType ==1){
			key=queryKey;
			pagenum=0;
			pagesize=10;
			params.addBodyParameter("key",key+"");
			params.addBodyParameter("queryType",queryType+"");
			params.addBodyParameter("pagenum",pagenum+"");
			params.addBodyParameter("pagesize",pagesize+"");
		}else if(connectType ==2){
			pagenum=pagenum+1;
			params.addBodyParameter("key",key+"");
			params.addBodyParameter("queryType",queryType+"");
			params.addBodyParameter("pagenum",pagenum+"");
			params.addBodyParameter("pagesize",pagesize+"");
		}
		// Each search has its own request and listener: a reply that arrives after a search for
		// another keyword was sent is dropped, so it cannot replace the newer results.
		final String sentKey = "" + key;
		new GetNetData().GetData(new ConsultNet() {
			@Override
			public void paddingDatas(String datas, int connecttype) {
				if (sentKey.equals("" + key)) {
					SearchBaseActivity.this.paddingDatas(datas, connecttype);
				}
			}

			@Override
			public void paddingData(Object objectData, int connecttype) {
			}

			@Override
			public void error(String error, int connecttype) {
				if (sentKey.equals("" + key)) {
					SearchBaseActivity.this.error(error, connecttype);
				}
			}
		}, url.toString(), connectType, params);
	}
	@Override
	protected void pauseClose() {
		
	}

	@Override
	protected void destroyClose() {
		
	}

	/**
	 * get数据整理
	 * @param mEntity
	 * @param type
	 */
	@Override
	public void paddingData(Object mEntity, int type) {
		
	}
	
	/**
	 * post数据整理
	 * @param mData
	 * @param type
	 */
	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson=new Gson();
		// Only types 1 and 2 are parsed; replies of other types are ignored.
		if(type ==1 || type ==2){
			try {
				mHomeList=gson.fromJson(mData, DiscoverListEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			Message message=Message.obtain();
			// Any status other than "true" (in any letter case), including null, counts as
			// failure.
			if(Boolean.parseBoolean(mHomeList.status)){
				message.arg1=type;
				message.what=200;
				message.obj=mHomeList;
				// The handler was created when the activity was built, so the list is updated on
				// that thread's looper.
				mHanlder.sendMessage(message);
			}else{
				if(type ==2){
					// Undoes the increment from PostSearch, so the next load-more asks for the
					// same page again.
					pagenum--;
				}
				onLoad();
			}
		}
	}
	
	
	/**
	 * 数据请求失败接口
	 * @param msg 错误信息
	 * @param type 请求类型
	 */
	@Override
	public void error(String msg, int type) {
		// The toast appears only when the network is down. The page rollback and onLoad happen in
		// every case.
		if(!checkNetState()){
			showToast(getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG+"数据请求失败："+msg);
		if(type ==2){
			pagenum--;
		}
		onLoad();
	}
	
	private Handler mHanlder=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int type=msg.arg1;
			DiscoverListEntity mEntity=(DiscoverListEntity) msg.obj;
			switch (msg.what) {
			case 200:
				// On the first reply, an empty type-1 result breaks out before isFirst is cleared.
				// isFirst therefore stays true until a reply with rows or a type-2 reply arrives.
				// Apart from that, both branches update the list in the same way.
				if(isFirst){
					if(type ==1){
						// An empty search shows the no-result text for the keyword and replaces the
						// rows of the previous one with the header row alone.
						if(mEntity.data.topics.size()==0){ //没有多余数据
							onLoad();
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_search_problem.setLoadMoreSearchText(key);
							break;
						}else{ //有多余数据
							onLoad();
							// The footer text is set with 0 after rows arrive and with 1 after an
							// empty page.
							xlist_search_problem.setLoadMoreText(0);
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}else if(type ==2){
						if(mEntity.data.topics.size()==0){ //没有多余数据
							// An empty page undoes the increment. For example, if page 2 comes
							// back empty, pagenum returns to 1 and the next load-more asks for 2
							// again.
							pagenum--;
							onLoad();
							xlist_search_problem.setLoadMoreText(1);
							break;
						}else{ //有多余数据
							onLoad();
							xlist_search_problem.setLoadMoreText(0);
							// Next-page rows are added after the existing ones, while fresh
							// results go through addItemTop.
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}
					
					isFirst=false;
				}else{
					if(type ==1){
						// Later replies are handled like the first, except that isFirst is left
						// unchanged.
						if(mEntity.data.topics.size()==0){ //没有多余数据
							onLoad();
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_search_problem.setLoadMoreSearchText(key);
						}else{ //有多余数据
							onLoad();
							xlist_search_problem.setLoadMoreText(0);
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}else if(type ==2){
						if(mEntity.data.topics.size()==0){ //没有多余数据
							pagenum--;
							onLoad();
							xlist_search_problem.setLoadMoreText(1);
						}else{ //有多余数据
							onLoad();
							xlist_search_problem.setLoadMoreText(0);
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
	
			default:
				break;
			}
		}
	};

	
}

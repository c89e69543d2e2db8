/*
 * Loads the discover list and its top topics from the server and feeds them into the
 * pull-to-refresh list. Each request goes through mgetNetData with a numeric type, and responses
 * come back into paddingDatas and failures into error, which branch on that type. Type 1 reloads
 * the first page, 2 fetches the next page, 3 loads the general top topics and then the first page,
 * and 4 loads one category's topics to pick which details screen to open. List pages are posted to
 * mHanlder so adapter updates run on the thread that created the fragment. pagenum is the paging
 * state shared by PostDiscover and the handler.
 */
package com.oblario.modou.fragment.discover;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.util.Logger;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import java.util.ArrayList;
import java.util.List;

public class DiscoverBaseFragment extends DiscoverBaseDataFragment
{
	
	/**
	 * Receives parsed list pages: what 200 marks a successful page, arg1 carries the type (1 adds
	 * to the top, 2 appends) and obj the DiscoverListEntity.
	 */
	public Handler mHanlder = new Handler()
	{
		
		@Override
		public void handleMessage(Message msg)
		{
			int type = msg.arg1;
			DiscoverListEntity mEntity = (DiscoverListEntity)msg.obj;
			switch (msg.what)
			{
				case 200:
					// The adapter is attached here until a result has been shown; an empty first
					// refresh returns before isFirst is cleared, so the next result takes this
					// path again.
					if (isFirst)
					{
						xlist_discover.setAdapter(mxListViewAdapter);
						if (type == 1)
						{
							if(mEntity.data.detect.size()==0){
								onLoad();
								xlist_discover.setLoadMoreText(2);
								return;
							}
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_discover.stopRefresh();
						}
						else if (type == 2)
						{
							if(mEntity.data.detect.size()==0){
								// Undo the increment made by PostDiscover(2) so the next load more
								// asks for the same page again; for example, page 3 comes back
								// empty, pagenum drops to 2, and the next load more requests 3
								// again.
								pagenum--;
								onLoad();
								xlist_discover.setLoadMoreText(1);
								return;
							}
							xlist_discover.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
						isFirst = false;
						return;
					}
					// Later refreshes add to the top without an empty check.
					if (type == 1)
					{
						mxListViewAdapter.addItemTop(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_discover.stopRefresh();
					}
					else if (type == 2)
					{
						if(mEntity.data.detect.size()==0){
							 pagenum--;
							 onLoad();
							 xlist_discover.setLoadMoreText(1);
							 return;
						}
						xlist_discover.stopLoadMore();
						mxListViewAdapter.addItemLast(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
			}
		}
	};
	public String userid;
	public int levelId;
	public int pagenum;
	public int pagesize;
	
	public DiscoverBaseFragment(int layoutId)
	{
		super(layoutId);
	}
	
	@Override
	protected void initHead()
	{
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager)mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	@Override
	protected void initContent()
	{
		findView();
		rel_searchFrame.setOnClickListener(this);
		xlist_discover.setOnTouchListener(this);
		xlist_discover.setPullLoadEnable(true);
		xlist_discover.setXListViewListener(this);
		xlist_discover.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_discover.setOnItemClickListener(this);
	}
	
	@Override
	protected void initLocation()
	{
		mLayoutUtil.drawViewLayout(mTvTitle, 0.089f, 0.027f, 0, 0);
		mLayoutUtil.drawViewLayout(rel_top_title, 1f, 0.065f, 0, 0);
		mLayoutUtil.drawViewRBLayout(rel_searchFrame, 1f, 0.042f, 0.037f,
				0.037f, 0, 0);
		mLayoutUtil.drawViewLayout(iv_search, 0.044f, 0.0247f, 0.026f, 0);
		mLayoutUtil.drawViewRBLayout(tv_discover_search, 1f, 0, 0.086f, 0.017f,
				0, 0);
		
		
	}
	
	@Override
	protected void initLogic()
	{
	}
	
	@Override
	public void paddingData(Object mData, int type)
	{
	}
	
	@Override
	public void paddingDatas(String mData,int type)
	{
		Gson gson = new Gson();
		// Types 1 and 2 are list pages; a response that fails to parse or reports a false status
		// only stops the list's loading state through onLoad.
		if (type == 1 || type == 2)
		{
			try
			{
				mDiscoverList = gson.fromJson(mData,
						DiscoverListEntity.class);
			}
			catch (Exception mE)
			{
				onLoad();
				return;
			}
			Message mMessage = Message.obtain();
			// status is a string, and Boolean.parseBoolean gives false for anything other than a
			// case-insensitive "true".
			if (Boolean.parseBoolean(mDiscoverList.status))
			{
				if (type == 1)
				{
					// Only the first-page response is cached, so that initLogic can show it on the
					// next start.
					PreferencesUtils.putString(mContext, "discover_data", mData
							+ "");
				}
				mMessage.arg1 = type;
				mMessage.what = 200;
				mMessage.obj = mDiscoverList;
				mHanlder.sendMessage(mMessage);
			}
			else
			{
				onLoad();
			}
		}
		else if (type == 3)
		{
			// The first page is requested before the topics are parsed, so the list still reloads
			// when this response is malformed or unsuccessful.
			PostDiscover(1);
			LOG("PostDiscover");
			try
			{
				mCorrelationTopics = gson.fromJson(mData,
						CorrelationTopics.class);
			}
			catch (Exception mE)
			{
				mE.printStackTrace();
				return;
			}
			if(Boolean.parseBoolean(mCorrelationTopics.status)){
				PreferencesUtils.putString(mContext,
						"discover_data_guide", mData + "");
				addCorrelationTopics(mCorrelationTopics.data.mainTopics);
			}else {
				Logger.d("discover", " 失败了" + mCorrelationTopics.message);
			}
		}else if(type==4){
			PostDiscover(1);
			try
			{
				mCorrelationTopics = gson.fromJson(mData,
						CorrelationTopics.class);
			}
			catch (Exception mE)
			{
				if(intent_details_second != null){
					startActivity(intent_details_second);
					getActivity().overridePendingTransition(
							android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
				mE.printStackTrace();
				return;
			}
			if(Boolean.parseBoolean(mCorrelationTopics.status)){
				if(mCorrelationTopics.data.mainTopics!=null){
					// A full set of five topics, the count getQueryTopTopicsIntent asks for, opens
					// intent_details. Any other count, a null list, a false status or a parse
					// failure opens intent_details_second.
					if(mCorrelationTopics.data.mainTopics.size()==5){
						if(intent_details != null){
							startActivity(intent_details);
							getActivity().overridePendingTransition(
									android.R.anim.fade_in,
									android.R.anim.fade_out);
						}
					}else{
						if(intent_details_second != null){
							startActivity(intent_details_second);
							getActivity().overridePendingTransition(
									android.R.anim.fade_in,
									android.R.anim.fade_out);
						}
					}
				}else{
					if(intent_details_second != null){
						startActivity(intent_details_second);
						getActivity().overridePendingTransition(
								android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				}
			}else {
				if(intent_details_second != null){
					startActivity(intent_details_second);
					getActivity().overridePendingTransition(
							android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
			}
		}
	}
	
	@Override
	protected void pauseClose()
	{
	}
	
	@Override
	protected void destroyClose()
	{
	}
	
	@Override
	public void error(String msg,int type)
	{
		// When the network is up, type 3 still requests the first page and type 4 still opens the
		// fallback screen, so a failed topics call does not block the list or the click; types 1
		// and 2 only stop loading.
		onLoad();
		if (!checkNetState())
		{
			Resources mResources = mContext.getResources();
			showToast("" + mResources.getString(R.string.netstate_error));
		}else{
			if(type==3){
				PostDiscover(1);
			}else if(type==4){
				if(intent_details_second != null){
					startActivity(intent_details_second);
					getActivity().overridePendingTransition(
							android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
			}
			
		}
	}
	
	@Override
	public void PostDiscover(int connectType)
	{
		// Builds a path of userid/levelId/pagenum/pagesize.pc and sends the same values as
		// headers; for example, a refresh with userid -1 gives -1/0/0/10.pc.
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/detect/getDetects/");
		RequestParams params = new RequestParams();
		if (connectType == 1)
		{
			// A refresh resets paging to the first page.
			levelId = 0;
			pagenum = 0;
			pagesize = 10;
			String values = userid + "/" + levelId + "/" + pagenum + "/"
					+ pagesize + ".pc";
			url.append(values);
			params.addHeader("currMemberId", "" + userid);
			params.addHeader("levelId", "" + levelId);
			params.addHeader("pageNum", "" + pagenum);
			params.addHeader("pageSize", "" + pagesize);
		}
		else if (connectType == 2)
		{
			// 更多
			pagenum++;
			pagesize = 10;
			String values = userid + "/" + levelId + "/" + pagenum + "/"
					+ pagesize + ".pc";
			url.append(values);
			params.addHeader("currMemberId", "" + userid);
			params.addHeader("levelId", "" + levelId);
			params.addHeader("pageNum", "" + pagenum);
			params.addHeader("pageSize", "" + pagesize);
		}
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}
	
	public void getQueryTopTopics(int connectType){
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/queryTopTopics.pc");
		RequestParams params = new RequestParams();
		// Asks for three top topics with discId 0, while getQueryTopTopicsIntent asks for five
		// within one category.
		params.addBodyParameter("number", "3");
		params.addBodyParameter("discId", "0");
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}
		
	public void getQueryTopTopicsIntent(int connectType,String classifyId){
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/queryTopTopics.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("number", "5");
		params.addBodyParameter("discId", ""+classifyId);
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}
	
	/**
	 * Replaces the topic lists with the ids, types and image URLs from mainTopics. imageUrls skips
	 * topics without a logo, so it can be shorter than topics_id and its indexes need not line up.
	 */
	public void addCorrelationTopics(List<CorrelationTopics.Data.mainTopics> mainTopics){
		imageUrls = new ArrayList<String>();
		topics_id = new ArrayList<String>();
		topics_type = new ArrayList<String>();
		for(int i = 0;i<mainTopics.size();i++){
			topics_id.add(mainTopics.get(i).id);
			topics_type.add(mainTopics.get(i).topic_type);
			if(mainTopics.get(i).topic_logo!=null&&!mainTopics.get(i).topic_logo.equals("")){
				// Only the first comma-separated image name is used. Its characters 3–4 and 5–6
				// become two directory levels, so a name such as abc1234x.jpg maps to
				// file/12/34/abc1234x.jpg. The name needs at least seven characters for these
				// substrings.
				String[] topic_images = mainTopics.get(i).topic_logo.split(",");
				if(topic_images.length>0){
					String imgName = topic_images[0];
					String startImg = imgName.substring(3, 5);
					String endImg = imgName.substring(5, 7);
					String imgUrl = "http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName;
					imageUrls.add(imgUrl);
				}
			}
		}
	
	}
}

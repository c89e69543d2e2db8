/*
 * Concrete discover screen: it supplies the layout, builds the network helper and adapter, and
 * wires user actions to the request methods of DiscoverBaseFragment. On start it replays the
 * cached list and topics when both are stored; otherwise it asks for the top topics, and that
 * response then requests the first page. Item clicks prepare two detail intents and let the
 * category topics response pick one.
 */
package com.oblario.modou.fragment.discover;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.google.gson.Gson;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.discover.classifydetails.ClassDetailsActivity;
import com.oblario.modou.activity.discover.more.DiscoverDetailsMoreActivity;
import com.oblario.modou.activity.discover.search.DiscoverSearchActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

import java.util.ArrayList;

public class DiscoverFragment extends DiscoverBaseFragment
{
	Button btn_commodity_details;
	
	public DiscoverFragment()
	{
		super(R.layout.fragment_discover);
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Re-read on every resume so that requests use the current user; -1 is used when none is
		// stored.
		userid = PreferencesUtils.getString(mContext, "user_id", "-1");
	}
	
	@Override
	protected void initHead()
	{
		// mContext is set first because the following lines read preferences through it.
		mContext = getActivity();
		mTvTitle.setBackgroundResource(R.drawable.iv_discover_title);
		setLeftButtonVisibleGone();
		mgetNetData = new GetNetData();
		mxListViewAdapter = new mXListViewAdapter(ApplicationData.context);
		userid = PreferencesUtils.getString(mContext, "user_id", "-1");
		imageUrls = new ArrayList<String>();
		topics_id = new ArrayList<String>();
	}
	
	@Override
	protected void initLogic()
	{
		String discoverData = PreferencesUtils.getString(mContext,
				"discover_data", "");
		String discoverData_guide = PreferencesUtils.getString(mContext,
				"discover_data_guide", "");
		// If either cache is missing, both are fetched fresh: type 3 loads the topics, and its
		// response then requests the first page.
		if (discoverData.equals("")||discoverData_guide.equals(""))
		{
			getQueryTopTopics(3);
		}
		else
		{
			Gson gson = new Gson();
			try
			{
				mDiscoverList = gson.fromJson(discoverData,
						DiscoverListEntity.class);
			}
			catch (Exception mE)
			{
				onLoad();
				return;
			}
			Message mMessage = Message.obtain();
			if (Boolean.parseBoolean(mDiscoverList.status))
			{
				// The cached list is replayed as a type 1 message, the same path a network refresh
				// takes, and no request is made on this path until the user pulls to refresh.
				mMessage.arg1 = 1;
				mMessage.what = 200;
				mMessage.obj = mDiscoverList;
				mHanlder.sendMessage(mMessage);
				try
				{
					mCorrelationTopics = gson.fromJson(discoverData_guide,
							CorrelationTopics.class);
				}
				catch (Exception mE)
				{
					mE.printStackTrace();
					return;
				}
				if(Boolean.parseBoolean(mCorrelationTopics.status)){
					addCorrelationTopics(mCorrelationTopics.data.mainTopics);
				}
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3)
	{
		DiscoverListEntity.Data.detect detect_data = (DiscoverListEntity.Data.detect) xlist_discover
				.getItemAtPosition(position);
		// Both screens are prepared before the request because the type 4 response or error only
		// chooses which one to start.
		intent_details = null;
		intent_details_second = null;
		intent_details = new Intent(ApplicationData.context,
				ClassDetailsActivity.class);
		intent_details.putExtra("classifyId", detect_data.id);
		intent_details.putExtra("classifyTitle", detect_data.discoverName);
		intent_details_second = new Intent(ApplicationData.context,
				DiscoverDetailsMoreActivity.class);
		intent_details_second.putExtra("classifyId", detect_data.id);
		intent_details_second.putExtra("classifyTitle", detect_data.discoverName);
		getQueryTopTopicsIntent(4,detect_data.id);
	}
	
	@Override
	public void onClick(View arg0)
	{
		super.onClick(arg0);
		Intent intent_search = null;
		switch (arg0.getId())
		{
			case R.id.rel_searchFrame:
				intent_search = new Intent(ApplicationData.context,
						DiscoverSearchActivity.class);
				startActivity(intent_search);
				getActivity().overridePendingTransition(
						android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
			//商品——详情
			case R.id.rel_discover_item_first_main:
				Intent intent_action = new Intent(
						ApplicationData.context,
						CommodityActionDetailsActivity.class);
				intent_action.putExtra("topic_ids", "1");
				startActivity(intent_action);
				getActivity().overridePendingTransition(
						android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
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
	public void onRefresh()
	{
		// Refresh goes through the topics request, whose response then reloads the first page,
		// instead of calling PostDiscover(1) directly.
		getQueryTopTopics(3);
	}
	
	@Override
	public void onLoadMore()
	{
		// Requests the next page; PostDiscover increments pagenum.
		PostDiscover(2);
	}
	
}

/*
 * Gallery adapter that shows one rounded image per URL and opens CommodityActionDetailsActivity
 * for the matching topic when the overlay is tapped. mImageUrls and mTopics are paired by index,
 * so the topic list passed to updateData must be at least as long as the URL list.
 */
package com.oblario.modou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.base.MBaseAdapter;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DiscoverImageAdapter extends MBaseAdapter{


	ArrayList<String> mImageUrls;
	/** 话题id 用于界面跳转*/
	List<CorrelationTopics.Data.topics> mTopics;

	int mGalleryItemBackground;
	private Context mContext;

	public DiscoverImageAdapter(Context c) {
		super(c);
		mContext = c;

		mImageUrls = new ArrayList<String>();

		mTopics = new ArrayList<CorrelationTopics.Data.topics>();
	}
	/** 更新数据*/
	public void updateData(List<CorrelationTopics.Data.topics> data,ArrayList<String> imageUrl)
	{
		// Entries are copied into the adapter's own lists, so later edits to the caller's lists do
		// not show here until the next updateData. No change notification is sent from this
		// method.
		mTopics.clear();
		for (CorrelationTopics.Data.topics mtopics : data) {
			mTopics.add(mtopics);
		}
		mImageUrls.clear();
		for (String mimageUrl : imageUrl) {
			mImageUrls.add(mimageUrl);
		}
	}
	@Override
	public int getCount() {

		return mImageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return mImageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Logger.d("discover_image"," getView()");
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_discover_action_image, null);
		ImageView iv = (ImageView)view.findViewById(R.id.iv_show_image);
		ImageView iv_bg=(ImageView)view.findViewById(R.id.iv_show_image_bg);
		if(mImageUrls.size()>0)
		{
			// Each cell inflates a new view and loads its URL with the base class's 15 rounded
			// options.
			imageLoader_base.displayImage(mImageUrls.get(position), iv, options_roundness_15,animateFirstListener_base);
			
			mLayoutUtil.drawViewFLLayouts(iv, 0.53f, 0.225f, 0.014f, 0.f, 0.0049f, 0f);
			// Alpha 0 makes the overlay's background fully transparent, so it only adds a slightly
			// larger tap area over the image.
			iv_bg.getBackground().setAlpha(0);
			mLayoutUtil.drawViewFLLayouts(iv_bg, 0.557f, 0.238f, 0.0f, 0.0f, 0.0f, 0f);
			iv_bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent_action=new Intent(mContext, CommodityActionDetailsActivity.class);
					// The topic at the same index as the image supplies the id, passed under
					// "topic_ids".
					intent_action.putExtra("topic_ids", mTopics.get(position).id);
					mContext.startActivity(intent_action);
				}
			});
		}else{
			
			mLayoutUtil.drawViewFLLayouts(iv, 0.53f, 0.254f, 0.014f, 0.f, 0.0049f, 0f);
			iv_bg.getBackground().setAlpha(0);
		}
	
		
		
		return view;
	}

}

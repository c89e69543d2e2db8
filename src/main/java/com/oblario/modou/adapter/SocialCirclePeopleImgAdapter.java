/*
 * Shows each URL in image_list as a small header picture inside a fixed-size frame, for the people
 * row of a social circle entry. updateData replaces the list contents, and getView builds a new
 * cell for each position.
 */
package com.oblario.modou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oblario.modou.R;
import com.oblario.modou.base.MBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**  社交圈 条目显示网络图片适配器 */
public class SocialCirclePeopleImgAdapter extends MBaseAdapter{
	public ArrayList<String> image_list=new ArrayList<String>();
	public SocialCirclePeopleImgAdapter(Context context) {
		super(context);
	}
	/** 更新list*/
	public void updateData(List<String> data)
	{
		// Clearing and refilling keeps the same public list object. No change notification is sent
		// here, so the caller must refresh the grid.
		image_list.clear();
		for(String str:data)
		{
			image_list.add(str);
		}
	}
	@Override
	public int getCount() {
		return image_list.size();
	}

	@Override
	public Object getItem(int position) {
		return image_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view=View.inflate(mContext, R.layout.griew_bean_circle_information_item, null);
		RelativeLayout rel_circle_people_header=(RelativeLayout)view.findViewById(R.id.rel_circle_people_header);
		// The frame is slightly larger than the picture, 0.063 by 0.035 against 0.057 by 0.032,
		// which leaves a thin margin around it.
		mLayoutUtil.drawViewLayouts(rel_circle_people_header, 0.063f, 0.035f,0f, 0f);
		ImageView iv_circle_people_header=(ImageView)view.findViewById(R.id.iv_circle_people_header);
		mLayoutUtil.drawViewLayouts(iv_circle_people_header, 0.057f, 0.032f, 0.0f, 0f);
		imageLoader_base.displayImage(image_list.get(position), iv_circle_people_header, options_roundness,animateFirstListener_base);
		iv_circle_people_header.setTag(image_list.get(position));
		// The URL and position tags let code handling a tap read back which header the view shows.
		iv_circle_people_header.setTag(R.id.pic_tag,position);
		return view;
	}

}

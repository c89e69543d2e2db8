/*
 * Grid adapter that shows each URL in image_list as a thumbnail, with exactly one cell per image
 * and no extra cell.
 */
package com.oblario.modou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblario.modou.R;
import com.oblario.modou.base.MBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** 适配器*/
public class MyImgAdapter extends MBaseAdapter{
	public ArrayList<String> image_list=new ArrayList<String>();
	public MyImgAdapter(Context context) {
		super(context);
	}
	/** 更新list*/
	public void updateData(List<String> data)
	{
		// Clearing and refilling keeps the same list object that callers may hold through the
		// public field. No change notification is sent here.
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
		View view=View.inflate(mContext, R.layout.griew_item, null);
		ImageView item_grida_image=(ImageView)view.findViewById(R.id.item_grida_image);
		mLayoutUtil.drawViewRBLinearLayouts(item_grida_image,0.21f, 0.115f, 0.0f, 0f, 0.0f, 0.0f);
		// Each call inflates a new cell and loads its image right away, with no slot to skip.
		imageLoader_base.displayImage(image_list.get(position), item_grida_image, options_base,animateFirstListener_base);
		item_grida_image.setTag(image_list.get(position));
		// The URL is stored as the plain tag and the position under pic_tag, so a listener on the
		// view can read back which image it shows.
		item_grida_image.setTag(R.id.pic_tag,position);
		return view;
	}
}

/*
 * Grid adapter for picked photos on an edit screen that always reports one extra cell after the
 * images. That last cell shows the add-photo button while fewer than four images are present, and
 * is hidden once there are four or more.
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

/** 拍照加图片 编辑版鬼适配器*/
public class MyEditImgAdapters extends MBaseAdapter  {
	public ArrayList<String> image_list=new ArrayList<String>();
	public MyEditImgAdapters(Context context) {
		super(context);
	}
	/** 更新list*/
	public void updateData(List<String> data)
	{
		image_list.clear();
		for(String str:data)
		{
			image_list.add(str);
		}
	}
	@Override
	public int getCount() {
		// One slot beyond the images holds the add button; e.g. 2 images give 3 cells, with
		// position 2 as the button.
		return image_list.size()+1;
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
	public View getView(final int position, View priview, ViewGroup arg2) {
		View view=View.inflate(mContext, R.layout.griew_item, null);
		ImageView item_grida_image=(ImageView)view.findViewById(R.id.item_grida_image);
		mLayoutUtil.drawViewRBLinearLayouts(item_grida_image,0.21f, 0.115f, 0.0f, 0f, 0.0f, 0.0f);
		
		// Only real image positions load a picture and get tagged with the URL and, under pic_tag,
		// their position.
		if(image_list.size()>0&&position<image_list.size()){
			imageLoader_base.displayImage(image_list.get(position), item_grida_image, options_base,animateFirstListener_base);
			item_grida_image.setTag(image_list.get(position));
			item_grida_image.setTag(R.id.pic_tag,position);
		}
		// Example: with 4 images, position 4 is set to GONE, so the grid shows only the four
		// photos.
		if(image_list.size()<4)
		{
			if(position==image_list.size())
			{
				item_grida_image.setBackgroundResource(R.drawable.btn_add_photos);
			}
		}else if(position==image_list.size())
		{
			item_grida_image.setVisibility(View.GONE);
		}

		return view;
	}

}

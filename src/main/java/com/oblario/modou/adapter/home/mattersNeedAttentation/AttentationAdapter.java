/*
 * Supplies list rows, one for each string in the list passed to the constructor. getView reuses
 * recycled rows through a ViewHolder stored in the view's tag. A new row is inflated, and its
 * child views are found and sized once. Every row, new or reused, then shows the string at its
 * position in its status text.
 */
package com.oblario.modou.adapter.home.mattersNeedAttentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class AttentationAdapter extends BaseAdapter {
	
	/**
	 * The constructor replaces this empty list with the caller's list object, so the count and
	 * items follow that list.
	 */
	private List<String> mTimes = new ArrayList<String>();
	protected LayoutUtil mLayoutUtil = new LayoutUtil();
	private Context mContext;
	
	public AttentationAdapter(Context context,
			List<String> times) {
		super();
		this.mTimes = times;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mTimes.size();
	}

	@Override
	public Object getItem(int position) {
		return mTimes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder firstViewh;
		if(convertView == null){
			firstViewh = new ViewHolder();
			// Inflated with no parent, so the inflater does not apply the root layout parameters
			// from the XML.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_matters_need_attention_list, null);
			findView(firstViewh,convertView);
			// Sizing runs only for newly inflated rows; reused rows keep the sizes set when they
			// were created.
			initLocation(firstViewh);
			convertView.setTag(firstViewh);
		}else{
			firstViewh = (ViewHolder) convertView.getTag();
		}
		initContent(firstViewh,mTimes.get(position));
		return convertView;
	}
	
	/**
	 * 初始化控件样式
	 * @param viewh
	 * @param values
	 */
	public void initContent(ViewHolder viewh,String values){
		// Only tv_status receives the string; the other views keep their layout content.
		viewh.tv_status.setText(values);
	}
	
	/**
	 * 初始化控件位置布局
	 * @param viewh 
	 */
	public void initLocation(ViewHolder viewh) {
		mLayoutUtil.drawViewLayouts(viewh.rel_attention_line, 0, 0.068f, 0, 0);
		mLayoutUtil.drawViewLayouts(viewh.tv_status, 0, 0, 0.08f, 0);
		mLayoutUtil.drawViewlLayouts(viewh.tv_time, 0, 0, 0.08f, 0);
		mLayoutUtil.drawViewLayouts(viewh.iv_line_bottom, 1, 0, 0, 0);
	}

	/**
	 * 找控件
	 * @param viewh 
	 * @param convertView 
	 */
	public void findView(ViewHolder viewh, View convertView) {
		viewh.rel_attention_line = (RelativeLayout) convertView.findViewById(R.id.rel_attention_line);
		viewh.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
		viewh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		viewh.iv_line_bottom = (ImageView) convertView.findViewById(R.id.iv_line_bottom);
	}
	
	/**
	 * Holds a row's child views in the row's tag, so reused rows skip findViewById.
	 */
	class  ViewHolder {
		RelativeLayout rel_attention_line;
		TextView tv_status;
		ImageView iv_line_bottom;
		TextView tv_time;
	}


}

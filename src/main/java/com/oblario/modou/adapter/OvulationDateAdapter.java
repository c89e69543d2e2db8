/*
 * Grid adapter that shows each day string from the list with 日 appended, one cell per entry; for
 * example, "15" shows as "15日".
 */
package com.oblario.modou.adapter;

import java.util.ArrayList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblario.modou.R;

/**
 * 排卵期的日期表格：每格一天
 */
public class OvulationDateAdapter extends BaseAdapter {

	private final ArrayList<String> mDays;
	private final Context mContext;

	public OvulationDateAdapter(ArrayList<String> days, Context context) {
		mDays = days;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mDays.size();
	}

	@Override
	public Object getItem(int position) {
		return mDays.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new cell is inflated only when no recycled view is offered. The text is set on
			// every call, so a reused cell never keeps an old day.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_ovulation_day, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_ovulation_day)).setText(mDays.get(position) + "日");
		return convertView;
	}
}
